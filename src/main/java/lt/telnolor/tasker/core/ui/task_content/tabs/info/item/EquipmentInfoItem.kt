/*
 * Holds a labeled equipment record: model, serial number, install, warranty and maintenance dates
 * as display text, plus a note; the class is Serializable.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.item

import androidx.annotation.StringRes
import java.io.Serializable

class EquipmentInfoItem(
    @StringRes val labelStringRes: Int,
    val title: String,
    val equipmentModel: CharSequence,
    val serialNumber: CharSequence,
    val installDate: CharSequence,
    val warrantyExpirationDate: CharSequence,
    val nextMaintenanceDate: CharSequence,
    val note: CharSequence
) : InfoItem, Serializable
