/*
 * Activity-scoped Dagger subcomponent that injects UnassignedTasksActivity; its module binds
 * nothing, so dependencies must come from the parent graph.
 */
package lt.telnolor.tasker.core.i0.d.unassigned

import dagger.Subcomponent
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.unassigned.UnassignedTasksActivity

@ActivityScope
@Subcomponent(modules = [UnassignedTasksModule::class])
interface UnassignedTasksComponent : BaseComponent {

    fun inject(unassignedTasksActivity: UnassignedTasksActivity)

}
