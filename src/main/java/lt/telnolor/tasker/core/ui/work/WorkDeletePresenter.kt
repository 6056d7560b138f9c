/*
 * Soft-deletes a work record: it loads the entity by GUID, flags it deleted with a fresh update
 * time, writes it back and then closes the view.
 */
package lt.telnolor.tasker.core.ui.work

import android.annotation.SuppressLint
import app.logging.Logger
import javax.inject.Inject
import lt.telnolor.tasker.core.repository.WorkDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import org.threeten.bp.OffsetDateTime

class WorkDeletePresenter @Inject constructor(
    val logger: Logger,
    val schedulerProvider: SchedulerProvider,
    val workRepository: WorkDao
) : BasePresenter<WorkDeleteView>() {
    private val TAG by lazy { WorkDeletePresenter::class.java.simpleName }

    @SuppressLint("CheckResult")
    fun deleteWork(workGuid: String) {
        workRepository.getByGuid(workGuid)
            .flatMap {
                // The update time and the modified mark are set before the write, so the stored
                // record carries them.
                it.updated = OffsetDateTime.now()
                it.deleted = true
                it.setDataModified()
                workRepository.update(it)
            }
            .compose(schedulerProvider.applySchedulers())
            .subscribe({
                // The view may be detached by the time this runs, in which case the close is
                // skipped; failures are only logged and leave the screen open.
                view?.closeActivity()
            }, {
                logger.errorWithThrowable(TAG, "Failed to delete entity", it)
            })
    }
}
