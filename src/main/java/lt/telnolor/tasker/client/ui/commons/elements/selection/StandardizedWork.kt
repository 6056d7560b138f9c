/*
 * Parcelable picked work item with a nullable id, a required title and writable VAT.
 */
package lt.telnolor.tasker.client.ui.commons.elements.selection

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class StandardizedWork(
    val standardizedWorkGuid: String?,
    val title: String,
    var vat: Double?
) : Parcelable
