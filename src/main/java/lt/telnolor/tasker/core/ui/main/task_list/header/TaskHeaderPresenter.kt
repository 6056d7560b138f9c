/*
 * Chooses the one banner shown above the task list and drives a short location request. The header
 * comes from combining three inputs: the update status, the current task for the signed-in
 * account, and a flag saying whether a location is wanted. Each combined value is turned into a
 * view model by a fixed priority chain. Pushing true into the same flag also starts location
 * tracking. The first location that arrives, or any error, pushes false again. Every subscription
 * except the permission request is added to the presenter's disposables.
 */
package lt.telnolor.tasker.core.ui.main.task_list.header

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import app.logging.Logger
import app.material.repository.MaterialSyncRepository
import java8.util.Optional
import lt.telnolor.tasker.core.android.AnalyticsReporter
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.geo.StringProvider
import lt.telnolor.tasker.core.location.LocationException
import lt.telnolor.tasker.core.location.LocationScheduler
import lt.telnolor.tasker.core.location.LocationSource
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.nfc.NfcController
import lt.telnolor.tasker.core.reports.CrashReporter
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.travel.TravelControls
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel.ApkHeaderViewModel
import lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel.EmptyHeaderViewModel
import lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel.HeaderViewModel
import lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel.LocationAgreementViewModel
import lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel.LocationUpdatingViewModel
import lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel.NfcDisabledViewModel
import lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel.StorageLowViewModel
import lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel.TripInProgressViewModel
import lt.telnolor.tasker.core.utils.factory.FilterSettingsApi
import lt.telnolor.tasker.core.utils.update.ApkData
import lt.telnolor.tasker.core.utils.update.ApkUpdateController
import lt.telnolor.tasker.core.utils.update.UpdateState
import lt.telnolor.tasker.demo.R

class TaskHeaderPresenter @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val logger: Logger,
    private val androidUtils: AnalyticsReporter,
    private val nfcController: NfcController,
    private val userSettings: FilterSettingsApi,
    private val apkUpdateController: ApkUpdateController,
    private val accountant: AccountSession,
    private val taskRepository: MaterialSyncRepository,
    travelController: TravelControls,
    private val permissions: RxPermissionWrapper,
    private val locationManager: LocationSource,
    private val translationResolver: StringProvider,
    private val snackBar: SnackBarShower,
    private val locationController: LocationScheduler
) : BasePresenter<HeaderView>() {
    private val tagLazy: Lazy<String> = lazy { TaskHeaderPresenter::class.java.simpleName }
    private val travelController: TravelControls = travelController
    /**
     * Created with no initial value, so combineLatest emits nothing and no header is built until
     * setLocationWanted is called at least once. The same subject also feeds the tracking pipeline
     * in subscribeLocation.
     */
    private val locationRequiredSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    override fun onViewAttached() {
        // subscribeLocation subscribes the header chain first, so the header stream already sees
        // any flag value that the location pipeline later pushes.
        subscribeLocation()
    }

    private fun enableLocationService() {
        androidUtils.openLocationSettings()
    }

    private fun onTaskSelected(taskEntity: TaskEntity?) {
    }

    private fun stopTravelForTask(taskEntity: TaskEntity) {
        travelController.toggleTravel(taskEntity.guid)
    }

    @SuppressLint("CheckResult")
    private fun subscribeHeader() {
        // Each auth token emission maps to a new combined stream. Any emission from the update
        // status, the task or the location flag rebuilds the header. Device checks such as
        // location, storage and NFC are read only at those moments.
        accountant.observeAuthToken()
            .flatMap { accountToken ->
                Observable.combineLatest(
                    apkUpdateController.observeStatus(), taskRepository.observeTask(accountToken), locationRequiredSubject
                ) { apkData, task, isLocationRequired -> buildHeader(apkData, task, isLocationRequired) }
            }.compose(schedulerProvider.applySchedulers())
            .subscribe(
                { header ->
                    if (header is EmptyHeaderViewModel) {
                        // An empty header is not set as a model; the view is asked to refresh
                        // instead.
                        view?.refresh()
                    } else {
                        view?.setViewModel(header)
                    }
                }, { error ->
                    logger.errorWithThrowable(tag, "onError", error)
                    // After an error the subscription is terminated, so the header stops updating
                    // once the error has been logged and reported.
                    CrashReporter.reportException(error)
                }, {}, { disposables().add(it) })
    }

    /**
     * Priority, traced: when a location is wanted and location is enabled, the result is
     * LocationUpdatingViewModel. When it is not wanted, the state is NOT_REQUIRED, there is no
     * task and location is off, the result is LocationAgreementViewModel.
     */
    private fun buildHeader(apkData: ApkData, task: Optional<TaskEntity>, isLocationRequired: Boolean): HeaderViewModel {
        if (isLocationRequired) {
            val locationHeader = createLocationHeader()
            if (locationHeader != null) {
                return locationHeader
            }
            return LocationUpdatingViewModel()
        } else {
            // Any update state other than NOT_REQUIRED produces the update banner, which outranks
            // the task, location, storage and NFC headers.
            return when (apkData.apkUpdateState) {
                UpdateState.NOT_REQUIRED -> {
                    val taskHeader = createTaskHeader(task)
                    if (taskHeader != null) {
                        return taskHeader
                    }
                    val locationHeader = createLocationHeader()
                    if (locationHeader != null) {
                        return locationHeader
                    }
                    val permissionHeader = createPermissionHeader()
                    if (permissionHeader != null) {
                        return permissionHeader
                    }
                    val nfcHeader = createNfcHeader()
                    if (nfcHeader != null) {
                        return nfcHeader
                    }
                    return EmptyHeaderViewModel()
                }
                else -> {
                    return createUpdateHeader(apkData)
                }
            }
        }

    }

    private fun createUpdateHeader(apkData: ApkData): HeaderViewModel {
        // The action starts the download when it is run.
        return ApkHeaderViewModel(apkData, Runnable {
            apkUpdateController.startDownload()
        })
    }

    private fun createLocationHeader(): HeaderViewModel? {

        if (!androidUtils.isLocationEnabled()) {
            // The banner's action goes through checkLocationPermission and its snackbar results.
            return LocationAgreementViewModel(Runnable { checkLocationPermission() })
        }
        return null
    }

    private fun createPermissionHeader(): HeaderViewModel? {

        // Shown only when storage is reported as insufficient; the action opens the storage
        // settings.
        if (!androidUtils.hasEnoughStorage()) {
            return StorageLowViewModel(Runnable { androidUtils.openStorageSettings() })
        }
        return null
    }

    private fun createNfcHeader(): HeaderViewModel? {

        // The NFC hint appears only when NFC hardware is available, NFC is off and the user has
        // not dismissed it. After dismissNfcHint stores the flag, later builds return null here.
        if (!nfcController.isAvailable()) {
            return null
        }
        if (nfcController.isEnabled()) {
            return null
        }
        if (userSettings.isNfcMessageDismissed()) {
            return null
        }
        if (nfcController.isEnabled()) {
            return null
        }
        return NfcDisabledViewModel(Runnable { dismissNfcHint() }, Runnable { enableNfc() })
    }

    private fun createTaskHeader(task: Optional<TaskEntity>): HeaderViewModel? {
        // With no current task, the chain moves on to the location check.
        if (!task.isPresent) {
            return null
        }
        val taskEntity = task.get()
        // The stop action toggles travel for this task's guid through the travel controller.
        return TripInProgressViewModel(
            taskEntity,
            Runnable { onTaskSelected(taskEntity) }, Runnable { stopTravelForTask(taskEntity) })
    }

    private val tag: String
        get() = tagLazy.value

    @SuppressLint("CheckResult")
    private fun subscribeLocation() {
        subscribeHeader()
        // For each true flag value, tracking is started and then the location stream is
        // subscribed. False values are filtered out, so they only affect the header.
        disposables().add(locationRequiredSubject
            .filter { it }
            .flatMap {
                locationController.startTrackingIfAllowed()
                locationManager.getLocations()
            }
            .doOnError {
                // On any error the request is cleared before retry resubscribes, so the
                // header leaves the updating state while tracking restarts on the next true value.
                if (it !is LocationException) {
                    // A LocationException is not printed, but it still clears the flag below.
                    it.printStackTrace()
                }
                setLocationWanted(false)
            }
            .retry { true }
            .subscribe({
                // A received location ends the location request
                setLocationWanted(false)
            }, {
                // Reached only if an error escapes, since retry with an always-true predicate
                // resubscribes on every upstream error.
                it.printStackTrace()
            }))
    }

    /**
     * Passing true puts the header into its location state and triggers tracking. Passing false
     * returns the header to the normal priority chain.
     */
    fun setLocationWanted(wanted: Boolean) {
        locationRequiredSubject.onNext(wanted)
    }

    @SuppressLint("CheckResult")
    fun checkLocationPermission() {
        // singleOrError fails if the permission stream completes empty or emits more than one
        // value. That failure lands in the error branch, which only prints the stack trace. The
        // result of this request is not added to the disposables.
        permissions.requestLocationPermission()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .singleOrError()
            .subscribe(
                {
                    if (it) {
                        // A grant shows the accepted message, and anything else shows the
                        // cancelled one. The text is resolved through the string provider.
                        snackBar.showSnackBar(translationResolver.getString(R.string.lbl_location_accepted))
                    } else {
                        snackBar.showSnackBar(translationResolver.getString(R.string.lbl_location_cancelled))
                    }
                },
                {
                    it.printStackTrace()
                })
    }

    fun dismissNfcHint() {
        // The dismissal is stored before the refresh, so the next header build already skips the
        // NFC hint.
        userSettings.setNfcMessageDismissed(true)
        view?.refresh()
    }

    fun enableNfc() {
        // NFC is enabled first, so the following refresh sees the new state.
        nfcController.enableNFC()
        view?.refresh()
    }
}
