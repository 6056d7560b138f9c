package lt.telnolor.tasker.core.ui.list.holder

/**
 * Callback carrying the index of the tab that was picked.
 */
interface TabSelectionListener {
    fun onTabSelected(position: Int)
}
