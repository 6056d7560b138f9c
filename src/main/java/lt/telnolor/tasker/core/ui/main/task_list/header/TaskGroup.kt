package lt.telnolor.tasker.core.ui.main.task_list.header

/**
 * Five task groups: in progress, priority, today, tomorrow and others.
 */
enum class TaskGroup {
    IN_PROGRESS, PRIORITY, TODAY, TOMORROW, OTHERS
}
