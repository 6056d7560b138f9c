/*
 * Adapts the shared list presenter to InfoItem rows by passing the scheduler, setup, logger and
 * ObjectDao straight to ListPresenter, and adds only a lazily built log tag.
 */
package lt.telnolor.tasker.core.ui.info.list.item

import app.logging.Logger
import lt.telnolor.tasker.core.repository.ObjectDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.info.list.base.ListPresenter

class InfoPresenter(
        schedulerProvider: SchedulerProvider,
        infoSetup: InfoSetup,
        logger: Logger,
        repository: ObjectDao) : ListPresenter<InfoItem>(schedulerProvider, infoSetup, logger, repository) {

    private val logTag by lazy { InfoPresenter::class.java.simpleName }

}
