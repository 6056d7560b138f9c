/*
 * Fills the @Inject fields of FcmMessagingService from seven Dagger providers. The providers are
 * captured once, either by the constructor or by create. Each injectMembers call then asks every
 * provider for one instance and assigns it through the matching static helper. A provider that
 * returns a new object each time therefore gives every injected service its own dependencies. The
 * helpers write the service's package-private fields directly, so this class has to stay in the
 * same package as the service.
 */
package lt.telnolor.tasker.core.fcm;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.notifications.NotificationHandler;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class FcmMessagingServiceInjector implements MembersInjector<FcmMessagingService> {
    private final Provider<Logger> loggerProvider;

    private final Provider<ObjectMapper> objectMapperProvider;

    private final Provider<SettingsSingleton> settingsProvider;

    private final Provider<AccountSession> authManagerProvider;

    private final Provider<FcmRegistrar> registrarProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<NotificationHandler> notificationHandlerProvider;

    public FcmMessagingServiceInjector(Provider<Logger> loggerProvider,
            Provider<ObjectMapper> objectMapperProvider,
            Provider<SettingsSingleton> settingsProvider,
            Provider<AccountSession> authManagerProvider,
            Provider<FcmRegistrar> registrarProvider, Provider<Application> applicationProvider,
            Provider<NotificationHandler> notificationHandlerProvider) {
        this.loggerProvider = loggerProvider;
        this.objectMapperProvider = objectMapperProvider;
        this.settingsProvider = settingsProvider;
        this.authManagerProvider = authManagerProvider;
        this.registrarProvider = registrarProvider;
        this.applicationProvider = applicationProvider;
        this.notificationHandlerProvider = notificationHandlerProvider;
    }

    /**
     * Only forwards to the constructor. The arguments must keep this exact order, since every
     * parameter is a Provider and a swap of two with compatible types would not be caught by the
     * compiler.
     */
    public static MembersInjector<FcmMessagingService> create(Provider<Logger> loggerProvider,
            Provider<ObjectMapper> objectMapperProvider,
            Provider<SettingsSingleton> settingsProvider,
            Provider<AccountSession> authManagerProvider,
            Provider<FcmRegistrar> registrarProvider, Provider<Application> applicationProvider,
            Provider<NotificationHandler> notificationHandlerProvider) {
        return new FcmMessagingServiceInjector(loggerProvider, objectMapperProvider, settingsProvider, authManagerProvider, registrarProvider, applicationProvider, notificationHandlerProvider);
    }

    @Override
    public void injectMembers(FcmMessagingService instance) {
        injectLogger(instance, loggerProvider.get());
        injectObjectMapper(instance, objectMapperProvider.get());
        injectSettings(instance, settingsProvider.get());
        injectAuthManager(instance, authManagerProvider.get());
        injectRegistrar(instance, registrarProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectNotificationHandler(instance, notificationHandlerProvider.get());
    }

    /**
     * Each static helper assigns one field with no null check, so a null argument leaves that
     * field null and the service fails only when it first uses it.
     */
    public static void injectAuthManager(FcmMessagingService instance,
            AccountSession authManager) {
        instance.authManager = authManager;
    }

    public static void injectApplication(FcmMessagingService instance,
            Application application) {
        instance.application = application;
    }

    public static void injectRegistrar(FcmMessagingService instance,
            FcmRegistrar registrar) {
        instance.registrar = registrar;
    }

    /**
     * Only assigns the logger; logMessage and onSendError on the service depend on this field
     * being set.
     */
    public static void injectLogger(FcmMessagingService instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectObjectMapper(FcmMessagingService instance,
            ObjectMapper objectMapper) {
        instance.objectMapper = objectMapper;
    }

    public static void injectSettings(FcmMessagingService instance,
            SettingsSingleton settings) {
        instance.settings = settings;
    }

    public static void injectNotificationHandler(FcmMessagingService instance,
            NotificationHandler notificationHandler) {
        // onMessageReceived passes every non-Intercom push to this handler, so it must be set
        // before the first message arrives.
        instance.notificationHandler = notificationHandler;
    }
}
