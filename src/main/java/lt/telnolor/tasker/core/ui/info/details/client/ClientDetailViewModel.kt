/*
 * Client form state that can be written into a Parcel through @Parcelize. Every field defaults to
 * null, except customFields, which starts as an empty map, so a no-argument instance is valid.
 */
package lt.telnolor.tasker.core.ui.info.details.client

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import lt.telnolor.tasker.core.models.PersonKind

@Parcelize
data class ClientDetailViewModel(var  guid: String? = null, var clientTitle: String?  = null, var  address: String?  = null, var  city: String?  = null, var  companyCode: String?  = null, var  companyVatCode: String?  = null, var  clientType: PersonKind?  = null, var  note: String?  = null, var  email: String?  = null, var  phone: String?  = null, var  customFields: HashMap<String, String> = HashMap()) : Parcelable {
}
