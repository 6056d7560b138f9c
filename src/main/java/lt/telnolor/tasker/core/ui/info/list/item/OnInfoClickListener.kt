/*
 * An optional extra callback that a row click listener can implement to receive taps on the time
 * button.
 */
package lt.telnolor.tasker.core.ui.info.list.item

interface OnInfoClickListener {
    fun onInfoClick(item: InfoItem)
}
