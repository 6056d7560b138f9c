/*
 * Section header entry carrying only a title string resource id.
 */
package lt.telnolor.tasker.core.ui.appInfo.items

import androidx.annotation.StringRes

class HeaderItem(@StringRes val header: Int) : AppInfoItem {
    override fun type(): ItemType = ItemType.HEADER
}
