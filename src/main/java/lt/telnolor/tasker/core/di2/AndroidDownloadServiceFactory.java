/*
 * Builds an AndroidDownloadService by resolving a Context, an AccountSession, AppSettings and a
 * Logger from their providers and handing them to AppModule's provideConnectivityMonitor method.
 * The static create wraps the constructor, and the static provide method can be called directly
 * with ready values. get() links the two by resolving the providers first. No instance is cached,
 * so each get() runs the module method again.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.android.download.AndroidDownloadService;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

public final class AndroidDownloadServiceFactory implements Factory<AndroidDownloadService> {
    /**
     * Fixed at construction and shared by every get() call.
     */
    private final AppModule module;
    private final Provider<Context> contextProvider;
    /**
     * Named authProvider, but it yields the AccountSession that get() passes as the auth argument.
     */
    private final Provider<AccountSession> authProvider;
    private final Provider<AppSettings> appSettingsProvider;
    private final Provider<Logger> loggerProvider;

    public AndroidDownloadServiceFactory(AppModule module, Provider<Context> contextProvider, Provider<AccountSession> authProvider, Provider<AppSettings> appSettingsProvider, Provider<Logger> loggerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.authProvider = authProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.loggerProvider = loggerProvider;
    }

    public static AndroidDownloadServiceFactory create(AppModule module, Provider<Context> contextProvider, Provider<AccountSession> authProvider, Provider<AppSettings> appSettingsProvider, Provider<Logger> loggerProvider) {
        return new AndroidDownloadServiceFactory(module, contextProvider, authProvider, appSettingsProvider, loggerProvider);
    }

    /**
     * The inputs are forwarded in the order context, auth, appSettings, logger. A null result from
     * the module throws NullPointerException.
     */
    public static AndroidDownloadService provideAndroidDownloadService(AppModule module, Context context, AccountSession auth, AppSettings appSettings, Logger logger) {
        // The module method called is provideConnectivityMonitor; its return type must be
        // assignable to AndroidDownloadService for this line to compile.
        return Preconditions.checkNotNull(module.provideConnectivityMonitor(context, auth, appSettings, logger), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AndroidDownloadService get() {
        // The AccountSession comes from authProvider, which may itself resolve all of
        // AccountSessionFactory's dependencies on this call.
        return provideAndroidDownloadService(module, contextProvider.get(), authProvider.get(), appSettingsProvider.get(), loggerProvider.get());
    }
}
