package lt.telnolor.tasker.core.ui.base

import android.view.View
import lt.telnolor.tasker.core.di.base.BaseComponent

/**
 * Base of the screens: the snack bar is shown on the view from [getSnackBarView2], which is the
 * window content unless a screen names its own container.
 */
abstract class BaseActivity<Component : BaseComponent> : CoreBaseActivity<Component>() {

    override val snackBarView: View
        get() = getSnackBarView2()

    /**
     * Screens override this to show snack bars over their own container. The decor view is used
     * only when the content view is not found.
     */
    open fun getSnackBarView2(): View {
        return findViewById<View>(android.R.id.content) ?: window.decorView
    }
}
