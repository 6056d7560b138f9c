package lt.telnolor.tasker.core.ui.splash

import lt.telnolor.tasker.core.ui.commons.mvp.Mvp

/**
 * Splash view driven by sync results from SplashPresenter.
 */
interface SplashView : Mvp.MvpView {
    fun navigateToMain();
    fun close()
}
