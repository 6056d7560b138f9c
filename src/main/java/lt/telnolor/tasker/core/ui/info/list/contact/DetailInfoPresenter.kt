/*
 * DetailInfoPresenter declares no members: it fixes the item type to UserViewModel and passes its
 * scheduler provider, info setup, logger and UserDao to the ListPresenter constructor.
 */
package lt.telnolor.tasker.core.ui.info.list.contact

import app.logging.Logger
import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.repository.UserDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.info.list.base.ListPresenter

class DetailInfoPresenter(
    schedulerProvider: SchedulerProvider,
    infoSetup: InfoSetup,
    logger: Logger,
    repository: UserDao) : ListPresenter<UserViewModel>(schedulerProvider, infoSetup, logger, repository) {

}
