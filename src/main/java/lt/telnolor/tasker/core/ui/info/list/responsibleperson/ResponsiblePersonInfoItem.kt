/*
 * Holds one responsible person row read from a joined client query, plus UI state for its list
 * row. fromCursor copies eight string columns at fixed index constants from
 * ResponsiblePersonClientObjectJoin. The expanded, selected and title fields are set after
 * construction by the list code.
 */
package lt.telnolor.tasker.core.ui.info.list.responsibleperson

import lt.telnolor.tasker.core.models.joins.ResponsiblePersonClientObjectJoin
import android.database.Cursor
import lt.telnolor.tasker.core.ui.info.list.base.ListItem

data class ResponsiblePersonInfoItem(
    private val guid        : String,
    val name        : String? = "",
    val surname     : String? = "",
    val email       : String? = "",
    val phone       : String? = "",
    val position    : String? = "",
    val clientTitle : String? = "",
    val clientGuid  : String? = ""
) : ListItem {

    /**
     * The caller must have moved the cursor onto a row first, because fromCursor reads the current
     * row without moving it.
     */
    companion object CursorFactory {

        fun fromCursor(cursor: Cursor): ResponsiblePersonInfoItem {
            val guidIndex                = ResponsiblePersonClientObjectJoin.GUID_INDEX
            val nameColumnIndex          = ResponsiblePersonClientObjectJoin.FIRST_NAME_INDEX
            val surnameColumnIndex       = ResponsiblePersonClientObjectJoin.LAST_NAME_INDEX
            val emailAddressColumnIndex  = ResponsiblePersonClientObjectJoin.EMAIL_INDEX
            val phoneColumnIndex         = ResponsiblePersonClientObjectJoin.PHONE_INDEX
            val positionColumnIndex      = ResponsiblePersonClientObjectJoin.POSITION_INDEX
            val clientTitleColumnIndex   = ResponsiblePersonClientObjectJoin.CLIENT_TITLE_INDEX
            val clientGuidColumnIndex    = ResponsiblePersonClientObjectJoin.CLIENT_GUID_INDEX


            // Argument order must match the constructor: guid, name, surname, email, phone,
            // position, client title, client guid. Columns holding SQL NULL come back as null, not
            // as the "" defaults.
            return ResponsiblePersonInfoItem(
                cursor.getString(guidIndex),
                cursor.getString(nameColumnIndex),
                cursor.getString(surnameColumnIndex),
                cursor.getString(emailAddressColumnIndex),
                cursor.getString(phoneColumnIndex),
                cursor.getString(positionColumnIndex),
                cursor.getString(clientTitleColumnIndex),
                cursor.getString(clientGuidColumnIndex)
            )

        }
    }
    /**
     * These body fields are not constructor properties, so the generated equals, hashCode and copy
     * ignore them. Two items with the same columns compare equal even when one is selected.
     */
    private var expanded: Boolean = false
    private var selected: Boolean    = false
    private var title: String = ""
    /**
     * Always empty for this item type.
     */
    override fun getDescription(): CharSequence
        = ""

    override fun getGuid(): String = guid
    override fun isExpanded(): Boolean = expanded
    /**
     * Highlighting is stored as the expanded flag, so isExpanded reports what was last passed
     * here.
     */
    override fun setHighlighted(highligted: Boolean) { expanded = highligted }
    override fun isSelected(): Boolean = selected
    override fun setSelected(selected: Boolean) { this.selected = selected }
    override fun getTitle(): String = title
    fun setTitle(title: String) { this.title = title }

    /**
     * Lists only the constructor columns; the UI flags and title are left out.
     */
    override fun toString(): String =
        "ResponsiblePersonInfoListRecyclerViewModel(guid=$guid, name=$name, surname=$surname, email=$email, " +
            "phone=$phone, position=$position, clientTitle=$clientTitle, clientGuid=$clientGuid)"
}
