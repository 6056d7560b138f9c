package app.inject.usecase

import io.reactivex.Observable
import javax.inject.Inject
import lt.telnolor.tasker.core.evaluations.models.EvaluationNote
import lt.telnolor.tasker.core.models.ImageEntity
import lt.telnolor.tasker.core.models.NoteEntity
import lt.telnolor.tasker.core.repository.EvaluationNoteRepository
import lt.telnolor.tasker.core.repository.EvaluationRepository
import lt.telnolor.tasker.core.repository.ImageDao
import lt.telnolor.tasker.core.repository.NoteDao
import lt.telnolor.tasker.core.utils.WhereClause

/**
 * Deletes what a task holds for one evaluation form: the evaluations, the notes written on them
 * and the images of those notes. Evaluations, notes and images are marked deleted, so the next
 * sync removes them on the server too; the evaluation-note links are removed for good.
 */
class EvaluationUseCase @Inject constructor(
    private val evaluationRepository: EvaluationRepository,
    private val evaluationNoteRepository: EvaluationNoteRepository,
    private val noteDao: NoteDao,
    private val imageDao: ImageDao) {

    /**
     * Emits once: true when every evaluation of the form was deleted, also when there were none.
     */
    fun execute(taskGuid: String, formGuid: String): Observable<Boolean> =
        evaluationRepository.getEvaluationsByTaskAndForm(taskGuid, formGuid)
            .take(1)
            .flatMapIterable { it }
            .concatMap { evaluation ->
                deleteNotes(evaluation.guid).flatMap { evaluationRepository.delete(evaluation.guid) }
            }
            .reduce(true) { allDeleted, deleted -> allDeleted && deleted }
            .toObservable()

    /**
     * Each note has its images deleted first, then its link, then the note itself. This emits one
     * list of the deleted notes, empty when there are none. take(1) lets each chain complete,
     * which toList and reduce wait for.
     */
    private fun deleteNotes(evaluationGuid: String): Observable<List<NoteEntity>> =
        evaluationNoteRepository.getBySelection(WhereClause.equalTo(EvaluationNote.EVALUATIONGUID, evaluationGuid))
            .take(1)
            .flatMapIterable { it }
            .concatMap { link -> noteDao.getByGuid(link.evaluationNoteGuid).take(1) }
            .concatMap { note ->
                deleteImages(note.guid)
                    .flatMap { evaluationNoteRepository.deleteNote(note) }
                    .flatMap { noteDao.delete(note.guid).map { note } }
            }
            .toList()
            .toObservable()

    /**
     * Emits one list of per-image results, empty when the note has no images. Its caller uses the
     * list only as a completion signal.
     */
    private fun deleteImages(noteGuid: String): Observable<List<Boolean>> =
        imageDao.getBySelection(WhereClause.equalTo(ImageEntity.NOTE_GUID, noteGuid))
            .take(1)
            .flatMapIterable { it }
            .concatMap { image -> imageDao.delete(image.guid) }
            .toList()
            .toObservable()
}
