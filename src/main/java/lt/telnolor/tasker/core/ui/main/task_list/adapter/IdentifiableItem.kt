/*
 * A base list item whose equality and hash depend only on itemId. Two items with the same id are
 * equal even if their subclasses or subtitles differ. The count can be set only from this class or
 * its subclasses, and incrementCount raises it by one.
 */
package lt.telnolor.tasker.core.ui.main.task_list.adapter

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.viewholders.FlexibleViewHolder
abstract class IdentifiableItem<VH : FlexibleViewHolder>(id: String) : AbstractFlexibleItem<VH>() {

    var itemId = id
    var subtitle = ""

    var count: Int = 0
        protected set

    override fun equals(obj: Any?): Boolean {
        if (obj is IdentifiableItem<*>) {
            return itemId == obj.itemId
        }
        return false
    }

    override fun hashCode(): Int {
        return itemId.hashCode()
    }

    override fun toString(): String {
        return "id=$itemId"
    }

    fun incrementCount() {
        count++
    }

}
