package lt.telnolor.tasker.core.i0.d.unassigned

import g.k_2
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.unassigned.UnassignedTasksActivity

/**
 * Activity-scoped component built from UnassignedTasksModule; one per activity instance.
 */
@ActivityScope
@k_2(modules = [UnassignedTasksModule::class])
interface UnassignedTasksComponent : BaseComponent {

    /**
     * Fills the activity's injected fields from this component's bindings.
     */
    fun inject(unassignedTasksActivity: UnassignedTasksActivity)

}
