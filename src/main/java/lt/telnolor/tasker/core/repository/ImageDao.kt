/*
 * Adds image queries to GenericObservableDao: lists by object or task guid, and a yes-or-no check
 * for a guid, each as an Observable.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.ImageEntity

interface ImageDao : GenericObservableDao<ImageEntity> {
    fun getImagesByObject(objectGuid: String): Observable<List<ImageEntity>>
    fun getImagesByTask(taskGuid: String): Observable<List<ImageEntity>>
    fun hasImages(guid: String): Observable<Boolean>
}
