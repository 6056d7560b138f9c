/*
 * A row model for the info list. It holds fixed text fields and two mutable UI flags. The flag set
 * through setHighlighted is the one that isExpanded returns, so highlighting a row makes it count
 * as expanded.
 */
package lt.telnolor.tasker.core.ui.info.list.item

import lt.telnolor.tasker.core.ui.info.list.base.ListItem

class InfoItem(
        private val guid: String,
        private val title: String,
        val address: String,
        val city: String,
        val serialNumber: String,
        val clientTitle: String = "",
        val clientGuid: String = "",
) : ListItem {
    override fun getGuid(): String = guid

    override fun getTitle(): String = title

    var note: String = ""

    /**
     * This is always empty, because the row text comes from the address, city and serial fields.
     */
    override fun getDescription(): CharSequence = ""

    private var headerVisible: Boolean = false

    override fun setHighlighted(value: Boolean) {
        headerVisible = value
    }

    override fun isExpanded(): Boolean = headerVisible

    private var selected: Boolean = false

    override fun setSelected(value: Boolean) {
        selected = value
    }

    override fun isSelected(): Boolean = selected
}
