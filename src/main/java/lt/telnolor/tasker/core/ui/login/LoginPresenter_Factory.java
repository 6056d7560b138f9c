/*
 * Builds LoginPresenter instances for Dagger from nine providers that are stored when the factory
 * is constructed. The constructor and create only keep the providers. get resolves each one in
 * turn and hands the values to newInstance, which calls the LoginPresenter constructor.
 * newInstance is static and takes plain values, so code that already holds the dependencies can
 * build a presenter without going through any provider.
 */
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
 * Dagger factory that builds a new LoginPresenter with its nine dependencies. The order of the
 * provider arguments is what counts, and it must
 * match the LoginPresenter constructor.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * Each field holds the provider for one constructor argument. Several field names differ from
   * the type they supply: accountantProvider gives AccountSession, cleanupHelperProvider gives
   * DataCleaner and taskRepositoryProvider gives MaterialSyncRepository. Match them by type and
   * position, not by name.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<AccountSession> accountantProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<EventBus> eventBusRx2Provider;

  private final Provider<Storage> storageProvider;

  private final Provider<DataCleaner> cleanupHelperProvider;

  private final Provider<SettingsSingleton> settingsProvider;

  private final Provider<MaterialSyncRepository> taskRepositoryProvider;

  /**
   * Only stores the providers and resolves none of them, so no dependency is requested until get
   * is called.
   */
  public LoginPresenter_Factory(
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<AccountSession> accountantProvider,
      Provider<AppSettings> appSettingsProvider, Provider<Logger> loggerProvider,
      Provider<EventBus> eventBusRx2Provider, Provider<Storage> storageProvider,
      Provider<DataCleaner> cleanupHelperProvider, Provider<SettingsSingleton> settingsProvider,
      Provider<MaterialSyncRepository> taskRepositoryProvider) {
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.accountantProvider = accountantProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.loggerProvider = loggerProvider;
    this.eventBusRx2Provider = eventBusRx2Provider;
    this.storageProvider = storageProvider;
    this.cleanupHelperProvider = cleanupHelperProvider;
    this.settingsProvider = settingsProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public LoginPresenter get() {
    return newInstance(schedulerProviderProvider.get(), accountantProvider.get(), appSettingsProvider.get(), loggerProvider.get(), eventBusRx2Provider.get(), storageProvider.get(), cleanupHelperProvider.get(), settingsProvider.get(), taskRepositoryProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static LoginPresenter_Factory create(Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<AccountSession> accountantProvider, Provider<AppSettings> appSettingsProvider,
      Provider<Logger> loggerProvider, Provider<EventBus> eventBusRx2Provider,
      Provider<Storage> storageProvider, Provider<DataCleaner> cleanupHelperProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<MaterialSyncRepository> taskRepositoryProvider) {
    return new LoginPresenter_Factory(schedulerProviderProvider, accountantProvider, appSettingsProvider, loggerProvider, eventBusRx2Provider, storageProvider, cleanupHelperProvider, settingsProvider, taskRepositoryProvider);
  }

  /**
   * The parameters keep their Provider-suffixed names but receive resolved instances. They are
   * passed straight through in the order the LoginPresenter constructor expects.
   */
  public static LoginPresenter newInstance(SchedulerProvider schedulerProviderProvider,
      AccountSession accountantProvider, AppSettings appSettingsProvider, Logger loggerProvider,
      EventBus eventBusRx2Provider, Storage storageProvider, DataCleaner cleanupHelperProvider,
      SettingsSingleton settingsProvider, MaterialSyncRepository taskRepositoryProvider) {
    return new LoginPresenter(schedulerProviderProvider, accountantProvider, appSettingsProvider, loggerProvider, eventBusRx2Provider, storageProvider, cleanupHelperProvider, settingsProvider, taskRepositoryProvider);
  }
}
