package lt.telnolor.tasker.core.repository

import j.b.b0
import k.b.k0
import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.ui.info.list.item.InfoItem
import lt.telnolor.tasker.core.utils.WhereClause

/**
 * Objects. Filtered queries return InfoItem rows.
 */
interface ObjectDao : GenericObservableDao<ObjectEntity>,
    FilteredDao<InfoItem> {
    /**
     * A null where clause means no extra condition is applied.
     */
    fun getInfoListRecyclerViewModels(
        `where`: WhereClause? = null
    ): b0<List<InfoItem>>

    /**
     * Emits whether the object is linked to the task.
     */
    fun isAssigned(objectGuid: String, taskGuid: String): b0<Boolean>
    /**
     * Emits whether the person is responsible for the object.
     */
    fun isResponsible(objectGuid: String, responsiblePersonGuid: String): b0<Boolean>
    fun getByClient(clientGuid: String): b0<List<ObjectEntity>>
    /**
     * Returns k0 rather than a List, like the other k0 lookups below.
     */
    fun getObjectByGuid(guid: String): b0<k0<ObjectEntity>>
    fun getObjectsByStatus(status: String, status1: Boolean): b0<k0<ObjectEntity>>
    /**
     * The filters map holds values of any type, and searchText may be null.
     */
    fun searchObjects(filters: HashMap<String, Any>, searchText: String?): b0<k0<ObjectEntity>>

}
