/*
 * Fills the four injected fields of a SyncCoordinator from Dagger providers: injectMembers asks
 * each provider once per call and writes the result straight into the package-visible field. The
 * static setters do the same for a single field, and create builds an injector from the four
 * providers.
 */
package lt.telnolor.tasker.core.sync2;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.fcm.FcmContextHelper;
import lt.telnolor.tasker.core.dao.DaoProvider;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

public final class SyncCoordinator_MembersInjector implements MembersInjector<SyncCoordinator> {
  private final Provider<AppSettings> settingsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<FcmContextHelper> fcmProvider;

  private final Provider<DaoProvider> updaterProvider;

  public SyncCoordinator_MembersInjector(Provider<AppSettings> settingsProvider,
      Provider<EventBus> eventBusProvider, Provider<FcmContextHelper> fcmProvider,
      Provider<DaoProvider> updaterProvider) {
    this.settingsProvider = settingsProvider;
    this.eventBusProvider = eventBusProvider;
    this.fcmProvider = fcmProvider;
    this.updaterProvider = updaterProvider;
  }

  public static MembersInjector<SyncCoordinator> create(Provider<AppSettings> settingsProvider,
      Provider<EventBus> eventBusProvider, Provider<FcmContextHelper> fcmProvider,
      Provider<DaoProvider> updaterProvider) {
    return new SyncCoordinator_MembersInjector(settingsProvider, eventBusProvider, fcmProvider, updaterProvider);
  }

  public static void setUpdater(SyncCoordinator instance, DaoProvider updater) {
    instance.updater = updater;
  }

  public static void setEventBus(SyncCoordinator instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void setFcmRegistrar(SyncCoordinator instance, FcmContextHelper fcmRegistrar) {
    instance.fcmRegistrar = fcmRegistrar;
  }

  public static void setSettings(SyncCoordinator instance, AppSettings settings) {
    instance.settings = settings;
  }

  /**
   * Order is settings, eventBus, fcmRegistrar, updater; each get() may return a new or a shared
   * object depending on how its provider is bound. All four must be set before SyncCoordinator
   * builds its state tracker and store, which read them.
   */
  @Override
  public void injectMembers(SyncCoordinator instance) {
    setSettings(instance, settingsProvider.get());
    setEventBus(instance, eventBusProvider.get());
    setFcmRegistrar(instance, fcmProvider.get());
    setUpdater(instance, updaterProvider.get());
  }
}
