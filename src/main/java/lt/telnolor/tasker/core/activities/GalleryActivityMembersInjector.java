package lt.telnolor.tasker.core.activities;

import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.repository.NoteDao;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;

/**
 * Dagger members injector for GalleryActivity. It fills the shared activity fields, then the base
 * task fields, then its single own field, noteRepository.
 */
public final class GalleryActivityMembersInjector implements MembersInjector<GalleryActivity> {
  /**
   * The parameter order here, in the constructor and in create must stay aligned. Changing one of
   * them alone shifts which provider feeds which field.
   */
  private final Provider<EventLogger> settingsProvider;

  private final Provider<ClientConfiguration> contextProvider;

  private final Provider<ScreenLogger> eventBusProvider;

  private final Provider<DelegatingLogger> preferencesProvider;

  private final Provider<EventBus> syncServiceProvider;

  private final Provider<AccountSession> authProvider;

  private final Provider<MaterialBase> taskRepositoryProvider;

  private final Provider<TaskLogger> analyticsProvider;

  private final Provider<NoteDao> noteRepositoryProvider;

  public GalleryActivityMembersInjector(
      Provider<EventLogger> settingsProvider,
      Provider<ClientConfiguration> contextProvider,
      Provider<ScreenLogger> eventBusProvider,
      Provider<DelegatingLogger> preferencesProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<TaskLogger> analyticsProvider,
      Provider<NoteDao> noteRepositoryProvider) {
    // Only stores the providers. Nothing is resolved until injectMembers runs.
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.authProvider = authProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
  }

  /**
   * The superclass helpers run before injectNoteRepository. Each get() may return a new object
   * unless the binding is scoped.
   */
  @Override
  public void injectMembers(GalleryActivity instance) {
    ActivityMembersInjector.injectEventLogger(instance, settingsProvider.get());
    ActivityMembersInjector.injectSettings(instance, contextProvider.get());
    ActivityMembersInjector.injectScreenLogger(instance, eventBusProvider.get());
    ActivityMembersInjector.injectLog(instance, preferencesProvider.get());
    // preferencesProvider is resolved a second time, for injectDelegatingLogger. The two fields share
    // an instance only under a scoped binding.
    ActivityMembersInjector.injectDelegatingLogger(instance, preferencesProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, syncServiceProvider.get());
    ActivityMembersInjector.injectAuth(instance, authProvider.get());
    BaseTaskActivityMembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    BaseTaskActivityMembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNoteRepository(instance, noteRepositoryProvider.get());
  }

  /**
   * Static factory mirroring the constructor's parameter order.
   */
  public static MembersInjector<GalleryActivity> create(
      Provider<EventLogger> settingsProvider,
      Provider<ClientConfiguration> contextProvider,
      Provider<ScreenLogger> eventBusProvider,
      Provider<DelegatingLogger> preferencesProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<TaskLogger> analyticsProvider,
      Provider<NoteDao> noteRepositoryProvider) {
    return new GalleryActivityMembersInjector(settingsProvider, contextProvider, eventBusProvider, preferencesProvider, syncServiceProvider, authProvider, taskRepositoryProvider, analyticsProvider, noteRepositoryProvider);
  }

  /**
   * Writes noteRepository directly, so that field must be non-private and non-final.
   */
  public static void injectNoteRepository(GalleryActivity instance,
      NoteDao noteRepository) {
    instance.noteRepository = noteRepository;
  }
}
