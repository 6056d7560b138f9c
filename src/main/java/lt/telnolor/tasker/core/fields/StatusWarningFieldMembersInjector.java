package lt.telnolor.tasker.core.fields;

import app.task.repository.MaterialBase;
import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;

/**
 * Copies four provided dependencies into StatusWarningField fields. Parameter names differ from
 * the field types and target fields, so go by the setter bodies.
 */
public final class StatusWarningFieldMembersInjector implements MembersInjector<StatusWarningField> {
  private final Provider<MaterialBase> statusProvider;

  private final Provider<ClientConfiguration> warningProvider;

  private final Provider<Logger> userProvider;

  private final Provider<AccountSession> authProvider;

  public StatusWarningFieldMembersInjector(Provider<MaterialBase> statusProvider, Provider<ClientConfiguration> warningProvider, Provider<Logger> userProvider, Provider<AccountSession> authProvider) {
    this.statusProvider = statusProvider;
    this.warningProvider = warningProvider;
    this.userProvider = userProvider;
    this.authProvider = authProvider;
  }

  public static MembersInjector<StatusWarningField> create(Provider<MaterialBase> statusProvider, Provider<ClientConfiguration> warningProvider, Provider<Logger> userProvider, Provider<AccountSession> authProvider) {
    return new StatusWarningFieldMembersInjector(statusProvider, warningProvider, userProvider, authProvider);
  }

  /**
   * The target field must not be private, because it is assigned directly from this class.
   */
  public static void injectAuth(StatusWarningField instance, AccountSession auth) {
    instance.authManager = auth;
  }

  public static void injectSettings(StatusWarningField instance, ClientConfiguration warning) {
    instance.settings = warning;
  }

  public static void injectLogger(StatusWarningField instance, Logger user) {
    instance.logger = user;
  }

  public static void injectTaskRepository(StatusWarningField instance, MaterialBase status) {
    instance.taskRepository = status;
  }

  @Override
  public void injectMembers(StatusWarningField instance) {
    injectTaskRepository(instance, statusProvider.get());
    injectSettings(instance, warningProvider.get());
    injectLogger(instance, userProvider.get());
    injectAuth(instance, authProvider.get());
  }
}
