/*
 * Dagger module for the main screen, built from one MainActivity and also passed to the core
 * MainModule constructor. It binds the activity as MainActivity, SnackBarShower and permission
 * host. It also builds the location source and the APK update controller from dependencies in the
 * enclosing graph. TaskListSubcomponent reuses this module, so the task list sees the same
 * activity-bound permission and location bindings.
 */
package app.di.main

import android.content.Context
import app.logging.Logger
import dagger.Module
import dagger.Provides
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.client.ui.main.MainActivity
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.android.permission.rx.RxPermissionDelegate
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.location.LocationProvider
import lt.telnolor.tasker.core.location.LocationSource
import lt.telnolor.tasker.core.location.LocationTracker
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.utils.settings.AppSettings
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.core.utils.prefs.AppVersionObserver
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.core.utils.update.ApkUpdateController
import lt.telnolor.tasker.core.utils.update.ApkUpdateControllerImpl

@Module
class MainModule(private val mainActivity: MainActivity) : lt.telnolor.tasker.core.di.main.MainModule(mainActivity) {

    @Provides
    fun getMainActivity(): MainActivity = mainActivity

    /**
     * Uses the graph's Context rather than the activity, but permissions still go through the
     * activity-backed RxPermissionWrapper provided below.
     */
    @Provides
    fun provideRxLocationManager(logger: Logger, context: Context, rxPermission: RxPermissionWrapper, fusedLocationManager: LocationTracker): LocationSource {
        return LocationProvider(logger, context, rxPermission, fusedLocationManager)
    }

    /**
     * Unscoped, so each request gets a new delegate, each wrapping mainActivity.
     */
    @Provides
    fun provideRxPermission(): RxPermissionWrapper = RxPermissionDelegate(mainActivity)

    @Provides
    fun provideActivityHost(): SnackBarShower {
        return mainActivity
    }

    /**
     * Unscoped: every request builds a new ApkUpdateControllerImpl, with mainActivity passed as
     * both its first and its last argument.
     */
    @Provides
    fun provideApkUpdateController(logger: DelegatingLogger,
                                   settings: SettingsSingleton,
                                   appSettings: AppSettings,
                                   appVersionObserver: AppVersionObserver,
                                   eventBus: EventBus,
                                   accountSession: AccountSession,
                                   schedulerProvider: SchedulerProvider): ApkUpdateController {
        return ApkUpdateControllerImpl(
                mainActivity,
                logger,
                settings,
                appSettings,
                appVersionObserver,
                eventBus,
                accountSession,
                schedulerProvider,
                mainActivity).also {
            // Registers the new controller as a lifecycle observer of the activity before handing
            // it out, so it gets lifecycle callbacks without the caller wiring it up.
            mainActivity.lifecycle.addObserver(it)
        }
    }
}
