package lt.telnolor.tasker.core.database2.exceptions

import androidx.annotation.StringRes
import lt.telnolor.tasker.demo.R

/**
 * Exception indicating that client is either not in the database or it is marked as archived.
 */
class ClientNotFoundException(reason: MissingDataReason) : NoDataException(
    reason,
) {
    @StringRes
    override fun getDeletedResId(): Int {
        // This is used when reason is DELETED.
        return R.string.err_task_client_archived
    }

    @StringRes
    override fun getNotInDatabaseResId(): Int {
        // This is used when reason is NOT_IN_DATABASE.
        return R.string.err_task_client_not_ready
    }
}
