package lt.telnolor.tasker.core.ui.info.details.client

import j.b.d0
import j.b.e0

import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.utils.AppUtils

import org.threeten.bp.k

/**
 * Builds one fresh ClientEntity with a random guid and a creation stamp, then emits it. The
 * emitter is never completed.
 */
class NewClientEntityEmitter : e0<ClientEntity> {
    override fun a(emitter: d0<ClientEntity>) {
        val clientEntity = ClientEntity()
        clientEntity.guid = AppUtils.randomUuid()
        clientEntity.created = k.t0()
        // Runs after created is assigned, so anything this call derives from the entity sees the
        // stamp already set.
        clientEntity.setDataCreated()
        emitter.onNext(clientEntity)
    }
}
