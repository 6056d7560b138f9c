/*
 * Row model for one material: its texts, three price amounts, an optional amount and an optional
 * type title.
 */
package lt.telnolor.tasker.core.ui.summary.adapter.items

import lt.telnolor.tasker.demo.R

class MaterialItem(
    val title: String,
    val description: String,
    val price: Int,
    val vatPrice: Int,
    val priceWithVat: Int,
    val amount: Double?,
    val materialTypeTitle: String?
) : SummaryItem {
    override val layoutResId get() = R.layout.activity_task_summary_recycler_view_material_item
}
