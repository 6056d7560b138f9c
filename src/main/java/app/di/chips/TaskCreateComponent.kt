/*
 * Activity-scoped Dagger subcomponent assembled from TaskCreateModule; calling inject fills the
 * @Inject members of a TaskCreateActivity.
 */
package app.di.chips

import dagger.Subcomponent
import lt.telnolor.tasker.core.i0.d.base.ComponentBase
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.task.TaskCreateActivity

@ActivityScope
@Subcomponent(modules = [TaskCreateModule::class])
interface TaskCreateComponent : ComponentBase {

    fun inject(activity: TaskCreateActivity)
}
