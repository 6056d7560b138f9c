/*
 * Describes a trip-in-progress banner whose title formats the task's code into a string resource.
 * Both constructor runnables are exposed as listeners, but only the second slot gets a label,
 * "stop trip", while the first label stays empty from the interface default. The type is normal,
 * priority is 0, and equality is by identity.
 */
package lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel

import android.content.res.Resources
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.ui.main.task_list.header.ViewModelType
import lt.telnolor.tasker.demo.R

class TripInProgressViewModel(
   val task: TaskEntity,
   val onFirstClickListener: Runnable,
   val onSecondClickListener: Runnable
) : HeaderViewModel {
   override fun getTitle(res: Resources): String {
      return res.getString(R.string.lbl_task_is_in_trip, task.code)
   }

   override fun getFirstButtonText(res: Resources): String {
      return super.getFirstButtonText(res)
   }

   override fun getSecondButtonText(res: Resources): String {
      return res.getString(R.string.lbl_stop_trip)
   }

   override val firstListener: Runnable?
      get() = onFirstClickListener
   override val secondListener: Runnable?
      get() = onSecondClickListener

   override val priority: Int
      get() = super.priority
   override fun type(): ViewModelType {
      return ViewModelType.NORMAL
   }

   override val iconRes: Int
      get() = R.drawable.ic_baseline_flag_24
}
