/*
 * Describes a progress-type header shown while location is being updated. It carries only a title
 * and the location icon, with no button labels or listeners. Priority is set to 0 directly, the
 * same value the interface default gives. Equality is by identity because equals is not
 * overridden.
 */
package lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel

import android.content.res.Resources
import androidx.annotation.DrawableRes
import lt.telnolor.tasker.core.ui.main.task_list.header.ViewModelType
import lt.telnolor.tasker.demo.R

class LocationUpdatingViewModel : HeaderViewModel {
   override val firstListener: Runnable?
      get() = super.firstListener
   override val secondListener: Runnable?
      get() = super.secondListener

   override fun getFirstButtonText(res: Resources): String {
      return super.getFirstButtonText(res)
   }

   override fun getSecondButtonText(res: Resources): String {
      return super.getSecondButtonText(res)
   }

   override fun getTitle(res: Resources): String {
      return res.getString(R.string.lbl_location_is_being_updated)
   }

   override fun type(): ViewModelType {
      return ViewModelType.PROGRESS
   }

   override val priority: Int
      get() = 0

   @get:DrawableRes
   override val iconRes: Int
      get() = R.drawable.ic_location_on_grey_24dp
}
