/*
 * Supplies the app info screen's system information and APK update controller, each built around
 * the AppInfoActivity given to the module's constructor. Neither provider is scoped, so Dagger
 * calls it again for every injection point that asks. The loggers, settings, event bus and other
 * arguments must be bound elsewhere in the graph.
 */
package lt.telnolor.tasker.core.di.appinfo

import dagger.Module
import dagger.Provides
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.sync_abs.service.AuthProvider
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.appInfo.AppInfoActivity
import lt.telnolor.tasker.core.ui.appInfo.SystemInfo
import lt.telnolor.tasker.core.ui.appInfo.SystemInfoImpl
import lt.telnolor.tasker.core.utils.settings.AppSettings
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.core.utils.prefs.AppVersionObserver
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.core.utils.update.ApkUpdateController
import lt.telnolor.tasker.core.utils.update.ApkUpdateControllerImpl

@Module
class AppInfoModule(private val activity: AppInfoActivity) {

    @Provides
    fun provideSystemInfo(logger: DelegatingLogger): SystemInfo {
        return SystemInfoImpl(logger, activity)
    }

    /**
     * The controller gets nine arguments: the seven injected dependencies in declaration order,
     * with the activity at the start and at the end.
     */
    @Provides
    fun provideApkUpdateController(
        logger: DelegatingLogger,
        settings: SettingsSingleton,
        appSettings: AppSettings,
        appVersionObserver: AppVersionObserver,
        eventBus: EventBus,
        authProvider: AuthProvider,
        schedulerProvider: SchedulerProvider
    ): ApkUpdateController {
        // the activity is passed both as the context and as the lifecycle owner
        return ApkUpdateControllerImpl(
            activity, logger, settings,
            appSettings, appVersionObserver, eventBus,
            authProvider, schedulerProvider,
            activity
        )
    }
}
