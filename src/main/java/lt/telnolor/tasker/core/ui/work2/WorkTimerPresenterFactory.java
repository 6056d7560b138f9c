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
 * Builds a new WorkTimerPresenter on every get call. Because get also calls dialogModelProvider,
 * each presenter gets its own WorkTimer unless that binding is scoped.
 */
public final class WorkTimerPresenterFactory implements Factory<WorkTimerPresenter> {
  private final Provider<SchedulerProvider> repositoryProvider;

  private final Provider<DelegatingLogger> storageProvider;

  private final Provider<MaterialSyncRepository> syncProvider;

  private final Provider<WorkDao> databaseProvider;

  private final Provider<WorkTimer> dialogModelProvider;

  private final Provider<AccountSession> authProvider;

  private final Provider<UserDao> preferencesProvider;

  private final Provider<SettingsSingleton> validatorProvider;

  /**
   * The order of the eight providers here must match create, and their use in get must match the
   * presenter's constructor.
   */
  public WorkTimerPresenterFactory(
      Provider<SchedulerProvider> repositoryProvider,
      Provider<DelegatingLogger> storageProvider,
      Provider<MaterialSyncRepository> syncProvider,
      Provider<WorkDao> databaseProvider,
      Provider<WorkTimer> dialogModelProvider,
      Provider<AccountSession> authProvider,
      Provider<UserDao> preferencesProvider,
      Provider<SettingsSingleton> validatorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
    this.syncProvider = syncProvider;
    this.databaseProvider = databaseProvider;
    this.dialogModelProvider = dialogModelProvider;
    this.authProvider = authProvider;
    this.preferencesProvider = preferencesProvider;
    this.validatorProvider = validatorProvider;
  }

  public static WorkTimerPresenterFactory create(
      Provider<SchedulerProvider> repositoryProvider,
      Provider<DelegatingLogger> storageProvider,
      Provider<MaterialSyncRepository> syncProvider,
      Provider<WorkDao> databaseProvider,
      Provider<WorkTimer> dialogModelProvider,
      Provider<AccountSession> authProvider,
      Provider<UserDao> preferencesProvider,
      Provider<SettingsSingleton> validatorProvider) {
    return new WorkTimerPresenterFactory(
        repositoryProvider,
        storageProvider,
        syncProvider,
        databaseProvider,
        dialogModelProvider,
        authProvider,
        preferencesProvider,
        validatorProvider);
  }

  /**
   * The session comes before the user DAO and settings in this order. Keep the order of
   * WorkTimerPresenter's constructor when adding arguments.
   */
  @Override
  public WorkTimerPresenter get() {
    return new WorkTimerPresenter(
        repositoryProvider.get(),
        storageProvider.get(),
        syncProvider.get(),
        databaseProvider.get(),
        dialogModelProvider.get(),
        authProvider.get(),
        preferencesProvider.get(),
        validatorProvider.get());
  }

  /**
   * This is the direct form of get and needs a WorkTimer that the caller has already built.
   */
  public static WorkTimerPresenter newInstance(
      SchedulerProvider repository,
      DelegatingLogger storage,
      MaterialSyncRepository sync,
      WorkDao database,
      WorkTimer dialog,
      AccountSession auth,
      UserDao preferences,
      SettingsSingleton validator) {
    return new WorkTimerPresenter(
        repository, storage, sync, database, dialog, auth, preferences, validator);
  }
}
