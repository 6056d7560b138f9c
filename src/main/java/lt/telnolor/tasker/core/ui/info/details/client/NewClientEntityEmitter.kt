/*
 * On each subscription, builds a fresh ClientEntity with a random UUID guid and the current time
 * as created, calls setDataCreated, and emits that single entity. No completion signal is sent.
 */
package lt.telnolor.tasker.core.ui.info.details.client

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.utils.AppUtils

import org.threeten.bp.OffsetDateTime

class NewClientEntityEmitter : ObservableOnSubscribe<ClientEntity> {
    override fun subscribe(emitter: ObservableEmitter<ClientEntity>) {
        val clientEntity = ClientEntity()
        clientEntity.guid = AppUtils.randomUuid()
        clientEntity.created = OffsetDateTime.now()
        clientEntity.setDataCreated()
        emitter.onNext(clientEntity)
    }
}
