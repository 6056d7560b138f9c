/*
 * Callback that receives a changed entity; because it is contravariant in T, a listener for a
 * supertype also serves any of its subtypes.
 */
package lt.telnolor.tasker.core.dao2

interface EntityChangeListener<in T> {

    fun onChange(entity: T)
}
