/*
 * Declares file queries by task or by work, and a check that turns a guid, a section key and a
 * required flag into a TabFilledResult.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable

import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.models.file.FileEntity
import lt.telnolor.tasker.core.usecase.validation.TabFilledResult

interface FileRepository :
    GenericObservableDao<FileEntity> {

    fun getFilesByTask(taskGuid: String): Observable<List<FileEntity>>

    fun getFilesByWork(workGuid: String): Observable<List<FileEntity>>

    fun validateFile(
        guid: String,
        sectionKey: SectionKey,
        required: Boolean
    ): Observable<TabFilledResult>
}
