/*
 * Mutable, parcelable state of one equipment under edit. Every field is optional with a default,
 * so a blank instance needs no arguments.
 */
package app.di.component2

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import lt.telnolor.tasker.core.model.ObjectViewModel
import org.threeten.bp.LocalDate

@Parcelize
data class EquipmentDetailViewModel(
    var guid: String? = null,
    var title: String? = null,
    var serialNumber: String? = null,
    var objectGuid: String? = null,
    var objectViewModel: ObjectViewModel? = null,
    var equipmentModelViewModel: EquipmentModelViewModel? = null,
    var equipmentModelGuid: String? = null,
    var installDate: LocalDate? = null,
    var warrantyExpirationDate: LocalDate? = null,
    var nextMaintenanceDate: LocalDate? = null,
    var note: String? = null,
    var customFields: HashMap<String, String> = HashMap<String, String>()
) : Parcelable
