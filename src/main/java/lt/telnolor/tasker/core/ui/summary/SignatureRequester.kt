/*
 * Requests a client signature for a task through the sync event bus and streams back that job's
 * statuses. The returned Observable does nothing until subscribed. Each subscription subscribes a
 * JobObserver to job info events, then posts a register command carrying a TaskSignatureSyncEvent
 * for the job tag. The observer forwards only statuses whose message equals that tag.
 */
package lt.telnolor.tasker.core.ui.summary

import javax.inject.Inject
import app.logging.Logger
import app.sync.events.SyncEventBus
import app.sync.jobs.JobStatus
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.core.sync2.events.TaskSignatureSyncEvent
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator

class SignatureRequester @Inject constructor(
        val logger: Logger,
        val eventBus: EventBus,
        val translator: TaskerDeletableUploadTranslator) {

    private fun subscribeAndPublish(job: String, taskGuid: String, email: String, emitter: ObservableEmitter<JobStatus>) {
        val observer = JobObserver(job, emitter)
        // The observer subscribes before the register command is posted, so statuses sent in reply
        // to that command can reach it.
        eventBus.observe(SyncEventBus.COMMAND_JOB_INFO).subscribe(observer)
        eventBus.post(SyncEventBus.COMMAND_REGISTER,
                TaskSignatureSyncEvent(translator, taskGuid, email, job))
    }

    public fun requestClientSignature(taskGuid: String, email: String): Observable<JobStatus> {
        val job = buildJobTag(taskGuid);

        return Observable
                .create<JobStatus> { emitter -> subscribeAndPublish(job, taskGuid, email, emitter) }
    }

    private fun buildJobTag(requestGuid: String): String {
        // For guid "abc" the tag is "Client_signature_request_abc", which JobObserver compares
        // with each JobStatus message.
        return "Client_signature_request_" + requestGuid
    }

    // Passes on only the job infos that belong to the given job
    class JobObserver(val job: String, val emitter: ObservableEmitter<JobStatus>) : Observer<JobStatus> {

        private var disposable: Disposable? = null

        override fun onNext(iJobInfoTaggable: JobStatus) {

            if (job != iJobInfoTaggable.message) {
                return
            }

            emitter.onNext(iJobInfoTaggable)
        }

        override fun onError(e: Throwable) {
            emitter.onError(e)
        }

        override fun onSubscribe(d: Disposable) {
            this.disposable = d
            // Disposing the downstream emitter also disposes the bus subscription.
            emitter.setDisposable(d)
        }

        /**
         * Completion of the bus stream is not forwarded; the downstream Observable never
         * completes, and only the bus subscription is disposed.
         */
        override fun onComplete() {
            disposable?.dispose()
        }
    }
}
