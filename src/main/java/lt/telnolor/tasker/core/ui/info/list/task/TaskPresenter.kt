/*
 * Adapts the shared list presenter to ObjectHistoryItem rows read through an ObjectHistoryDao. The
 * body is empty, so all its behaviour comes from ListPresenter.
 */
package lt.telnolor.tasker.core.ui.info.list.task

import app.logging.Logger
import lt.telnolor.tasker.core.repository.ObjectHistoryDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.info.list.base.ListPresenter
import lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryItem

class TaskPresenter(
    schedulerProvider: SchedulerProvider,
    infoSetup: InfoSetup,
    logger: Logger,
    repository: ObjectHistoryDao
) : ListPresenter<ObjectHistoryItem>(schedulerProvider, infoSetup, logger, repository) {

}
