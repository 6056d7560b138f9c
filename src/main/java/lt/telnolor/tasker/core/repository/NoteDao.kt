/*
 * Extends generic data access for note entities. It adds a per-section validation that yields a
 * TabFilledResult, plus lookups that return RemarkItemModel lists by client, by work or by a plain
 * guid.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.models.NoteEntity
import lt.telnolor.tasker.core.ui.model.RemarkItemModel
import lt.telnolor.tasker.core.usecase.validation.TabFilledResult

interface NoteDao : GenericObservableDao<NoteEntity> {

    /**
     * isRequired is passed through alongside the section, so one call both checks the section and
     * says whether the section is mandatory.
     */
    fun validateNote(guid: String, section: SectionKey, isRequired: Boolean): Observable<TabFilledResult>

    fun getNotesByClient(clientGuid: String): Observable<List<RemarkItemModel>>

    fun getNotesByWork(workGuid: String): Observable<List<RemarkItemModel>>

    fun getNotes(guid: String): Observable<List<RemarkItemModel>>
}
