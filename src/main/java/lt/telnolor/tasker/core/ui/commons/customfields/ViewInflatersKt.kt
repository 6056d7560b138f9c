/*
 * Inflates a layout using this group for layout params without attaching, and returns the root
 * cast to the caller's type.
 */
package lt.telnolor.tasker.core.ui.commons.customfields

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun <T : View> ViewGroup.inflate(@LayoutRes layoutId: Int): T {
    return LayoutInflater.from(context).inflate(layoutId, this, false) as T
}
