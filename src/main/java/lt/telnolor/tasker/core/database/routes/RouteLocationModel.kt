/*
 * Parcelable route location with coordinates held as strings; as a spinner item it shows its
 * title, or an empty string when the title is null.
 */
package lt.telnolor.tasker.core.database.routes

import android.content.Context
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import lt.telnolor.tasker.core.ui.commons.spinner.SpinnerItem

@Parcelize
data class RouteLocationModel(
        var caption: String,
        var longitude: String,
        var latitude: String,
        var title: String?
) : Parcelable, SpinnerItem {

    override fun getDisplayName(context: Context): CharSequence {
        return title ?: ""
    }

}
