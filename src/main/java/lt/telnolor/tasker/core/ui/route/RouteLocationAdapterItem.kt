/*
 * Spinner and parcelable item pairing a route location with its choice type; ordering, equality
 * and hashing all depend on the choice type only.
 */
package lt.telnolor.tasker.core.ui.route

import android.content.Context
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import lt.telnolor.tasker.core.database.routes.RouteLocationEntity
import lt.telnolor.tasker.core.ui.commons.spinner.SpinnerItem

@Parcelize
data class RouteLocationAdapterItem(val route: RouteLocationEntity, val routeChoiceType: RouteLocationType) : SpinnerItem, Comparable<RouteLocationAdapterItem>, Parcelable {
    /**
     * Orders by choice type id ascending, so OFFICE(1) sorts before LAST_OBJECT(2); equal ids give
     * 0, consistent with equals.
     */
    override fun compareTo(other: RouteLocationAdapterItem): Int {
        if (other.routeChoiceType.id == routeChoiceType.id) {
            return 0
        }
        return if (other.routeChoiceType.id > routeChoiceType.id) -1 else 1
    }

    override fun getDisplayName(context: Context): CharSequence {
        // A null title shows as an empty string.
        return route.title ?: ""
    }

    // Items are equal when they share the same choice type, regardless of the route
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RouteLocationAdapterItem

        if (routeChoiceType != other.routeChoiceType) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals, which ignores the route.
        return routeChoiceType.hashCode()
    }
}
