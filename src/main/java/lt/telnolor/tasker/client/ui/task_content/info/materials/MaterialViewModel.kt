/*
 * Holds the display data for one material as a TaskListItem. It reports its creation time as
 * itemDateTime and the material row layout as its layout resource.
 */
package lt.telnolor.tasker.client.ui.task_content.info.materials

import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.demo.R
import org.threeten.bp.OffsetDateTime

/**
 * As a data class, equality compares every constructor field. currency is the only property that
 * can be reassigned.
 */
data class MaterialViewModel(
        val materialGuid: String,
        val title: String,
        val description: String?,
        val amount: Double?,
        val materialTypeTitle: String?,
        val createdDate: OffsetDateTime,
        val isFilled: Boolean,
        var currency: String,
        val price: Int?,
        val priceWithVat: Int?,
        val serialNumber: String?
) : TaskListItem {

    override val itemDateTime: OffsetDateTime
        get() = createdDate

    override val layoutResId: Int
        get() = R.layout.tabs_adapter_material_item
}
