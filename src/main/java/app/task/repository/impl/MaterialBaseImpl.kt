/*
 * Binds MaterialBase to SqliteTaskRepository, passing the logger, content resolver and data-work
 * handler straight through without adding behaviour.
 */
package app.task.repository.impl

import android.content.ContentResolver
import android.os.Handler
import app.task.repository.MaterialBase
import app.logging.Logger
import lt.telnolor.tasker.core.dao2.SqliteTaskRepository

class MaterialBaseImpl(
    logger: Logger,
    contentResolver: ContentResolver,
    dataWorkHandler: Handler
) : SqliteTaskRepository(logger, contentResolver, dataWorkHandler), MaterialBase {}
