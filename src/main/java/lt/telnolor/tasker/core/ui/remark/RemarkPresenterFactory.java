/*
 * Builds RemarkPresenter objects for the graph. The nine providers are captured in the constructor
 * and read one by one, in a fixed order, on each get(). Their values are passed by position to
 * newInstance, which calls the presenter's constructor. newInstance can also be called directly
 * with ready values, skipping the providers entirely.
 */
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
  /**
   * Read first in get(), so a failure here means no other provider is asked.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Yields the SettingsSingleton passed second.
   */
  private final Provider<SettingsSingleton> settings;

  /**
   * Yields the MaterialSyncRepository that becomes the presenter's third argument.
   */
  private final Provider<MaterialSyncRepository> taskRepository;

  /**
   * A NoteDao provider, passed fourth; the next field, an ImageDao provider, is passed fifth.
   */
  private final Provider<NoteDao> remarkRepository;

  private final Provider<ImageDao> imageRepository;

  /**
   * Yields the AuthProvider passed sixth to the presenter.
   */
  private final Provider<AuthProvider> accountant;

  private final Provider<Logger> logger;

  /**
   * Storage and then the EvaluationNoteRepository are the last two arguments, in that order.
   */
  private final Provider<Storage> storage;

  private final Provider<EvaluationNoteRepository> evaluationNoteRepository;

  /**
   * Each provider's position matches the RemarkPresenter constructor argument of the same name,
   * which newInstance relies on.
   */
  public RemarkPresenterFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> settings,
      Provider<MaterialSyncRepository> taskRepository,
      Provider<NoteDao> remarkRepository,
      Provider<ImageDao> imageRepository,
      Provider<AuthProvider> accountant,
      Provider<Logger> logger,
      Provider<Storage> storage,
      Provider<EvaluationNoteRepository> evaluationNoteRepository) {
    // No argument is checked for null here; a null provider only fails when get() calls it.
    this.schedulerProvider = schedulerProvider;
    this.settings = settings;
    this.taskRepository = taskRepository;
    this.remarkRepository = remarkRepository;
    this.imageRepository = imageRepository;
    this.accountant = accountant;
    this.logger = logger;
    this.storage = storage;
    this.evaluationNoteRepository = evaluationNoteRepository;
  }

  /**
   * Static entry point that only wraps the nine providers; nothing is resolved until get() is
   * called.
   */
  public static RemarkPresenterFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> settings,
      Provider<MaterialSyncRepository> taskRepository,
      Provider<NoteDao> remarkRepository,
      Provider<ImageDao> imageRepository,
      Provider<AuthProvider> accountant,
      Provider<Logger> logger,
      Provider<Storage> storage,
      Provider<EvaluationNoteRepository> evaluationNoteRepository) {
    // Creates a new factory on every call; two calls with the same providers give distinct
    // factories that still share those providers.
    return new RemarkPresenterFactory(
        schedulerProvider,
        settings,
        taskRepository,
        remarkRepository,
        imageRepository,
        accountant,
        logger,
        storage,
        evaluationNoteRepository);
  }

  /**
   * Passes arguments straight through in the same order; reordering either this list or the
   * constructor's silently swaps same-typed values only if types match, otherwise it fails to
   * compile.
   */
  public static RemarkPresenter newInstance(SchedulerProvider schedulerProvider, SettingsSingleton settings, MaterialSyncRepository taskRepository, NoteDao remarkRepository, ImageDao imageRepository, AuthProvider accountant, Logger logger, Storage storage, EvaluationNoteRepository evaluationNoteRepository) {
    // Every type in this list differs, so a mismatch between this call and the presenter's
    // constructor shows up as a compile error rather than a swapped value.
    return new RemarkPresenter(schedulerProvider, settings, taskRepository, remarkRepository, imageRepository, accountant, logger, storage, evaluationNoteRepository);
  }

  @Override
  public RemarkPresenter get() {
    // Each provider is resolved once per call, in argument order, so a failing provider stops
    // construction before the presenter exists.
    return newInstance(schedulerProvider.get(), settings.get(), taskRepository.get(), remarkRepository.get(), imageRepository.get(), accountant.get(), logger.get(), storage.get(), evaluationNoteRepository.get());
  }
}
