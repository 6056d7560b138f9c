/*
 * Dagger module built around one MaterialLoginActivity instance, which binds the
 * RxPermissionWrapper for the login graph to that activity.
 */
package app.di.android

import dagger.Module
import dagger.Provides
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.android.permission.rx.RxPermissionDelegate
import lt.telnolor.tasker.core.ui.login.MaterialLoginActivity

@Module
class MaterialLoginModule(private val materialLoginActivity: MaterialLoginActivity) {

    /**
     * Unscoped, so each injection site gets its own new delegate, all wrapping the same activity.
     */
    @Provides
    fun provideRxPermission(): RxPermissionWrapper = RxPermissionDelegate(materialLoginActivity)
}
