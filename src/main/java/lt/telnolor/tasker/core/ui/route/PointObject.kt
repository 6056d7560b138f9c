/*
 * Pairs a route location item with its RouteEndpoint as one Parcelable value.
 */
package lt.telnolor.tasker.core.ui.route

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PointObject(
    var adapterItem: RouteLocationAdapterItem,
    var routePosition: RouteEndpoint,
) : Parcelable
