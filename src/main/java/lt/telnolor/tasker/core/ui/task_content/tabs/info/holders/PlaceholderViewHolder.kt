/*
 * Gives an EmptyItem a row whose view is left as it was created.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.holders

import android.view.View
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.EmptyItem

/**
 * View holder for empty item in the list
 */
class PlaceholderViewHolder(
    view: View
) : BindableViewHolder<EmptyItem>(view) {

    /**
     * The body is empty, so neither the item nor the callback changes the view.
     */
    override fun bind(item: EmptyItem, callback: ItemClickListener<in EmptyItem>) {
    }

}
