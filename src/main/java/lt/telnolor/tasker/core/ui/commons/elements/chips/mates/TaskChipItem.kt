/*
 * Parcelable chip item for a task mate, labelled by first and last name, with equality and hashing
 * based only on the guid.
 */
package lt.telnolor.tasker.core.ui.commons.elements.chips.mates

import kotlinx.android.parcel.Parcelize
import lt.telnolor.tasker.core.ui.commons.elements.chips.ChipItem
import lt.telnolor.tasker.core.ui.commons.text2.joinNonEmptyWithSpace

@Parcelize
class TaskChipItem constructor(
    val guid: String,
    val firstName: String,
    val lastName: String
) : ChipItem {

    override fun label(): CharSequence = joinNonEmptyWithSpace(firstName, lastName)

    override fun equals(other: Any?): Boolean {
        if (other !is TaskChipItem) {
            return false
        }
        // Two items with the same guid but different names count as equal, so sets and lists treat
        // them as one chip.
        return other.guid() == guid();
    }

    override fun guid(): String = guid

    override fun hashCode(): Int {
        return guid().hashCode()
    }
}
