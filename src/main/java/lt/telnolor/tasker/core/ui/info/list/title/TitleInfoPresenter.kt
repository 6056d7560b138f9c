/*
 * TitleInfoPresenter declares no behaviour of its own: it fixes the list item type to
 * TaskTypeViewModel and passes the scheduler provider, info setup, logger and TaskTypeDao to
 * ListPresenter.
 */
package lt.telnolor.tasker.core.ui.info.list.title

import app.logging.Logger
import lt.telnolor.tasker.core.model.TaskTypeViewModel
import lt.telnolor.tasker.core.repository.TaskTypeDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.info.list.base.ListPresenter

class TitleInfoPresenter(
    schedulerProvider: SchedulerProvider,
    infoSetup: InfoSetup,
    logger: Logger,
    repository: TaskTypeDao
) : ListPresenter<TaskTypeViewModel>(
    schedulerProvider,
    infoSetup,
    logger,
    repository) {
}
