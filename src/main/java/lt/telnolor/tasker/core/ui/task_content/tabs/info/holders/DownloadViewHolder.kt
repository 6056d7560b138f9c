/*
 * Binds the row that holds the report download button. The row shows no item data; it only routes
 * taps on the button to the callback with the bound code item.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.holders

import android.view.View
import android.widget.TextView

import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.TaskCodeItem
import lt.telnolor.tasker.demo.R

class DownloadViewHolder(view: View) : BindableViewHolder<TaskCodeItem>(view) {

    private val downloadReportButton: TextView by lazy { view.findViewById<TextView>(R.id.downloadReportButton) }

    override fun bind(item: TaskCodeItem, callback: ItemClickListener<in TaskCodeItem>) {
        // The listener is reset on every bind, so a recycled row hands the callback the item it
        // currently shows.
        downloadReportButton.setOnClickListener { callback.onClick(item) }
    }
}
