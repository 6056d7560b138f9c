/*
 * Empty Dagger module that keeps the activity but provides no bindings.
 */
package lt.telnolor.tasker.core.i0.d.unassigned

import dagger.Module
import lt.telnolor.tasker.core.ui.unassigned.UnassignedTasksActivity

@Module
class UnassignedTasksModule(private val activity: UnassignedTasksActivity) {
}
