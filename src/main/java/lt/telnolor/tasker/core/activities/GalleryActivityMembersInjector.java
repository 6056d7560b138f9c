/*
 * Fills a GalleryActivity's fields from nine providers stored by the constructor. injectMembers
 * first runs seven ActivityMembersInjector setters and two BaseTaskActivityMembersInjector
 * setters, then injectNoteRepository for the one gallery-specific field. delegatingLoggerProvider
 * is read twice, so each injection makes ten get() calls.
 */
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

public final class GalleryActivityMembersInjector implements MembersInjector<GalleryActivity> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<ClientConfiguration> clientConfigurationProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  private final Provider<EventBus> syncServiceProvider;

  private final Provider<AccountSession> authProvider;

  private final Provider<MaterialBase> taskRepositoryProvider;

  private final Provider<TaskLogger> taskLoggerProvider;

  /**
   * The only provider not passed to a shared setter; its NoteDao ends up in noteRepository.
   */
  private final Provider<NoteDao> noteRepositoryProvider;

  /**
   * The nine provider types are all distinct, so a mismatched argument order fails to compile. The
   * providers are only stored here; none is resolved until injectMembers.
   */
  public GalleryActivityMembersInjector(
      Provider<EventLogger> eventLoggerProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<TaskLogger> taskLoggerProvider,
      Provider<NoteDao> noteRepositoryProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.authProvider = authProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.taskLoggerProvider = taskLoggerProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
  }

  /**
   * The superclass helpers run before injectNoteRepository. Each get() may return a new object
   * unless the binding is scoped.
   */
  @Override
  public void injectMembers(GalleryActivity instance) {
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectSettings(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectLog(instance, delegatingLoggerProvider.get());
    // delegatingLoggerProvider is resolved a second time, for injectDelegatingLogger. The two fields share
    // an instance only under a scoped binding.
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, syncServiceProvider.get());
    ActivityMembersInjector.injectAuth(instance, authProvider.get());
    // Unlike the finish injector, taskRepositoryProvider is read only once here, so only one
    // MaterialBase is requested per injection.
    BaseTaskActivityMembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    BaseTaskActivityMembersInjector.injectAnalytics(instance, taskLoggerProvider.get());
    // Runs last, after every shared field has already been assigned.
    injectNoteRepository(instance, noteRepositoryProvider.get());
  }

  /**
   * Passes the nine providers straight to the constructor, in the same order.
   */
  public static MembersInjector<GalleryActivity> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<TaskLogger> taskLoggerProvider,
      Provider<NoteDao> noteRepositoryProvider) {
    return new GalleryActivityMembersInjector(eventLoggerProvider, clientConfigurationProvider, screenLoggerProvider, delegatingLoggerProvider, syncServiceProvider, authProvider, taskRepositoryProvider, taskLoggerProvider, noteRepositoryProvider);
  }

  /**
   * Plain field assignment with no null check, so noteRepository must be visible from this
   * package.
   */
  public static void injectNoteRepository(GalleryActivity instance,
      NoteDao noteRepository) {
    instance.noteRepository = noteRepository;
  }
}
