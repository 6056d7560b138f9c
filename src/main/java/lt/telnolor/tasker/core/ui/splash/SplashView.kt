/*
 * Calls the splash presenter makes to open the main screen or close.
 */
package lt.telnolor.tasker.core.ui.splash

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

interface SplashView : BaseView.MvpView {
    fun navigateToMain();
    fun close()
}
