package lt.telnolor.tasker.core.ui.list.holder

/**
 * Callback carrying the index of the tab that was picked.
 */
interface TabSelectionListener {
    fun onTabSelected(position: Int) {}

    /**
     * Number of files now shown in the files tab.
     */
    fun onFilesCountChanged(count: Int) {}
}
