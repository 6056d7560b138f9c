/*
 * Fills the injected fields of a FilesDialog for Dagger. Eight providers are captured at
 * construction, and injectMembers asks each for one value. The first six values go into
 * BaseDialogFragment's static injectors and the last two into this class's setters, file store
 * before event bus. Nothing but the providers is kept between calls, so repeated injection simply
 * overwrites the same eight fields.
 */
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
  /**
   * These provider fields mirror the constructor parameters one to one and are never reassigned
   * after construction.
   */
  private final Provider<EventLogger> analyticsProvider;
  private final Provider<MaterialBase> taskRepositoryProvider;
  private final Provider<ScreenLogger> screenLoggerProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<DelegatingLogger> delegatingLoggerProvider;
  private final Provider<SettingsSingleton> settingsSingletonProvider;
  private final Provider<Storage> storageProvider;
  private final Provider<EventBus> eventBusProvider;

  public FilesDialogMembersInjector(Provider<EventLogger> analyticsProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<Storage> storageProvider,
      Provider<EventBus> eventBusProvider) {
    // Only references are stored here; no get() runs until injectMembers.
    this.analyticsProvider = analyticsProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.settingsSingletonProvider = settingsSingletonProvider;
    this.storageProvider = storageProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Passes the providers to the constructor in the same order. Every parameter has a different
   * type argument, for example Provider<EventLogger> against Provider<MaterialBase>, so a swapped
   * pair does not compile.
   */
  public static MembersInjector<FilesDialog> create(Provider<EventLogger> analyticsProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<Storage> storageProvider,
      Provider<EventBus> eventBusProvider) {
    return new FilesDialogMembersInjector(analyticsProvider, taskRepositoryProvider, screenLoggerProvider, loggerProvider, delegatingLoggerProvider, settingsSingletonProvider, storageProvider, eventBusProvider);
  }

  /**
   * Setter names follow the bus and storage roles they serve in other dialogs; this one writes
   * FilesDialog.eventBus.
   */
  public static void setEventBus(FilesDialog instance, EventBus syncService) {
    // A direct field write, so FilesDialog.eventBus must stay non-private and reachable from this
    // package. A null from the provider is stored unchanged.
    instance.eventBus = syncService;
  }

  public static void setFileStore(FilesDialog instance, Storage sessionManager) {
    // Writes the Storage into fileStore with no check on the value.
    instance.fileStore = sessionManager;
  }

  /**
   * Base members are injected before subclass fields, matching the class hierarchy order.
   */
  @Override
  public void injectMembers(FilesDialog instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
    // injectPrefs receives the Logger and injectOtherHelper receives the SettingsSingleton,
    // matching the parameter types of those base setters.
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsSingletonProvider.get());
    // Each Provider.get() is called once per injection, so scoping decides whether instances are
    // shared.
    setFileStore(instance, storageProvider.get());
    // Set last, after fileStore; neither setter reads the other field.
    setEventBus(instance, eventBusProvider.get());
  }
}
