/*
 * Contract with one refresh call that takes no arguments and returns nothing.
 */
package lt.telnolor.tasker.core.dao2

interface Refreshable {

    fun refresh()
}
