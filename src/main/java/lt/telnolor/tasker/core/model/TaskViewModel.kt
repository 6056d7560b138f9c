/*
 * Carries one task's fields for list display through the ListItem interface. Constructor
 * properties define equality and copy, while the selection and expansion flags sit in the class
 * body and change in place without affecting either.
 */
package lt.telnolor.tasker.core.model

import lt.telnolor.tasker.core.fields.Agreement
import lt.telnolor.tasker.core.fields.QualityType
import lt.telnolor.tasker.core.ui.info.list.base.ListItem
import org.threeten.bp.OffsetDateTime
import n.a.signature.SignatureType

/**
 * The JvmName renames the title property's getter to titleText, because the default getTitle would
 * clash on the JVM with the overridden getTitle below.
 */
data class TaskViewModel(private val guid: String,
                         val code: String,
                         @get:JvmName("titleText") val title: String,
                         val clientName: String?,
                         val clientEmail: String?,
                         val rating: QualityType?,
                         val agreement: Agreement?,
                         val signatureType: SignatureType?,
                         val description: String,
                         val clientNote: String,
                         val clientNoteReply: String,
                         val plannedTime: OffsetDateTime?,
                         val plannedEndTime: OffsetDateTime?,
                         val time: OffsetDateTime?,
                         val ended: OffsetDateTime?,
                         val lastStartTime: Long?,
                         val duration: Int?): ListItem {

    override fun getGuid(): String {
        return guid
    }

    /**
     * Builds a new, empty builder on every call, so a task supplies no description text.
     */
    override fun getDescription(): CharSequence {
        return StringBuilder()
    }

    /**
     * A copy starts unselected because this initializer runs again for the new instance.
     */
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

    override fun getTitle(): String {
        return title
    }

}
