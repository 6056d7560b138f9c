/*
 * Keeps a running seconds count for one task and pushes it to a WorkTimerView as hours, minutes
 * and seconds. start asks TaskTimer for the work time already recorded, then startTicking adds one
 * to that base each second. stop clears the running flag and disposes the ticking subscription, so
 * stop must come before start for the count to be rebuilt from a fresh base.
 */
package lt.telnolor.tasker.core.ui.work2

import android.annotation.SuppressLint
import app.material.repository.MaterialSyncRepository
import app.logging.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lt.telnolor.tasker.core.repository.WorkDao as WorkRepository
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.utils.timers.TaskTimer
import lt.telnolor.tasker.core.utils.timers.WorkTimeCalculationException

class WorkTimer @Inject constructor(
    val logger: Logger,
    val taskRepository: MaterialSyncRepository,
    val workRepository: WorkRepository,
    val schedulerProvider: SchedulerProvider) {


    var elapsedSeconds: Long = 0L

    private var tickSubscription: Disposable? = null

    private var running = false

    var view: WorkTimerView? = null

    private val TAG: String by lazy { WorkTimer::class.java.simpleName }


    /**
     *
     * @param taskGuid [String]
     */
    @SuppressLint("CheckResult")
    fun start(taskGuid: String) {
        logger.debug(TAG, "startTimer")
        // Repeated start calls while running are ignored; only stop resets the flag.
        if (running) {
            return
        }
        running = true
        TaskTimer.observeWorkTime(logger, taskRepository, workRepository, taskGuid)
            .compose(schedulerProvider.applySchedulers())
            .single(0L)
            .subscribe(
                {
                    startTicking(it)
                }, {
                    if (it is WorkTimeCalculationException) {
                        view?.setRunning(false)
                    }
                }
            )
    }


    /**
     *
     * @param secondsBase [Long]
     */
    @SuppressLint("CheckResult")
    private fun startTicking(secondsBase: Long) {
        // interval emits 0, 1, 2, … one second apart after a one-second delay, so with a base of
        // 3725 the view gets 3725 after the first second and shows 1 h, 2 min, 5 s.
        Observable.interval(1, 1, TimeUnit.SECONDS, schedulerProvider.ioScheduler())
            .map { secondsBase + it }
            .compose(schedulerProvider.applySchedulers())
            .subscribe(
                {
                    elapsedSeconds = it
                    view?.showElapsed(
                        it / 3600,
                        (it % 3600) / 60,
                        it % 60,
                    )
                }, {

                }, {

                }, {
                    // The disposable is taken from onSubscribe so that stop can end the ticking.
                    this.tickSubscription = it
                }
            )
    }

    fun stop() {
        running = false
        tickSubscription?.dispose()
    }

}
