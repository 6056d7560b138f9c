package lt.telnolor.tasker.core.ui.info.details.factory

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import lt.telnolor.tasker.core.model.ClientViewModel

/**
 * Form state of a responsible person; parcelled so edits survive recreation. Every field is empty
 * for a new person; clientViewModel is filled once the client with clientGuid is loaded.
 */
@Parcelize
data class ResponsiblePersonViewModel(
    var guid: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var note: String? = null,
    var position: String? = null,
    var clientGuid: String? = null,
    var clientViewModel: ClientViewModel? = null
) : Parcelable
