/*
 * Fills QueryLogHandler's object mapper, logger and account session from three providers,
 * resolving each once per injectMembers call. The static setters assign one package-private field
 * apiece.
 */
package lt.telnolor.tasker.core.gcm.processors;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

import app.logging.Logger;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.auth2.AccountSession;

public final class QueryLogHandlerInjector implements MembersInjector<QueryLogHandler> {
  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AccountSession> authManagerProvider;

  public QueryLogHandlerInjector(Provider<ObjectMapper> objectMapperProvider,
      Provider<Logger> loggerProvider, Provider<AccountSession> authManagerProvider) {
    this.objectMapperProvider = objectMapperProvider;
    this.loggerProvider = loggerProvider;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<QueryLogHandler> create(
      Provider<ObjectMapper> objectMapperProvider, Provider<Logger> loggerProvider,
      Provider<AccountSession> authManagerProvider) {
    return new QueryLogHandlerInjector(objectMapperProvider, loggerProvider, authManagerProvider);
  }

  /**
   * Resolved in the order mapper, logger, session. A throwing provider leaves the later fields
   * null.
   */
  @Override
  public void injectMembers(QueryLogHandler instance) {
    injectObjectMapper(instance, objectMapperProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  /**
   * The handler reads this session to name the current user in every report it sends.
   */
  public static void injectAuthManager(
      QueryLogHandler instance, AccountSession authManager) {
    instance.authManager = authManager;
  }

  /**
   * The handler uses the logger in its catch block to record the failed query alongside the crash
   * report.
   */
  public static void injectLogger(QueryLogHandler instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectObjectMapper(
      QueryLogHandler instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }
}
