package lt.telnolor.tasker.core.database2.exceptions

import androidx.annotation.StringRes
import lt.telnolor.tasker.demo.R

/**
 * Exception indicating that a task type is either not in the database, or it is marked as archived.
 */
class TaskTypeNotFoundException(reason: MissingDataReason) : NoDataException(
    reason,
) {
    @StringRes
    override fun getDeletedResId(): Int {
        // This is used when reason is DELETED.
        return R.string.err_task_type_archived
    }

    @StringRes
    override fun getNotInDatabaseResId(): Int {
        // This is used when reason is NOT_IN_DATABASE.
        return R.string.err_task_taskType_not_ready
    }
}
