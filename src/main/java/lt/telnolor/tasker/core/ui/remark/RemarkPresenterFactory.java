package lt.telnolor.tasker.core.ui.remark;

import app.logging.Logger;
import app.material.repository.MaterialSyncRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.repository.EvaluationNoteRepository;
import lt.telnolor.tasker.core.repository.ImageDao;
import lt.telnolor.tasker.core.repository.NoteDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Builds a new RemarkPresenter on every get(); this class holds no instance, so any sharing has to
 * come from the providers passed in.
 */
public final class RemarkPresenterFactory implements Factory<RemarkPresenter> {
  private final Provider<SchedulerProvider> config;

  private final Provider<SettingsSingleton> utilsHelper;

  private final Provider<MaterialSyncRepository> dataSource;

  private final Provider<NoteDao> repository;

  private final Provider<ImageDao> useCase;

  private final Provider<AuthProvider> syncManager;

  private final Provider<Logger> logger;

  private final Provider<Storage> preferences;

  private final Provider<EvaluationNoteRepository> navigator;

  /**
   * Each provider's position matches the RemarkPresenter constructor argument of the same name,
   * which newInstance relies on.
   */
  public RemarkPresenterFactory(
      Provider<SchedulerProvider> config,
      Provider<SettingsSingleton> utilsHelper,
      Provider<MaterialSyncRepository> dataSource,
      Provider<NoteDao> repository,
      Provider<ImageDao> useCase,
      Provider<AuthProvider> syncManager,
      Provider<Logger> logger,
      Provider<Storage> preferences,
      Provider<EvaluationNoteRepository> navigator) {
    this.config = config;
    this.utilsHelper = utilsHelper;
    this.dataSource = dataSource;
    this.repository = repository;
    this.useCase = useCase;
    this.syncManager = syncManager;
    this.logger = logger;
    this.preferences = preferences;
    this.navigator = navigator;
  }

  /**
   * Static entry point that only wraps the nine providers; nothing is resolved until get() is
   * called.
   */
  public static RemarkPresenterFactory create(
      Provider<SchedulerProvider> config,
      Provider<SettingsSingleton> utilsHelper,
      Provider<MaterialSyncRepository> dataSource,
      Provider<NoteDao> repository,
      Provider<ImageDao> useCase,
      Provider<AuthProvider> syncManager,
      Provider<Logger> logger,
      Provider<Storage> preferences,
      Provider<EvaluationNoteRepository> navigator) {
    return new RemarkPresenterFactory(
        config,
        utilsHelper,
        dataSource,
        repository,
        useCase,
        syncManager,
        logger,
        preferences,
        navigator);
  }

  /**
   * Passes arguments straight through in the same order; reordering either this list or the
   * constructor's silently swaps same-typed values only if types match, otherwise it fails to
   * compile.
   */
  public static RemarkPresenter newInstance(SchedulerProvider config, SettingsSingleton utilsHelper, MaterialSyncRepository dataSource, NoteDao repository, ImageDao useCase, AuthProvider syncManager, Logger logger, Storage preferences, EvaluationNoteRepository navigator) {
    return new RemarkPresenter(config, utilsHelper, dataSource, repository, useCase, syncManager, logger, preferences, navigator);
  }

  @Override
  public RemarkPresenter get() {
    // Each provider is resolved once per call, in argument order, so a failing provider stops
    // construction before the presenter exists.
    return newInstance(config.get(), utilsHelper.get(), dataSource.get(), repository.get(), useCase.get(), syncManager.get(), logger.get(), preferences.get(), navigator.get());
  }
}
