/*
 * Tab adapter for a task's content pages, built from a task content component and a task GUID;
 * view holder creation goes straight to TabsAdapter.
 */
package lt.telnolor.tasker.client.ui.task_content.tabs

import android.view.ViewGroup
import app.di.taskcontent.TaskContentComponent
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolder
import lt.telnolor.tasker.core.ui.tabs.TabsAdapter

class TaskTabContent(
    taskContentComponent: TaskContentComponent,
    taskGuid: String
) : TabsAdapter(taskContentComponent, taskGuid) {

    override fun createTabViewHolder(
        tabType: SectionKey,
        taskContentComponent: TaskContentComponent,
        view: ViewGroup,
        taskGuid: String,
        isActive: Boolean
    ): PageViewHolder {
        // Forwards every argument unchanged, so each tab type gets the base adapter's holder.
        return super.createTabViewHolder(tabType, taskContentComponent, view, taskGuid, isActive)
    }


}
