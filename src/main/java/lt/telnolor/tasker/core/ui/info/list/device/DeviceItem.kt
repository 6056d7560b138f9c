/*
 * Holds one device row: fixed device fields from the constructor, plus selection, highlight and
 * title state that ListItem callers set and read back. The description is always empty.
 */
package lt.telnolor.tasker.core.ui.info.list.device

import lt.telnolor.tasker.core.ui.info.list.base.ListItem

class DeviceItem(private val guid: String, val model: String?, val modelGuid: String?, val deviceTitle: String?, val serialNumber: String?, val note: String?) : ListItem {
    private var isHighlighted = false
    private var selected: Boolean = false
    /**
     * Starts empty and changes only through setTitle. The deviceTitle constructor value is never
     * copied here.
     */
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
     * Expansion mirrors the highlight flag, so after setHighlighted(true) this returns true.
     */
    override fun isExpanded(): Boolean {
        return isHighlighted
    }

    fun setTitle(title: String) {
        this.text = title
    }

    override fun getTitle(): String {
        return text
    }

    override fun getDescription(): CharSequence {
        return ""
    }
}
