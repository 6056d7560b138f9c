/*
 * Pairs a saved task request with the results of adding its files.
 */
package lt.telnolor.tasker.core.ui.request

import lt.telnolor.tasker.core.models.TaskRequestEntity
import lt.telnolor.tasker.core.utils.files.FileAddResult

data class TaskRequestFilesDto(val request: TaskRequestEntity,
    val filesResults: List<FileAddResult>)
