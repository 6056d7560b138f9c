/*
 * Combines generic observable data access for equipment entities with paged DeviceItem searching.
 * It adds lookups that return Equipment view items, either by guid plus query text or as Optional
 * emissions.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import java8.util.Optional
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.models.equipments.EquipmentEntity
import lt.telnolor.tasker.core.ui.info.list.device.DeviceItem
import lt.telnolor.tasker.core.utils.WhereClause

interface EquipmentDao: GenericObservableDao<EquipmentEntity>, FilteredDao<DeviceItem> {

    /**
     * This returns Equipment items, not EquipmentEntity rows, and it needs a query string that is
     * not null.
     */
    fun getTasksByEquipment(guid: String, query: String): Observable<List<Equipment>>

    fun getTasksByWork(guid: String, query: String): Observable<List<Equipment>>

    fun observeTasks(guid: String): Observable<Optional<Equipment>>

    /**
     * The selection may be null here, whereas getBySelection requires a WhereClause.
     */
    fun getEquipmentItems(selection: WhereClause?): Observable<List<DeviceItem>>

}
