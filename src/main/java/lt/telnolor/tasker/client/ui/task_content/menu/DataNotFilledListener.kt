/*
 * Callback that starts stopping a task and names the section still missing data.
 */
package lt.telnolor.tasker.client.ui.task_content.menu

import lt.telnolor.tasker.core.SectionKey

interface DataNotFilledListener {
    fun submitTaskStop(taskGuid: String, isForced: Boolean, missingFieldSection: SectionKey)
}
