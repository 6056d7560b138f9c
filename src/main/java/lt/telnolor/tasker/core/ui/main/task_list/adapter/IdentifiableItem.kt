package lt.telnolor.tasker.core.ui.main.task_list.adapter

import i.a.b.h.c
import i.a.c.d

/**
 * Items are identified solely by itemId; subtitle and count play no part in equality or hashing.
 */
abstract class IdentifiableItem<VH : d>(id: String) : c<VH>() {

    var itemId = id
    var subtitle = ""

    var count: Int = 0
        protected set

    /**
     * Equality across any IdentifiableItem subclass compares only itemId.
     */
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
