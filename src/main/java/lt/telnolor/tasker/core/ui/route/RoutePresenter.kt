/*
 * Drives a route-cost screen for a task: it gathers candidate locations, lets the view pick a
 * start and an end, asks a route provider for legs, derives distances, prices and VAT totals, and
 * saves them as one or two route history records. Editable state lives in routeViewModel, which
 * the view's streams update in doOnNext steps before their subscribe handlers call
 * recalculateFields or calculateIfEndpointsSet. loadRouteForTask is the entry point and chooses
 * between a fresh load, restoring a passed summary, or showing a saved record read-only. Database
 * and network work runs on the io scheduler and view updates run on the main scheduler. Deletion
 * does not remove rows; it marks them deleted and posts them for upload.
 */
package lt.telnolor.tasker.core.ui.route

import android.annotation.SuppressLint
import app.logging.Logger
import app.material.repository.MaterialSyncRepository
import app.sync.events.SyncEventBus
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import lt.telnolor.sync_abs.NoUserLoggedInException
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.core.android.internet.InternetChecker
import lt.telnolor.tasker.core.android.internet.NoInternetAccess
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.database.routes.RouteLocationEntity
import lt.telnolor.tasker.core.geo.StringProvider
import lt.telnolor.tasker.core.location.LocationSource
import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.models.RouteHistoryEntity
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.models.core.OfficeEntity
import lt.telnolor.tasker.core.models.core.OwnerEntity
import lt.telnolor.tasker.core.models.core.RouteModel
import lt.telnolor.tasker.core.models.route.ExtendedRouteModel
import lt.telnolor.tasker.core.models.route.RouteLegSummary
import lt.telnolor.tasker.core.models.route.RouteLegsProvider
import lt.telnolor.tasker.core.models.route.firstLeg
import lt.telnolor.tasker.core.models.route.formatKilometers
import lt.telnolor.tasker.core.models.route.lastLeg
import lt.telnolor.tasker.core.repository.ObjectDao
import lt.telnolor.tasker.core.repository.RouteHistoryDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.sync2.events.EntityClassSyncProvider as EntityUploadEvent
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator
import lt.telnolor.tasker.core.ui.commons.toHoursAndMinutes
import lt.telnolor.tasker.core.ui.commons.addVat
import lt.telnolor.tasker.core.ui.commons.applyRate
import lt.telnolor.tasker.core.ui.commons.metersPerKilometer
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.commons.percentToFraction
import lt.telnolor.tasker.core.ui.task.InputValidationException
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.CrashReporter
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.core.validators.results.ValidationResultSimple
import lt.telnolor.tasker.demo.R
import org.threeten.bp.OffsetDateTime
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList

/**
 * Dependencies arrive by constructor injection. getView() from BasePresenter can return null, so
 * every view call here is null-safe and does nothing while no view is attached.
 */
class RoutePresenter @Inject constructor(
    private val logger: Logger,
    private val schedulerProvider: SchedulerProvider,
    private val settings: SettingsSingleton,
    private val accountant: AccountSession,
    private val rxLocationManager: LocationSource,
    private val googleRouteSource: RouteLegsProvider,
    private val internetInfo: InternetChecker,
    private val objectRepository: ObjectDao,
    private val translationResolver: StringProvider,
    private val taskRepository: MaterialSyncRepository,
    private val routeHistoryRepository: RouteHistoryDao,
    private val eventBusRx2: EventBus,
    private val eventLogger: DelegatingLogger,
    private val uploadApiTranslator: TaskerDeletableUploadTranslator
) : BasePresenter<RouteView>() {

    /**
     * Log tag for every logger call in this presenter, computed once from the class name.
     */
    private val tag by lazy { RoutePresenter::class.java.simpleName }

    /**
     * Summary shared by all handlers. Only applyViewModel replaces it; everything else mutates its
     * fields in place, so each handler sees the latest values written by the view's streams.
     */
    var routeViewModel = RouteSummary()
        private set

    /**
     * The GPS control is enabled only when a task guid is present; null disables it.
     */
    fun setHasRouteFlag(taskGuid: String?) {
        getView()?.setGpsEnabled(taskGuid != null)
    }

    /**
     * Branch order matters: a passed summary is used only when no routeGuid is given. Any
     * routeGuid, even alongside a summary, opens the saved record read-only. With neither, a fresh
     * load starts. toggleTaskHint runs first in every case.
     */
    @SuppressLint("CheckResult")
    fun loadRouteForTask(viewModel: RouteSummary?, taskGuid: String, routeGuid: String?) {
        toggleTaskHint(routeGuid)

        when {
            routeGuid == null && viewModel != null -> applyViewModel(taskGuid, viewModel)
            routeGuid != null -> loadRouteHistory(routeGuid)
            else -> loadRoute(taskGuid)
        }
    }

    /**
     * Binds the view's control streams, starts filling the location lists, then subscribes to the
     * start and end picks. Both binding steps return without subscribing if no view is attached
     * yet.
     */
    @SuppressLint("CheckResult")
    private fun loadRoute(taskGuid: String) {
        bindViewEvents()
        loadRouteItems(taskGuid)
        subscribeToViewEvents()
    }

    /**
     * Shows the configured distance unit name and currency symbol each time a view attaches.
     */
    @SuppressLint("CheckResult")
    override fun onViewAttached() {
        val view = getView() ?: return

        view.showRouteName(settings.distanceUnit.name)
        view.showMessage(settings.currencySymbol)
    }

    /**
     * Restores a previously built summary: the view flags mirror isManualPricing and
     * isVatIncluded, and the old start list is shown while the sources reload.
     */
    private fun applyViewModel(taskGuid: String, viewModel: RouteSummary) {
        routeViewModel = viewModel

        getView()?.setToEnabled(routeViewModel.isManualPricing)
        getView()?.setSwitchChecked(routeViewModel.isManualPricing)
        getView()?.setVisible(routeViewModel.isManualPricing.not())
        getView()?.setSearchEnabled(routeViewModel.isVatIncluded)
        getView()?.setTitleVisible(routeViewModel.isVatIncluded)
        getView()?.setErrorVisible(routeViewModel.isVatIncluded)
        getView()?.showRoutes(ArrayList(routeViewModel.originalStartPointItems))
        getView()?.updateRoutes(ArrayList(routeViewModel.originalStartPointItems))

        // The chosen start point is hidden from the end list, so the same entry cannot be picked
        // for both ends.
        routeViewModel.startPoint?.let { removeRouteItem(it) }

        bindViewEvents()
        // Both lists are emptied before reloading because loadRouteItems appends every emitted
        // item; without clearing, each restored location would appear twice.
        routeViewModel.originalStartPointItems.clear()
        routeViewModel.originalEndPointItems.clear()
        loadRouteItems(taskGuid)
        subscribeToViewEvents()
    }

    /**
     * A null guid does nothing. Otherwise the record is read on io, marked deleted and written
     * back, posted for upload, and the result is handled on main.
     */
    fun deleteRoute(ownerGuid: String?) {
        ownerGuid ?: return

        getView()?.setProgressVisible(true)

        routeHistoryRepository
            .getByGuid(ownerGuid)
            .subscribeOn(schedulerProvider.ioScheduler())
            .flatMap { deleteRouteHistory(it) }
            // As a deleted message is: the row saved as deleted is handed to the sync for upload.
            .doOnNext { eventBusRx2.post(SyncEventBus.COMMAND_REGISTER, EntityUploadEvent(eventLogger, uploadApiTranslator, it)) }
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe(::onRouteDeleted, ::onDeleteError)
    }

    /**
     * The record is not removed; it is marked deleted and modified and written back through
     * update, and deleteRoute then posts it for upload, which deletes it on the server.
     */
    private fun deleteRouteHistory(entity: RouteHistoryEntity): ObservableSource<RouteHistoryEntity> {
        entity.updated = OffsetDateTime.now()
        entity.setDataModified()
        entity.deleted = true
        return routeHistoryRepository.update(entity)
    }

    /**
     * Shows a saved route record without allowing edits. It rebuilds the map summary and the start
     * and end entries from the stored fields, disables the inputs and shows the stored values.
     * Loading is shown on subscribe and hidden on completion or error.
     */
    @SuppressLint("CheckResult")
    private fun loadRouteHistory(routeGuid: String) {
        routeHistoryRepository
            .getByGuid(routeGuid)
            .map { it }
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe(
                {
                    // The swap control is shown only when the record has a polyline.
                    getView()?.setSwapVisible(it.polyline != null)

                    val overviewPolyline = RouteModel.OverviewPolyline().apply { this.points = it.polyline }
                    val startPoints = arrayListOf<RouteLocationAdapterItem>()
                    val endPoints = arrayListOf<RouteLocationAdapterItem>()

                    // The start entry, map summary and end entry are built only when both start
                    // coordinates exist. A record without them leaves both lists empty and the
                    // switch unchecked.
                    if (it.fromCoordinatesLat != null && it.fromCoordinatesLong != null) {
                        var endLocationModel: RouteModel.Legs.Location? = null

                        val startLocationModel = RouteModel.Legs.Location().apply {
                            this.lat = it.fromCoordinatesLat!!.toDouble()
                            this.lng = it.fromCoordinatesLong!!.toDouble()
                        }

                        // The end location stays null unless both destination coordinates are
                        // stored, so the summary can have a start without an end.
                        if (it.toCoordinatesLat != null && it.toCoordinatesLong != null) {
                            endLocationModel = RouteModel.Legs.Location().apply {
                                this.lat = it.toCoordinatesLat!!.toDouble()
                                this.lng = it.toCoordinatesLong!!.toDouble()
                            }

                            endPoints.add(
                                RouteLocationAdapterItem(
                                    RouteLocationEntity(
                                        it.toLocation,
                                        it.toCoordinatesLong.toString(),
                                        it.toCoordinatesLat.toString(),
                                        it.toChoiceType.toDisplayName(translationResolver)
                                    ),
                                    it.toChoiceType
                                )
                            )
                        }

                        // A missing duration or distance counts as zero in the map summary.
                        val durationLong = it.duration?.toLong() ?: 0L
                        val distanceLong = it.distance?.toLong() ?: 0L

                        getView()?.showModel(
                            RouteLegSummary(
                                durationLong,
                                distanceLong,
                                overviewPolyline,
                                startLocationModel,
                                endLocationModel
                            )
                        )

                        startPoints.add(
                            RouteLocationAdapterItem(
                                RouteLocationEntity(
                                    it.fromLocation,
                                    it.fromCoordinatesLong.toString(),
                                    it.fromCoordinatesLat.toString(),
                                    it.fromChoiceType.toDisplayName(translationResolver)
                                ),
                                it.fromChoiceType
                            )
                        )
                    }

                    getView()?.setObjectEnabled(false)
                    getView()?.setRouteSelectable(false)
                    getView()?.setListVisible(false)
                    getView()?.setSearchEnabled(false)
                    getView()?.setTitleVisible(false)
                    getView()?.setNextEnabled(false)
                    getView()?.setErrorVisible(false)
                    // Stored prices are whole cents and the distance is whole meters. Dividing by
                    // 100 and 1000 gives units and kilometers, e.g. price 1250 shows 12.5 and
                    // distance 15300 shows 15.3. These divisors always give an exact decimal, so
                    // BigDecimal.divide without a scale cannot throw here.
                    getView()?.showDuration(it.price.toInt().toBigDecimal().divide(100.toBigDecimal()))
                    getView()?.showFromDistance(it.price.toInt().toBigDecimal().divide(100.toBigDecimal()))
                    getView()?.showTotalDistance(it.priceWithVat.toInt().toBigDecimal().divide(100.toBigDecimal()))
                    getView()?.setCheckVisible(false)
                    getView()?.showToDistance(it.distance.toInt().toBigDecimal().divide(1000.toBigDecimal()))
                    getView()?.setHintVisible(false)
                    getView()?.setToEnabled(false)
                    getView()?.setRouteVisible(false)
                    // The switch is checked only when a start entry was rebuilt.
                    getView()?.setSwitchChecked(startPoints.size > 0)

                    getView()?.showRoutes(startPoints)
                    getView()?.updateRoutes(endPoints)
                    getView()?.setEnabled2(false)
                    getView()?.setButtonVisible(false)

                    // The first rebuilt entries are preselected, so the read-only view shows the
                    // stored endpoints.
                    if (startPoints.size > 0) {
                        getView()?.selectRoute(startPoints[0])
                    }

                    if (endPoints.size > 0) {
                        getView()?.showRouteItem(endPoints[0])
                    }
                },
                ::onLoadPreviewError,
                ::hideLoading,
                ::showLoading
            )
    }

    /**
     * Validates routeViewModel, builds the route records and bulk inserts them. Validation runs on
     * main because the checks may call the view; building and inserting run on io. An
     * InputValidationException or a missing user ends in onDeviceLocationError, which hides
     * progress, and completion hides it as well.
     */
    @SuppressLint("CheckResult")
    fun calculateRouteForTask(taskGuid: String) {
        getView()?.setProgressVisible(true)

        validateInput(routeViewModel)
            .subscribeOn(schedulerProvider.mainScheduler())
            .observeOn(schedulerProvider.ioScheduler())
            .map { buildRouteHistories(taskGuid, it) }
            .flatMap { saveRouteHistories(it) }
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe(::onSaveDone, ::onDeviceLocationError, ::onDeviceLocationComplete, ::onSaveSubscribe)
    }

    /**
     * Error path of loadRouteHistory: logs the error and hides progress.
     */
    private fun onLoadPreviewError(throwable: Throwable) {
        logger.errorWithThrowable(tag, "loadPreviewModel", throwable)
        getView()?.setProgressVisible(false)
    }

    /**
     * Completion handler of loadRouteHistory.
     */
    private fun hideLoading() {
        getView()?.setProgressVisible(false)
    }

    /**
     * Subscription handler of loadRouteHistory; the disposable is not kept.
     */
    private fun showLoading(disposable: Disposable) {
        getView()?.setProgressVisible(true)
    }

    /**
     * Merges four location sources: destinations of earlier routes, the task's object, the owner's
     * office and device GPS. Each item goes into both the start and end lists, and the view gets a
     * fresh copy of the start list, so it never holds the mutable list. The subscription is kept
     * in disposables().
     */
    @SuppressLint("CheckResult")
    private fun loadRouteItems(taskGuid: String) {
        Observable
            .merge(
                lastObjectLocations(),
                taskLocationObservable(taskGuid),
                officeLocationObservable(),
                deviceLocationObservable()
            )
            // Errors wait behind the items already emitted, so a failing source does not drop
            // the items of the others.
            .observeOn(schedulerProvider.mainScheduler(), true)
            .doOnNext { addRouteItem(it) }
            .subscribe(::refreshRouteItems, ::logLoadItemsError)
            .also { disposables().add(it) }
    }

    /**
     * The same instance goes into both lists; removeRouteItem relies on this identity to hide the
     * picked start from the end list.
     */
    private fun addRouteItem(adapterItem: RouteLocationAdapterItem) {
        routeViewModel.originalStartPointItems.add(adapterItem)
        routeViewModel.originalEndPointItems.add(adapterItem)
    }

    /**
     * The emitted item is ignored; the whole start list is pushed to both pickers.
     */
    private fun refreshRouteItems(item: RouteLocationAdapterItem) {
        getView()?.showRoutes(ArrayList(routeViewModel.originalStartPointItems))
        getView()?.updateRoutes(ArrayList(routeViewModel.originalStartPointItems))
    }

    /**
     * Load errors are only logged at debug level; items already shown stay.
     */
    private fun logLoadItemsError(throwable: Throwable) {
        logger.debugWithThrowable(tag, "loadRouteLocationAdapterItems", throwable)
    }

    /**
     * Builds the ordered points for the chosen endpoints and asks the route provider for legs off
     * the main thread. Results go to applyCalculatedRoute and errors go to onCalculateError.
     */
    @SuppressLint("CheckResult")
    private fun calculateRoute(locationPoints: List<PointObject>) {
        // The map is cleared before the request starts, while progress is shown until the result
        // or error arrives.
        getView()?.setProgressVisible(true)
        getView()?.finishWithResult()

        // isVatIncluded is read when this map runs on the io thread, not when calculateRoute is
        // called.
        Observable.just(locationPoints)
            .map {
                buildRoutePoints(
                    locationPoints,
                    routeViewModel.isVatIncluded
                )
            }
            .flatMap { fetchRoute(it) }
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe(::applyCalculatedRoute, ::onCalculateError)
    }

    /**
     * Requests route legs through the points in their list order, with an empty options map.
     */
    private fun fetchRoute(routePoints: LinkedList<RouteLocationEntity>): Observable<List<ExtendedRouteModel>> {
        return googleRouteSource.fetchRouteLegs(routePoints, Collections.emptyMap())
    }

    /**
     * Takes the first route. An empty list makes legs[0] throw, which the lambda subscriber passes
     * to onCalculateError. The first leg becomes startPlace and feeds the first distance line.
     * recalculateFields runs last, so the totals use the new legs.
     */
    private fun applyCalculatedRoute(legs: List<ExtendedRouteModel>) {

        val route = legs[0]
        val firstLeg = firstLeg(route)

        getView()?.showDistance(
            formatKilometers(BigDecimal(firstLeg.distanceInMeters)),
            toHoursAndMinutes(BigDecimal(firstLeg.durationInMinutes))
        )

        routeViewModel.startPlace = firstLeg

        // Both leg locations must be present; a null throws here.
        getView()?.showLegLocations(firstLeg.startLocation!!, firstLeg.endLocation!!)
        getView()?.finishWithResult()
        getView()?.showModel(firstLeg)

        // A second leg is shown and stored only with isVatIncluded. Otherwise endPlace keeps its
        // old value, which recalculateFields ignores because it sets returnDistanceKm to null in
        // that case.
        if (routeViewModel.isVatIncluded) {
            val lastLeg = lastLeg(route)
            routeViewModel.endPlace = lastLeg

            getView()?.showDistanceUnit(
                formatKilometers(BigDecimal(lastLeg.distanceInMeters)),
                toHoursAndMinutes(BigDecimal(lastLeg.durationInMinutes))
            )
            getView()?.showModel(lastLeg)
        }

        getView()?.setProgressVisible(false)
        recalculateFields()
    }

    /**
     * Logs the error and hides progress; startPlace and endPlace keep their previous values.
     */
    private fun onCalculateError(error: Throwable) {
        logger.errorWithThrowable(tag, "Failed to retrieve locations", error)
        getView()?.setProgressVisible(false)
    }

    /**
     * Returns an empty list, only logging it, when either endpoint is missing. Only the first
     * START entry and the first END entry are used; any others are ignored. With isVatIncluded the
     * list is start, end, end, start; otherwise it is start, end.
     */
    private fun buildRoutePoints(locationPoints: List<PointObject>, isVatIncluded: Boolean): LinkedList<RouteLocationEntity> {
        val routePoints = LinkedList<RouteLocationEntity>()

        val startPointEntry = locationPoints
            .firstOrNull { it.routePosition == RouteEndpoint.START }

        val endPointEntry = locationPoints
            .firstOrNull { it.routePosition == RouteEndpoint.END }

        if (startPointEntry != null && endPointEntry != null) {
            if (isVatIncluded) {
                // There and back: start -> end -> start
                routePoints.add(startPointEntry.adapterItem.route)
                routePoints.add(endPointEntry.adapterItem.route)
                routePoints.add(endPointEntry.adapterItem.route)
                routePoints.add(startPointEntry.adapterItem.route)
            } else {
                routePoints.add(startPointEntry.adapterItem.route)
                routePoints.add(endPointEntry.adapterItem.route)
            }
        } else {
            logger.error(tag, "NO POINTS ADDED CHECK THIS")
        }

        return routePoints
    }

    /**
     * Turns the summary into records: always a forward record and, with isVatIncluded, a return
     * record with the endpoints swapped and endPlace's polyline and duration. Prices are
     * multiplied by 100 and truncated by toInt, e.g. 12.345 becomes 1234. Distances are converted
     * with metersPerKilometer and truncated the same way.
     */
    private fun buildRouteHistories(
        taskGuid: String,
        inputModel: RouteSummary
    ): ArrayList<RouteHistoryEntity> {

        val routes = arrayListOf<RouteHistoryEntity>()

        val forwardPriceWithVatValue = inputModel.forwardPriceWithVat

        val forwardPriceSanitized = inputModel.forwardPrice * BigDecimal(100)
        val forwardPriceValue = forwardPriceSanitized.toInt()

        val forwardPriceWithVatSanitized = forwardPriceWithVatValue * BigDecimal(100)
        val forwardPriceWithVatReal = forwardPriceWithVatSanitized.toInt()

        val forwardDistanceSanitized = inputModel.forwardDistanceKm.times(metersPerKilometer)
        val forwardDistanceReal = forwardDistanceSanitized.toInt()

        val startPoint = inputModel.startPoint
        val endPoint = inputModel.endPoint
        val startPlace = inputModel.startPlace

        val forwardRoute = createRouteHistory(
            taskGuid,
            inputModel.isManualPricing,

            forwardPriceValue,
            forwardPriceWithVatReal,
            forwardDistanceReal,
            startPoint,
            endPoint,
            startPlace?.polyline,

            inputModel.startPlace?.durationInMinutes?.toInt()
        )

        routes.apply {
            add(forwardRoute)
        }

        // The return values are filled by recalculateFields while isVatIncluded is true. If they
        // are still null here, the !! throws and the save ends in its error handler.
        if (inputModel.isVatIncluded) {
            val returnPrice = inputModel.returnPrice!! * BigDecimal(100)
            val returnPriceSanitized = returnPrice.toInt()

            val returnPriceWithVatValue = inputModel.returnPriceWithVat!! * BigDecimal(100)
            val returnPriceWithVatSanitized = returnPriceWithVatValue.toInt()

            val returnDistanceSanitized = inputModel.returnDistanceKm!! * metersPerKilometer
            val returnDistanceReal = returnDistanceSanitized.toInt()

            val returnRoute = createRouteHistory(
                taskGuid,
                inputModel.isManualPricing,

                returnPriceSanitized,
                returnPriceWithVatSanitized,
                returnDistanceReal,

                inputModel.endPoint,
                inputModel.startPoint,
                inputModel.endPlace?.polyline,

                inputModel.endPlace?.durationInMinutes?.toInt()
            )

            routes.add(returnRoute)
        }

        return routes
    }

    /**
     * Builds one record with a new guid, creation data, the current user and the VAT setting.
     * getUserIdOrThrow throws NoUserLoggedInException when nobody is logged in. The estimate type
     * starts as MANUAL; when the isManual argument is true it becomes CHOICE, and the duration and
     * both endpoints are stored. The stored isManual is the inverse of the argument.
     */
    @Throws(NoUserLoggedInException::class)
    private fun createRouteHistory(
        taskGuid: String,
        isManual: Boolean,

        price: Int,
        priceWithVat: Int,
        distance: Int,

        startPoint: RouteLocationAdapterItem?,
        endPoint: RouteLocationAdapterItem?,
        polyline: RouteModel.OverviewPolyline?,

        duration: Int?,
    ): RouteHistoryEntity {

        val model = RouteHistoryEntity()

        model.setDataCreated()

        model.guid = AppUtils.randomUuid()

        model.isUsed = 1

        model.routeEstimateType = RouteMode.MANUAL

        model.isManual = !isManual

        model.userGuid = accountant.getUserIdOrThrow()

        model.taskGuid = taskGuid
        model.polyline = polyline?.points

        if (isManual) {

            model.routeEstimateType = RouteMode.CHOICE

            model.duration = duration


            model.fromChoiceType = startPoint?.routeChoiceType
            model.fromLocation = startPoint?.route?.caption
            // Coordinates are held as strings in RouteLocationEntity and parsed back here; a
            // string that is not a number becomes null.
            model.fromCoordinatesLong = startPoint?.route?.longitude?.toDoubleOrNull()
            model.fromCoordinatesLat = startPoint?.route?.latitude?.toDoubleOrNull()

            model.toChoiceType = endPoint?.routeChoiceType
            model.toLocation = endPoint?.route?.caption
            model.toCoordinatesLong = endPoint?.route?.longitude?.toDoubleOrNull()
            model.toCoordinatesLat = endPoint?.route?.latitude?.toDoubleOrNull()

        }

        // Note: Save distances in meters
        model.distance = distance

        // Note: Save prices in cents
        model.price = price
        model.priceWithVat = priceWithVat

        // The stored VAT is the current setting, the same one recalculateFields used for the
        // with-VAT prices.
        model.vat = settings.vat

        return model
    }

    /**
     * Inserts all records in one call and emits the saved list.
     */
    private fun saveRouteHistories(routeRecords: ArrayList<RouteHistoryEntity>): Observable<List<RouteHistoryEntity>> {
        return routeHistoryRepository.bulkInsert(routeRecords)
    }

    /**
     * Success handler of the save; the progress flag itself is cleared by the completion handler.
     */
    private fun onSaveDone(result: List<RouteHistoryEntity>) {
        getView()?.hideProgress()
    }

    /**
     * After a successful delete, progress is cleared through both view calls.
     */
    private fun onRouteDeleted(entity: RouteHistoryEntity) {
        getView()?.setProgressVisible(false)
        getView()?.hideProgress()
    }

    private fun onDeleteError(error: Throwable) {
        getView()?.setProgressVisible(false)
        logger.errorWithThrowable(tag, "Failed to delete location entity", error)
    }

    /**
     * The save subscription is kept in disposables().
     */
    private fun onSaveSubscribe(disposable: Disposable) {
        disposables().add(disposable)
    }

    /**
     * Emits one device location request at once, with the initial false meaning not clicked, and
     * one more per value from the view's validationObservable; without a view, only the initial
     * request runs. Every location from getLocations is shown on the view before it becomes a
     * DEVICE_GPS item, and a clicked request also hides the keyboard.
     */
    @SuppressLint("CheckResult")
    fun deviceLocationObservable(): Observable<RouteLocationAdapterItem> {
        return Observable.just(false)
            .mergeWith(getView()?.validationObservable() ?: Observable.empty())
            .flatMap { fetchDeviceLocation(it) }
            .doOnNext(::onDeviceLocation)
            .map { it.toDeviceGpsDto() }
            .map { it.toDeviceGpsItem() }
            .subscribeOn(schedulerProvider.mainScheduler())
    }

    private fun onDeviceLocation(result: LocationClickDto) {
        getView()?.showLocation(result.location)
        if (result.clicked) {
            getView()?.hideKeyboard()
        }
    }

    /**
     * Completion handler of calculateRouteForTask; it hides progress.
     */
    private fun onDeviceLocationComplete() {
        getView()?.setProgressVisible(false)
    }

    /**
     * Error handler of calculateRouteForTask. It also receives validation failures and a missing
     * user.
     */
    private fun onDeviceLocationError(error: Throwable) {
        logger.errorWithThrowable(tag, "Failed to save route", error)
        getView()?.setProgressVisible(false)
    }


    /**
     * Wires the two pickers. A start pick is stored, then hidden from the end list, and the route
     * is calculated if both ends are set; an end pick is stored and triggers the same calculation.
     * The doOnNext steps run before the subscribe handlers, so calculateIfEndpointsSet sees the
     * new point.
     */
    @SuppressLint("CheckResult")
    private fun subscribeToViewEvents() {
        val view = getView() ?: return

        view.selectedRouteObservable()
            .doOnNext { onStartPointSelected(it) }
            .subscribeOn(schedulerProvider.mainScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe { onAdapterItemPicked(it) }

        view.routeChoiceObservable()
            .doOnNext { onEndPointRemoved(it) }
            .subscribe { onRemoveDone(it) }
    }

    /**
     * Binds the remaining controls. Each stream writes routeViewModel in doOnNext before its
     * subscribe handler recomputes, so the recomputation sees the new value.
     */
    @SuppressLint("CheckResult")
    private fun bindViewEvents() {
        val view = getView() ?: return

        // When this switch turns on, switchMap follows internet connectivity and drops that inner
        // stream on each new toggle; turning it off passes false straight through.
        val backChecked = view.fromSwitchObservable()
            .switchMap { onOnlineToggleChecked(it) }

        view.toSwitchObservable()
            .doOnNext { onOnlineCheckedChanged(it) }
            .subscribe { onOnlineToggleUpdated(it) }

        // retry resubscribes after any error, so one failure does not end the binding; doOnError
        // handles each error first. Example: the switch turns on while connectivity emits false,
        // so requireInternet throws NoInternetAccess, the view closes and the map hides, then
        // retry resubscribes. Each passed value becomes isManualPricing, then drives visibility
        // and totals.
        backChecked
            .doOnError { onOnlineDistanceError(it) }
            .retry()
            .doOnNext { onOnlineResultChanged(it) }
            .doOnNext { updateViewVisibility(it) }
            .subscribe { onRouteRecalc(it) }

        // This stream's value becomes isRoundTrip, and the hint is hidden when it is true.
        view.hasLocationObservable()
            .doOnNext { onManualModeChanged(it) }
            .subscribe { onManualToggled(it) }

        // The entered distance becomes manualDistance; errors go to the crash reporter.
        view.toDistanceObservable()
            .doOnNext { applyBackDistance(it) }
            .subscribe(::onBackDistanceChanged, ::reportError)

        // The value from fromDistanceObservable becomes manualTravelPrice.
        view.fromDistanceObservable()
            .doOnNext { onBackPriceChanged(it) }
            .subscribe { onBackPriceSubmitted(it) }
    }

    /**
     * All four flags follow one value, with setVisible getting its inverse.
     */
    private fun updateViewVisibility(show: Boolean) {
        getView()?.setToEnabled(show)
        getView()?.setSwitchChecked(show)
        getView()?.setVisible(!show)
        getView()?.setRouteVisible(show)
    }

    /**
     * Throws NoInternetAccess for false; true passes.
     */
    private fun requireInternet(value: Boolean) {
        if (value) {
            return
        }

        throw NoInternetAccess()
    }

    /**
     * The connectivity value is ignored, so each online emission passes the switch's own value on.
     */
    private fun keepChecked(original: Boolean, isOnline: Boolean) = original

    private fun onOnlineToggleChecked(originalValue: Boolean): Observable<Boolean> {
        return if (originalValue) {
            internetInfo.internetConnections
                .doOnNext { value -> requireInternet(value) }
                .map { isOnline -> keepChecked(originalValue, isOnline) }
        } else {
            Observable.just(originalValue)
        }
    }

    /**
     * The hint is shown only when the value is false.
     */
    private fun onManualToggled(shouldReset: Boolean) {
        getView()?.setHintVisible(shouldReset.not())
        recalculateFields()
    }

    private fun onRouteRecalc(value: Boolean) {
        recalculateFields()
    }

    /**
     * Stores isVatIncluded and toggles the related controls; onOnlineToggleUpdated then runs with
     * the same value.
     */
    private fun onOnlineCheckedChanged(checked: Boolean) {
        routeViewModel.isVatIncluded = checked

        getView()?.setSearchEnabled(checked)
        getView()?.setTitleVisible(checked)
        getView()?.setErrorVisible(checked)
    }

    /**
     * With isManualPricing the legs are fetched again, since isVatIncluded changes the point list;
     * otherwise only the totals are recomputed from the manual values.
     */
    private fun onOnlineToggleUpdated(checked: Boolean) {
        if (routeViewModel.isManualPricing) {
            calculateIfEndpointsSet()
        } else {
            recalculateFields()
        }
    }

    /**
     * NoInternetAccess closes the view and hides the map without logging; other errors are only
     * logged.
     */
    private fun onOnlineDistanceError(error: Throwable) {
        if (error is NoInternetAccess) {
            getView()?.closeView()
            getView()?.setMapVisible(false)

            return
        }

        logger.errorWithThrowable(tag, "Cannot calculate online distance value", error)
    }

    /**
     * True makes recalculateFields take distances from the fetched legs instead of manualDistance.
     */
    private fun onOnlineResultChanged(isOnline: Boolean) {
        routeViewModel.isManualPricing = isOnline
    }

    private fun onBackPriceChanged(backPrice: BigDecimal) {
        routeViewModel.manualTravelPrice = backPrice
    }

    private fun onStartPointSelected(point: RouteLocationAdapterItem) {
        routeViewModel.startPoint = point
    }

    /**
     * Hides the new start from the end choices, then calculates the route if an end is already
     * set.
     */
    private fun onAdapterItemPicked(item: RouteLocationAdapterItem) {
        removeRouteItem(item)
        calculateIfEndpointsSet()
    }

    /**
     * The refresh control shows only for a saved route.
     */
    private fun toggleTaskHint(routeGuid: String?) {
        getView()?.setRefreshVisible(routeGuid != null)
    }

    private fun applyBackDistance(distanceValue: BigDecimal) {
        routeViewModel.manualDistance = distanceValue
    }

    private fun onBackDistanceChanged(distanceValue: BigDecimal) {
        recalculateFields()
    }

    private fun onBackPriceSubmitted(fromDistance: BigDecimal) {
        recalculateFields()
    }

    /**
     * Reports distance input errors to the crash reporter without stopping the app.
     */
    private fun reportError(throwable: Throwable) {
        CrashReporter.logException(throwable)
    }

    /**
     * Derives all totals from routeViewModel and shows them. With isManualPricing, distances come
     * from the fetched legs (zero if there are none); otherwise they come from manualDistance. The
     * return distance is null unless isVatIncluded. VAT from settings.vat is added per leg, and
     * the totals sum the legs, counting a null return leg as zero.
     */
    private fun recalculateFields() {
        if (routeViewModel.isManualPricing) {
            if (routeViewModel.isVatIncluded) {
                routeViewModel.forwardDistanceKm = routeViewModel.startPlace?.getDistanceKilometers() ?: BigDecimal.ZERO
                routeViewModel.returnDistanceKm = routeViewModel.endPlace?.getDistanceKilometers() ?: BigDecimal.ZERO
            } else {
                routeViewModel.forwardDistanceKm = routeViewModel.startPlace?.getDistanceKilometers() ?: BigDecimal.ZERO
                routeViewModel.returnDistanceKm = null
            }
        } else {
            routeViewModel.forwardDistanceKm = routeViewModel.manualDistance

            if (routeViewModel.isVatIncluded) {
                routeViewModel.returnDistanceKm = routeViewModel.manualDistance
            } else {
                routeViewModel.returnDistanceKm = null
            }
        }

        // With isRoundTrip, each distance is priced through applyRate at getDefaultDistance.
        // Example: isManualPricing false, isVatIncluded true and manualDistance 10 give forward
        // and return distances of 10 each and a totalDistanceKm of 20; with isVatIncluded false
        // the return is null and the total is 10.
        if (routeViewModel.isRoundTrip) {
            routeViewModel.forwardPrice = routeViewModel.forwardDistanceKm.applyRate(getDefaultDistance())
            routeViewModel.returnPrice = routeViewModel.returnDistanceKm?.applyRate(getDefaultDistance())
        } else {
            // Without isRoundTrip, every leg gets the same singleLegPrice, so a return leg makes
            // totalPrice twice that price.
            val singleLegPrice = routeViewModel.manualTravelPrice.applyRate(1.toBigDecimal())

            routeViewModel.forwardPrice = singleLegPrice

            if (routeViewModel.isVatIncluded) {
                routeViewModel.returnPrice = singleLegPrice
            } else {
                routeViewModel.returnPrice = null
            }
        }

        routeViewModel.forwardPriceWithVat = routeViewModel.forwardPrice.addVat(settings.vat.toBigDecimal())
        routeViewModel.returnPriceWithVat = routeViewModel.returnPrice?.addVat(settings.vat.toBigDecimal())

        routeViewModel.totalDistanceKm = routeViewModel.forwardDistanceKm + (routeViewModel.returnDistanceKm ?: BigDecimal.ZERO)
        routeViewModel.totalPrice = routeViewModel.forwardPrice + (routeViewModel.returnPrice ?: BigDecimal.ZERO)
        routeViewModel.totalPriceWithVat = routeViewModel.forwardPriceWithVat + (routeViewModel.returnPriceWithVat ?: BigDecimal.ZERO)

        getView()?.showSpeed(routeViewModel.totalDistanceKm)
        getView()?.showFromDistance(routeViewModel.totalPrice)
        getView()?.showTotalDistance(routeViewModel.totalPriceWithVat)
    }

    /**
     * Each location from the source is paired with the click flag of the request that asked for
     * it.
     */
    private fun fetchDeviceLocation(clicked: Boolean): Observable<LocationClickDto> {
        return rxLocationManager.getLocations()
            .map { location -> LocationClickDto(location, clicked) }
    }

    /**
     * Filters by identity, not equality, and only changes what the view shows.
     * originalEndPointItems keeps every item, so picking another start brings the previous one
     * back.
     */
    private fun removeRouteItem(item: RouteLocationAdapterItem) {
        val filtered = routeViewModel.originalEndPointItems.filter { it !== item }

        getView()?.updateRoutes(filtered)
    }

    /**
     * Rate used by recalculateFields: the per-unit price setting passed through percentToFraction.
     */
    public fun getDefaultDistance(): BigDecimal {
        return settings.defaultPricePerDistanceUnit.toBigDecimal().percentToFraction()
    }

    /**
     * Checked only without isManualPricing: a negative manualDistance fails and clears the routes,
     * while zero passes.
     */
    private fun isDistanceValid(): Boolean {
        val model = routeViewModel

        if (model.isManualPricing) {
            return true
        }

        val totalDistance = model.manualDistance
        if (totalDistance < BigDecimal.ZERO) {
            getView()?.clearRoutes()
            return false
        }

        return true
    }

    /**
     * With isManualPricing, a missing start point fails and opens the map.
     */
    private fun isStartPointValid(): Boolean {
        val model = routeViewModel

        if (model.isManualPricing && (model.startPoint == null)) {
            getView()?.openMap()
            return false
        }

        return true
    }

    /**
     * With isManualPricing, a missing end point fails and moves focus for the user to pick one.
     */
    private fun isEndPointValid(): Boolean {
        val model = routeViewModel

        if (model.isManualPricing && (model.endPoint == null)) {
            getView()?.requestFocus()
            return false
        }

        return true
    }

    /**
     * A negative total distance fails and opens the route picker; zero passes.
     */
    private fun isPriceValid(): Boolean {
        if (routeViewModel.totalDistanceKm < BigDecimal.ZERO) {
            getView()?.openRoutePicker()
            return false
        }

        return true
    }

    /**
     * The checks stop at the first failure, so only that check's view action runs, and any failure
     * throws the same generic InputValidationException.
     */
    private fun checkRequiredFields(model: RouteSummary) {
        if (!isDistanceValid() || !isStartPointValid() || !isEndPointValid() || !isPriceValid()) {
            throw InputValidationException(ValidationResultSimple(R.string.err_field_must_be_filled, null))
        }
    }

    /**
     * An exception thrown in doOnNext becomes the stream's error and reaches the save's error
     * handler.
     */
    private fun validateInput(input: RouteSummary): Observable<RouteSummary> {
        return Observable.just(input)
            .doOnNext { checkRequiredFields(it) }
    }

    private fun onEndPointRemoved(item: RouteLocationAdapterItem) {
        routeViewModel.endPoint = item
    }

    private fun onRemoveDone(item: RouteLocationAdapterItem) {
        calculateIfEndpointsSet()
    }

    /**
     * Does nothing until both ends are set. Each point carries its role, so buildRoutePoints finds
     * the ends by role rather than by position.
     */
    private fun calculateIfEndpointsSet() {
        val startPoint = routeViewModel.startPoint ?: return
        val endPoint = routeViewModel.endPoint ?: return

        val points = arrayListOf(
            PointObject(startPoint, RouteEndpoint.START),
            PointObject(endPoint, RouteEndpoint.END)
        )

        calculateRoute(points)
    }

    /**
     * This value becomes isRoundTrip, which switches recalculateFields between rate-based and
     * fixed per-leg prices.
     */
    private fun onManualModeChanged(value: Boolean) {
        routeViewModel.isRoundTrip = value
    }

    /**
     * Looks up the task, then its object by objectGuid, and offers the object's address and
     * coordinates as a TASK_OBJECT entry.
     */
    private fun taskLocationObservable(taskGuid: String): Observable<RouteLocationAdapterItem> {
        return taskRepository.getByGuid(taskGuid)
            .flatMap { taskObjectByTask(it) }
            .map { it.toTaskObjectDto() }
            .map { it.toTaskObjectItem() }
            .subscribeOn(schedulerProvider.ioScheduler())
    }

    /**
     * Each owner emission offers that owner's office as an OFFICE entry.
     */
    private fun officeLocationObservable(): Observable<RouteLocationAdapterItem> {
        return accountant.getOwnerObservable()
            .map { extractOffice(it) }
            .map { it.toOfficeDto() }
            .map { it.toOfficeItem() }
            .subscribeOn(schedulerProvider.ioScheduler())
    }

    /**
     * Each present route from observeRoutes that has both destination coordinates is offered as a
     * LAST_OBJECT entry built from its destination. Empty Optionals and routes without those
     * coordinates are dropped.
     */
    private fun lastObjectLocations(): Observable<RouteLocationAdapterItem> {
        return routeHistoryRepository
            .observeRoutes()
            .filter { it.isPresent }
            .map { it.get() }
            .filter { hasDestinationCoordinates(it) }
            .map { it.toLastObjectDto() }
            .map { it.toLastObjectItem() }
            .subscribeOn(schedulerProvider.ioScheduler())
    }

    private fun taskObjectByTask(it: TaskEntity): Observable<ObjectEntity> {
        return objectRepository.getByGuid(it.objectGuid)
    }

    private fun extractOffice(it: OwnerEntity): OfficeEntity {
        return it.office
    }

    private fun hasDestinationCoordinates(
        route: RouteHistoryEntity
    ): Boolean {
        return route.toCoordinatesLong != null && route.toCoordinatesLat != null
    }

    /**
     * RouteLocationEntity takes the caption, longitude, latitude and then the type's display name;
     * every builder here keeps that order.
     */
    private fun ObjectEntity.toTaskObjectDto(): RouteLocationEntity {
        return RouteLocationEntity(
            address,
            longitude,
            latitude,
            RouteLocationType.TASK_OBJECT.toDisplayName(translationResolver)
        )
    }

    private fun RouteLocationEntity.toTaskObjectItem(): RouteLocationAdapterItem {
        return RouteLocationAdapterItem(this, RouteLocationType.TASK_OBJECT)
    }

    private fun OfficeEntity.toOfficeDto(): RouteLocationEntity {
        return RouteLocationEntity(
            address,
            longitude,
            latitude,
            RouteLocationType.OFFICE.toDisplayName(translationResolver)
        )
    }

    private fun RouteLocationEntity.toOfficeItem(): RouteLocationAdapterItem {
        return RouteLocationAdapterItem(this, RouteLocationType.OFFICE)
    }

    private fun RouteLocationEntity.toDeviceGpsItem(): RouteLocationAdapterItem {
        return RouteLocationAdapterItem(this, RouteLocationType.DEVICE_GPS)
    }

    /**
     * Device locations have an empty caption, and their coordinates are stored through toString.
     */
    private fun LocationClickDto.toDeviceGpsDto(): RouteLocationEntity {
        return RouteLocationEntity(
            "",
            location.longitude.toString(),
            location.latitude.toString(),
            RouteLocationType.DEVICE_GPS.toDisplayName(translationResolver)
        )
    }

    private fun RouteLocationEntity.toLastObjectItem(): RouteLocationAdapterItem {
        return RouteLocationAdapterItem(this, RouteLocationType.LAST_OBJECT)
    }

    /**
     * The destination coordinates are non-null here because lastObjectLocations filtered on them,
     * so toString gives numbers that createRouteHistory can parse back.
     */
    private fun RouteHistoryEntity.toLastObjectDto(): RouteLocationEntity {
        return RouteLocationEntity(
            toLocation,
            toCoordinatesLong.toString(),
            toCoordinatesLat.toString(),
            RouteLocationType.LAST_OBJECT.toDisplayName(translationResolver)
        )
    }
}
