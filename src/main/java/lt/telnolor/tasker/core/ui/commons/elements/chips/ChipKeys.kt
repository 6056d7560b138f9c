package lt.telnolor.tasker.core.ui.commons.elements.chips

/**
 * Key of the selected chips
 */
private const val SELECTED_CHIPS_KEY = "KEY_SELECTED_CHIPS"
