package lt.telnolor.tasker.core.ui.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.logging.Logger;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.auth2.DataCleaner;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

import app.material.repository.MaterialSyncRepository;

/**
 * Dagger factory that builds a new LoginPresenter with its nine dependencies. The field names do
 * not match the types they hold. The order of the provider arguments is what counts, and it must
 * match the LoginPresenter constructor.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<SchedulerProvider> dataProvider;

  private final Provider<AccountSession> authProvider;

  private final Provider<AppSettings> coreUtilsProvider;

  private final Provider<Logger> serviceProvider;

  private final Provider<EventBus> syncManagerProvider;

  private final Provider<Storage> repositoryProvider;

  private final Provider<DataCleaner> sessionProvider;

  private final Provider<SettingsSingleton> utilityProvider;

  private final Provider<MaterialSyncRepository> networkProvider;

  public LoginPresenter_Factory(
      Provider<SchedulerProvider> dataProvider, Provider<AccountSession> authProvider,
      Provider<AppSettings> coreUtilsProvider, Provider<Logger> serviceProvider,
      Provider<EventBus> syncManagerProvider, Provider<Storage> repositoryProvider,
      Provider<DataCleaner> sessionProvider, Provider<SettingsSingleton> utilityProvider,
      Provider<MaterialSyncRepository> networkProvider) {
    this.dataProvider = dataProvider;
    this.authProvider = authProvider;
    this.coreUtilsProvider = coreUtilsProvider;
    this.serviceProvider = serviceProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.utilityProvider = utilityProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public LoginPresenter get() {
    // Every call to get() reads each provider again and returns a new presenter. Scoping, if any,
    // comes from the providers passed in.
    return newInstance(dataProvider.get(), authProvider.get(), coreUtilsProvider.get(), serviceProvider.get(), syncManagerProvider.get(), repositoryProvider.get(), sessionProvider.get(), utilityProvider.get(), networkProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<SchedulerProvider> dataProvider,
      Provider<AccountSession> authProvider, Provider<AppSettings> coreUtilsProvider,
      Provider<Logger> serviceProvider, Provider<EventBus> syncManagerProvider,
      Provider<Storage> repositoryProvider, Provider<DataCleaner> sessionProvider,
      Provider<SettingsSingleton> utilityProvider,
      Provider<MaterialSyncRepository> networkProvider) {
    return new LoginPresenter_Factory(dataProvider, authProvider, coreUtilsProvider, serviceProvider, syncManagerProvider, repositoryProvider, sessionProvider, utilityProvider, networkProvider);
  }

  /**
   * Builds a presenter straight from instances without going through providers. The argument order
   * is the same as in create and must stay in step with the constructor.
   */
  public static LoginPresenter newInstance(SchedulerProvider dataProvider,
      AccountSession authProvider, AppSettings coreUtilsProvider, Logger serviceProvider,
      EventBus syncManagerProvider, Storage repositoryProvider, DataCleaner sessionProvider,
      SettingsSingleton utilityProvider, MaterialSyncRepository networkProvider) {
    return new LoginPresenter(dataProvider, authProvider, coreUtilsProvider, serviceProvider, syncManagerProvider, repositoryProvider, sessionProvider, utilityProvider, networkProvider);
  }
}
