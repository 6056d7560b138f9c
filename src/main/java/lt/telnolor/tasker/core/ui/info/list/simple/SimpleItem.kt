/*
 * Holds one plain row: a fixed guid and itemTitle, plus selection, highlight and title state that
 * ListItem callers set and read back. The description is always empty.
 */
package lt.telnolor.tasker.core.ui.info.list.simple

import lt.telnolor.tasker.core.ui.info.list.base.ListItem

class SimpleItem(private val guid: String, val itemTitle: String?): ListItem {
    private var isHighlighted = false
    private var selected: Boolean = false
    private var text: String = ""

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun isSelected(): Boolean {
        return this.selected
    }

    override fun getGuid(): String {
        return guid
    }

    override fun setHighlighted(isHighlighted: Boolean) {
        this.isHighlighted = isHighlighted
    }

    /**
     * Expansion mirrors the flag written by setHighlighted.
     */
    override fun isExpanded(): Boolean {
        return isHighlighted
    }

    fun setTitle(title: String) {
        this.text = title
    }

    /**
     * Returns the setTitle value, not itemTitle, and is empty until it is set.
     */
    override fun getTitle(): String {
        return text
    }

    override fun getDescription(): CharSequence {
        return ""
    }


}
