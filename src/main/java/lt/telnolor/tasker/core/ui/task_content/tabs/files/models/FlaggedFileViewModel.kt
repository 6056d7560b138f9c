/*
 * Saved file row whose sync eligibility comes only from its flag.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.files.models

import lt.telnolor.tasker.core.sync2.ChangeStatus
import org.threeten.bp.OffsetDateTime

class FlaggedFileViewModel(
        fileGuid: String,
        fileName: String,
        filePath: String?,
        isProgress: Boolean,
        checksum: String,
        createdDate: OffsetDateTime,
        dataStatus: ChangeStatus,
        isChecked: Boolean = false,
        val isFlagged: Boolean) : SavedFileViewModel(fileGuid, fileName, filePath, isProgress, checksum, createdDate, dataStatus, isChecked) {
    /**
     * This replaces the parent rule, so a flagged file can sync even while in progress or not
     * CREATED. isFlagged is left out of equals and hashCode.
     */
    override fun canSync() = isFlagged
}
