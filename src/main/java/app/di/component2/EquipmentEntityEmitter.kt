package app.di.component2

import j.b.d0
import j.b.e0
import lt.telnolor.tasker.core.models.equipments.EquipmentEntity
import lt.telnolor.tasker.core.utils.AppUtils
import org.threeten.bp.k_2

class EquipmentEntityEmitter : e0<EquipmentEntity> {
  override fun a(emitter: d0<EquipmentEntity>) {
    // Each subscription emits one fresh entity with a new guid and creation time.
    val emittedValue = EquipmentEntity().apply {
      guid = AppUtils.randomUuid()
      created = k_2.t0()
      setDataCreated()
    }
    // Emits once and never completes, so downstream sees no terminal event.
    emitter
        .onNext(emittedValue)
  }
}
