package app.di.component2

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import lt.telnolor.tasker.core.model.ObjectViewModel
import org.threeten.bp.f_2

/**
 * Parcelable so the editing state can be passed between screens; the fields are mutable so the
 * form can fill it in step by step.
 */
@Parcelize
data class EquipmentDetailViewModel(
    var guid: String? = null,
    var title: String? = null,
    var serialNumber: String? = null,
    var objectGuid: String? = null,
    var objectViewModel: ObjectViewModel? = null,
    var equipmentModelViewModel: EquipmentModel? = null,
    var equipmentModelGuid: String? = null,
    var installDate: f_2? = null,
    var warrantyExpirationDate: f_2? = null,
    var nextMaintenanceDate: f_2? = null,
    var remarks: String? = null,
    var customFields: HashMap<String, String> = HashMap<String, String>()
) : Parcelable
