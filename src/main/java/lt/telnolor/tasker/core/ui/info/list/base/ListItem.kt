/*
 * Contract for info list rows: a guid, a title, and expanded, highlighted and selected flags;
 * setGuid does nothing unless overridden.
 */
package lt.telnolor.tasker.core.ui.info.list.base

import lt.telnolor.tasker.core.model.Describable

interface ListItem : Describable {
    fun getGuid(): String
    fun setGuid(guid: String) {}
    fun isExpanded(): Boolean
    fun setHighlighted(highligted: Boolean)
    fun setSelected(selected: Boolean)
    fun isSelected(): Boolean
    fun getTitle(): String
}
