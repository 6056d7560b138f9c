/*
 * Turns job status events for the APK download into update states on the controller. Events from
 * other jobs are dropped. The subscription handle is kept so its owner can dispose it.
 */
package lt.telnolor.tasker.core.utils.update

import app.sync.jobs.JobStatus
import app.sync.jobs.OperationStatus
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger

class DownloadStatusObserver(val logger: DelegatingLogger,
                             val controller: ApkUpdateControllerImpl) : Observer<JobStatus> {

    private val tag by lazy { DownloadStatusObserver::class.java.simpleName }

    /**
     * Stays null until onSubscribe runs.
     */
    var disposable: Disposable? = null

    override fun onNext(info: JobStatus) {
        // only the APK download job is of interest here
        if ("download_apk_" != info.message) return

        // Only these three statuses change state; any other status leaves the controller
        // untouched.
        when (info.status) {
            OperationStatus.DOWNLOADING -> controller.setState(UpdateState.DOWNLOADING)
            OperationStatus.FINISHED_SUCCESS -> controller.setState(UpdateState.DOWNLOADED)
            // A failed job sets CANCELED, not DOWNLOAD_FAILED_DOWNLOAD_FROM_URL.
            OperationStatus.FINISHED_FAILED -> controller.setState(UpdateState.CANCELED)
            else -> {}
        }
    }

    override fun onComplete() {
    }

    /**
     * The error is passed only to the logger with this class's tag; the controller state is not
     * changed.
     */
    override fun onError(e: Throwable) {
        logger.errorWithThrowable(tag, "error: ", e)
    }

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

}
