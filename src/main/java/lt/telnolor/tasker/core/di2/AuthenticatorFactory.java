/*
 * Wraps the network module's authenticator binding as a Factory: get() pulls a logger, account
 * session and event bus from their providers and hands them to the module through the static proxy
 * method. The constructor and create() only store the module and providers, so nothing is resolved
 * until get() runs.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import okhttp3.Authenticator;

public final class AuthenticatorFactory implements Factory<Authenticator>
{
    private final NetworkModule module;
    private final Provider<DelegatingLogger> delegatingLoggerProvider;
    private final Provider<AccountSession> authProvider;
    private final Provider<EventBus> eventBusProvider;

    public AuthenticatorFactory(NetworkModule module, Provider<DelegatingLogger> delegatingLoggerProvider, Provider<AccountSession> authProvider, Provider<EventBus> eventBusProvider) {
        this.module = module;
        this.delegatingLoggerProvider = delegatingLoggerProvider;
        this.authProvider = authProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static AuthenticatorFactory create(NetworkModule module, Provider<DelegatingLogger> delegatingLoggerProvider, Provider<AccountSession> authProvider, Provider<EventBus> eventBusProvider){
        return new AuthenticatorFactory(module, delegatingLoggerProvider, authProvider, eventBusProvider);
    }

    /**
     * Shared by get() and by callers that already hold the three dependencies. If the module
     * returns null, checkNotNull throws a NullPointerException carrying the message below instead
     * of passing null on.
     */
    public static Authenticator proxyProvideAuthenticator(NetworkModule instance, DelegatingLogger delegatingLogger, AccountSession auth, EventBus eventBus) {
        return Preconditions.checkNotNull(instance.provideAuthenticator(delegatingLogger, auth, eventBus),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Authenticator get()
    {
        return proxyProvideAuthenticator(this.module, this.delegatingLoggerProvider.get(), this.authProvider.get(), this.eventBusProvider.get());
    }
}
