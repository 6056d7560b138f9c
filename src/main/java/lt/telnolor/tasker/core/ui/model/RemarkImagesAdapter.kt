/*
 * Adapter for the image grid inside a remark row. It builds each ImageView in code, keeps its own
 * copy of the models and sends taps to the given listener.
 */
package lt.telnolor.tasker.core.ui.model

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.demo.R

class RemarkImagesAdapter(val listener: ImageClickListener) : RecyclerView.Adapter<RemarkImageViewHolder>() {

    private val items = arrayListOf<RemarkImageViewModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemarkImageViewHolder {
        val imageView = ImageView(parent.context)
        // Cells have a fixed height from image_view_size_height. Their width wraps the content but
        // is capped at twice the height, and CENTER_CROP fills the box by cropping.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        val imageSize = parent.context.resources.getDimensionPixelSize(R.dimen.image_view_size_height)
        imageView.maxWidth = imageSize * 2
        imageView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, imageSize)

        return RemarkImageViewHolder(imageView)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RemarkImageViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    /**
     * This copies the items into the adapter's own list, so later changes to newItems don't reach
     * it. An empty collection clears the grid.
     */
    fun replaceItems(newItems: Collection<RemarkImageViewModel>) {
        items.clear()
        items.addAll(newItems)
        // Every cell is rebound, because no diff is computed.
        notifyDataSetChanged()
    }
}
