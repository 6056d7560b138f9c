/*
 * Holds a company's labeled address, phone, email, two extra texts and an optional warranty
 * indicator; indicatorEnabled stays mutable after construction, and the class is Serializable.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.item

import androidx.annotation.StringRes
import java.io.Serializable

class CompanyInfoItem(
    @StringRes val labelStringRes: Int,
    val title: String,
    val address: CharSequence,
    val phone: String,
    val email: String,
    val additionalInfo1: CharSequence,
    val additionalInfo2: CharSequence,
    val warrantyIndicator: CharSequence?,
    var indicatorEnabled: Boolean
) : InfoItem, Serializable
