/*
 * Holds a label string resource together with a title and a code.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.item

import androidx.annotation.StringRes

class CodeInfoItem(
    @StringRes val labelStringRes: Int,
    val title: String,
    val code: String
) : InfoItem
