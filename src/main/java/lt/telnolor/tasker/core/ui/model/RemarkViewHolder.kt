/*
 * Binds a remark row. It shows the note id as the title, the formatted creation date and an image
 * grid, and it decides whether the missing-info chip appears. Image taps go from
 * RemarkImagesAdapter through onImageClicked to RemarkListener.onImageSelected. Taps on the title
 * or the row go to onRemarkClicked. The grid, its adapter and its spacing are set up once per
 * holder, and bind only swaps the data.
 */
package lt.telnolor.tasker.core.ui.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.core.ui.commons.GridSpacingItemDecoration
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.list.holder.ItemViewHolder
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.demo.R
import org.threeten.bp.format.DateTimeFormatter

class RemarkViewHolder(view: View, val listener: RemarkListener) : ItemViewHolder<RemarkItemModel>(view), ImageClickListener {

    private val dateFormatter: DateTimeFormatter = DateTimeFormats.dateFormatter()
    private val titleTextView: TextView
    private val dateTextView: TextView
    private val imagesRecyclerView: RecyclerView
    private val missingInfoChip: Chip

    private val adapter: RemarkImagesAdapter

    /**
     * Views are looked up once here, so bind only updates their content.
     */
    init {
        titleTextView = view.findViewById(R.id.titleTextView)
        dateTextView = view.findViewById(R.id.dateTextView)
        imagesRecyclerView = view.findViewById(R.id.recyclerViewImages)
        missingInfoChip = view.findViewById(R.id.missingInfoChip)
        adapter = RemarkImagesAdapter(this)

        // Tablets show 4 images per row and other devices show 3. The same count must go to the
        // layout manager and to the spacing decoration.
        val spanCount = if (view.context.resources.getBoolean(R.bool.is_tablet)) {
            4
        } else {
            3
        }

        val gridLayoutManager = GridLayoutManager(view.context, spanCount)
        imagesRecyclerView.layoutManager = gridLayoutManager
        imagesRecyclerView.adapter = adapter
        // The cell sizes are fixed and don't depend on the data, which lets RecyclerView skip some
        // layout work when items change.
        imagesRecyclerView.setHasFixedSize(true)
        val px = AppUtils.dpToPx(view.context, 16)
        // The decoration is added only in init. Adding it in bind would stack spacing each time
        // the holder is recycled.
        imagesRecyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, px, false))
    }

    /**
     * Forwards the tapped view as well, so the screen can use it for a shared-element transition.
     */
    override fun onImageClicked(imageView: ImageView, model: RemarkImageViewModel) {
        listener.onImageSelected(imageView, model)
    }

    override fun bind(item: RemarkItemModel, highlighted: Boolean) {
        // Both listeners are set again on every bind, so a recycled holder always reports its
        // current item.
        titleTextView.setOnClickListener(View.OnClickListener {
            listener.onRemarkClicked(item)
        })
        itemView.setOnClickListener(View.OnClickListener {
            listener.onRemarkClicked(item)
        })

        titleTextView.text = item.noteGuid
        adapter.replaceItems(item.images)
        dateTextView.text = item.createdDate.format(dateFormatter)
        // The chip shows only when info is missing and there are no images. For example,
        // missingInfo true with 2 images hides it. The early return keeps hide from running after
        // show.
        if (item.isMissingInfo) {
            if (item.images.isEmpty()) {
                show(missingInfoChip)
                return
            }
        }
        hide(missingInfoChip)
    }
}
