/*
 * Reuses TaskItemViewHolder unchanged, adding only the concrete type that
 * TaskItem.createViewHolder builds and bindViewHolder receives.
 */
package lt.telnolor.tasker.client.ui.main.task_list.filter

import android.view.View
import lt.telnolor.tasker.core.ui.main.task_list.adapter.TaskItemAdapter
import lt.telnolor.tasker.core.ui.main.task_list.adapter.TaskItemViewHolder

class TaskViewHolder(view: View, adapter: TaskItemAdapter, loggedInUserGuid: String) :
    TaskItemViewHolder(view, adapter, loggedInUserGuid)
