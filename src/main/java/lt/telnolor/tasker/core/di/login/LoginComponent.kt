/*
 * Injector interface under ActivityScope for the login screen and its password reset dialog; each
 * method fills the injected members of the object passed to it.
 */
package lt.telnolor.tasker.core.di.login

import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.login.MaterialLoginActivity
import lt.telnolor.tasker.core.ui.login.reset.PasswordResetDialog

@ActivityScope
interface LoginComponent : BaseComponent {
    fun injectMaterialLogin(activity: MaterialLoginActivity)

    fun injectPasswordResetDialog(dialog: PasswordResetDialog)
}
