/*
 * Customises a FlexibleAdapter for the task list. It installs a main-looper handler whose callback
 * narrows which message results count as handled, diffs new data through TaskListDiffCallback, and
 * expands every expandable item after each update. countTaskItems counts only TaskItem entries
 * among the current items.
 */
package lt.telnolor.tasker.core.ui.main.task_list.adapter

import android.os.Handler
import android.os.Looper
import android.os.Message
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskItem
import lt.telnolor.tasker.core.config.ClientConfiguration
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class TaskItemAdapter(
    val clientConfiguration: ClientConfiguration,
    val taskItemListener: TaskItemListener,
    listener: Any
) : FlexibleAdapter<AbstractFlexibleItem<*>>(null, listener, true) {

    companion object {
        private val TAG = TaskItemAdapter::class.java.simpleName
    }

    init {
        // replaces the adapter's message handler with one backed by MessageCallback
        mHandler = Handler(Looper.getMainLooper(), MessageCallback())
        setDiffUtilCallback(TaskListDiffCallback())
    }

    override fun onPostUpdate() {
        super.onPostUpdate()
        // Runs after the base post-update work, so items from the newly applied data set are
        // expanded too.
        expandAll()
    }

    override fun updateDataSet(list: List<AbstractFlexibleItem<*>>?, animate: Boolean) {
        super.updateDataSet(list, animate)
    }

    fun countTaskItems(): Int {
        // Other item kinds in the list are not counted; an empty list gives 0.
        return this.currentItems.count { it is TaskItem }
    }

    override fun isAnimateChangesWithDiffUtil(): Boolean {
        return super.isAnimateChangesWithDiffUtil()
    }

    private inner class MessageCallback : HandlerCallback() {
        override fun handleMessage(message: Message): Boolean {
            val result = super.handleMessage(message)
            // messages 10 and 11 are always reported as handled
            return when (message.what) {
                // Codes 1, 2, 3 and 8 keep the base callback's answer; any code not listed is
                // reported as unhandled, although the base callback has already run for it.
                1, 2, 3, 8 -> result
                10, 11 -> true
                else -> false
            }
        }
    }
}
