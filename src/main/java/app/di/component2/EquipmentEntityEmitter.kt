/*
 * On each subscription, builds a fresh EquipmentEntity with a random guid and the current offset
 * date-time as created, calls setDataCreated on it, then emits it once through onNext without
 * completing the stream.
 */
package app.di.component2

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import lt.telnolor.tasker.core.models.equipments.EquipmentEntity
import lt.telnolor.tasker.core.utils.AppUtils
import org.threeten.bp.OffsetDateTime

class EquipmentEntityEmitter : ObservableOnSubscribe<EquipmentEntity> {
  override fun subscribe(emitter: ObservableEmitter<EquipmentEntity>) {
    val emittedValue = EquipmentEntity().apply {
      guid = AppUtils.randomUuid()
      created = OffsetDateTime.now()
      setDataCreated()
    }
    emitter
        .onNext(emittedValue)
  }
}
