/*
 * Registers sync work by posting a provider to the event bus under SyncEventBus.COMMAND_REGISTER.
 * One method hands over an entity that is already loaded, and the other hands over only a task
 * guid.
 */
package lt.telnolor.tasker.core.usecase

import app.logging.Logger
import app.sync.events.SyncEventBus
import javax.inject.Inject
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.storage.local.Storage
import lt.telnolor.tasker.core.sync2.events.EntityClassSyncProvider
import lt.telnolor.tasker.core.sync2.events.EntitySyncProvider
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger

class EntitySyncPublisher @Inject constructor(
    val eventLogger: DelegatingLogger,
    val logger: Logger,
    val uploadApiTranslator: TaskerDeletableUploadTranslator,
    val storage: Storage,
    val eventBusRx2: EventBus,
) {
    fun publishEntityUpload(entity: BaseDbEntity) {
        eventBusRx2.post(
            SyncEventBus.COMMAND_REGISTER,
            EntityClassSyncProvider(eventLogger, uploadApiTranslator, entity)
        )
    }

    /**
     * Unlike publishEntityUpload, this provider gets the storage and the plain logger along with
     * the guid, because no entity object is passed.
     */
    fun publishTaskSync(taskGuid: String) {
        eventBusRx2.post(
            SyncEventBus.COMMAND_REGISTER,
            EntitySyncProvider(eventLogger, logger, uploadApiTranslator, storage, taskGuid)
        )
    }
}
