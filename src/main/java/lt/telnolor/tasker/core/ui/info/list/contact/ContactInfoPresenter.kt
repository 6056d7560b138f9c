/*
 * ContactInfoPresenter adds no members of its own: it fixes the list item type to UserViewModel
 * and passes the scheduler provider, info setup, logger and TaskMateDao straight to the
 * ListPresenter constructor.
 */
package lt.telnolor.tasker.core.ui.info.list.contact

import app.logging.Logger
import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.repository.TaskMateDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.info.list.base.ListPresenter

class ContactInfoPresenter(
    schedulerProvider: SchedulerProvider,
    infoSetup: InfoSetup,
    logger: Logger,
    repository: TaskMateDao) : ListPresenter<UserViewModel>(schedulerProvider, infoSetup, logger, repository)
