/*
 * A task type as a list row, holding mutable selection, highlight and highlight-text state for the
 * list UI; both title and description come from the title, and expansion follows the highlight
 * flag.
 */
package lt.telnolor.tasker.core.model

import lt.telnolor.tasker.core.ui.info.list.base.ListItem

/**
 * The getter is renamed to titleText so the property's generated getTitle() does not clash with
 * the getTitle() override below.
 */
class TaskTypeViewModel(private val guid: String, @get:JvmName("titleText") val title: String): ListItem {

    /**
     * Stays empty until setHighlightText is called; nothing here links it to the isHighlighted
     * flag.
     */
    private var highlightText = ""
    private var isHighlighted = false
    private var isSelected = false

    override fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    fun setHighlightText(text: String) {
        highlightText = text
    }

    override fun setHighlighted(highlighted: Boolean) {
        isHighlighted = highlighted
    }

    override fun getGuid(): String {
        return guid
    }

    fun getHighlightText(): String {
        return highlightText
    }

    override fun getDescription(): CharSequence {
        val sb = StringBuilder()
        sb.append(title)
        return sb
    }

    fun isHighlighted(): Boolean {
        return isHighlighted
    }

    override fun isSelected(): Boolean {
        return isSelected
    }

    /**
     * Expansion follows the highlight flag, as in the other list rows.
     */
    override fun isExpanded(): Boolean {
        return isHighlighted
    }

    override fun getTitle(): String {
        return title
    }
}
