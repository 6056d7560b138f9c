package lt.telnolor.tasker.core.ui.activity.info

/**
 * INFO only shows the items; the selection modes return the picked guids to the caller.
 */
enum class SelectionMode {
    INFO,
    SINGLE_SELECTION,
    MULTI_SELECTION
}
