/*
 * Fills LocationProviderMonitoringBroadcastReceiver's three @Inject fields, logger, authSession
 * and locationEventRepository, from stored providers. Construction, whether direct or through
 * create, only keeps the providers. injectMembers resolves each one with get on every call and
 * passes the value to the static setter for that field. The setters write the package-private
 * fields directly, which is why this class shares the receiver's package.
 */
package lt.telnolor.tasker.core.broadcastReceivers;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.LocationProviderMonitorEventDao;

public final class LocationProviderMonitoringBroadcastReceiverMembersInjector implements MembersInjector<LocationProviderMonitoringBroadcastReceiver> {
  private final Provider<Logger> loggerProvider;

  private final Provider<AccountSession> authSessionProvider;

  private final Provider<LocationProviderMonitorEventDao> locationEventRepositoryProvider;

  /**
   * The parameter order is logger, session, then DAO provider, the same as in create, so callers
   * must pass them in that order.
   */
  public LocationProviderMonitoringBroadcastReceiverMembersInjector(Provider<Logger> loggerProvider,
      Provider<AccountSession> authSessionProvider,
      Provider<LocationProviderMonitorEventDao> locationEventRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.authSessionProvider = authSessionProvider;
    this.locationEventRepositoryProvider = locationEventRepositoryProvider;
  }

  public static MembersInjector<LocationProviderMonitoringBroadcastReceiver> create(
      Provider<Logger> loggerProvider, Provider<AccountSession> authSessionProvider,
      Provider<LocationProviderMonitorEventDao> locationEventRepositoryProvider) {
    return new LocationProviderMonitoringBroadcastReceiverMembersInjector(loggerProvider, authSessionProvider, locationEventRepositoryProvider);
  }

  public static void injectAuthSession(LocationProviderMonitoringBroadcastReceiver instance,
      AccountSession authSession) {
    instance.authSession = authSession;
  }

  public static void injectLogger(LocationProviderMonitoringBroadcastReceiver instance,
      Logger logger) {
    instance.logger = logger;
  }

  public static void injectLocationEventRepository(
      LocationProviderMonitoringBroadcastReceiver instance,
      LocationProviderMonitorEventDao locationEventRepository) {
    instance.locationEventRepository = locationEventRepository;
  }

  @Override
  public void injectMembers(LocationProviderMonitoringBroadcastReceiver instance) {
    // Each call fetches values from the providers again, so whether the receiver gets shared or
    // fresh instances depends only on how those providers were bound.
    injectLogger(instance, loggerProvider.get());
    injectAuthSession(instance, authSessionProvider.get());
    injectLocationEventRepository(instance, locationEventRepositoryProvider.get());
  }
}
