/*
 * Parcelable summary of one route leg, holding its duration in minutes, its distance in meters,
 * the route's overview polyline and the leg's start and end points.
 */
package lt.telnolor.tasker.core.models.route

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.android.parcel.Parcelize
import lt.telnolor.tasker.core.models.core.RouteModel
import lt.telnolor.tasker.core.ui.commons.metersPerKilometer

@Parcelize
data class RouteLegSummary constructor(
    val durationInMinutes: Long,
    val distanceInMeters: Long,
    val polyline: RouteModel.OverviewPolyline?,
    val startLocation: RouteModel.Legs.Location?,
    val endLocation: RouteModel.Legs.Location?
) : Parcelable {

    /**
     * Divides distanceInMeters by metersPerKilometer using BigDecimal division, with no scale or
     * rounding mode given.
     */
    fun getDistanceKilometers(): BigDecimal {
        return BigDecimal(this.distanceInMeters).divide(
            metersPerKilometer
        ) ?: BigDecimal.ZERO
    }

    override fun toString(): String {
        return "AutoRouteLegResultDto(durationInMinutes=$durationInMinutes, distanceInMeters=$distanceInMeters, polyline=$polyline, startLocation=$startLocation, endLocation=$endLocation)"
    }
}
