/*
 * TitleViewHolder shows a task type's title in one row and sends the bound model to the click
 * listener when the row is tapped; it ignores the selection mode.
 */
package lt.telnolor.tasker.core.ui.info.list.title

import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.model.TaskTypeViewModel
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.commons.ClickListener
import lt.telnolor.tasker.core.ui.commons.adapter.ItemViewHolder
import lt.telnolor.tasker.demo.R

class TitleViewHolder(itemView: View): ItemViewHolder<TaskTypeViewModel>(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.titleTextView)!!

    private fun onTitleClick(clickListener: ClickListener<TaskTypeViewModel>, viewModel: TaskTypeViewModel, view: View) {
        clickListener.onClick(viewModel)
    }
    override fun bind(
        viewModel: TaskTypeViewModel,
        infoMode: SelectionMode,
        clickListener: ClickListener<TaskTypeViewModel>
    ) {
        // The listener is replaced on every bind so a recycled row reports its current model, not
        // the one it showed before.
        itemView.setOnClickListener { onTitleClick(clickListener, viewModel, it) }
        titleView.text = viewModel.title
    }
}
