/*
 * This Dagger module assembles the networking stack. A TaskerObjectMapper feeds a Jackson
 * converter factory, which is combined with the SSL socket factory, trust manager, loggers and
 * event bus to build a single RetrofitApiFactory. NetworkProvider, the authenticator and
 * SettingsSingleton are built on those shared pieces. The mapper, converter, API factory, error
 * mapper and settings are app-scoped, while NetworkProvider and the Authenticator are created per
 * injection.
 */
package lt.telnolor.tasker.core.di2

import android.content.Context
import javax.inject.Singleton as AppScope
import com.fasterxml.jackson.databind.ObjectMapper
import dagger.Module
import dagger.Provides
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.auth2.LogoutAwareAuthenticator
import lt.telnolor.tasker.core.scheduling.ErrorMessageMapper
import lt.telnolor.tasker.core.sync2.NetworkProvider
import lt.telnolor.tasker.core.sync2.TaskerObjectMapper
import lt.telnolor.tasker.core.sync2.api.ApiFactory
import lt.telnolor.tasker.core.sync2.api.RetrofitApiFactory
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.sync_abs.service.AuthProvider
import app.logging.Logger
import okhttp3.Authenticator
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Provides services to create network requests
 */
@Module(
    includes = [
        AppModule::class,
        CoreModule::class,
        LoggingModule::class
    ]
)
class NetworkModule {

    @AppScope
    @Provides
    fun provideObjectMapper(
    ): ObjectMapper {
        // A single mapper serves the whole graph. The converter factory and SettingsSingleton
        // receive this same instance, so they share its JSON configuration.
        return TaskerObjectMapper()
    }

    @AppScope
    @Provides
    fun provideConverterFactory(
        objectMapper: ObjectMapper
    ): JacksonConverterFactory {
        return JacksonConverterFactory.create(objectMapper)
    }

    @Provides
    fun provideNetworkProvider(
       factory: ApiFactory
    ) = NetworkProvider(factory)

    @AppScope
    @Provides
    fun provideErrorMessageMapper(
        context: Context
    ) = ErrorMessageMapper(context)


    @AppScope
    @Provides
    fun provideApiFactory(
        eventLogger: DelegatingLogger,
        logger: Logger,
        factory: JacksonConverterFactory,
        eventBus: EventBus,
        sslSocketFactory: SSLSocketFactory,
        trustManager: X509TrustManager
    ): ApiFactory {
        // Arguments are positional: the event bus is passed before the converter factory, unlike
        // the order of this method's parameters.
        return RetrofitApiFactory(
            eventLogger,
            logger,
            eventBus,
            factory,
            sslSocketFactory,
            trustManager
        )
    }

    @Provides
    fun provideAuthenticator(
        logger: DelegatingLogger,
        accountant: AccountSession,
        eventBusRx2: EventBus
    ): Authenticator {
        // A new authenticator is created per injection, each working with the same app-scoped
        // AccountSession and EventBus.
        return LogoutAwareAuthenticator(logger, accountant, eventBusRx2)
    }

    /**
     * App-scoped, so the whole graph shares one SettingsSingleton; it reads the stored preferences
     * when it is built.
     */
    @AppScope
    @Provides
    fun provideSettings(
        context: Context,
        logger: Logger,
        authProvider: AuthProvider,
        objectMapper: ObjectMapper
    ) = SettingsSingleton(context, logger, authProvider, objectMapper)

}
