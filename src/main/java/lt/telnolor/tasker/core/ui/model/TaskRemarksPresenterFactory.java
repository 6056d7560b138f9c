/*
 * Produces TaskRemarksPresenter objects from seven providers. The constructor and create store
 * them, get resolves each once per call in constructor order, and newInstance builds a presenter
 * from values the caller already holds. get and newInstance each call the presenter constructor
 * themselves, so a change to that constructor needs both updated.
 */
package lt.telnolor.tasker.core.ui.model;

import app.material.repository.MaterialSyncRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.repository.NoteDao;
import lt.telnolor.tasker.core.geo.StringProvider;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Builds a new TaskRemarksPresenter on every get call, drawing one value from each of its seven
 * providers.
 */
public final class TaskRemarksPresenterFactory implements Factory<TaskRemarksPresenter> {
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<DelegatingLogger> loggerProvider;

  /**
   * Yields a MaterialSyncRepository as the third argument, although the name says task repository.
   */
  private final Provider<MaterialSyncRepository> taskRepositoryProvider;

  /**
   * Typed as NoteDao although named for remarks; it fills the fourth constructor slot, between the
   * material repository and the string provider.
   */
  private final Provider<NoteDao> remarkRepositoryProvider;

  private final Provider<StringProvider> translationResolverProvider;

  /**
   * Yields the SettingsSingleton passed sixth.
   */
  private final Provider<SettingsSingleton> settingsProvider;

  /**
   * Yields the AccountSession passed last.
   */
  private final Provider<AccountSession> accountantProvider;

  public TaskRemarksPresenterFactory(
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<DelegatingLogger> loggerProvider,
      Provider<MaterialSyncRepository> taskRepositoryProvider,
      Provider<NoteDao> remarkRepositoryProvider,
      Provider<StringProvider> translationResolverProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<AccountSession> accountantProvider) {
    // These lines only store references; a null provider is not caught here and would fail later
    // when get calls it.
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.loggerProvider = loggerProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.remarkRepositoryProvider = remarkRepositoryProvider;
    this.translationResolverProvider = translationResolverProvider;
    this.settingsProvider = settingsProvider;
    this.accountantProvider = accountantProvider;
  }

  public static TaskRemarksPresenterFactory create(
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<DelegatingLogger> loggerProvider,
      Provider<MaterialSyncRepository> taskRepositoryProvider,
      Provider<NoteDao> remarkRepositoryProvider,
      Provider<StringProvider> translationResolverProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<AccountSession> accountantProvider) {
    // Passes the providers straight through in constructor order.
    return new TaskRemarksPresenterFactory(
        schedulerProviderProvider,
        loggerProvider,
        taskRepositoryProvider,
        remarkRepositoryProvider,
        translationResolverProvider,
        settingsProvider,
        accountantProvider);
  }

  /**
   * The argument order must follow TaskRemarksPresenter's constructor. It runs scheduler, logger,
   * material repository, note DAO, string provider, settings, then session.
   */
  @Override
  public TaskRemarksPresenter get() {
    // Arguments are evaluated left to right, so if any provider throws, the ones after it are not
    // asked and no presenter is built.
    return new TaskRemarksPresenter(
        schedulerProviderProvider.get(),
        loggerProvider.get(),
        taskRepositoryProvider.get(),
        remarkRepositoryProvider.get(),
        translationResolverProvider.get(),
        settingsProvider.get(),
        accountantProvider.get());
  }

  /**
   * This is the direct-construction form of get and takes the same seven values in the same order.
   */
  public static TaskRemarksPresenter newInstance(
      SchedulerProvider schedulerProvider,
      DelegatingLogger logger,
      MaterialSyncRepository taskRepository,
      NoteDao remarkRepository,
      StringProvider translationResolver,
      SettingsSingleton settings,
      AccountSession accountant) {
    // Skips the providers entirely, so any scoping they apply has no effect on the values passed
    // here.
    return new TaskRemarksPresenter(
        schedulerProvider, logger, taskRepository, remarkRepository, translationResolver, settings, accountant);
  }
}
