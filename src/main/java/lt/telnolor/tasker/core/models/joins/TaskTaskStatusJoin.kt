/*
 * Describes a task list query that joins each task with its latest status, its client, object and
 * task type, and exposes the resulting column aliases to callers. appendQuery assembles the FROM
 * clause and hands back ALL_COLUMNS only for the type code given to the constructor, returning
 * null otherwise. notifyChange maps writes to the four joined entities onto one URI so anything
 * observing the list refreshes. The companion holds the alias names, the two computed expressions
 * and the getters that let readers look columns up by alias, since the constants themselves are
 * private.
 */
package lt.telnolor.tasker.core.models.joins

import android.content.ContentResolver
import android.database.sqlite.SQLiteQueryBuilder

import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity
import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.models.TaskStatusEntity

@Table(TaskTaskStatusJoin.TASKS_TASK_STATUS)
class TaskTaskStatusJoin(uriType: Int) : BaseSQLJoinEntity(uriType) {

    /**
     * Built per instance from companion constants. The order here is the cursor's column order.
     * Every entry except the two computed expressions comes from one of the four tables joined in
     * appendQuery.
     */
    val ALL_COLUMNS: Array<String> = arrayOf(
            ALL_TASKS_STATUS,
            getColumn("task", "guid", TASK_GUID),
            getColumn("task", "code", TASK_CODE),
            getColumn("task", "title", TASK_TITLE),
            getColumn("task", "plannedTime", TASK_PLANNED_START_TIME),
            getColumn("task", "plannedEndTime", TASK_PLANNED_END_TIME),
            getColumn("task", "duration", TASK_DURATION),
            getColumn("task", "userGuid", TASK_USER_GUID),
            getColumn("task", "filesExists", TASK_FILES_EXISTS),
            getColumn("task", "traveling", TASK_IS_TRAVELLING),
            getColumn("task", "synced", TASK_IS_SYNCED),
            getColumn("task", "signatureType", SIGNATURE_TYPE),
            getColumn("task", "pastDue", TASK_IS_PAST_DUE),
            getColumn("task", "stopStatusMessage", TASK_STOP_REASON),

            getColumn("object", "guid", OBJECT_GUID),
            getColumn("object", "title", OBJECT_TITLE),
            getColumn("object", "address", OBJECT_ADDRESS),
            getColumn("object", "city", OBJECT_CITY),
            getColumn("object", "objectCode", OBJECT_START_CODE),
            getColumn("object", "apartmentNumber", OBJECT_APARTMENT),
            getColumn("object", "serialNumber", OBJECT_SERIAL_NUMBER),

            getColumn("client", "title", CLIENT_TITLE),
            getColumn("client", "guid", CLIENT_GUID),

            getColumn("taskType", "taskColor", TASK_TYPE_COLOR),
            getColumn("taskType", "guid", TASK_TYPE_GUID),
            ALL_TASK_TYPE_URGENT
    )

    override fun appendQuery(uriType: Int, builder: SQLiteQueryBuilder): Array<String>? {
        if (mUriType == uriType) {

            val joinTask = String.format(
                    " LEFT JOIN %s ON %s.%s=%s.%s ",
                    "taskStatus", "taskStatus",
                    "taskGuid", "task", "guid")

            // equals and select carry no join of their own. They are appended right after
            // joinTask, so they extend its ON clause; placing them after another join would attach
            // the condition to that join instead. Two status rows sharing the task's highest
            // taskupdated both pass the test, so that task is returned once per such row.
            val equals = String.format(" AND %s.%s = ", "taskStatus", "taskupdated")
            // The subquery takes MAX(taskupdated) over the taskStatus rows of the current task
            // only, so each task joins its own latest status row. A task with no status rows gets
            // null taskStatus columns and falls back in ALL_TASKS_STATUS.
            val select = String.format(" (SELECT MAX(%s) FROM %s WHERE %s.%s=%s.%s)",
                    "taskupdated",
                    "taskStatus",
                    "taskStatus", "taskGuid", "task", "guid")

            val joinClient = String.format(" LEFT JOIN %s ON %s.%s=%s.%s", "client", "task", "clientGuid", "client", "guid")
            val joinObject = String.format(" LEFT JOIN %s ON %s.%s=%s.%s", "object", "task", "objectGuid", "object", "guid")
            val joinTaskType = String.format(" LEFT JOIN %s ON %s.%s=%s.%s", "taskType", "task", "taskTypeGuid", "taskType", "guid")

            // The result reads: task LEFT JOIN taskStatus ON taskStatus.taskGuid=task.guid AND
            // taskStatus.taskupdated = (subquery), then LEFT JOIN client, object and taskType on
            // the task's foreign guids. Every join is LEFT, so a task missing a client, object or
            // type still appears, with nulls in those columns.
            builder.tables = "task" + joinTask + equals + select + joinClient + joinObject + joinTaskType

            return ALL_COLUMNS
        }
        return null
    }

    override fun notifyChange(uriType: Int, resolver: ContentResolver): Boolean {
        val taskUri = ProviderSchema.getTypeCode(TaskEntity::class.java)
        val objectUri = ProviderSchema.getTypeCode(ObjectEntity::class.java)
        val clientUri = ProviderSchema.getTypeCode(ClientEntity::class.java)
        val statusUri = ProviderSchema.getTypeCode(TaskStatusEntity::class.java)
        // Each entity is matched on its type code and on the code after it; for example, a
        // TaskStatusEntity code of 40 matches 40 or 41. Any hit sends one notification on the list
        // URI with no observer excluded. The method returns false either way.
        if (
                uriType == taskUri || uriType == taskUri + 1 ||
                uriType == objectUri || uriType == objectUri + 1 ||
                uriType == clientUri || uriType == clientUri + 1 ||
                uriType == statusUri || uriType == statusUri + 1
                ) {
            resolver.notifyChange(ALL_TASKS_URI, null);
        }
        return false
    }

    companion object {
        const val TASKS_TASK_STATUS = "TASKS_TASK_STATUS"
        private val ALL_TASKS_URI = ProviderSchema.getUriForPath(TASKS_TASK_STATUS)

        private const val TASK_STATUS = "TASK_STATUS"
        private const val TASK_GUID = "TASK_GUID"
        private const val TASK_CODE = "TASK_CODE"
        private const val TASK_TITLE = "TASK_TITLE"
        private const val TASK_PLANNED_START_TIME = "TASK_PLANNED_START_TIME"
        private const val TASK_PLANNED_END_TIME = "TASK_PLANNED_END_TIME"
        private const val TASK_DURATION = "TASK_DURATION"
        private const val TASK_USER_GUID = "TASK_USER_GUID"
        private const val TASK_FILES_EXISTS = "TASK_FILES_EXISTS"
        private const val TASK_IS_TRAVELLING = "TASK_IS_TRAVELLING"
        private const val TASK_IS_SYNCED = "TASK_IS_SYNCED"
        private const val TASK_IS_PAST_DUE = "TASK_IS_PAST_DUE"
        private const val TASK_STOP_REASON = "TASK_STOP_REASON"

        private const val OBJECT_GUID = "OBJECT_GUID"
        private const val OBJECT_TITLE = "OBJECT_TITLE"
        private const val OBJECT_ADDRESS = "OBJECT_ADDRESS"
        private const val OBJECT_CITY = "OBJECT_CITY"
        private const val OBJECT_APARTMENT = "OBJECT_APARTMENT"
        private const val CLIENT_TITLE = "CLIENT_TITLE"
        private const val CLIENT_GUID = "CLIENT_GUID"
        private const val TASK_TYPE_GUID = "TASK_TYPE_GUID"
        private const val TASK_TYPE_COLOR = "TASK_TYPE_COLOR"
        private const val IS_URGENT = "IS_URGENT"
        private const val OBJECT_SERIAL_NUMBER = "OBJECT_SERIAL_NUMBER"
        private const val OBJECT_START_CODE = "OBJECT_START_CODE"
        private const val SIGNATURE_TYPE = "SIGNATURE_TYPE"

        /**
         * Prefers the latest status row's value and falls back to the task's own status column.
         * For example, a task with no status rows reports task.status.
         */
        private val ALL_TASKS_STATUS = String.format(
                "IFNULL(%s.%s, %s.%s) AS %s",
                "taskStatus", "status",
                "task", "status", TASK_STATUS)


        /**
         * Reads the priority from the task row, not from the joined taskType, and turns null into
         * 0, so IS_URGENT is never null.
         */
        private val ALL_TASK_TYPE_URGENT = String.format(
                "IFNULL(%s.%s, 0) AS %s",
                "task", "taskTypePriority", IS_URGENT)

        /**
         * The getters return alias names for reading cursor columns, not values from the database.
         */
        fun getAllTasksUri() = ALL_TASKS_URI

        fun getTaskUserGuid() = TASK_USER_GUID

        fun getClientGuid() = CLIENT_GUID

        fun getClientTitle() = CLIENT_TITLE

        fun getIsUrgent() = IS_URGENT

        fun getObjectAddress() = OBJECT_ADDRESS

        fun getObjectApartment() = OBJECT_APARTMENT

        fun getObjectCity() = OBJECT_CITY

        fun getObjectGuid() = OBJECT_GUID

        fun getObjectSerialNumber() = OBJECT_SERIAL_NUMBER

        fun getObjectStartCode() = OBJECT_START_CODE

        fun getObjectTitle() = OBJECT_TITLE

        fun getSignatureType() = SIGNATURE_TYPE

        fun getTaskCode() = TASK_CODE

        fun getTaskDuration() = TASK_DURATION

        fun getTaskFilesExists() = TASK_FILES_EXISTS

        fun getTaskGuid() = TASK_GUID

        fun getTaskIsPastDue() = TASK_IS_PAST_DUE

        fun getTaskIsSynced() = TASK_IS_SYNCED

        fun getTaskIsTravelling() = TASK_IS_TRAVELLING

        fun getTaskPlannedEndTime() = TASK_PLANNED_END_TIME

        fun getTaskPlannedStartTime() = TASK_PLANNED_START_TIME

        fun getTaskStatus() = TASK_STATUS

        fun getTaskStopReason() = TASK_STOP_REASON

        fun getTaskTitle() = TASK_TITLE

        fun getTaskTypeColor() = TASK_TYPE_COLOR

        fun getTaskTypeGuid() = TASK_TYPE_GUID
    }
}
