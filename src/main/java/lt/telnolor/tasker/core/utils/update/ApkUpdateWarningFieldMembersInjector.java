/*
 * Fills the nine injected fields of ApkUpdateWarningField, each from its own provider, and the
 * view asks for this in its constructor before it builds its controller. The providers are named
 * after their types while the fields have other names. So each provider is matched to its field by
 * the setter calls in injectMembers, not by name.
 */
package lt.telnolor.tasker.core.utils.update;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.AppVersionObserver;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class ApkUpdateWarningFieldMembersInjector implements MembersInjector<ApkUpdateWarningField> {
  /**
   * Fills updateInfo, which refreshWarning and onClick read for the version, URL and checksum.
   */
  private final Provider<SettingsSingleton> settingsProvider;
  private final Provider<Logger> updateTrackerProvider;
  private final Provider<DelegatingLogger> loggerProvider;
  private final Provider<Storage> storageProvider;
  private final Provider<AppSettings> preferencesProvider;
  private final Provider<AppVersionObserver> versionInfoProvider;
  /**
   * This provider and the next two fill syncState, syncClient and configStore, and storageProvider
   * above fills storeController.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<AuthProvider> authProviderProvider;
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Only stores the providers, and nothing is fetched until injectMembers runs.
   */
  public ApkUpdateWarningFieldMembersInjector(Provider<SettingsSingleton> settingsProvider, Provider<Logger> updateTrackerProvider, Provider<DelegatingLogger> loggerProvider, Provider<Storage> storageProvider, Provider<AppSettings> preferencesProvider, Provider<AppVersionObserver> versionInfoProvider, Provider<EventBus> eventBusProvider, Provider<AuthProvider> authProviderProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.settingsProvider = settingsProvider;
    this.updateTrackerProvider = updateTrackerProvider;
    this.loggerProvider = loggerProvider;
    this.storageProvider = storageProvider;
    this.preferencesProvider = preferencesProvider;
    this.versionInfoProvider = versionInfoProvider;
    this.eventBusProvider = eventBusProvider;
    this.authProviderProvider = authProviderProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  /**
   * Takes the providers in the same order as the constructor. Each provider has a different type
   * argument, so passing two of them in the wrong order does not type-check.
   */
  public static MembersInjector<ApkUpdateWarningField> create(Provider<SettingsSingleton> settingsProvider, Provider<Logger> updateTrackerProvider, Provider<DelegatingLogger> loggerProvider, Provider<Storage> storageProvider, Provider<AppSettings> preferencesProvider, Provider<AppVersionObserver> versionInfoProvider, Provider<EventBus> eventBusProvider, Provider<AuthProvider> authProviderProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new ApkUpdateWarningFieldMembersInjector(settingsProvider, updateTrackerProvider, loggerProvider, storageProvider, preferencesProvider, versionInfoProvider, eventBusProvider, authProviderProvider, schedulerProviderProvider);
  }

  /**
   * Each call asks every provider once, in field order, and assigns the result. The view needs all
   * nine set before its constructor goes on, because it builds the controller from several of them
   * right after this.
   */
  @Override
  public void injectMembers(ApkUpdateWarningField instance) {
    injectUpdateInfo(instance, settingsProvider.get());
    injectUpdateTracker(instance, updateTrackerProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectStoreController(instance, storageProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectVersionInfo(instance, versionInfoProvider.get());
    injectSyncState(instance, eventBusProvider.get());
    injectSyncClient(instance, authProviderProvider.get());
    injectConfigStore(instance, schedulerProviderProvider.get());
  }

  /**
   * Each static setter writes one field directly, so the view's injected fields must not be
   * private and this class must stay in the view's package.
   */
  public static void injectUpdateInfo(
      ApkUpdateWarningField instance, SettingsSingleton updateInfo) {
    instance.updateInfo = updateInfo;
  }

  public static void injectUpdateTracker(
      ApkUpdateWarningField instance, Logger updateTracker) {
    instance.updateTracker = updateTracker;
  }

  /**
   * The logger set here is the one passed to the controller and used by onClick for its debug
   * message.
   */
  public static void injectLogger(
      ApkUpdateWarningField instance, DelegatingLogger logger) {
    instance.logger = logger;
  }

  public static void injectStoreController(
      ApkUpdateWarningField instance, Storage storeController) {
    instance.storeController = storeController;
  }

  public static void injectPreferences(
      ApkUpdateWarningField instance, AppSettings preferences) {
    instance.preferences = preferences;
  }

  public static void injectVersionInfo(
      ApkUpdateWarningField instance, AppVersionObserver versionInfo) {
    instance.versionInfo = versionInfo;
  }

  /**
   * syncState, syncClient and configStore are passed unchanged into ApkUpdateControllerImpl by the
   * view's constructor.
   */
  public static void injectSyncState(
      ApkUpdateWarningField instance, EventBus syncState) {
    instance.syncState = syncState;
  }

  public static void injectSyncClient(
      ApkUpdateWarningField instance, AuthProvider syncClient) {
    instance.syncClient = syncClient;
  }

  public static void injectConfigStore(
      ApkUpdateWarningField instance, SchedulerProvider configStore) {
    instance.configStore = configStore;
  }
}
