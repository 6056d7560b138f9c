/*
 * Route history repository whose extra queries reach records by task guid, code or parent guid.
 * findByGuid returns a non-null TaskRouteHistorySum summary instead of an entity, while findLatest
 * may return null.
 */
package lt.telnolor.tasker.core.dao

import app.task.summary.TaskRouteHistorySum
import lt.telnolor.tasker.core.models.RouteHistoryEntity

interface RouteHistoryDao : BaseRepository<RouteHistoryEntity> {
    fun existsByTaskGuid(guid: String): Boolean
    fun findByGuid(guid: String): TaskRouteHistorySum
    fun existsByCode(code: String): Boolean
    fun findAllByParentGuid(guid: String): List<RouteHistoryEntity>
    fun deleteByTaskGuid(guid: String)
    fun findLatest(): RouteHistoryEntity?
}
