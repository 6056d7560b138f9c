/*
 * Holds the editable state of one material entry on a task: the chosen standardized material and
 * type, serial number, amount, tariff, prices, accounting document number and description. It is a
 * Parcelable data class with mutable properties, so an instance can be put in a Bundle or Intent
 * and its fields updated in place as the form changes. Only taskGuid, materialDescriptionRequired
 * and materialFieldValidation have no defaults and must be passed when it is built.
 */
package app.task.material

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedMaterial
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.config.MaterialFieldValidation

/**
 * Parcelize builds the parcel code from the primary constructor properties, so any property added
 * here is also saved and restored and must be of a type that can go in a parcel.
 */
@Parcelize
data class MaterialViewModel(
    var taskGuid: String,
    var materialGuid: String? = null,

    // material type selection component
    var selectedStandardizedMaterial: StandardizedMaterial? = null,
    var selectedMaterialTypeGuid: String?=null,
    var selectedMaterialTypeTitle: String? = "",

    // material serial number value
    var materialSerialNumberValue: String? = "",
    // Sunaudotas kiekis
    var materialAmount: Double? = null,
    // Tarifas
    var materialTariff: Int? = null,
    // patirties aptarimas
    var materialDescription: String? = "",
    // is mandatory description
    var materialDescriptionRequired: Boolean,
    // Parduodama kaina
    var materialPrice: Int = 0,
    // Pardavimo kaina su PVM
    var materialPriceVat: Int = 0,

    // apskaitos dokumento numeris
    var materialSfNumber: String?=null,
    // Savikaina
    var materialSelfCost: Int? = null,


    // komponentu, kurie gali buti rodomi, backas is visu reiksmiu
    var materialFieldValidation: MaterialFieldValidation,

    // prilyginto eksploatavimo kiekis
    var suggestedAmount: Double? = null,
    var taskContent: Equipment? = null,
    var materialComment: String? = null,
    var materialStatus: Int = 0
) : Parcelable {

    /**
     * Leaves out taskContent, materialComment and materialStatus. The appended hashCode is
     * computed from all constructor properties, so it changes whenever a field is edited.
     */
    override fun toString(): String {
        return "MaterialViewModel(taskGuid='$taskGuid', materialGuid=$materialGuid, selectedStandardizedMaterialGuid=$selectedStandardizedMaterial" +
                "', selectedMaterialTypeGuid=$selectedMaterialTypeGuid, selectedMaterialTypeTitle=$selectedMaterialTypeTitle" +
                ", materialSerialNumberValue=$materialSerialNumberValue, materialAmount=$materialAmount, materialTariff=$materialTariff" +
                ", materialDescription=$materialDescription, materialDescriptionRequired=$materialDescriptionRequired, materialPrice=$materialPrice" +
                ", materialPriceVat=$materialPriceVat, materialSfNumber=$materialSfNumber, materialSelfCost=$materialSelfCost" +
                ", materialFieldValidation=$materialFieldValidation, suggestedAmount=$suggestedAmount) hashCode=${hashCode()}"
    }
}
