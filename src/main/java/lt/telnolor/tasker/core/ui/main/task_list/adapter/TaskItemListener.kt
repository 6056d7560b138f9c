/*
 * Callbacks a task row sends back to its host, each carrying the tapped row's
 * TaskRecyclerViewModel; TaskItemViewHolder fires them from its click listeners.
 */
package lt.telnolor.tasker.core.ui.main.task_list.adapter

import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskRecyclerViewModel

interface TaskItemListener {
    fun onFileAttachmentClick(viewModel: TaskRecyclerViewModel)

    fun onItemClick(viewModel: TaskRecyclerViewModel)

    fun onProvisionClick(viewModel: TaskRecyclerViewModel)

    fun onPopUpOpenClick(viewModel: TaskRecyclerViewModel)
}
