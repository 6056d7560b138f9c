/*
 * Binds the launcher_icon button found in the given layout so that each click registers a guest
 * through IntercomHelper and opens its messenger; the clicked view is not read.
 */
package lt.telnolor.tasker.core.ui.login

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import lt.telnolor.tasker.core.intercom.IntercomHelper
import lt.telnolor.tasker.demo.R

class LauncherIconHolder(frameLayout: FrameLayout) {
    val launcherButton : ImageButton = frameLayout.findViewById(R.id.launcher_icon)
    init {
        launcherButton.setOnClickListener { onLauncherClick(it) }
    }
    private fun onLauncherClick(view: View) {
        IntercomHelper.registerGuestAndDisplayMessenger()
    }
}
