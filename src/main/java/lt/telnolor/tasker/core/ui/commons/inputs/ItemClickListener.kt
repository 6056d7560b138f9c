/*
 * Contravariant, so a listener for a supertype can serve a subtype's items.
 */
package lt.telnolor.tasker.core.ui.commons.inputs

interface ItemClickListener<in Item> {
    fun onClick(item: Item)
}
