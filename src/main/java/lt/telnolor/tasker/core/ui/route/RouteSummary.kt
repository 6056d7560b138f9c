/*
 * Holds the mutable state of a route's distance and price figures as one Parcelable object:
 * forward, optional return and total values, each price also kept with VAT, together with manual
 * distance and price overrides, the chosen start and end points, and their leg summaries.
 */
package lt.telnolor.tasker.core.ui.route

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal
import java.util.TreeSet
import lt.telnolor.tasker.core.models.route.RouteLegSummary

/**
 * Return fields are nullable while forward and total fields default to zero, so an absent return
 * leg differs from a zero one; the point TreeSets use natural ordering, keeping items sorted and
 * dropping those that compare equal.
 */
@Parcelize
class RouteSummary(
    var manualDistance: BigDecimal = BigDecimal.ZERO,
    var manualTravelPrice: BigDecimal = BigDecimal.ZERO,
    var isRoundTrip: Boolean = false,
    var isVatIncluded: Boolean = false,
    var isManualPricing: Boolean = false,
    var forwardDistanceKm: BigDecimal = BigDecimal.ZERO,
    var forwardPrice: BigDecimal = BigDecimal.ZERO,
    var forwardPriceWithVat: BigDecimal = BigDecimal.ZERO,
    var returnDistanceKm: BigDecimal? = null,
    var returnPrice: BigDecimal? = null,
    var returnPriceWithVat: BigDecimal? = null,
    var totalDistanceKm: BigDecimal = BigDecimal.ZERO,
    var totalPrice: BigDecimal = BigDecimal.ZERO,
    var totalPriceWithVat: BigDecimal = BigDecimal.ZERO,
    // points
    val originalStartPointItems: TreeSet<RouteLocationAdapterItem> = TreeSet(),
    val originalEndPointItems: TreeSet<RouteLocationAdapterItem> = TreeSet(),
    var startPoint: RouteLocationAdapterItem? = null,
    var endPoint: RouteLocationAdapterItem? = null,
    var startPlace: RouteLegSummary? = null,
    var endPlace: RouteLegSummary? = null,
) : Parcelable
