/*
 * Saved file row with no members of its own, so it keeps the parent canSync rule. Because equals
 * compares javaClass, it never equals a Plain or Flagged row.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.files.models

import lt.telnolor.tasker.core.sync2.ChangeStatus
import org.threeten.bp.OffsetDateTime

class DefaultFileViewModel(
        fileGuid: String,
        fileName: String,
        filePath: String?,
        isProgress: Boolean,
        checksum: String,
        createdDate: OffsetDateTime,
        dataStatus: ChangeStatus,
        isChecked: Boolean = false) : SavedFileViewModel(fileGuid, fileName, filePath, isProgress, checksum, createdDate, dataStatus, isChecked)
