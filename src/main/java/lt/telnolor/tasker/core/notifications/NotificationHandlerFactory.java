/*
 * Dagger factory that builds a NotificationHandler from six providers. Each get call asks every
 * provider for a value at that moment and passes the values to newInstance, so each call yields a
 * new handler. The static methods create and newInstance build the factory or a handler directly.
 */
package lt.telnolor.tasker.core.notifications;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.logging.Logger;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class NotificationHandlerFactory implements Factory<NotificationHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  private final Provider<AccountSession> authProvider;

  private final Provider<SettingsSingleton> settingsSingletonProvider;

  private final Provider<ObjectMapper> mapperProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public NotificationHandlerFactory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<AccountSession> authProvider, Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<ObjectMapper> mapperProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.authProvider = authProvider;
    this.settingsSingletonProvider = settingsSingletonProvider;
    this.mapperProvider = mapperProvider;
  }

  public static NotificationHandlerFactory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<AccountSession> authProvider, Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<ObjectMapper> mapperProvider) {
    return new NotificationHandlerFactory(contextProvider, loggerProvider, delegatingLoggerProvider, authProvider, settingsSingletonProvider, mapperProvider);
  }

  /**
   * Arguments are positional and go to the handler constructor in the same order as the providers
   * in get: context, logger, delegating logger, account session, settings, mapper.
   */
  public static NotificationHandler newInstance(Context context, Logger logger,
      DelegatingLogger preferencesSingleton, AccountSession authSession,
      SettingsSingleton dataStorage, ObjectMapper mapper) {
    return new NotificationHandler(context, logger, preferencesSingleton, authSession, dataStorage, mapper);
  }

  @Override
  public NotificationHandler get() {
    // Providers are queried in constructor-parameter order; a provider that throws stops
    // construction before the handler exists.
    return newInstance(contextProvider.get(), loggerProvider.get(), delegatingLoggerProvider.get(), authProvider.get(), settingsSingletonProvider.get(), mapperProvider.get());
  }
}
