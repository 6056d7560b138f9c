/*
 * Records task history as RxJava streams that write only when subscribed. A status write pairs the
 * task with current geo coordinates and inserts a status row. The stop and unassign paths first
 * insert worked-time rows for the owner and each task mate, then the status.
 */
package lt.telnolor.tasker.core.usecase

import android.annotation.SuppressLint
import javax.inject.Inject
import io.reactivex.Observable
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.models.TaskStatusEntity
import lt.telnolor.tasker.core.repository.CoordinatesDao
import lt.telnolor.tasker.core.repository.TaskMateDao
import lt.telnolor.tasker.core.repository.TaskStatusDao
import lt.telnolor.tasker.core.repository.UserTaskTimeDao
import lt.telnolor.tasker.core.reports.CrashReporter
import lt.telnolor.tasker.core.usecase.factories.TaskStatusFactory
import lt.telnolor.tasker.core.usecase.factories.UserTaskTimeFactory
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

class TaskStatusRecorder @Inject constructor(
        val eventLogger: DelegatingLogger,
        val taskStatusHistoryRepository: TaskStatusDao,
        val coordinatesRepository: CoordinatesDao,
        val userTaskTimeRepository: UserTaskTimeDao,
        val taskMateRepository: TaskMateDao
    ) {

        private val tag by lazy { TaskStatusRecorder::class.java.simpleName }

        /**
         * Epoch milliseconds from the system clock, independent of any time zone.
         */
        fun nowInZoneOffsetMillis() = Instant.now().toEpochMilli()

        /**
         * Three public entry points that delegate unchanged to saveStatusHistory2.
         */
        fun recordStatus(task: TaskEntity): Observable<TaskStatusEntity> {
            return saveStatusHistory2(task)
        }

        fun recordStatusUpdate(task: TaskEntity): Observable<TaskStatusEntity> {
            return saveStatusHistory2(task)
        }

        fun recordStatusChange(task: TaskEntity): Observable<TaskStatusEntity> {
            return saveStatusHistory2(task)
        }

        /**
         * Each coordinates emission triggers one new status insert, so a source that keeps
         * emitting writes repeatedly.
         */
        fun saveStatusHistory2(task: TaskEntity): Observable<TaskStatusEntity> {
            return coordinatesRepository.observeCoordinates()
                .flatMap { geoCoordinates ->
                    val taskStatus = TaskStatusFactory.createTaskStatus(task, geoCoordinates)
                    taskStatusHistoryRepository.insert(taskStatus)
                }
        }

        /**
         * count() emits once, so the status is saved after all time inserts; with no start time
         * the stream is empty and no status is saved.
         */
        fun recordStopStatus(task: TaskEntity) : Observable<TaskStatusEntity> {
            return saveUserTaskTimes2(task).flatMap { saveStatusHistory2(task) }
        }

        fun recordUnsignedStatus(task: TaskEntity) : Observable<TaskStatusEntity> {
            return saveUserTaskTimes2(task).flatMap { saveStatusHistory2(task) }
        }

        @SuppressLint("CheckResult")
        fun saveUserTaskTimes2(task: TaskEntity): Observable<Long> {

            // Both null and zero count as never started; either case goes to the logging branch
            // and writes nothing.
            if (task.lastStartTime != null && task.lastStartTime != 0L) {

                val millisTimeNow: Long = nowInZoneOffsetMillis()
                // elapsed time since the last start, in whole minutes rounded up
                var calculatedDuration: Long =
                    Math.ceil((millisTimeNow - task.lastStartTime!!) / (60.0 * 1000.0)).toLong()

                // Example: a start 90,000 ms before now gives 1.5 minutes, rounded up to 2. A
                // start equal to now gives 0, and a start later than now would give a negative
                // value; both are clamped to 0 with a warning.
                if (calculatedDuration <= 0) {
                    eventLogger.warn(tag, "calculated bad real duration: $calculatedDuration changing to 0")
                    calculatedDuration = 0
                }

                // Both ends use the UTC offset and the same millisecond values as the duration.
                val ldtStart: OffsetDateTime = OffsetDateTime.ofInstant(
                    Instant.ofEpochMilli(task.lastStartTime!!),
                    ZoneOffset.UTC
                )
                val ldtFinish: OffsetDateTime = OffsetDateTime.ofInstant(
                    Instant.ofEpochMilli(millisTimeNow),
                    ZoneOffset.UTC
                )

                // one time record for the task owner and for every task mate
                return taskMateRepository.getMateNames(task.guid)
                        .map { taskMateNames -> taskMateNames.add(task.userGuid); taskMateNames }
                        .map { taskMatesNamesWithTaskUserNames ->
                            taskMatesNamesWithTaskUserNames.map { userGuid ->
                                UserTaskTimeFactory.createUserTaskTime(
                                    calculatedDuration,
                                    ldtStart,
                                    ldtFinish,
                                    userGuid,
                                    task.guid,
                                )
                            }
                        }
                        .flatMapIterable { it }
                        .flatMap { r ->
                            userTaskTimeRepository.insert(r)
                        }
                        .count()
                        .toObservable()
            } else {
                // The missing start is reported to both the log and CrashReporter, then an empty
                // stream is returned.
                val message =
                    "task: ${task.guid} with status ${task.status} has lastStartTime = null or = 0"
                eventLogger.debug(tag, message)
                CrashReporter.sendMessage(message)

                return Observable.empty<Long>()
            }
        }
    }
