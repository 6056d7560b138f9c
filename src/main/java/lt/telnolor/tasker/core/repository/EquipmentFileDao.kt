/*
 * Extends generic observable data access for equipment file entities with three list lookups, each
 * taking one guid string.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.equipments.EquipmentFileEntity

interface EquipmentFileDao: GenericObservableDao<EquipmentFileEntity> {

    /**
     * Both getFilesByWork and getFilesByOwner name their key explicitly; this lookup takes a plain
     * guid.
     */
    fun getFiles(guid: String): Observable<List<EquipmentFileEntity>>

    fun getFilesByWork(workGuid: String): Observable<List<EquipmentFileEntity>>

    fun getFilesByOwner(ownerGuid: String): Observable<List<EquipmentFileEntity>>

}
