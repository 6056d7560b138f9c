/*
 * Receives the number of selected items each time the selection changes.
 */
package lt.telnolor.tasker.core.ui.filelist

interface SelectionCountListener {
    fun onSelectionCountChanged(count: Int)
}
