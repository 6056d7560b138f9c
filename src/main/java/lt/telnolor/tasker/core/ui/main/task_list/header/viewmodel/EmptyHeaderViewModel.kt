/*
 * Stands for a header with nothing to show: an empty title, no buttons or listeners, priority 0,
 * type EMPTY and icon id 0.
 */
package lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel

import android.content.res.Resources
import lt.telnolor.tasker.core.ui.main.task_list.header.ViewModelType

class EmptyHeaderViewModel : HeaderViewModel {
   override fun getTitle(res: Resources): String {
      return ""
   }

   override fun getFirstButtonText(res: Resources): String {
      return super.getFirstButtonText(res)
   }

   override fun getSecondButtonText(res: Resources): String {
      return super.getSecondButtonText(res)
   }

   override val firstListener: Runnable?
      get() = super.firstListener
   override val secondListener: Runnable?
      get() = super.secondListener

   override val priority: Int
      get() = super.priority
   override fun type(): ViewModelType {
      return ViewModelType.EMPTY
   }

   /**
    * Every instance equals every other instance of this class, and hashCode depends only on the
    * class, so any two empty headers are interchangeable in hash-based collections.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      return true
   }

   override fun hashCode(): Int {
      return javaClass.hashCode()
   }

   override val iconRes: Int
      get() = 0
}
