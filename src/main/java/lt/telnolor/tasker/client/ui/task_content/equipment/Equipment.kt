/*
 * Holds one piece of equipment linked to an object as a serializable task list item, so it can be
 * passed between screens and drawn with the equipment row layout. Its list timestamp is its
 * creation time, and its description is the title plus an optional serial number.
 */
package lt.telnolor.tasker.client.ui.task_content.equipment

import com.google.common.base.Strings

import java.io.Serializable

import app.di.component2.EquipmentActionItem

import lt.telnolor.tasker.core.model.Describable
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.demo.R

import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

class Equipment(
        val guid: String,
        val objectGuid: String,
        val objectTitle: String,
        var title: String? = null,
        var serialNumber: String? = null,
        var date: LocalDate? = null,
        var expirationDate: LocalDate? = null,
        var completionDate: LocalDate? = null,
        var model: String? = null,
        val createdDate: OffsetDateTime,
        val actions: ArrayList<EquipmentActionItem>,
        val remark: String,
        val location: String?
) : TaskListItem, Serializable, Describable {

    override val itemDateTime: OffsetDateTime
        get() = createdDate

    /**
     * The result is the title, then a newline and the serial number, but only when the serial
     * number is non-empty. For example, title Pump with serial "" gives just Pump.
     */
    override fun getDescription(): CharSequence = StringBuilder().apply {
        append(title)
        if (!Strings.isNullOrEmpty(serialNumber)) {
            append("\n")
            append(serialNumber)
        }
    }

    override val layoutResId: Int
        get() = R.layout.tabs_adapter_equipment_item
}
