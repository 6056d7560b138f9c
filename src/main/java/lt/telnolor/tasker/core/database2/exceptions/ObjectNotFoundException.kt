package lt.telnolor.tasker.core.database2.exceptions

import androidx.annotation.StringRes
import lt.telnolor.tasker.demo.R

/**
 * Exception indicating that object is either not in the database or it is marked as archived.
 */
class ObjectNotFoundException(reason: MissingDataReason) : NoDataException(
    reason,
) {
    @StringRes
    override fun getDeletedResId(): Int {
        // This is used when reason is DELETED.
        return R.string.err_task_object_archived
    }

    @StringRes
    override fun getNotInDatabaseResId(): Int {
        // This is used when reason is NOT_IN_DATABASE.
        return R.string.err_task_object_not_ready
    }
}
