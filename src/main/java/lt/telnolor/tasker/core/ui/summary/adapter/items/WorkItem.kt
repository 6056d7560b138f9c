/*
 * Row model for one work entry: its texts, three price amounts, optional minimum and maximum
 * quantities and its WorkType.
 */
package lt.telnolor.tasker.core.ui.summary.adapter.items

import lt.telnolor.tasker.core.models.WorkType
import lt.telnolor.tasker.demo.R

class WorkItem(
    val title: String,
    val description: String,
    val price: Int,
    val vatPrice: Int,
    val priceWithVat: Int,
    val minQuantity: Int?,
    val maxQuantity: Int?,
    val workType: WorkType
) : SummaryItem {
    override val layoutResId get() = R.layout.activity_task_summary_recycler_view_work_item
}
