/*
 * Builds WorkTimerPresenter objects for Dagger. The constructor or create stores eight providers,
 * and get resolves each of them once per call and passes the values straight to the presenter's
 * constructor. Nothing is cached, so every get call makes a new presenter. newInstance takes the
 * same eight values already resolved, for callers that do not go through providers.
 */
package lt.telnolor.tasker.core.ui.work2;

import app.material.repository.MaterialSyncRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.repository.UserDao;
import lt.telnolor.tasker.core.repository.WorkDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Builds a new WorkTimerPresenter on every get call. Because get also calls workTimeTimerProvider,
 * each presenter gets its own WorkTimer unless that binding is scoped.
 */
public final class WorkTimerPresenterFactory implements Factory<WorkTimerPresenter> {
  /**
   * Yields the SchedulerProvider passed first to the presenter; the field name repeats "Provider"
   * because the value it supplies is itself a SchedulerProvider.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<DelegatingLogger> loggerProvider;

  /**
   * Supplies the MaterialSyncRepository, passed third, after the logger.
   */
  private final Provider<MaterialSyncRepository> syncProvider;

  private final Provider<WorkDao> worksRepositoryProvider;

  /**
   * Fifth presenter argument; newInstance expects an already built WorkTimer in the same position.
   */
  private final Provider<WorkTimer> workTimeTimerProvider;

  /**
   * Yields the AccountSession, passed sixth; newInstance names the same value accountant.
   */
  private final Provider<AccountSession> accountantProvider;

  private final Provider<UserDao> userRepositoryProvider;

  /**
   * Last argument in every signature here, so new dependencies have been added before it or after
   * it in all four places at once.
   */
  private final Provider<SettingsSingleton> settingsProvider;

  /**
   * The order of the eight providers here must match create, and their use in get must match the
   * presenter's constructor.
   */
  public WorkTimerPresenterFactory(
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<DelegatingLogger> loggerProvider,
      Provider<MaterialSyncRepository> syncProvider,
      Provider<WorkDao> worksRepositoryProvider,
      Provider<WorkTimer> workTimeTimerProvider,
      Provider<AccountSession> accountantProvider,
      Provider<UserDao> userRepositoryProvider,
      Provider<SettingsSingleton> settingsProvider) {
    // Only stores the providers and calls none of them, so no dependency is created until get
    // runs.
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.loggerProvider = loggerProvider;
    this.syncProvider = syncProvider;
    this.worksRepositoryProvider = worksRepositoryProvider;
    this.workTimeTimerProvider = workTimeTimerProvider;
    this.accountantProvider = accountantProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static twin of the constructor with the same parameter order; either can build the factory,
   * and both leave every provider unresolved.
   */
  public static WorkTimerPresenterFactory create(
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<DelegatingLogger> loggerProvider,
      Provider<MaterialSyncRepository> syncProvider,
      Provider<WorkDao> worksRepositoryProvider,
      Provider<WorkTimer> workTimeTimerProvider,
      Provider<AccountSession> accountantProvider,
      Provider<UserDao> userRepositoryProvider,
      Provider<SettingsSingleton> settingsProvider) {
    return new WorkTimerPresenterFactory(
        schedulerProviderProvider,
        loggerProvider,
        syncProvider,
        worksRepositoryProvider,
        workTimeTimerProvider,
        accountantProvider,
        userRepositoryProvider,
        settingsProvider);
  }

  /**
   * The session comes before the user DAO and settings in this order. Keep the order of
   * WorkTimerPresenter's constructor when adding arguments.
   */
  @Override
  public WorkTimerPresenter get() {
    // The providers are called in argument order, scheduler first and settings last, so any work
    // done while resolving them happens in that order; if one throws, no presenter is built.
    return new WorkTimerPresenter(
        schedulerProviderProvider.get(),
        loggerProvider.get(),
        syncProvider.get(),
        worksRepositoryProvider.get(),
        workTimeTimerProvider.get(),
        accountantProvider.get(),
        userRepositoryProvider.get(),
        settingsProvider.get());
  }

  /**
   * This is the direct form of get and needs a WorkTimer that the caller has already built.
   */
  public static WorkTimerPresenter newInstance(
      SchedulerProvider schedulerProvider,
      DelegatingLogger logger,
      MaterialSyncRepository sync,
      WorkDao worksRepository,
      WorkTimer workTimeTimer,
      AccountSession accountant,
      UserDao userRepository,
      SettingsSingleton settings) {
    // Takes the same order as get, so a presenter built here from given values matches one built
    // through providers that return those values.
    return new WorkTimerPresenter(
        schedulerProvider, logger, sync, worksRepository, workTimeTimer, accountant, userRepository, settings);
  }
}
