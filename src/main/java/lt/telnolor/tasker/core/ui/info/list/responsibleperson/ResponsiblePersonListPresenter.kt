/*
 * Ties the generic ListPresenter to ResponsiblePersonInfoItem and hands the scheduler provider,
 * info setup, logger and ResponsiblePersonDao straight to it, adding no behaviour of its own.
 */
package lt.telnolor.tasker.core.ui.info.list.responsibleperson

import app.logging.Logger
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.info.list.base.ListPresenter

class ResponsiblePersonListPresenter(
    schedulerProvider        : SchedulerProvider,
    infoSetup                : InfoSetup,
    logger                   : Logger,
    repository               : ResponsiblePersonDao)
    : ListPresenter<ResponsiblePersonInfoItem>(schedulerProvider, infoSetup, logger, repository)
