/*
 * Callbacks that ChipLayout makes for clicks, hiding and chip removal.
 */
package lt.telnolor.tasker.core.ui.commons.elements.chips

interface ChipLayoutController<T : ChipItem> {
    fun submit()
    fun hide()
    fun onChipRemove(chipItem: T): Boolean
}
