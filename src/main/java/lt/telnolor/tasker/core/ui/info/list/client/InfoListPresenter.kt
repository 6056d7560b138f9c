/*
 * Binds the generic ListPresenter to InfoItem rows loaded through ClientDao and adds no logic of
 * its own.
 */
package lt.telnolor.tasker.core.ui.info.list.client

import lt.telnolor.tasker.core.repository.ClientDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.info.list.base.ListPresenter

import app.logging.Logger

/**
 * All four dependencies go straight to ListPresenter, which holds the list behaviour.
 */
class InfoListPresenter constructor(schedulerProvider: SchedulerProvider,
                                    infoSetup: InfoSetup,
                                    logger: Logger,
                                    repository: ClientDao)
    : ListPresenter<InfoItem>(schedulerProvider, infoSetup, logger, repository)
