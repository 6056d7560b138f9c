package lt.telnolor.tasker.core.ui.info.details.injectors

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.utils.AppUtils
import org.threeten.bp.OffsetDateTime

// Emits a fresh object with a new guid and the current creation time.
class NewObjectSource : ObservableOnSubscribe<ObjectEntity> {
    /**
     * Emits one item and never completes, so subscribers waiting for completion keep waiting.
     */
    override fun subscribe(emitter: ObservableEmitter<ObjectEntity>) {
        val entity = ObjectEntity().apply {
            guid = AppUtils.randomUuid()
            // Creation time is taken when the emission happens, not when this source is built.
            created = OffsetDateTime.now()
            setDataCreated()
        }
        emitter.onNext(entity)
    }
}
