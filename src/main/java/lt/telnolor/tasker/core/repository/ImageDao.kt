package lt.telnolor.tasker.core.repository

import j.b.b0
import lt.telnolor.tasker.core.models.ImageEntity

/**
 * Image lookups, scoped either by object or by task.
 */
interface ImageDao : GenericObservableDao<ImageEntity> {
    fun getImagesByObject(objectGuid: String): b0<List<ImageEntity>>
    fun getImagesByTask(taskGuid: String): b0<List<ImageEntity>>
    /**
     * Emits whether any image exists for the given guid.
     */
    fun hasImages(guid: String): b0<Boolean>
}
