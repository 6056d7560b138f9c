/*
 * Repository for records that link a place to a task, looked up by the place guid and task guid
 * pair. It can check whether such a link exists and delete every record of a task. It also builds
 * a task's PlaceItem rows, narrowed by a filter string.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.PlaceRecordEntity
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceItem

interface PlaceRecordRepository : BaseRepository<PlaceRecordEntity> {

    fun findByPlaceAndTask(placeGuid: String, taskGuid: String): PlaceRecordEntity?

    fun findRecord(placeGuid: String, taskGuid: String): PlaceRecordEntity?

    fun hasRecord(guid: String): Boolean

    fun isLinked(placeGuid: String, taskGuid: String): Boolean

    fun deleteForTask(taskGuid: String)

    fun getRecordItems(taskGuid: String, filter: String): List<PlaceItem>

}
