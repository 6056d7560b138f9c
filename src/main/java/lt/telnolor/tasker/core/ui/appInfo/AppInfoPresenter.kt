/*
 * Builds the rows of a device and app diagnostics screen and keeps their states current. When the
 * view attaches, the lazily built list goes to the view whole, and refreshAll then starts two host
 * pings and an internet-connection stream and reads five device settings. Each result is written
 * into one of the shared StateItem fields, and only that item is pushed to the view. Those fields
 * are the same objects the list holds, so a state write also changes the row inside items. The
 * other public methods pass straight through to the settings, the data cleaner and the update
 * controller.
 */
package lt.telnolor.tasker.core.ui.appInfo

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.sync_abs.service.AuthProvider
import lt.telnolor.tasker.core.android.internet.InternetChecker
import lt.telnolor.tasker.core.auth2.DataCleaner
import lt.telnolor.tasker.core.dateformat.DateTimeFormats as DateTimeUtils
import lt.telnolor.tasker.core.diagnostics.PingChecker
import lt.telnolor.tasker.core.geo.StringProvider
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.appInfo.items.AppInfoItem
import lt.telnolor.tasker.core.ui.appInfo.items.ButtonItem
import lt.telnolor.tasker.core.ui.appInfo.items.HeaderItem
import lt.telnolor.tasker.core.ui.appInfo.items.InfoItem
import lt.telnolor.tasker.core.ui.appInfo.items.StateItem
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.utils.settings.AppSettings
import lt.telnolor.tasker.core.utils.update.ApkUpdateController
import lt.telnolor.tasker.core.utils.update.UpdateState
import lt.telnolor.tasker.demo.R
import app.logging.Logger
import javax.inject.Inject

class AppInfoPresenter @Inject
constructor(val schedulerProvider: SchedulerProvider,
            val logger: Logger,
            val eventBusRx2: EventBus,
            val accountant: AuthProvider,
            val appSettings: AppSettings,
            val translationResolver: StringProvider,
            val cleanupHelper: DataCleaner,
            val apkUpdateController: ApkUpdateController,
            val internetInfo: InternetChecker,
            val androidInfoProvider: SystemInfo)
    : BasePresenter<AppInfoView>() {

    private val TAG: String by lazy { AppInfoPresenter::class.java.simpleName }
    // Every status row starts as false until its check reports. The same instances are added to
    // items, so later writes change those rows in place.
    private val internetAccessItem = StateItem(R.string.dev_internet_access, false)
    private val googleAccessItem = StateItem(R.string.dev_google_access, false)
    private val taskerToolsAccessItem = StateItem(R.string.dev_taskertools_access, false)
    private val bluetoothEnabledItem = StateItem(R.string.dev_bluetooth_enabled, false)
    private val locationEnabledItem = StateItem(R.string.dev_location_enabled, false)
    private val unknownSourcesItem = StateItem(R.string.dev_unknown_sources, false)
    private val ignoreOptimizationItem = StateItem(R.string.dev_app_is_in_ignore_optimization_list, false)
    private val powerSaveModeItem = StateItem(R.string.dev_is_power_save_mode, false)


    // Rows of the info screen, grouped under headers; the update button only when an update is relevant
    private val items: Collection<AppInfoItem> by lazy {
        // The lazy block runs once, on first access in onViewAttached. The update-button decision,
        // the username and the last sync time are fixed at that moment, and refresh never rebuilds
        // them.
        val res = ArrayList<AppInfoItem>()

        res.add(HeaderItem(header = R.string.dev_version))
        res.add(StateItem(value = R.string.version_name, state = true))

        // The button is added for every update state except NOT_REQUIRED.
        if (apkUpdateController.state != UpdateState.NOT_REQUIRED) {
            res.add(ButtonItem(R.string.btn_update))
        }
        res.add(HeaderItem(header = R.string.lbl_required))
        res.add(internetAccessItem)
        res.add(googleAccessItem)
        res.add(taskerToolsAccessItem)

        res.add(HeaderItem(header = R.string.lbl_optional))
        res.add(locationEnabledItem)
        res.add(bluetoothEnabledItem)
        res.add(unknownSourcesItem)

        res.add(HeaderItem(header = R.string.lbl_optimizations))
        res.add(ignoreOptimizationItem)
        res.add(ButtonItem(R.string.btn_open_ignore_list))
        res.add(powerSaveModeItem)

        res.add(HeaderItem(header = R.string.lbl_details))
        res.add(InfoItem(mainInfo = accountant.username, description = R.string.lbl_server_name))
        res.add(InfoItem(mainInfo = translationResolver.getString(R.string.tasker_app_name), description = R.string.lbl_app_name))
        res.add(InfoItem(mainInfo = getLastSyncTime(), description = R.string.lbl_last_sync_time))
        res.add(ButtonItem(R.string.btn_retry))
        res.add(ButtonItem(R.string.dev_upload_registration_id))
        res.add(ButtonItem(R.string.dev_clear_data))
        res
    }

    // The ping runs asynchronously on the schedulers given by applySchedulers, and its result
    // arrives through the observer below.
    private fun checkGoogleAccess() {
        PingChecker(logger)
                .pingAsync("www.google.com")
                .compose(schedulerProvider.applySchedulers())
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                        // Adding the subscription to disposables lets it be disposed together with
                        // the presenter's other subscriptions.
                        disposables.add(d)
                    }

                    override fun onNext(t: Boolean) {
                        handleResult(t)
                    }

                    // The state is set to false, but no showItem call follows here, so the view is
                    // not told of this change.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        googleAccessItem.state = false
                    }

                    override fun onComplete() {
                    }

                    private fun handleResult(result: Boolean) {
                        googleAccessItem.state = result
                        showItem(googleAccessItem)
                    }

                })
    }

    // The observer handles every emission, so each new connection value overwrites the internet
    // row and re-sends it to the view.
    private fun checkInternetAccess() {
        internetInfo.internetConnections
                .compose(schedulerProvider.applySchedulers())
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: Boolean) {
                        handleResult(t)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        internetAccessItem.state = false
                    }

                    override fun onComplete() {
                    }

                    private fun handleResult(result: Boolean) {
                        internetAccessItem.state = result
                        showItem(internetAccessItem)
                    }

                })
    }

    // This mirrors checkGoogleAccess, but pings a different host and updates the TaskerTools row.
    private fun checkTaskerToolsAccess() {
        PingChecker(logger)
                .pingAsync("www.workhub.example")
                .compose(schedulerProvider.applySchedulers())
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: Boolean) {
                        handleResult(t)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        taskerToolsAccessItem.state = false
                    }

                    override fun onComplete() {
                    }

                    private fun handleResult(result: Boolean) {
                        taskerToolsAccessItem.state = result
                        showItem(taskerToolsAccessItem)
                    }

                })
    }

    // When no view is attached, the update is dropped. The new state still stays on the item and
    // reaches the view with the next showItems call.
    private fun showItem(item: AppInfoItem) {
        view?.showItem(item)
    }

    // Runs synchronously on the calling thread, unlike the three network checks. Each row reads
    // the device setting its label names.
    private fun updateSystemStates() {
        // These rows are refreshed only when this method runs. They do not follow later changes to
        // the device settings.
        bluetoothEnabledItem.state = androidInfoProvider.isBluetoothAvailable()
        showItem(bluetoothEnabledItem)
        locationEnabledItem.state = androidInfoProvider.isLocationEnabled()
        showItem(locationEnabledItem)
        unknownSourcesItem.state = androidInfoProvider.isUnknownSourcesAllowed()
        showItem(unknownSourcesItem)
        ignoreOptimizationItem.state = androidInfoProvider.isBatteryOptimizationIgnored()
        showItem(ignoreOptimizationItem)
        powerSaveModeItem.state = androidInfoProvider.isPowerSaveMode()
        showItem(powerSaveModeItem)
    }

    // The three network checks return as soon as they subscribe. updateSystemStates then runs on
    // the calling thread, so the system rows are set before any network result comes back.
    private fun refreshAll() {
        checkGoogleAccess()
        checkTaskerToolsAccess()
        checkInternetAccess()
        updateSystemStates()
    }

    override fun onViewAttached() {
        // The full list is sent first. refreshAll then sends single items carrying their new
        // states.
        super.onViewAttached()
        view?.showItems(items)
        refreshAll()
    }

    // A null stored time returns the "not synchronized" string. Otherwise the time is formatted
    // with the user's date-time formatter.
    fun getLastSyncTime(): String {
        val lastSyncTime = appSettings.getLastSyncTime() ?: return translationResolver.getString(R.string.dev_not_synchronized)
        return lastSyncTime.format(DateTimeUtils.getUserDateTimeFormatter())
    }

    // This returns whatever deleteEverythingButUser reports and adds no logic of its own.
    fun canCleanup(): Boolean = cleanupHelper.deleteEverythingButUser()
    // Each call re-runs every check and adds new subscriptions. The item list itself is not
    // rebuilt.
    fun refresh() {
        refreshAll()
    }

    fun updateApk() {
        apkUpdateController.startDownload()
    }
}
