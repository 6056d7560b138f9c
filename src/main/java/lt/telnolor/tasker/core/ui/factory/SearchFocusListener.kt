package lt.telnolor.tasker.core.ui.factory

/**
 * Told when the filter sheet opens or closes, so the screen can move the focus with it.
 */
interface SearchFocusListener {
    /**
     * expanded is true while the filter sheet is open.
     */
    fun onFocusChanged(expanded: Boolean)
}
