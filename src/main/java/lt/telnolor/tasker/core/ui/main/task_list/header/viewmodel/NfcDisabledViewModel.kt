/*
 * Describes an NFC-not-on banner. Unlike the single-action banners, it fills both button slots: a
 * dismiss label bound to the first runnable and a turn-on label bound to the second. The type is
 * normal, priority keeps the default 0, and equality is by identity.
 */
package lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel

import android.content.res.Resources
import androidx.annotation.DrawableRes
import lt.telnolor.tasker.core.ui.main.task_list.header.ViewModelType
import lt.telnolor.tasker.demo.R

class NfcDisabledViewModel(val firstButtonListener: Runnable, val secondButtonListener: Runnable) :
   HeaderViewModel {
   override fun getTitle(res: Resources): String {
      return res.getString(R.string.lbl_nfc_not_turned_on)
   }

   override fun getFirstButtonText(res: Resources): String {
      return res.getString(R.string.btn_dismiss)
   }

   override fun getSecondButtonText(res: Resources): String {
      return res.getString(R.string.btn_turn_on)
   }

   override val firstListener: Runnable?
      get() = firstButtonListener
   override val secondListener: Runnable?
      get() = secondButtonListener

   override val priority: Int
      get() = super.priority
   override fun type(): ViewModelType {
      return ViewModelType.NORMAL
   }

   @get:DrawableRes
   override val iconRes: Int
      get() = R.drawable.ic_nfc
}
