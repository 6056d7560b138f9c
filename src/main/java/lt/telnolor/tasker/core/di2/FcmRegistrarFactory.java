/*
 * Builds FcmRegistrar through FcmModule2.provideFcmRegistrar, which needs seven inputs: a Context,
 * an Application, a Logger, an EventBus, AppSettings, an AccountSession and a NotificationHandler.
 * The factory stores the module and one provider per input, and resolves none of them at
 * construction. Each get() resolves all seven in the module method's parameter order and passes
 * them to the static provideFcmRegistrar. That method calls the module and rejects a null result.
 * Because every input is fetched on every call, a failing or slow provider affects each get().
 */
package lt.telnolor.tasker.core.di2;

import android.app.Application;
import android.content.Context;
import lt.telnolor.tasker.core.fcm.FcmRegistrar;

/**
 * Holds no FcmRegistrar itself; every get() asks the module to build one.
 */
public final class FcmRegistrarFactory implements dagger.internal.Factory<FcmRegistrar> {
  /**
   * Module whose provideFcmRegistrar performs the construction; fixed after the constructor.
   */
  private final FcmModule2 fcmModule;

  private final javax.inject.Provider<Context> contextProvider;
  /**
   * Supplies the Application argument, kept apart from the Context argument even when both resolve
   * to the same object.
   */
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<app.logging.Logger> loggerProvider;

  /**
   * Provider of the EventBus handed to the module; it may itself come from a factory such as
   * EventBusFactory, but this class only calls get().
   */
  private final javax.inject.Provider<lt.telnolor.sync_abs.job.events.EventBus> eventBusProvider;

  private final javax.inject.Provider<lt.telnolor.tasker.core.utils.settings.AppSettings> appSettingsProvider;

  /**
   * Supplies the AccountSession; the field name differs from the type and from the static method's
   * accountSession parameter.
   */
  private final javax.inject.Provider<lt.telnolor.tasker.core.auth2.AccountSession> authProvider;

  /**
   * Last of the seven providers; its value is passed as the module's final argument.
   */
  private final javax.inject.Provider<lt.telnolor.tasker.core.notifications.NotificationHandler> notificationProvider;

  /**
   * The constructor parameter notificationHandlerProvider is stored in the notificationProvider
   * field. The seven providers must be passed in the same order as the module method's parameters.
   */
  public FcmRegistrarFactory(FcmModule2 fcmModule,
                            javax.inject.Provider<Context> contextProvider,
                            javax.inject.Provider<Application> applicationProvider,
                            javax.inject.Provider<app.logging.Logger> loggerProvider,
                            javax.inject.Provider<lt.telnolor.sync_abs.job.events.EventBus> eventBusProvider,
                            javax.inject.Provider<lt.telnolor.tasker.core.utils.settings.AppSettings> appSettingsProvider,
                            javax.inject.Provider<lt.telnolor.tasker.core.auth2.AccountSession> authProvider,
                            javax.inject.Provider<lt.telnolor.tasker.core.notifications.NotificationHandler> notificationHandlerProvider) {
    this.fcmModule = fcmModule;
    this.contextProvider = contextProvider;
    this.applicationProvider = applicationProvider;
    this.loggerProvider = loggerProvider;
    this.eventBusProvider = eventBusProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.authProvider = authProvider;
    this.notificationProvider = notificationHandlerProvider;
  }

  /**
   * Static creation path that forwards all eight arguments to the constructor in the same order,
   * with no checks.
   */
  public static FcmRegistrarFactory create(
          FcmModule2 fcmModule,
          javax.inject.Provider<Context> contextProvider,
          javax.inject.Provider<Application> applicationProvider,
          javax.inject.Provider<app.logging.Logger> loggerProvider,
          javax.inject.Provider<lt.telnolor.sync_abs.job.events.EventBus> eventBusProvider,
          javax.inject.Provider<lt.telnolor.tasker.core.utils.settings.AppSettings> appSettingsProvider,
          javax.inject.Provider<lt.telnolor.tasker.core.auth2.AccountSession> authProvider,
          javax.inject.Provider<lt.telnolor.tasker.core.notifications.NotificationHandler> notificationHandlerProvider) {
    return new FcmRegistrarFactory(
            fcmModule,
            contextProvider,
            applicationProvider,
            loggerProvider,
            eventBusProvider,
            appSettingsProvider,
            authProvider,
            notificationHandlerProvider);
  }

  /**
   * The argument list mirrors FcmModule2.provideFcmRegistrar exactly: context, application, logger,
   * eventBus, appSettings, accountSession, notificationHandler. Context and Application are
   * separate bindings, even though both may refer to the app.
   */
  public static FcmRegistrar provideFcmRegistrar(FcmModule2 fcmModule,
                                                  Context context,
                                                  Application application,
                                                  app.logging.Logger logger,
                                               lt.telnolor.sync_abs.job.events.EventBus eventBus,
                                               lt.telnolor.tasker.core.utils.settings.AppSettings appSettings,
                                               lt.telnolor.tasker.core.auth2.AccountSession accountSession,
                                               lt.telnolor.tasker.core.notifications.NotificationHandler notificationHandler) {
    // A null from the module throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(fcmModule.provideFcmRegistrar(context, application, logger,eventBus, appSettings,accountSession, notificationHandler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FcmRegistrar get() {
    // All seven providers are resolved in order on every call. Any singleton reuse depends on the
    // component wrapping this factory.
    return provideFcmRegistrar(fcmModule, contextProvider.get(), applicationProvider.get(), loggerProvider.get(), eventBusProvider.get(), appSettingsProvider.get(), authProvider.get(), notificationProvider.get());
  }
}
