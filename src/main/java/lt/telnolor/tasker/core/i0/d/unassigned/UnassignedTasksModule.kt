package lt.telnolor.tasker.core.i0.d.unassigned

import g.h_2
import lt.telnolor.tasker.core.ui.unassigned.UnassignedTasksActivity

/**
 * Holds the activity so bindings can be tied to it; provides nothing yet.
 */
@h_2
class UnassignedTasksModule(private val activity: UnassignedTasksActivity) {
}
