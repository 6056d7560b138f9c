/*
 * Holds one client's contact fields as read-only values, plus mutable selection and highlight
 * flags that list code changes through the ListItem interface. InfoViewHolder reads the contact
 * getters to fill a row: getItemTitle for the text, and phone and email for the chips.
 */
package lt.telnolor.tasker.core.ui.info.list.client

import lt.telnolor.tasker.core.ui.info.list.base.ListItem

class InfoItem(private val guid: String,
               private val title: String?,
               private val email: String?,
               private val phone: String?,
               private val address: String?,
               private val city: String?)
    : ListItem {

    /**
     * Written by setHighlighted and returned by isExpanded; starts false.
     */
    private var visible: Boolean = false
    /**
     * Selection state for ListItem, false until setSelected is called.
     */
    private var selected: Boolean = false
    private var summary: String = ""

    fun getAddress(): String? {
        return address
    }

    fun getCity(): String? {
        return city
    }


    fun getEmail(): String? {
        return email
    }

    fun getPhone(): String? {
        return phone
    }


    /**
     * Returns the constructor title, which is separate from the ListItem title returned by
     * getTitle.
     */
    fun getItemTitle(): String? {
        return title
    }

    override fun getGuid(): String {
        return guid
    }

    override fun isSelected(): Boolean {
        return selected
    }


    override fun setHighlighted(highlighted: Boolean) {
        this.visible = highlighted
    }

    override fun getTitle(): String {
        return summary
    }

    override fun setGuid(guid: String) {
        this.summary = guid
    }

    /**
     * The description is always an empty string for this row type.
     */
    override fun getDescription(): CharSequence {
        return ""
    }

    override fun isExpanded(): Boolean {
        return visible
    }

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

}
