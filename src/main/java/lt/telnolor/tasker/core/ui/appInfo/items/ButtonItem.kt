/*
 * Info list entry holding a button label's string resource id; equality and hash use only that id,
 * so two buttons with the same label count as equal.
 */
package lt.telnolor.tasker.core.ui.appInfo.items

import androidx.annotation.StringRes

class ButtonItem(@StringRes val buttonText: Int) : AppInfoItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ButtonItem
        return buttonText == other.buttonText
    }

    override fun hashCode(): Int = buttonText

    override fun type(): ItemType = ItemType.BUTTON
}
