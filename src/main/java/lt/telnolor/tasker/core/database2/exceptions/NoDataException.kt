package lt.telnolor.tasker.core.database2.exceptions

import android.content.res.Resources
import androidx.annotation.StringRes

/**
 * Exception indicating data is not in the database or it is archived (marked as deleted)
 */
abstract class NoDataException(private val reason: MissingDataReason) : Exception() {
    @StringRes
    abstract fun getDeletedResId(): Int

    @StringRes
    abstract fun getNotInDatabaseResId(): Int

    /**
     * Every reason maps to a subclass string, so adding a reason also needs a branch here.
     */
    fun getLocalizedReason(context: Resources): String {
        val stringRes = when (reason) {
            MissingDataReason.NOT_IN_DATABASE -> getNotInDatabaseResId()
            MissingDataReason.DELETED -> getDeletedResId()
        }

        // This throws if the resource id is not found in the given Resources.
        return context.getString(stringRes)
    }
}
