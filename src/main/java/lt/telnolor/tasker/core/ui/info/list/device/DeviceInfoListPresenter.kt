/*
 * Fixes the shared list presenter to DeviceItem rows. The body is empty, so every behaviour comes
 * from ListPresenter, which gets the scheduler, setup, logger and a MaterialTabRepository
 * unchanged.
 */
package lt.telnolor.tasker.core.ui.info.list.device

import app.logging.Logger
import app.material.repository.MaterialTabRepository
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.info.list.base.ListPresenter

internal class DeviceInfoListPresenter(schedulerProvider: SchedulerProvider, infoSetup: InfoSetup, logger: Logger, repository: MaterialTabRepository) : ListPresenter<DeviceItem>(schedulerProvider, infoSetup, logger, repository) {
}
