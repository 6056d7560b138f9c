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
  private final Provider<SchedulerProvider> repositoryProvider;

  private final Provider<DelegatingLogger> storageProvider;

  private final Provider<MaterialSyncRepository> databaseProvider;

  private final Provider<NoteDao> preferencesProvider;

  private final Provider<StringProvider> configProvider;

  private final Provider<SettingsSingleton> validatorProvider;

  private final Provider<AccountSession> authProvider;

  /**
   * The field names do not match the types they hold: storageProvider holds a logger,
   * preferencesProvider a NoteDao, and configProvider a StringProvider. Go by the types when
   * wiring.
   */
  public TaskRemarksPresenterFactory(
      Provider<SchedulerProvider> repositoryProvider,
      Provider<DelegatingLogger> storageProvider,
      Provider<MaterialSyncRepository> databaseProvider,
      Provider<NoteDao> preferencesProvider,
      Provider<StringProvider> configProvider,
      Provider<SettingsSingleton> validatorProvider,
      Provider<AccountSession> authProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.validatorProvider = validatorProvider;
    this.authProvider = authProvider;
  }

  public static TaskRemarksPresenterFactory create(
      Provider<SchedulerProvider> repositoryProvider,
      Provider<DelegatingLogger> storageProvider,
      Provider<MaterialSyncRepository> databaseProvider,
      Provider<NoteDao> preferencesProvider,
      Provider<StringProvider> configProvider,
      Provider<SettingsSingleton> validatorProvider,
      Provider<AccountSession> authProvider) {
    return new TaskRemarksPresenterFactory(
        repositoryProvider,
        storageProvider,
        databaseProvider,
        preferencesProvider,
        configProvider,
        validatorProvider,
        authProvider);
  }

  /**
   * The argument order must follow TaskRemarksPresenter's constructor. It runs scheduler, logger,
   * material repository, note DAO, string provider, settings, then session.
   */
  @Override
  public TaskRemarksPresenter get() {
    return new TaskRemarksPresenter(
        repositoryProvider.get(),
        storageProvider.get(),
        databaseProvider.get(),
        preferencesProvider.get(),
        configProvider.get(),
        validatorProvider.get(),
        authProvider.get());
  }

  /**
   * This is the direct-construction form of get and takes the same seven values in the same order.
   */
  public static TaskRemarksPresenter newInstance(
      SchedulerProvider repository,
      DelegatingLogger storage,
      MaterialSyncRepository database,
      NoteDao preferences,
      StringProvider config,
      SettingsSingleton validator,
      AccountSession auth) {
    return new TaskRemarksPresenter(
        repository, storage, database, preferences, config, validator, auth);
  }
}
