/*
 * Computes task running times in seconds as RxJava streams. observeElapsedTime maps each task
 * emission to the sum of the user task time count, the stored duration, and the seconds since the
 * last start. observeWorkTime gives the seconds since the last start, capped by the seconds since
 * the latest work was created. The clock is read once per upstream emission, so values change only
 * when a source emits, not on a timer. A missing start time throws inside the operator and ends
 * the stream with onError.
 */
package lt.telnolor.tasker.core.utils.timers

import app.logging.Logger
import app.material.repository.MaterialSyncRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import java8.util.Optional
import lt.telnolor.tasker.core.repository.UserTaskTimeDao
import lt.telnolor.tasker.core.repository.WorkDao as WorkRepository
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.models.WorkEntity
import org.threeten.bp.Instant

object TaskTimer {

    private val TAG = lazy { TaskTimer::class.java.simpleName }

    /**
     * For example, a duration of 5 gives 300 seconds; added to a start 90 seconds ago and a count
     * of 20, the result is 410.
     */
    private fun calculateTimeSpent(logger: Logger, userTaskTimeRepository: UserTaskTimeDao, taskGuid: String, task: TaskEntity):
            ObservableSource<Long> {

        // minutes to seconds
        val calculatedTime = (task.duration ?: 0) * 60

        // A zero start time is treated the same as a missing one.
        if (task.lastStartTime == null || task.lastStartTime == 0L) {
            val message = "task in progress without started time. VALUE: ${task.lastStartTime} TASK_GUID: ${task.index()}"
            logger.warn(TAG.value, message)
            throw StartedTaskTimeException(message)
        }
        // Integer division truncates milliseconds to whole seconds.
        val timeFromStart = (Instant.now().toEpochMilli() - task.lastStartTime!!) / 1000

        // A start time in the future falls back to zero.
        val timeFromStartToCalculate = if (timeFromStart < 0L) 0L else timeFromStart

        // The two just sources emit once, so each new count is added to the same start-based
        // seconds computed when the task arrived.
        return Observable.combineLatest(userTaskTimeRepository.countByGuid(taskGuid),
                Observable.just(calculatedTime),
                Observable.just(timeFromStartToCalculate),
                Function3 { timePassedOffline: Int, calculatedTime: Int, fromStart: Long ->
                    sumTimes(timePassedOffline, calculatedTime, fromStart) })
    }

    /**
     * The parts are widened to Long before adding, so the sum itself is computed in Long.
     */
    private fun sumTimes(timePassedOffline: Int, calculatedTime: Int, fromStart: Long): Long {
        return timePassedOffline.toLong() + calculatedTime.toLong() + fromStart
    }

    /** Seconds since the task was started, capped by the seconds since the last work was created */
    fun observeWorkTime(logger: Logger, taskRepository: MaterialSyncRepository, workRepository: WorkRepository, taskGuid: String): Observable<Long> {

        // No value is emitted until both the works stream and the task stream have emitted at
        // least once.
        return Observable.combineLatest(workRepository.observeWorks(taskGuid), taskRepository.getByGuid(taskGuid),
                BiFunction { workOptional: Optional<WorkEntity>, task ->

                    if (task.lastStartTime == null) {
                        throw WorkTimeCalculationException()
                    }

                    val difference = (Instant.now().toEpochMilli() - task.lastStartTime!!) / 1000
                    val timeFromStartToCalculate = if (difference < 0L) 0L else difference

                    if (workOptional.isPresent()) {

                        // Both instants are truncated to seconds before subtracting. For example,
                        // a start 600 seconds ago and a work created 120 seconds ago yield 120.
                        val time = (Instant.now().toEpochMilli() / 1000) - (
                                workOptional.get().created.toInstant().toEpochMilli() / 1000)

                        // Takes the smaller of the two, so a work created before the start leaves
                        // the start-based value.
                        val timePassed = if (time < timeFromStartToCalculate) time else timeFromStartToCalculate
                        timePassed

                    } else {
                        timeFromStartToCalculate
                    }
                })
    }

    fun observeElapsedTime(logger: Logger, taskRepository: MaterialSyncRepository, userTaskTimeRepository: UserTaskTimeDao,
                           taskGuid: String): Observable<Long> {

        // flatMap keeps earlier inner streams alive, so results for previous task emissions keep
        // merging in.
        return taskRepository.getByGuid(taskGuid).flatMap { task ->
            calculateTimeSpent(logger, userTaskTimeRepository, taskGuid, task)
        }
    }
}
