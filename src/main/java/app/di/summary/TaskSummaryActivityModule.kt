/*
 * Provides the TaskSummaryActivity held by this module to any graph that includes it.
 */
package app.di.summary

import dagger.Module
import dagger.Provides
import lt.telnolor.tasker.core.ui.summary.TaskSummaryActivity

@Module
class TaskSummaryActivityModule(private val activity: TaskSummaryActivity) {

    @Provides
    fun getActivity(): TaskSummaryActivity {
        return activity
    }
}
