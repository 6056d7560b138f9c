/*
 * Common contract for info list entries, each reporting its ItemType.
 */
package lt.telnolor.tasker.core.ui.appInfo.items

interface AppInfoItem {
    fun type(): ItemType
}
