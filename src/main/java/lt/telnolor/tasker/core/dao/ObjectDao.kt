/*
 * Data-access contract for ObjectEntity records. It adds lookups by guid or code, a listing by
 * task, and InfoItem list rows filtered by an optional WhereClause. It also adds creation from a
 * key-value map and checks for task links and names.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.ui.info.list.item.InfoItem
import lt.telnolor.tasker.core.utils.WhereClause

interface ObjectDao: BaseRepository<ObjectEntity> {
    fun findObjectByGuid(guid: String): ObjectEntity?
    fun findObjectByCode(code: String, accept: Boolean): ObjectEntity?
    fun findObjectsByTask(taskGuid: String): List<ObjectEntity>
    fun getObjectListItems(filter: WhereClause?): List<InfoItem>
    /**
     * Both the code and the result are nullable, so callers must handle a null object coming back.
     */
    fun createObject(info: HashMap<String, Any>, code: String?): ObjectEntity?
    fun isObjectLinkedToTask(guid: String, taskId: String): Boolean
    fun hasObjectWithName(guid: String, name: String): Boolean
}
