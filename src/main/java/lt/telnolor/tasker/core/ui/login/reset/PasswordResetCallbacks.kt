/*
 * Marks the password reset dialog as an MVP view under the shared base contract.
 */
package lt.telnolor.tasker.core.ui.login.reset

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

interface PasswordResetCallbacks : BaseView.MvpView
