/*
 * Makes the container around a bottom sheet's content transparent, so only the content's own
 * background shows.
 */
package lt.telnolor.tasker.core.ui.commons.sheets

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

fun BottomSheetDialogFragment.clearSheetBackground() {
    (view?.parent as ViewGroup).apply {
        backgroundTintMode = PorterDuff.Mode.CLEAR
        backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        setBackgroundColor(Color.TRANSPARENT)
    }
}
