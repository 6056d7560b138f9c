/*
 * Describes a low-storage header banner with one action. A manage-storage label sits in the second
 * button slot and is bound to the constructor's runnable, while the first slot has an empty label
 * and no listener.
 */
package lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel

import android.content.res.Resources
import lt.telnolor.tasker.core.ui.main.task_list.header.ViewModelType
import lt.telnolor.tasker.demo.R

class StorageLowViewModel(val firstButtonRunnable: Runnable) : HeaderViewModel {
   override fun getTitle(res: Resources): String {
      return res.getString(R.string.err_too_low_available_space)
   }

   override fun getFirstButtonText(res: Resources): String {
      return super.getFirstButtonText(res)
   }

   override fun getSecondButtonText(res: Resources): String {
      return res.getString(R.string.btn_manage_storage)
   }

   /**
    * The runnable given to the constructor is the second listener, as its label is in the second
    * slot.
    */
   override val firstListener: Runnable?
      get() = super.firstListener
   override val secondListener: Runnable?
      get() = firstButtonRunnable

   override val priority: Int
      get() = super.priority
   override fun type(): ViewModelType {
      return ViewModelType.NORMAL
   }

   override val iconRes: Int
      get() = R.drawable.ic_attention

   /**
    * All instances are equal regardless of the runnable they hold, and hashCode depends only on
    * the class, so a hash set keeps at most one of these banners.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      return true
   }

   override fun hashCode(): Int {
      return javaClass.hashCode()
   }
}
