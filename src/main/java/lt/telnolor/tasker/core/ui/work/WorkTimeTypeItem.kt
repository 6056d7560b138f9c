/*
 * Wraps a work-hours type, an optional price and a currency symbol as a parcelable spinner entry,
 * so it can travel in a Bundle or Intent.
 */
package lt.telnolor.tasker.core.ui.work

import android.content.Context
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import lt.telnolor.tasker.core.models.WorkHoursType
import lt.telnolor.tasker.core.ui.commons.spinner.SpinnerItem

@Parcelize
data class WorkTimeTypeItem(
    val workTimeType: WorkHoursType,
    val price: Int? = null,
    val currencySymbol: String
): SpinnerItem, Parcelable {
    /**
     * The label comes only from the type's string resource; price and currency symbol never appear
     * in it.
     */
    override fun getDisplayName(context: Context): CharSequence {
        return context.getString(workTimeType.labelResId)
    }
}
