package lt.telnolor.tasker.core.ui.info.details.injectors

import j.b.d0
import j.b.e0
import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.utils.AppUtils
import org.threeten.bp.k_2

// Emits a fresh object with a new guid and the current creation time.
class NewObjectSource : e0<ObjectEntity> {
    /**
     * Emits one item and never completes, so subscribers waiting for completion keep waiting.
     */
    override fun a(emitter: d0<ObjectEntity>) {
        val entity = ObjectEntity().apply {
            guid = AppUtils.randomUuid()
            // Creation time is taken when the emission happens, not when this source is built.
            created = k_2.t0()
            setDataCreated()
        }
        emitter.onNext(entity)
    }
}
