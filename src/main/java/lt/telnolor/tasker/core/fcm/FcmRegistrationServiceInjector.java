/*
 * Assigns the registrar and logger fields of FcmRegistrationIntentService from two Dagger
 * providers. Each injectMembers call fetches one instance from each provider, registrar first.
 */
package lt.telnolor.tasker.core.fcm;

import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmRegistrationServiceInjector implements MembersInjector<FcmRegistrationIntentService> {
    private final Provider<FcmRegistrar> registrarProvider;

    private final Provider<Logger> loggerProvider;

    public FcmRegistrationServiceInjector(Provider<FcmRegistrar> registrarProvider, Provider<Logger> loggerProvider) {
        this.registrarProvider = registrarProvider;
        this.loggerProvider = loggerProvider;
    }

    public static MembersInjector<FcmRegistrationIntentService> create(Provider<FcmRegistrar> registrarProvider, Provider<Logger> loggerProvider) {
        return new FcmRegistrationServiceInjector(registrarProvider, loggerProvider);
    }

    @Override
    public void injectMembers(FcmRegistrationIntentService instance) {
        injectRegistrar(instance, registrarProvider.get());
        injectLogger(instance, loggerProvider.get());
    }

    /**
     * Both static helpers write the package-private fields directly and do not check for null.
     */
    public static void injectRegistrar(FcmRegistrationIntentService instance, FcmRegistrar registrar) {
        instance.registrar = registrar;
    }

    public static void injectLogger(FcmRegistrationIntentService instance, Logger logger) {
        instance.logger = logger;
    }
}
