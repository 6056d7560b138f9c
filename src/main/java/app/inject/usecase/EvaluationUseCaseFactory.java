/*
 * Builds EvaluationUseCase objects from an evaluation repository, an evaluation-note repository, a
 * note DAO and an image DAO. create stores providers for the four. get resolves them and hands the
 * values to newInstance, so the construction call lives in one place.
 */
package app.inject.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.tasker.core.repository.EvaluationNoteRepository;
import lt.telnolor.tasker.core.repository.EvaluationRepository;
import lt.telnolor.tasker.core.repository.ImageDao;
import lt.telnolor.tasker.core.repository.NoteDao;

public final class EvaluationUseCaseFactory implements Factory<EvaluationUseCase> {

  /**
   * The providers stay unresolved until get, so building the factory constructs no repository or
   * DAO.
   */
  private final Provider<EvaluationRepository> evaluationRepositoryProvider;
  private final Provider<EvaluationNoteRepository> evaluationNoteRepositoryProvider;
  private final Provider<NoteDao> noteDaoProvider;
  private final Provider<ImageDao> imageDaoProvider;

  public EvaluationUseCaseFactory(
      Provider<EvaluationRepository> evaluationRepositoryProvider,
      Provider<EvaluationNoteRepository> evaluationNoteRepositoryProvider,
      Provider<NoteDao> noteDaoProvider,
      Provider<ImageDao> imageDaoProvider) {
    this.evaluationRepositoryProvider = evaluationRepositoryProvider;
    this.evaluationNoteRepositoryProvider = evaluationNoteRepositoryProvider;
    this.noteDaoProvider = noteDaoProvider;
    this.imageDaoProvider = imageDaoProvider;
  }

  public static EvaluationUseCaseFactory create(
      Provider<EvaluationRepository> evaluationRepositoryProvider,
      Provider<EvaluationNoteRepository> evaluationNoteRepositoryProvider,
      Provider<NoteDao> noteDaoProvider,
      Provider<ImageDao> imageDaoProvider) {
    return new EvaluationUseCaseFactory(evaluationRepositoryProvider, evaluationNoteRepositoryProvider, noteDaoProvider, imageDaoProvider);
  }

  public static EvaluationUseCase newInstance(
      EvaluationRepository evaluationRepository,
      EvaluationNoteRepository evaluationNoteRepository,
      NoteDao noteDao,
      ImageDao imageDao) {
    return new EvaluationUseCase(evaluationRepository, evaluationNoteRepository, noteDao, imageDao);
  }

  /**
   * Unlike the presenter factories here, get delegates to newInstance, so a change to the use case
   * constructor needs editing only in newInstance. Each call resolves all four providers anew and
   * returns a new use case.
   */
  @Override public EvaluationUseCase get() {
    return
        newInstance(evaluationRepositoryProvider.get(), evaluationNoteRepositoryProvider.get(), noteDaoProvider.get(), imageDaoProvider.get());
  }
}
