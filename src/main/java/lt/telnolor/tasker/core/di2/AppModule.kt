/*
 * This Dagger module supplies application-level objects such as the Application and its Context,
 * settings, storage, schedulers, SSL setup, logging, analytics and the account session. It
 * includes NetworkModule. Most providers use the Singleton scope, imported as AppScope, so each is
 * built once per component. Md5Verifier, InternetChecker and SyncStarter are unscoped and are
 * rebuilt on every request. One SslProvider backs both the SSLSocketFactory and the
 * X509TrustManager, and the single AccountSession is also handed out as the AuthProvider.
 */
package lt.telnolor.tasker.core.di2

import android.app.Application
import android.content.Context
import androidx.annotation.NonNull
import javax.inject.Singleton as AppScope
import app.logging.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.sync_abs.service.AuthProvider
import lt.telnolor.tasker.core.media.Md5Verifier
import lt.telnolor.tasker.core.android.AnalyticsReporter
import lt.telnolor.tasker.core.android.AnalyticsReporterImpl
import lt.telnolor.tasker.core.android.internet.InternetChecker
import lt.telnolor.tasker.core.android.download.AndroidDownloadService
import lt.telnolor.tasker.core.android.download.ConnectivityMonitorImpl
import lt.telnolor.tasker.core.application.MemoryStore
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.dao.OfficeRepository
import lt.telnolor.tasker.core.dao.UserDao
import lt.telnolor.tasker.core.geo.ContextStringProvider
import lt.telnolor.tasker.core.geo.StringProvider
import lt.telnolor.tasker.core.analytics.actions.ActionLogger
import lt.telnolor.tasker.core.analytics.actions.TrackingActionLogger
import lt.telnolor.tasker.core.scheduling.AppSchedulers
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.sync2.NetworkProvider
import lt.telnolor.tasker.core.sync2.SyncStarter
import lt.telnolor.tasker.core.utils.analytics.EventLogger
import lt.telnolor.tasker.core.utils.analytics.FirebaseEventLogger
import lt.telnolor.tasker.core.utils.factory.FilterSettings
import lt.telnolor.tasker.core.utils.factory.FilterSettingsApi
import lt.telnolor.tasker.core.utils.settings.AppSettings
import lt.telnolor.tasker.core.storage.local.Storage
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.core.SurveyTracker
import lt.telnolor.tasker.demo.R
import common.Toaster
import common.ToastToaster

@Module(
    includes = [
        NetworkModule::class
    ]
)
/**
 * The module takes the Application in its constructor, so Dagger cannot create it. It has to be
 * passed to the component builder, as AppComponentFactory does.
 */
class AppModule(

    val application: Application
) {

    @NonNull
    @Provides
    fun provideApplication(): Application {
        return application
    }

    @Provides
    fun provideMd5Verifier(
        eventLogger: DelegatingLogger,
        schedulerProvider: SchedulerProvider,
    ): Md5Verifier {
        // The IO scheduler is passed first and the main scheduler second, both from the same
        // SchedulerProvider. The verifier is unscoped, so each injection gets a new one.
        return Md5Verifier(eventLogger, schedulerProvider.ioScheduler(), schedulerProvider.mainScheduler())
    }

    @AppScope
    @Provides
    fun provideMemoryStore(): MemoryStore {
        return MemoryStore()
    }

    @NonNull
    @Provides
    fun provideAppContext(): Context {
        // Context is bound to the Application itself, so every provider here that takes a Context
        // gets the application context, never an Activity.
        return application
    }

    @Provides
    fun provideInternetChecker(): InternetChecker {
        return InternetChecker(application)
    }

    @AppScope
    @Provides
    fun provideSslProvider(): SslProvider {
        // The SslProvider is built once from the raw resource user_trust. The socket factory and
        // the trust manager both come from this one instance.
        return SslProvider(application, R.raw.user_trust)
    }

    @AppScope
    @Provides
    fun provideSslSocketFactory(sslProvider: SslProvider): SSLSocketFactory {
        return sslProvider.sslSocketFactory
    }

    /**
     * The preference-backed store is the one AppSettings implementation.
     */
    @AppScope
    @Provides
    fun provideAppSettings(context: Context): AppSettings {
        return AppSettingsImpl(context)
    }

    /**
     * The one local storage of the app, rooted in the application's directories.
     */
    @AppScope
    @Provides
    fun provideStorage(context: Context): Storage {
        return Storage(context)
    }

    @AppScope
    @Provides
    fun provideSchedulerProvider(): SchedulerProvider {
        return AppSchedulers()
    }

    @AppScope
    @Provides
    fun provideAccountSession(
        logger: Logger,
        eventLogger: DelegatingLogger,
        userRepository: UserDao,
        authNetworkHandler: NetworkProvider,
        officeRepository: OfficeRepository,
        eventBusRx2: EventBus,
        appSettings: AppSettings,
    ): AccountSession {
        // Arguments are positional and follow AccountSession's order, not this method's parameter
        // order: eventLogger comes before logger, and officeRepository comes before the network
        // provider.
        return AccountSession(
            application,
            eventLogger,
            logger,
            userRepository,
            officeRepository,
            authNetworkHandler,
            eventBusRx2,
            appSettings
        )
    }

    @AppScope
    @Provides
    fun provideActionLogger(
        context: Context,
        trackable: EventLogger
    ): ActionLogger {
        // Actions are tracked through the context's Resources and the Firebase-backed EventLogger
        // that this module provides.
        return TrackingActionLogger(context.resources, trackable)
    }

    @AppScope
    @Provides
    fun provideToaster(): Toaster {
        return ToastToaster(application)
    }

    @AppScope
    @Provides
    fun provideEventLogger(context: Context): EventLogger {
        // FirebaseAnalytics.getInstance returns the library's shared instance, so scoping here
        // only keeps a single wrapper.
        return FirebaseEventLogger(FirebaseAnalytics.getInstance(context))
    }

    @AppScope
    @Provides
    fun provideStringProvider(): StringProvider {
        return ContextStringProvider(application)
    }

    @AppScope
    @Provides
    fun provideConnectivityMonitor(
        context: Context,
        accountant: AccountSession,
        settings: AppSettings,
        logger: Logger,
    ): AndroidDownloadService {
        // This binds the AndroidDownloadService type to ConnectivityMonitorImpl, which depends on
        // the scoped AccountSession and AppSettings.
        return ConnectivityMonitorImpl(
            context,
            accountant,
            settings,
            logger

        )
    }

    @AppScope
    @Provides
    fun provideAnalyticsReporter(
        context: Context,
        analytics: ActionLogger
    ): AnalyticsReporter {
        return AnalyticsReporterImpl(context, analytics)
    }

    @AppScope
    @Provides
    fun provideFilterSettingsApi(context: Context): FilterSettingsApi {
        return FilterSettings(context)
    }

    @AppScope
    @Provides
    fun provideTrustManager(sslProvider: SslProvider): X509TrustManager {
        // This comes from the same SslProvider as the socket factory, so both use the trust
        // material from user_trust.
        return sslProvider.x509TrustManager
    }

    @AppScope
    @Provides
    fun provideSurveyTracker(
        context: Context,
        accountant: AccountSession,
    ): SurveyTracker {
        return SurveyTracker(context, accountant)
    }

    @Provides
    fun provideSyncStarter(
    ) = SyncStarter(application)

    @AppScope
    @Provides
    fun provideAuthProvider(
        accountant: AccountSession
    ) = accountant as AuthProvider

}
