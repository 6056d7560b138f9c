package lt.telnolor.tasker.core.ui.main.task_list.adapter

import android.os.Handler
import android.os.Looper
import android.os.Message
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskItem
import lt.telnolor.tasker.core.config.ClientConfiguration

class TaskItemAdapter(
    val clientConfiguration: ClientConfiguration,
    val taskItemListener: TaskItemListener,
    listener: Any
) : i.a.b.c<i.a.b.h.c<*>>(null, listener, true) {

    companion object {
        private val TAG = TaskItemAdapter::class.java.simpleName
    }

    /**
     * Adds the task list diff callback when the adapter is created.
     */
    init {
        // replaces the adapter's message handler with one backed by MessageCallback
        j2 = Handler(Looper.getMainLooper(), MessageCallback())
        h4(TaskListDiffCallback())
    }

    override fun B3() {
        super.B3()
        N1()
    }

    override fun Q4(list: List<i.a.b.h.c<*>>?, animate: Boolean) {
        super.Q4(list, animate)
    }

    /**
     * Counts only TaskItem entries, so other item types in the list are left out of the total.
     */
    fun countTaskItems(): Int {
        return this.currentItems.count { it is TaskItem }
    }

    override fun a3(): Boolean {
        return super.a3()
    }

    /**
     * Passes each message to the parent handler first, then reports handled only for codes 1, 2, 3
     * and 8 when the parent handled them, and always for 10 and 11; any other code is reported as
     * not handled.
     */
    private inner class MessageCallback : u() {
        override fun handleMessage(message: Message): Boolean {
            val result = super.handleMessage(message)
            // messages 10 and 11 are always reported as handled
            return when (message.what) {
                1, 2, 3, 8 -> result
                10, 11 -> true
                else -> false
            }
        }
    }
}
