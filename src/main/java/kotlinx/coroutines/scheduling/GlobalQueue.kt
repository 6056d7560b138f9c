/*
 * A task queue that several threads may take from, with mode-filtered removal through the base
 * queue's conditional take.
 */
package kotlinx.coroutines.scheduling

import kotlinx.coroutines.internal.LockFreeTaskQueue
import kotlinx.coroutines.internal.LockFreeTaskQueueCore

internal class GlobalQueue : LockFreeTaskQueue<Task>(singleConsumer = false) {
    fun removeFirstWithModeOrNull(mode: TaskMode): Task? =
        removeFirstOrNullIf { it.mode == mode }
}
