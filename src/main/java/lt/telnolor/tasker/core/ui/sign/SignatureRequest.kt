/*
 * A mutable Parcelable holder for one signature request: agreement texts, client details, the
 * signer's choices and the selectable e-mail recipients.
 */
package lt.telnolor.tasker.core.ui.sign

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import lt.telnolor.tasker.core.fields.Agreement
import lt.telnolor.tasker.core.ui.commons.model2.EmailViewModel

/**
 * Every property has a default, so a bare instance starts with Agreement.UNSELECTED, terms not
 * accepted and no e-mails.
 */
@Parcelize
class SignatureRequest(
    var termsAgree: String = "",
    var termsDisagree: String = "",
    var clientName: String = "",
    var clientEmail: String = "",
    var clientRemark: String = "",
    var termsAccepted: Boolean = false,
    var signatureRequired: Boolean = false,
    var clientAgreement: Agreement = Agreement.UNSELECTED,
    var copyRequested: Boolean = false,
    var signerComment: String? = null,
    var emails: List<EmailViewModel> = emptyList()
) : Parcelable
