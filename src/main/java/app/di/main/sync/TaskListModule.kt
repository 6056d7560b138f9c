/*
 * Dagger module for the task list fragment that builds the TravelControls used there. It combines
 * repositories, location tracking, task saving, the event bus and download translation. The
 * permission wrapper and LocationSource are resolved through MainModule, which
 * TaskListSubcomponent also includes, so travel permission prompts go through the main activity.
 */
package app.di.main.sync

import android.content.Context
import app.material.repository.MaterialSyncRepository
import dagger.Module
import dagger.Provides
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.client.ui.main.task_list.TaskListFragment
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.location.LocationSource
import lt.telnolor.tasker.core.location.LocationTracker
import lt.telnolor.tasker.core.repository.TravelDao
import lt.telnolor.tasker.core.managers.task.TaskSaver
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator
import lt.telnolor.tasker.core.travel.TravelControls
import lt.telnolor.tasker.core.travel.TravelManager
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger

@Module
class TaskListModule(private val fragment: TaskListFragment) {

    /**
     * Unscoped, so each injection builds a separate TravelManager. The arguments are passed in the
     * order TravelManager's constructor declares, with the tracker and the location source as
     * distinct dependencies.
     */
    @Provides
    fun provideTravelControls(
        logger: DelegatingLogger,
        context: Context,
        materialSyncRepository: MaterialSyncRepository,
        travelRepository: TravelDao,
        locationManager: LocationTracker,
        taskSaver: TaskSaver,
        eventBusRx2: EventBus,
        downloadApiTranslator: TaskerVersionedDownloadTranslator,
        permissions: RxPermissionWrapper,
        rxLocationManager: LocationSource
    ): TravelControls {
        return TravelManager(
            logger,
            context,
            materialSyncRepository,
            travelRepository,
            locationManager,
            taskSaver,
            eventBusRx2,
            downloadApiTranslator,
            permissions,
            rxLocationManager
        )
    }
}
