/*
 * Declares the two callbacks a file list uses to report that it has refreshed and to hand over the
 * file view models it should show.
 */
package lt.telnolor.tasker.core.ui.filelist

import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.AbstractFileViewModel

interface FileListCallback {
    fun onListRefreshed()
    fun submitItems(files: List<AbstractFileViewModel>)
}
