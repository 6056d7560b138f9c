/*
 * Fixes the shared list presenter to SimpleItem rows. The body is empty, so every behaviour comes
 * from ListPresenter, which gets the scheduler, setup, logger and an EquipmentModelRepository
 * unchanged.
 */
package lt.telnolor.tasker.core.ui.info.list.simple

import app.logging.Logger
import lt.telnolor.tasker.core.repository.EquipmentModelRepository
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.info.list.base.ListPresenter

internal class SimpleInfoListPresenter(schedulerProvider: SchedulerProvider, infoSetup: InfoSetup, logger: Logger, repository: EquipmentModelRepository) : ListPresenter<SimpleItem>(schedulerProvider, infoSetup, logger, repository){
}
