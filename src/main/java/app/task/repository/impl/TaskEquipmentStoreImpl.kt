/*
 * Supplies TaskEquipmentStore by inheriting the core equipment-action DAO, forwarding the logger,
 * resolver and handler to it, and declares no members of its own.
 */
package app.task.repository.impl

import android.content.ContentResolver
import android.os.Handler
import app.task.repository.TaskEquipmentStore
import app.logging.Logger
import lt.telnolor.tasker.core.dao2.EquipmentActionDao as EquipmentActionDaoImpl

class TaskEquipmentStoreImpl(
    logger: Logger,
    contentResolver: ContentResolver,
    dataWorkHandler: Handler
) : EquipmentActionDaoImpl(logger, contentResolver, dataWorkHandler), TaskEquipmentStore {
}
