/*
 * Contract for a route screen in the MVP setup. The caller pushes state into the view through show
 * methods for speed, durations and distances as BigDecimal, and set methods for visibility and
 * enabled flags. User input comes back as Observable streams: switches, distances, chosen routes,
 * location availability and validity. Route choices travel as RouteLocationAdapterItem, whose
 * equality ignores the route itself.
 */
package lt.telnolor.tasker.core.ui.route

import android.location.Location
import io.reactivex.Observable
import java.math.BigDecimal
import lt.telnolor.tasker.core.models.core.RouteModel
import lt.telnolor.tasker.core.models.route.RouteLegSummary
import lt.telnolor.tasker.core.ui.commons.HoursMinutesDto
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

interface RouteView : BaseView.MvpView {
    fun showSpeed(speed: BigDecimal)
    fun showDuration(elapsed: BigDecimal)
    /**
     * Pairs a distance with an HoursMinutesDto unit; showDistance takes the same pair.
     */
    fun showDistanceUnit(distance: BigDecimal, measurement: HoursMinutesDto)
    fun setButtonVisible(visible: Boolean)
    fun showTotalDistance(distance: BigDecimal)
    fun showFromDistance(distance: BigDecimal)
    fun showToDistance(distance: BigDecimal)
    fun setVisible(visible: Boolean)
    fun setMapVisible(mapVisible: Boolean)
    fun showRouteName(routeName: String)
    fun showDistance(distance: BigDecimal, timeUnit: HoursMinutesDto)
    fun setGpsEnabled(enabled: Boolean)
    fun setOfficeEnabled(enabled: Boolean)
    fun setObjectEnabled(enabled: Boolean)
    fun hasLocationObservable(): Observable<Boolean>
    fun setSearchEnabled(enabled: Boolean)
    fun setRouteSelectable(selectable: Boolean)
    fun setEnabled2(enabled: Boolean)
    fun setProgressVisible(visible: Boolean)
    fun openRoutePicker()
    fun setRouteVisible(visible: Boolean)
    fun setDistanceVisible(visible: Boolean)
    fun setTitleVisible(visible: Boolean)
    fun closeView()
    /**
     * Choice items compare equal by type alone, so an item with another route but the same type
     * counts as the same item in equality checks.
     */
    fun selectRoute(route: RouteLocationAdapterItem)
    fun showRouteItem(adapterItem: RouteLocationAdapterItem)
    fun setDeleteVisible(visible: Boolean)
    fun setNextEnabled(enabled: Boolean)
    fun setRefreshVisible(visible: Boolean)
    fun setSaveVisible(visible: Boolean)
    fun setSwapVisible(visible: Boolean)
    fun setCheckVisible(visible: Boolean)
    fun showEmpty()
    fun setSwitchChecked(switchFrom: Boolean)
    fun setFromEnabled(enabled: Boolean)
    fun setToEnabled(enabled: Boolean)
    fun setHintVisible(visible: Boolean)
    fun openMap()
    /**
     * Selection and choice streams emit RouteLocationAdapterItem; filtering repeats with equals
     * would drop a new route of the same type.
     */
    fun selectedRouteObservable(): Observable<RouteLocationAdapterItem>
    fun fromSwitchObservable(): Observable<Boolean>
    fun toSwitchObservable(): Observable<Boolean>
    fun fromDistanceObservable(): Observable<BigDecimal>
    fun routeChoiceObservable(): Observable<RouteLocationAdapterItem>
    fun toDistanceObservable(): Observable<BigDecimal>
    fun validationObservable(): Observable<Boolean>
    fun finishWithResult()
    fun showEmptyState()
    fun setLoadingVisible(visible: Boolean)
    /**
     * The summary may be null, so implementations must handle a missing route leg.
     */
    fun showModel(route: RouteLegSummary?)
    fun requestFocus()
    fun hideKeyboard()
    fun hideProgress()
    fun updateRoutes(list: List<RouteLocationAdapterItem>)
    fun showLegLocations(from: RouteModel.Legs.Location, to: RouteModel.Legs.Location)
    fun showLocation(to: Location)
    fun setErrorVisible(visible: Boolean)
    fun showMessage(s: String)
    fun showRoutes(items: List<RouteLocationAdapterItem>)
    fun setListVisible(list: Boolean)
    fun clearRoutes()
    fun showRouteMap()
}
