/*
 * Keeps a set of selected chip items in step with an attached ChipLayout and acts as that layout's
 * controller. attachTo wires the layout so its clicks call submit, which passes the guids of the
 * selected items to the subclass's pickItems. updateChips compares a new set with selectedItems
 * and adds or removes the matching chips on the layout. saveState and restoreState carry the
 * selection through a Bundle under one key.
 */
package lt.telnolor.tasker.core.ui.commons.elements.chips

import android.os.Bundle
import android.os.Parcelable
import android.view.View

abstract class ChipHandler<T : ChipItem> : ChipLayoutController<T> {
    var chipLayout: ChipLayout<T>? = null
    var enabled: Boolean = true
        set(value) {
            field = value
            // While chipLayout is null this has no effect on any view, and attachTo does not apply
            // the stored value later.
            updateChipLayoutEnabled(value)
        }

    var selectedItems: HashSet<T> = HashSet()

    private fun updateChipLayoutEnabled(enabled: Boolean) {
        chipLayout?.isEnabled = enabled
    }

    abstract fun pickItems(itemsGuidList: ArrayList<String>)
    override fun submit() {
        val itemsGuidList = ArrayList<String>()
        selectedItems.forEach { itemsGuidList.add(it.guid()) }
        pickItems(itemsGuidList)
    }

    override fun hide() {
        chipLayout?.visibility = View.GONE
    }

    /**
     * Example: selected {A, B} and new {B, C} add a chip for C, then remove A from both the set
     * and the layout, leaving {B, C}.
     */
    fun updateChips(newChipItems: HashSet<T>, closable: Boolean) {
        newChipItems.forEach {
            if (!this.selectedItems.contains(it)) {
                this.selectedItems.add(it)
                chipLayout?.addChipItem(it, closable)
            }
        }
        val chipsToRemove = HashSet<T>()
        this.selectedItems.forEach { chipItem ->
            if (!newChipItems.contains(chipItem)) {
                chipsToRemove.add(chipItem)
            }
        }
        this.selectedItems.removeAll(chipsToRemove)
        chipLayout?.removeChips(chipsToRemove)
    }

    fun attachTo(chipLayout: ChipLayout<T>) {
        this.chipLayout = chipLayout
        chipLayout.setController(this)
        chipLayout.setOnClickListener { submit() }
    }

    fun restoreState(restoredState: Bundle) {
        restoredState.getParcelableArray("KEY_SELECTED_CHIPS")?.let {
            it.forEach { parcelable ->
                @Suppress("UNCHECKED_CAST")
                val chipItem = parcelable as T

                selectedItems.add(chipItem)
                chipLayout?.addChipItem(chipItem, true)
            }
        }
    }

    fun saveState(savedState: Bundle) {
        savedState.putParcelableArray(
            "KEY_SELECTED_CHIPS", selectedItems.toTypedArray<Parcelable>()
        )
    }

    fun clearSelection() {
        selectedItems.clear()
    }

    fun removeChips(chipItems: HashSet<T>) {
        chipLayout?.removeChips(chipItems)
    }

    /**
     * Returning false, when the item was not selected, tells ChipLayout to keep the chip view.
     */
    override fun onChipRemove(chipItem: T): Boolean {
        return selectedItems.remove(chipItem)
    }
}
