package lt.telnolor.tasker.core.dialogs;

import javax.inject.Provider;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import app.task.repository.MaterialBase;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import app.logging.Logger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.sync_abs.job.events.EventBus;

/**
 * Fills the injected fields of FilesDialog: first the six base dialog members, then its own
 * storage and event bus.
 */
public final class FilesDialogMembersInjector implements MembersInjector<FilesDialog> {
  private final Provider<EventLogger> analyticsProvider;
  private final Provider<MaterialBase> taskRepositoryProvider;
  private final Provider<ScreenLogger> eventTrackerProvider;
  /**
   * Provider names do not match their types; the type, not the name, decides what is injected.
   */
  private final Provider<Logger> prefsProvider;
  private final Provider<DelegatingLogger> eventHelperProvider;
  private final Provider<SettingsSingleton> otherHelperProvider;
  private final Provider<Storage> storageProvider;
  private final Provider<EventBus> eventBusProvider;

  public FilesDialogMembersInjector(Provider<EventLogger> analyticsProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<ScreenLogger> eventTrackerProvider,
      Provider<Logger> prefsProvider,
      Provider<DelegatingLogger> eventHelperProvider,
      Provider<SettingsSingleton> otherHelperProvider,
      Provider<Storage> storageProvider,
      Provider<EventBus> eventBusProvider) {
    this.analyticsProvider = analyticsProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.prefsProvider = prefsProvider;
    this.eventHelperProvider = eventHelperProvider;
    this.otherHelperProvider = otherHelperProvider;
    this.storageProvider = storageProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<FilesDialog> create(Provider<EventLogger> analyticsProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<ScreenLogger> eventTrackerProvider,
      Provider<Logger> prefsProvider,
      Provider<DelegatingLogger> eventHelperProvider,
      Provider<SettingsSingleton> otherHelperProvider,
      Provider<Storage> storageProvider,
      Provider<EventBus> eventBusProvider) {
    return new FilesDialogMembersInjector(analyticsProvider, taskRepositoryProvider, eventTrackerProvider, prefsProvider, eventHelperProvider, otherHelperProvider, storageProvider, eventBusProvider);
  }

  /**
   * Setter names follow the bus and storage roles they serve in other dialogs; this one writes
   * FilesDialog.eventBus.
   */
  public static void setEventBus(FilesDialog instance, EventBus syncService) {
    instance.eventBus = syncService;
  }

  public static void setFileStore(FilesDialog instance, Storage sessionManager) {
    instance.fileStore = sessionManager;
  }

  /**
   * Base members are injected before subclass fields, matching the class hierarchy order.
   */
  @Override
  public void injectMembers(FilesDialog instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, eventHelperProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, otherHelperProvider.get());
    // Each Provider.get() is called once per injection, so scoping decides whether instances are
    // shared.
    setFileStore(instance, storageProvider.get());
    setEventBus(instance, eventBusProvider.get());
  }
}
