/*
 * Lets a chip picker ask for an optional extra selection filter.
 */
package lt.telnolor.tasker.core.ui.commons.elements.chips

import lt.telnolor.tasker.core.utils.WhereClause

interface ChipSelectionProvider {
    fun getSelection(): WhereClause?
}
