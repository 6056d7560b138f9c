/*
 * Parcelable chip item for a person picked in a fragment, labelled by first and last name, with
 * equality and hash based on the guid alone.
 */
package lt.telnolor.tasker.core.ui.commons.elements.chips.persons

import kotlinx.android.parcel.Parcelize
import lt.telnolor.tasker.core.ui.commons.elements.chips.ChipItem
import lt.telnolor.tasker.core.ui.commons.text2.joinNonEmptyWithSpace

@Parcelize
class FragmentChipItem constructor(
    val guid: String,
    val firstName: String,
    val lastName: String
) : ChipItem {

    override fun label(): CharSequence = joinNonEmptyWithSpace(firstName, lastName)

    override fun equals(other: Any?): Boolean {
        if (other !is FragmentChipItem) {
            return false
        }
        // Only a FragmentChipItem can match, so a TaskChipItem with the same guid is not equal.
        return other.guid() == guid();
    }

    override fun guid(): String = guid

    override fun hashCode(): Int {
        return guid().hashCode()
    }
}
