package lt.telnolor.tasker.core.ui.main.task_list.header

/**
 * Header modes: PROGRESS shows the bar, NORMAL hides it, EMPTY leaves it.
 */
enum class ViewModelType {
    EMPTY, NORMAL, PROGRESS
}
