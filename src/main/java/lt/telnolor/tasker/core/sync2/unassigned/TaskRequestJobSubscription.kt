/*
 * Bridges a one-shot task request job into RxJava. On subscription it registers a TaskRequestJob
 * on the event bus. The job's callback then emits a single AssignmentResult and completes the
 * stream. Each subscription registers its own job for the same task GUID.
 */
package lt.telnolor.tasker.core.sync2.unassigned

import app.sync.events.SyncEventBus
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.sync_abs.job.api.ItemSource
import lt.telnolor.tasker.core.unassigned.detail.AssignmentResult
import lt.telnolor.tasker.core.unassigned.detail.AssignmentResultListener
import lt.telnolor.tasker.core.unassigned.detail.TaskRequestJob

class TaskRequestJobSubscription(
    val eventBusRx2: EventBus,
    val taskGuid: String
): ObservableOnSubscribe<AssignmentResult> {
    override fun subscribe(emitter: ObservableEmitter<AssignmentResult>) {
        val job = TaskRequestJob(taskGuid, TaskResultCallback(emitter))
        eventBusRx2.post(SyncEventBus.COMMAND_REGISTER, ItemSource { listOf(job) })
    }

    class TaskResultCallback(
        private val emitter: ObservableEmitter<AssignmentResult>
    ): AssignmentResultListener {
        /**
         * The stream completes right after the first value. If the callback fires again, those
         * later events are dropped, because a completed RxJava emitter ignores further signals.
         */
        override fun onResult(result: AssignmentResult) {
            emitter.onNext(result)
            emitter.onComplete()
        }
    }
}
