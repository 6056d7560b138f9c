/*
 * Supplies unscoped Dagger bindings for location tracking, task content tabs and task saving, so
 * each injection builds a new object. On the task-saving path, provideTaskStatusCreator feeds
 * provideTaskSaver, whose constructor also takes logging, materials, the event bus, an upload
 * translator and storage.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import app.di.taskcontent.TaskContentTabItemFactory;
import app.task.repository.MaterialBase;
import app.logging.Logger;
import dagger.Module;
import dagger.Provides;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.dao.CoordinatesRepository;
import lt.telnolor.tasker.core.dao.TaskStatusDao;
import lt.telnolor.tasker.core.location.LocationSaver;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.models.taskstatus.TaskStatusCreator;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.managers.task.TaskSaver;
import lt.telnolor.tasker.core.ui.tabs.TabFactory;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * This module includes no others, so Context, Logger, LocationSaver and the remaining parameter
 * types must come from other modules or injectable constructors in the same component.
 */
@Module
public class FeatureModule {

    /**
     * Each tracker gets whatever LocationSaver its binding yields, shared only if that binding is
     * scoped.
     */
    @Provides
    public LocationTracker provideLocationTracker(Context context, Logger logger, LocationSaver locationSaver) {
        return new LocationTracker(context, logger, locationSaver);
    }

    /**
     * Injectors see only the TabFactory type, while the object built is a
     * TaskContentTabItemFactory.
     */
    @Provides
    public TabFactory provideTabFactory(Context context, Logger logger) {
        return new TaskContentTabItemFactory(context, logger);
    }

    /**
     * The TaskStatusCreator parameter is supplied by provideTaskStatusCreator below, so every TaskSaver
     * receives its own new creator.
     */
    @Provides
    public TaskSaver provideTaskSaver(
            DelegatingLogger delegatingLogger,
            Logger logger,
            MaterialBase materialBase,
            TaskStatusCreator taskStatusCreator,
            EventBus eventBus,
            TaskerDeletableUploadTranslator taskTranslator,
            Storage storage) {
        return new TaskSaver(delegatingLogger, logger, materialBase, taskStatusCreator, eventBus, taskTranslator, storage);
    }

    /**
     * This binding has no scope, so each dependent, such as provideTaskSaver, gets a separate
     * TaskStatusCreator.
     */
    @Provides
    public TaskStatusCreator provideTaskStatusCreator(CoordinatesRepository coordinatesRepository, TaskStatusDao taskStatusDao) {
        return new TaskStatusCreator(coordinatesRepository, taskStatusDao);
    }
}
