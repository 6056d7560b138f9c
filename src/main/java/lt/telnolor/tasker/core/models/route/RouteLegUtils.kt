/*
 * Builds RouteLegSummary values from the first or last leg of a route and formats distances for
 * display. buildLegSummary returns an all-zero summary with no polyline or locations in several
 * cases: the legs are null or empty, the chosen leg is missing, its distance or duration is
 * missing, or any exception is thrown. firstLeg and lastLeg only choose which end of the route to
 * use. formatDistanceLabel joins a formatted distance with an optional hours-and-minutes suffix.
 */
package lt.telnolor.tasker.core.models.route

import android.content.Context
import java.math.BigDecimal
import lt.telnolor.tasker.core.ui.commons.CurrencyFormatter
import lt.telnolor.tasker.core.ui.commons.HoursMinutesDto
import lt.telnolor.tasker.core.ui.commons.metersPerKilometer
import lt.telnolor.tasker.demo.R

private fun emptyLegSummary() = RouteLegSummary(
    durationInMinutes = 0L,
    distanceInMeters = 0L,
    polyline = null,
    startLocation = null,
    endLocation = null
)

private fun buildLegSummary(first: Boolean, route: ExtendedRouteModel): RouteLegSummary {
    val legs = route.getLegs()
    try {
        if (legs == null) return emptyLegSummary()
        if (legs.isEmpty()) return emptyLegSummary()

        val leg = if (first) {
            legs.first()
        } else {
            legs.last()
        } ?: return emptyLegSummary()

        val distance = leg?.distance ?: return emptyLegSummary()
        // Seconds become minutes by integer division below, so 150 seconds gives 2 and anything
        // under 60 gives 0.
        val duration = leg?.duration ?: return emptyLegSummary()

        // Duration comes in seconds, distance in meters.
        return RouteLegSummary(
            durationInMinutes = duration.value.toLong() / 60,
            distanceInMeters = distance.value.toLong(),
            polyline = route.overviewPolyline,
            startLocation = leg.startLocation,
            endLocation = leg.endLocation
        )
    } catch (e: Exception) {
        e.printStackTrace()
        return emptyLegSummary()
    }
}

internal fun firstLeg(model: ExtendedRouteModel): RouteLegSummary =
    buildLegSummary(true, model)

internal fun lastLeg(model: ExtendedRouteModel): RouteLegSummary =
    buildLegSummary(false, model)

/**
 * When hoursAndMinutes is null, the label is the formatted distance followed by a trailing space.
 * Otherwise the hours and minutes are appended in parentheses with their localized labels.
 */
internal fun formatDistanceLabel(
    context: Context,
    distanceFormatter: CurrencyFormatter,
    distance: BigDecimal,
    hoursAndMinutes: HoursMinutesDto?
) = "${distanceFormatter.formatAmount(distance)} ${
    hoursAndMinutes?.let {
        " (${hoursAndMinutes.hours} ${context.getString(R.string.lbl_hours)} ${hoursAndMinutes.minutes} ${
            context
                .getString(R.string.lbl_minutes)
        })"
    } ?: ""
}"

// Converts meters to kilometers, rounded half up to one decimal place.
internal fun formatKilometers(distance: BigDecimal) = distance.divide(
    metersPerKilometer,
    1,
    BigDecimal.ROUND_HALF_UP
)
