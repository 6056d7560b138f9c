package lt.telnolor.tasker.core.ui.account

import app.material.repository.MaterialRepository
import app.material.repository.MaterialTabRepository
import javax.inject.Inject
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger

/**
 * Presenter for the [EquipmentView] screen.
 */
class EquipmentPresenter @Inject constructor(
          val logger: DelegatingLogger,
          val equipmentRepository: MaterialTabRepository,
          val equipmentActionRepository: MaterialRepository) : BasePresenter<EquipmentView>() {



}
