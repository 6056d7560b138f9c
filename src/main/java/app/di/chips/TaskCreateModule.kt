/*
 * Dagger module that keeps the TaskCreateActivity given to its constructor and passes it into
 * every TaskChipHandler it builds.
 */
package app.di.chips

import dagger.Module
import dagger.Provides
import lt.telnolor.sync_abs.service.AuthProvider
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipHandler
import lt.telnolor.tasker.core.ui.task.TaskCreateActivity
import lt.telnolor.tasker.core.ui.task.TaskEditPresenter

@Module
class TaskCreateModule(private val taskCreateActivity: TaskCreateActivity) {

    /**
     * There is no scope annotation, so each request builds a new handler. AuthProvider and
     * TaskEditPresenter must be bound elsewhere in the component graph.
     */
    @Provides
    fun provideTaskChipHandler(
        authProvider: AuthProvider,
        presenter: TaskEditPresenter
    ): TaskChipHandler {
        return TaskChipHandler(taskCreateActivity, authProvider, presenter)
    }
}
