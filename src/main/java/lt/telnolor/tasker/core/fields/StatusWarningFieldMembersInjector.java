/*
 * Fills four fields of a StatusWarningField from injected Providers. The static inject methods
 * each assign a single field, so they can also be called one at a time. injectMembers calls get
 * once on each provider for every instance and assigns repository, settings, logger, then auth.
 * Because the fields are written directly, they must be reachable from this package.
 */
package lt.telnolor.tasker.core.fields;

import app.task.repository.MaterialBase;
import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;

public final class StatusWarningFieldMembersInjector implements MembersInjector<StatusWarningField> {
  private final Provider<MaterialBase> taskRepositoryProvider;

  private final Provider<ClientConfiguration> clientConfigurationProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AccountSession> authProvider;

  public StatusWarningFieldMembersInjector(Provider<MaterialBase> taskRepositoryProvider, Provider<ClientConfiguration> clientConfigurationProvider, Provider<Logger> loggerProvider, Provider<AccountSession> authProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
    this.loggerProvider = loggerProvider;
    this.authProvider = authProvider;
  }

  /**
   * Only wraps the four providers in a new injector. No provider is called until injectMembers
   * runs.
   */
  public static MembersInjector<StatusWarningField> create(Provider<MaterialBase> taskRepositoryProvider, Provider<ClientConfiguration> clientConfigurationProvider, Provider<Logger> loggerProvider, Provider<AccountSession> authProvider) {
    return new StatusWarningFieldMembersInjector(taskRepositoryProvider, clientConfigurationProvider, loggerProvider, authProvider);
  }

  public static void injectAuth(StatusWarningField instance, AccountSession auth) {
    instance.authManager = auth;
  }

  public static void injectSettings(StatusWarningField instance, ClientConfiguration clientConfiguration) {
    instance.settings = clientConfiguration;
  }

  public static void injectLogger(StatusWarningField instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectTaskRepository(StatusWarningField instance, MaterialBase taskRepository) {
    instance.taskRepository = taskRepository;
  }

  @Override
  public void injectMembers(StatusWarningField instance) {
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectSettings(instance, clientConfigurationProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectAuth(instance, authProvider.get());
  }
}
