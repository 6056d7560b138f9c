/*
 * Shows one navigation bottom sheet per fragment manager, reusing any instance already registered
 * under a fixed tag.
 */
package lt.telnolor.tasker.client.ui.main.menu

import androidx.fragment.app.FragmentManager
import lt.telnolor.tasker.core.ui.account.NavigationBottomSheet

class MainMenuBottomSheet : NavigationBottomSheet() {


    companion object MainMenuDialog {

        const val TAG = "BOTTOM_SHEET_MENU_DIALOG_TAG"

        fun show(fm: FragmentManager): MainMenuBottomSheet {
            val instance = fm.findFragmentByTag(TAG) as MainMenuBottomSheet?
            if (instance == null) {
                val newInstance =
                    MainMenuBottomSheet()
                // A new sheet is committed synchronously, so a second show call made right after
                // finds it by tag; state loss is tolerated if the host's state was already saved.
                fm.beginTransaction().add(newInstance, TAG)
                    .commitNowAllowingStateLoss()
                return newInstance
            }
            fm.beginTransaction().show(instance).commitAllowingStateLoss()
            return instance
        }

    }

    public override fun onDismissed() {

    }
}
