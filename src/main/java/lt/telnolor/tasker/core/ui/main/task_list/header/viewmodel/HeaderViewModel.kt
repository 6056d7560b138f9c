/*
 * Defines what a task-list header banner exposes: a title, two button labels with their runnables,
 * a view type, a priority and an icon. Labels default to empty, listeners to null and priority to
 * 0.
 */
package lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel

import android.content.res.Resources
import androidx.annotation.DrawableRes
import lt.telnolor.tasker.core.ui.main.task_list.header.ViewModelType

interface HeaderViewModel {
   fun getTitle(res: Resources): String
   fun getFirstButtonText(res: Resources): String {
      return ""
   }

   fun getSecondButtonText(res: Resources): String {
      return ""
   }

   val firstListener: Runnable?
      get() = null
   val secondListener: Runnable?
      get() = null
   fun type(): ViewModelType
   val priority: Int
      get() = 0

   @get:DrawableRes
   val iconRes: Int
}
