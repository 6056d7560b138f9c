package lt.telnolor.tasker.core.ui.task_content.tabs.info.item

import androidx.annotation.StringRes

/**
 * Person item with its own label string resource.
 */
class PersonWithLabelItem(
    @StringRes val labelStringRes: Int,
    val nameSurname: CharSequence,
    val phone: String?,
    val email: String?,
) : InfoItem
