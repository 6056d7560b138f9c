package lt.telnolor.tasker.core.ui.summary.events

import javax.inject.Inject
import lt.telnolor.tasker.core.ui.summary.TaskSummaryActivity

/**
 * An event raised on the task summary screen. It is injected from the activity graph, so it
 * reaches the summary activity that is showing.
 */
class SummaryEvent {
    /**
     * This is unset until the activity graph injects it, and reading it earlier throws.
     */
    @Inject
    lateinit var activity: TaskSummaryActivity
}
