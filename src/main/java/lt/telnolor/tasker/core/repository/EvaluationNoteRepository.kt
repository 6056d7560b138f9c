/*
 * Declares evaluation note storage, adding a delete keyed by a NoteEntity whose Observable emits
 * that same note type.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable

import lt.telnolor.tasker.core.evaluations.models.EvaluationNote
import lt.telnolor.tasker.core.models.NoteEntity

interface EvaluationNoteRepository
    : GenericObservableDao<EvaluationNote> {

    fun deleteNote(noteEntity: NoteEntity): Observable<NoteEntity>
}
