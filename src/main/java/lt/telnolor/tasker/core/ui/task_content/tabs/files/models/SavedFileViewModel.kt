/*
 * Row for a file identified by guid, carrying its path, checksum, progress flag and change status.
 * canSync allows a sync only when no progress is running and the status is CREATED. equals and
 * hashCode use the same five fields and skip fileName, createdDate and isChecked, so toggling
 * selection never changes equality or hash.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.files.models

import lt.telnolor.tasker.core.sync2.ChangeStatus
import org.threeten.bp.OffsetDateTime

open class SavedFileViewModel(
        val fileGuid: String,
        fileName: String,
        val filePath: String?,
        val isProgress: Boolean,
        val checksum: String,
        createdDate: OffsetDateTime,
        val dataStatus: ChangeStatus,
        isChecked: Boolean = false) : AbstractFileViewModel(fileName, createdDate, isChecked) {

    override fun canSync() = !isProgress && dataStatus == ChangeStatus.CREATED

    public override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        // An exact class match means sibling subclasses with the same fields compare unequal.
        if (o == null || javaClass != o.javaClass) {
            return false
        }

        val that = o as SavedFileViewModel

        if (fileGuid != that.fileGuid) {
            return false
        }
        // Null-aware path check: two null paths match, while null against any value is a mismatch.
        if (if (filePath != null) filePath != that.filePath else that.filePath != null) {
            return false
        }

        if (isProgress != that.isProgress) {
            return false
        }
        if (checksum != that.checksum) {
            return false
        }

        return dataStatus == that.dataStatus
    }

    override fun hashCode(): Int {
        var result = fileGuid.hashCode()
        // A null path hashes as 0, which keeps hashing consistent with equals treating two nulls
        // as equal.
        result = 31 * result + (filePath?.hashCode() ?: 0)
        result = 31 * result + isProgress.hashCode()
        result = 31 * result + checksum.hashCode()
        result = 31 * result + dataStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "FileViewModel(fileGuid='$fileGuid', fileName='$fileName', filePath=$filePath, isProgress=$isProgress, " +
                "checksum='$checksum', createdDate=$createdDate, dataStatus=$dataStatus, isChecked=$isChecked)"
    }

}
