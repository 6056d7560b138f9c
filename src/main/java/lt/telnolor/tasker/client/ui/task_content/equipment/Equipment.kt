package lt.telnolor.tasker.client.ui.task_content.equipment

import com.google.common.base.Strings

import java.io.Serializable

import app.di.component2.EquipmentActionItem

import lt.telnolor.tasker.core.model.Describable
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.demo.R

import org.threeten.bp.f_2
import org.threeten.bp.k_2

/**
 * Serializable, so every stored field, including the action items, must be serializable as well.
 */
class Equipment(
        val guid: String,
        val objectGuid: String,
        val objectTitle: String,
        var title: String? = null,
        var serialNumber: String? = null,
        var date: f_2? = null,
        var expirationDate: f_2? = null,
        var completionDate: f_2? = null,
        var model: String? = null,
        val createdDate: k_2,
        val actions: ArrayList<EquipmentActionItem>,
        val remark: String,
        val location: String?
) : TaskListItem, Serializable, Describable {

    /**
     * Lists order and date this item by its creation time, not by date or expirationDate.
     */
    override val dateTime: k_2
        get() = createdDate

    /**
     * A null title is appended as the text "null"; the serial number goes on a second line only
     * when it is non-empty.
     */
    override val description: CharSequence get() = StringBuilder().apply {
        append(title)
        if (!Strings.isNullOrEmpty(serialNumber)) {
            append("\n")
            append(serialNumber)
        }
    }

    /**
     * This layout is expected to be bound by EquipmentViewHolder.
     */
    override val layoutResId: Int
        get() = R.layout.tabs_adapter_equipment_item
}
