/*
 * Keeps an in-memory list of image items backing a ViewPager2, with each page inflated from one
 * layout and bound by ImageViewHolder, which forwards button taps to the listener. addImage
 * appends and scrolls to the new page, removeImage steps back before dropping the last page, and
 * replaceImages swaps the whole list. Each change to the list is followed by a matching notify
 * call, so RecyclerView positions stay aligned with the list.
 */
package lt.telnolor.tasker.core.ui.remark

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.logging.Logger
import lt.telnolor.tasker.core.ui.model.RemarkImageViewModel as EvaluationItem
import lt.telnolor.tasker.demo.R

class ImagePagerAdapter(
    val logger: Logger,
    val viewPager: ViewPager2,
    val actionListener: ImageActionListener
) : RecyclerView.Adapter<ImageViewHolder>() {
    private val items = ArrayList<EvaluationItem>()

    override fun getItemCount(): Int = items.size

    fun addImage(newImage: EvaluationItem) {
        items.add(newImage)

        // indexOf returns the first equal item, so if an equal item is already present, position
        // is that earlier index rather than the end.
        val position = items.indexOf(newImage)
        if (position >= 0) {
            notifyItemInserted(position)
            viewPager.setCurrentItem(position, true)
        }
    }

    fun removeImage(image: EvaluationItem) {
        val position = items.indexOf(image)

        // move to the previous page when removing the last item
        if (position != 0 && position == items.size - 1) {
            // Example: with three items, removing index 2 scrolls to page 1 first; a single item
            // at index 0 is removed without scrolling.
            viewPager.setCurrentItem(position - 1, true)
        }

        items.remove(image)
        notifyItemRemoved(position)
    }

    fun replaceImages(newItems: Collection<EvaluationItem>) {
        // The size is read before clear(), which sets it to zero, so the removal notice covers
        // every old page.
        val removeCount = items.size
        items.clear()
        notifyItemRangeRemoved(0, removeCount)

        items.addAll(newItems)
        notifyItemRangeInserted(0, newItems.size)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item: EvaluationItem = items[position]
        holder.bind(item, actionListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_remark_view_pager_item, parent, false)

        return ImageViewHolder(view as ViewGroup)
    }
}
