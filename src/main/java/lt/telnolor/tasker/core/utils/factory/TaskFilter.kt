/*
 * Defines the task list filters: each constant carries a string resource for its label, a group
 * tag, and a builder that turns it into a WhereClause over columns of the task table. Status
 * filters compare task.status with a TaskStatus value, type filters test single task columns, and
 * date filters hand the current clock to DateSelections, so the same constant gives a different
 * clause on a different day. Only ASSISTANT reads the userGuid argument; every other constant
 * ignores it.
 */
package lt.telnolor.tasker.core.utils.factory

import androidx.annotation.StringRes
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.demo.R
import org.threeten.bp.OffsetDateTime

enum class TaskFilter {
    INACTIVE {
        override val group = TaskFilterGroup.STATUS
        override val labelRes = R.string.task_status_values_0

        override fun buildSelection(userGuid: String) =
            WhereClause.equalTo("task.status", TaskStatus.INACTIVE.value)
    },
    CONFIRMED {
        override val group = TaskFilterGroup.STATUS
        override val labelRes = R.string.task_status_values_6

        override fun buildSelection(userGuid: String) =
            WhereClause.equalTo("task.status", TaskStatus.CONFIRMED.value)
    },
    INPROGRESS {
        override val group = TaskFilterGroup.STATUS
        override val labelRes = R.string.task_status_values_1

        override fun buildSelection(userGuid: String) =
            WhereClause.equalTo("task.status", TaskStatus.IN_PROGRESS.value)
    },
    /**
     * PAUSED is matched against TaskStatus.STOPPED, so the filter name and the status name differ.
     */
    PAUSED {
        override val group = TaskFilterGroup.STATUS
        override val labelRes = R.string.task_status_values_2

        override fun buildSelection(userGuid: String) =
            WhereClause.equalTo("task.status", TaskStatus.STOPPED.value)
    },
    UNSIGNED {
        override val group = TaskFilterGroup.STATUS
        override val labelRes = R.string.task_status_values_4

        override fun buildSelection(userGuid: String) =
            WhereClause.equalTo("task.status", TaskStatus.UNSIGNED.value)
    },
    ABORTED {
        override val group = TaskFilterGroup.STATUS
        override val labelRes = R.string.task_status_values_5

        override fun buildSelection(userGuid: String) =
            WhereClause.equalTo("task.status", TaskStatus.ABORTED.value)
    },
    COMPLETED {
        override val group = TaskFilterGroup.STATUS
        override val labelRes = R.string.task_status_values_3

        // A task counts as completed in either final state, so rows with status DONE or
        // DONE_WITH_NOTES both pass.
        override fun buildSelection(userGuid: String) = WhereClause.or(
            WhereClause.equalTo("task.status", TaskStatus.DONE.value),
            WhereClause.equalTo("task.status", TaskStatus.DONE_WITH_NOTES.value)
        )
    },
    PERIODICAL {
        override val group = TaskFilterGroup.TYPE
        override val labelRes = R.string.tasker_filter_periodic

        override fun buildSelection(userGuid: String) = WhereClause.isNotNull("task.periodicalTaskGuid")
    },
    URGENT {
        override val group = TaskFilterGroup.TYPE
        override val labelRes = R.string.lbl_urgent_task

        // Only rows whose taskTypePriority is exactly 1 match; any other priority value is
        // excluded.
        override fun buildSelection(userGuid: String) =
            WhereClause.equalTo("task.taskTypePriority", 1)
    },
    OVERDUE {
        override val group = TaskFilterGroup.TYPE
        override val labelRes = R.string.lbl_past_due

        // Reads the stored pastDue flag rather than comparing dates, so the result is only as
        // current as that column.
        override fun buildSelection(userGuid: String) =
            WhereClause.equalTo("task.pastDue", 1)
    },
    TODAY {
        override val group = TaskFilterGroup.DATE
        override val labelRes = R.string.lbl_today

        override fun buildSelection(userGuid: String): WhereClause {
            // The time is read when the clause is built: a clause built at 23:59 still selects
            // that day even if the query runs after midnight.
            val today = OffsetDateTime.now()
            return DateSelections.plannedOn(today)
        }
    },
    TOMORROW {
        override val group = TaskFilterGroup.DATE
        override val labelRes = R.string.lbl_tomorrow

        override fun buildSelection(userGuid: String): WhereClause {
            val today = OffsetDateTime.now()
            // The current time is passed as is; the next-day offset comes from which
            // DateSelections method is called.
            return DateSelections.plannedOnNextDay(today)
        }
    },
    AFTER_TOMORROW_AND_LATER {
        override val group = TaskFilterGroup.DATE
        override val labelRes = R.string.lbl_after_tomorrow_and_later

        override fun buildSelection(userGuid: String): WhereClause {
            val today = OffsetDateTime.now()
            return DateSelections.plannedAfter(today)
        }
    },
    ASSISTANT {
        override val group: TaskFilterGroup
            get() = TaskFilterGroup.OTHER
        override val labelRes: Int
            get() = R.string.lbl_mate

        override fun buildSelection(userGuid: String): WhereClause {
            // Keeps tasks whose userGuid differs from the caller's, that is, tasks belonging to
            // someone else.
            return WhereClause.notEqualTo("userGuid", userGuid);
        }
    };

    /**
     * The annotation targets the getter, so lint treats the returned Int as a string resource id.
     */
    @get:StringRes
    abstract val labelRes: Int

    abstract val group: TaskFilterGroup

    /**
     * A new clause is built on each call, and the date filters depend on the clock, so a clause
     * kept from an earlier day goes stale.
     */
    abstract fun buildSelection(userGuid: String): WhereClause

}
