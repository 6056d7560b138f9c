/*
 * Holds the object-detail form's values as a Parcelable data class; @Parcelize generates the code
 * that writes them to a Parcel and reads them back, for example through a Bundle.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import lt.telnolor.tasker.core.model.ClientViewModel
import lt.telnolor.tasker.core.ui.commons.elements.chips.persons.FragmentChipItem

/**
 * Every property is a var with a null or empty-collection default, so a no-argument instance is a
 * blank form. The data-class copy() shares the same HashSet and HashMap instances with the
 * original.
 */
@Parcelize
data class ObjectDetailViewModel(
    var guid: String? = null,
    var title: String? = null,
    var serialNumber: String? = null,
    var longitude: String? = null,
    var latitude: String? = null,
    var address: String? = null,
    var city: String? = null,
    var note: String? = null,
    var apartmentNumber: String? = null,
    var clientGuid: String? = null,
    var clientViewModel: ClientViewModel? = null,
    var signatureCode: String? = null,
    var objectCode: String? = null,
    var responsiblePersonsChips: HashSet<FragmentChipItem> = HashSet(),
    var customFields: HashMap<String, String> = HashMap()

) : Parcelable
