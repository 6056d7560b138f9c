/*
 * Keeps a TaskContentActivity reference for TaskContentComponent but provides no bindings itself.
 */
package app.di.taskcontent

import dagger.Module
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity

@Module
class TaskContentActivityModule(private val activity: TaskContentActivity)
