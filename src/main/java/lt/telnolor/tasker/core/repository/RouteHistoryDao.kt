/*
 * Extends generic data access for route history entities. It adds a route summary, lookups by work
 * or client, an existence check, an Optional stream and a per-section validation.
 */
package lt.telnolor.tasker.core.repository

import app.task.summary.TaskRouteHistorySum
import io.reactivex.Observable
import java8.util.Optional
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.models.RouteHistoryEntity
import lt.telnolor.tasker.core.usecase.validation.TabFilledResult

interface RouteHistoryDao: GenericObservableDao<RouteHistoryEntity> {

    /**
     * This returns a TaskRouteHistorySum aggregate rather than entity rows.
     */
    fun getRouteSummary(guid: String): Observable<TaskRouteHistorySum>

    fun getRoutesByWork(guid: String): Observable<List<RouteHistoryEntity>>

    /**
     * This is declared separately from the inherited existsNotDeleted and existsDeleted, so
     * implementations may apply a different deletion rule here.
     */
    fun existsByGuid(guid: String): Observable<Boolean>

    /**
     * Emits Optional collections of routes, taking no filter arguments.
     */
    fun observeRoutes(): Observable<Optional<RouteHistoryEntity>>

    /**
     * The result is a TabFilledResult for the section, with isRequired passed through.
     */
    fun validateRoute(guid: String, section: SectionKey, isRequired: Boolean): Observable<TabFilledResult>

    fun getRoutesByClient(clientGuid: String): Observable<List<RouteHistoryEntity>>
}
