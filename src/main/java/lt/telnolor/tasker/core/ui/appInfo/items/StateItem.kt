/*
 * Entry pairing a label resource with a mutable pass or fail flag.
 */
package lt.telnolor.tasker.core.ui.appInfo.items

import androidx.annotation.StringRes

class StateItem(@StringRes val value: Int, var state: Boolean) : AppInfoItem {
    override fun type(): ItemType = ItemType.STATE_VIEW
}
