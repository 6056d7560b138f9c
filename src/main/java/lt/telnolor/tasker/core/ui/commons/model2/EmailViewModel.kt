/*
 * Pairs a description with an email address so the pair can travel in a Bundle via Parcelize and
 * fill a spinner.
 */
package lt.telnolor.tasker.core.ui.commons.model2

import android.content.Context
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import lt.telnolor.tasker.core.ui.commons.spinner.SpinnerItem

@Parcelize
data class EmailViewModel(
    val description: String,
    val email: String
) : Parcelable, SpinnerItem {

    /**
     * Returns an empty string for every item.
     */
    override fun getDisplayName(context: Context): CharSequence = ""
}
