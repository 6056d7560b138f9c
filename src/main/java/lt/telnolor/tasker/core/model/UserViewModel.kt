/*
 * Wraps one user's identity, role and contact details so the same object can appear in lists as a
 * ListItem and in spinners as a SpinnerItem. The spinner label and the list title come from the
 * same join of name and surname, so both show the same text. The selection and expansion flags are
 * mutable state in the class body, left out of the data class's equality and copy.
 */
package lt.telnolor.tasker.core.model

import android.content.Context
import lt.telnolor.tasker.core.models.UserRole
import lt.telnolor.tasker.core.ui.commons.text2.joinNonEmptyWithSpace
import lt.telnolor.tasker.core.ui.commons.spinner.SpinnerItem
import lt.telnolor.tasker.core.ui.info.list.base.ListItem

data class UserViewModel(private val guid: String,
                         val name: String,
                         val surname: String,
                         val role: UserRole,
                         val email: String,
                         val phone: String): ListItem, SpinnerItem {

    override fun getGuid(): String {
        return guid
    }

    override fun getDisplayName(context: Context): CharSequence {
        return joinNonEmptyWithSpace(name, surname)
    }

    override fun getDescription(): CharSequence {
        return StringBuilder()
    }

    private var selected: Boolean = false

    override fun isSelected(): Boolean {
        return selected
    }

    override fun setSelected(isSelected: Boolean) {
        selected = isSelected
    }

    private var expanded: Boolean = false

    override fun isExpanded(): Boolean {
        return expanded
    }

    override fun setHighlighted(isHighlighted: Boolean) {
        expanded = isHighlighted
    }

    var filterText: String = ""

    /**
     * The title is the display name: name and surname joined with a space.
     */
    override fun getTitle(): String {
        // The join gives a CharSequence, so it is converted to match the String return type.
        return joinNonEmptyWithSpace(name, surname).toString()
    }

}
