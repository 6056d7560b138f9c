/*
 * Info entry pairing a ready-made text with a description string resource.
 */
package lt.telnolor.tasker.core.ui.appInfo.items

import androidx.annotation.StringRes

class InfoItem(
        val mainInfo: String,
        @StringRes val description: Int
) : AppInfoItem {
    override fun type(): ItemType = ItemType.INFO_VIEW
}
