/*
 * Parcelable picked material: id and serial number may be null, title is required, and VAT stays
 * writable.
 */
package lt.telnolor.tasker.client.ui.commons.elements.selection

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class StandardizedMaterial(
    val standardizedMaterialGuid: String?,
    val title: String,
    val serialNumber: String?,
    var vat: Double?
) : Parcelable
