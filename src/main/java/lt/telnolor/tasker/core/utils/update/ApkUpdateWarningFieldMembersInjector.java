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

/**
 * Dagger members injector for the warning field; it writes the nine fields directly, so they must
 * stay non-private and keep these types.
 */
public final class ApkUpdateWarningFieldMembersInjector implements MembersInjector<ApkUpdateWarningField> {
  private final Provider<SettingsSingleton> updateInfoProvider;
  private final Provider<Logger> updateTrackerProvider;
  private final Provider<DelegatingLogger> loggerProvider;
  private final Provider<Storage> storeControllerProvider;
  private final Provider<AppSettings> preferencesProvider;
  private final Provider<AppVersionObserver> versionInfoProvider;
  private final Provider<EventBus> syncStateProvider;
  private final Provider<AuthProvider> syncClientProvider;
  private final Provider<SchedulerProvider> configStoreProvider;

  public ApkUpdateWarningFieldMembersInjector(Provider<SettingsSingleton> updateInfoProvider, Provider<Logger> updateTrackerProvider, Provider<DelegatingLogger> loggerProvider, Provider<Storage> storeControllerProvider, Provider<AppSettings> preferencesProvider, Provider<AppVersionObserver> versionInfoProvider, Provider<EventBus> syncStateProvider, Provider<AuthProvider> syncClientProvider, Provider<SchedulerProvider> configStoreProvider) {
    this.updateInfoProvider = updateInfoProvider;
    this.updateTrackerProvider = updateTrackerProvider;
    this.loggerProvider = loggerProvider;
    this.storeControllerProvider = storeControllerProvider;
    this.preferencesProvider = preferencesProvider;
    this.versionInfoProvider = versionInfoProvider;
    this.syncStateProvider = syncStateProvider;
    this.syncClientProvider = syncClientProvider;
    this.configStoreProvider = configStoreProvider;
  }

  public static MembersInjector<ApkUpdateWarningField> create(Provider<SettingsSingleton> updateInfoProvider, Provider<Logger> updateTrackerProvider, Provider<DelegatingLogger> loggerProvider, Provider<Storage> storeControllerProvider, Provider<AppSettings> preferencesProvider, Provider<AppVersionObserver> versionInfoProvider, Provider<EventBus> syncStateProvider, Provider<AuthProvider> syncClientProvider, Provider<SchedulerProvider> configStoreProvider) {
    return new ApkUpdateWarningFieldMembersInjector(updateInfoProvider, updateTrackerProvider, loggerProvider, storeControllerProvider, preferencesProvider, versionInfoProvider, syncStateProvider, syncClientProvider, configStoreProvider);
  }

  @Override
  public void injectMembers(ApkUpdateWarningField instance) {
    // The field constructor builds its controller from these values right after injection, so
    // every provider must supply a value.
    injectUpdateInfo(instance, updateInfoProvider.get());
    injectUpdateTracker(instance, updateTrackerProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectStoreController(instance, storeControllerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectVersionInfo(instance, versionInfoProvider.get());
    injectSyncState(instance, syncStateProvider.get());
    injectSyncClient(instance, syncClientProvider.get());
    injectConfigStore(instance, configStoreProvider.get());
  }

  /**
   * Static per-field setters let generated components inject one member without creating the
   * injector.
   */
  public static void injectUpdateInfo(
      ApkUpdateWarningField instance, SettingsSingleton updateInfo) {
    instance.updateInfo = updateInfo;
  }

  public static void injectUpdateTracker(
      ApkUpdateWarningField instance, Logger updateTracker) {
    instance.updateTracker = updateTracker;
  }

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
