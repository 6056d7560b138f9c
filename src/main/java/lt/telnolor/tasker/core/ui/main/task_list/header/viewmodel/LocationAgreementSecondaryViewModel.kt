/*
 * Describes a location-agreement banner with a fixed title, a turn-on label in the second button
 * slot, and the constructor's runnable as its listener. Apart from the class itself, every member
 * returns the same values as LocationAgreementViewModel. The first slot keeps the interface
 * defaults, and equality is by identity because equals is not overridden.
 */
package lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel

import android.content.res.Resources
import androidx.annotation.DrawableRes
import lt.telnolor.tasker.core.ui.main.task_list.header.ViewModelType
import lt.telnolor.tasker.demo.R

class LocationAgreementSecondaryViewModel(val firstButtonListener: Runnable) : HeaderViewModel {
   /**
    * The supplied runnable is the second listener, as its label is in the second slot.
    */
   override val firstListener: Runnable?
      get() = super.firstListener
   override val secondListener: Runnable
      get() = firstButtonListener

   override val priority: Int
      get() = super.priority
   override fun getTitle(res: Resources): String {
      return res.getString(R.string.lbl_location_agreement)
   }

   override fun getFirstButtonText(res: Resources): String {
      return super.getFirstButtonText(res)
   }

   override fun getSecondButtonText(res: Resources): String {
      return res.getString(R.string.btn_turn_on)
   }

   override fun type(): ViewModelType {
      return ViewModelType.NORMAL
   }

   @get:DrawableRes
   override val iconRes: Int
      get() = R.drawable.ic_location_on_grey_24dp
}
