/*
 * Deletes the evaluation notes tied to a given note, using only the selection and delete methods
 * inherited from ObservableDaoWrapper.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable

import lt.telnolor.tasker.core.v.b.evaluation.EvaluationNoteDao
import lt.telnolor.tasker.core.repository.EvaluationNoteRepository
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.evaluations.models.EvaluationNote
import lt.telnolor.tasker.core.models.NoteEntity
import lt.telnolor.tasker.core.utils.WhereClause as Selection

class EvaluationNoteRepositoryImpl(private val dao: EvaluationNoteDao)
    : ObservableDaoWrapper<EvaluationNote>(dao), EvaluationNoteRepository {

    override fun deleteNote(noteEntity: NoteEntity): Observable<NoteEntity> {
        // Each row whose noteGuid equals the note's guid is passed to deleteForever. toList waits
        // for all of those calls to complete, then the input note is emitted once, even when no
        // row matched.
        return getBySelection(
            Selection.equalTo("noteGuid", noteEntity.guid)
        )
            .flatMapIterable { it }
            .flatMap { deleteForever(it) }.toList().toObservable()
            .flatMap {
                Observable.just(noteEntity)
            }
    }


}
