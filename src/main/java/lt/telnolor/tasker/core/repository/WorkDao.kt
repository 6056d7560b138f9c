/*
 * Extends generic data access for work entities. It adds client-scoped lookups, a name search, a
 * summary, a per-section validation, an Optional stream and date-based item lookups.
 */
package lt.telnolor.tasker.core.repository

import app.task.summary.TaskWorkSum
import io.reactivex.Observable
import java8.util.Optional
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.models.WorkEntity
import lt.telnolor.tasker.core.ui.work2.WorkViewModel
import lt.telnolor.tasker.core.usecase.validation.TabFilledResult

interface WorkDao: GenericObservableDao<WorkEntity> {

    fun getByClient(clientGuid: String): Observable<List<WorkEntity>>

    /**
     * This returns WorkViewModel items rather than WorkEntity rows, narrowed by the query text.
     */
    fun getWorkItemsByClient(clientGuid: String, query: String): Observable<List<WorkViewModel>>

    /**
     * This is declared separately from the inherited existsNotDeleted and existsDeleted, so its
     * deletion handling is up to the implementation.
     */
    fun existsByGuid(guid: String): Observable<Boolean>

    fun findByName(name: String): Observable<List<WorkEntity>>

    /**
     * This returns a TaskWorkSum aggregate for one work guid.
     */
    fun getSummary(workGuid: String): Observable<TaskWorkSum>

    fun validateWork(guid: String, section: SectionKey, isRequired: Boolean): Observable<TabFilledResult>

    fun observeWorks(clientGuid: String): Observable<Optional<WorkEntity>>

    /**
     * The date is passed as a String, so its format must match what the implementation compares
     * against.
     */
    fun getWorkItemsByDate(workGuid: String, date: String): Observable<List<WorkViewModel>>
}
