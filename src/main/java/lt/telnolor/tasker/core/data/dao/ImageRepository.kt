/*
 * Wraps ImageDao lookups keyed by a note guid as RxJava Observables, on top of the
 * ObservableDaoWrapper base built on the same dao. Each public method checks the guid before it
 * builds its stream. Each stream is cold: at subscription it runs one dao query, emits that result
 * once and completes.
 */
package lt.telnolor.tasker.core.data.dao

import com.google.common.base.Strings
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import lt.telnolor.tasker.core.dao.ImageDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.models.ImageEntity

class ImageRepository(
    private val dao: ImageDao
) : ObservableDaoWrapper<ImageEntity>(dao), lt.telnolor.tasker.core.repository.ImageDao {

    override fun getImagesByObject(noteGuid: String): Observable<List<ImageEntity>>
    {
        // A null or empty guid throws IllegalArgumentException when this method is called, not as
        // an onError later, so callers must validate first.
        if (Strings.isNullOrEmpty(noteGuid)
        ) throw IllegalArgumentException()
        // Nothing is queried until a subscriber arrives, and each subscription queries again.
        return Observable.create { emitter -> emitModifiedImages(noteGuid, emitter) }
    }

    private fun emitModifiedImages(noteGuid: String, emitter: ObservableEmitter<List<ImageEntity>>)
    {
        emitter.onNext(dao.findImagesByNote(noteGuid))
        emitter.onComplete()
    }

    override fun getImagesByTask(noteGuid: String): Observable<List<ImageEntity>> {
        if (Strings.isNullOrEmpty(noteGuid)
        ) throw IllegalArgumentException()
        // The query behind this stream is the dao's findImagesByTask, via emitImagesByNote.
        return Observable.create { emitter -> emitImagesByNote(noteGuid, emitter) }
    }

    override fun hasImages(noteGuid: String): Observable<Boolean>
    {
        if (Strings.isNullOrEmpty(noteGuid)) throw IllegalArgumentException()

        return Observable.create { emitter -> emitHasImages(noteGuid, emitter) }
    }

    private fun emitImagesByNote(noteGuid: String, emitter: ObservableEmitter<List<ImageEntity>>) {
        emitter.onNext(dao.findImagesByTask(noteGuid))
        emitter.onComplete()
    }

    private fun emitHasImages(noteGuid: String, emitter: ObservableEmitter<Boolean>) {
        emitter.onNext(dao.hasImageForGuid(noteGuid))
        emitter.onComplete()
    }
}
