/*
 * Base login screen that collects a server name, email and password and hands them to an injected
 * LoginPresenter, then reacts through the LoginView methods it overrides. ButterKnife binds the
 * views in onCreate, and the progress animator is built right after. The presenter gets this
 * activity as its view in onResume and loses it in onPause. A login attempt passes a busy check, a
 * runtime phone-permission request and a connectivity check before reaching the presenter.
 * Domain-change and password-reset dialogs are kept in fields so later callbacks can reuse, update
 * or dismiss them. One-shot intent extras carry force-logout and first-sync-failure notices, which
 * are shown once and then removed.
 */
package lt.telnolor.tasker.core.ui.login

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import javax.inject.Inject
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.textfield.TextInputLayout
import com.google.common.base.Strings
import lt.telnolor.network.errors.exceptions.NetworkErrorType
import lt.telnolor.tasker.core.AppConfig
import lt.telnolor.tasker.core.alarms.ServiceStarter
import lt.telnolor.tasker.core.android.NetworkUtils
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.auth2.LoginService
import lt.telnolor.tasker.core.auth2.ResumingServiceManager
import lt.telnolor.tasker.core.di.login.LoginComponent
import lt.telnolor.tasker.core.intercom.IntercomHelper
import lt.telnolor.tasker.core.ui.InputUtils
import lt.telnolor.tasker.core.scheduling.ErrorMessageMapper
import lt.telnolor.tasker.core.sync2.SyncService
import lt.telnolor.tasker.core.sync2.SyncType
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.DrawableTouchListener
import lt.telnolor.tasker.core.ui.commons.NoWhitespaceFilter
import lt.telnolor.tasker.core.ui.commons.dialogs.ProgressAlertDialog
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.login.domain.ChangeDomainDialog
import lt.telnolor.tasker.core.ui.login.reset.PasswordResetDialog
import lt.telnolor.tasker.core.utils.settings.AppSettings
import lt.telnolor.tasker.demo.R

/**
 * Generic over the DI component type so subclasses can supply their own LoginComponent; the class
 * is abstract, so only a subclass is ever launched.
 */
abstract class MaterialCoreLoginActivity<Component : LoginComponent> : BaseActivity<Component>(),
    LoginView {
    /**
     * Computed on first use; only the onDestroy debug log reads it.
     */
    private val TAG by lazy { MaterialCoreLoginActivity::class.java.simpleName }

    @BindView(R.id.container)
    lateinit var container: View

    @BindView(R.id.serverInputLayout)
    lateinit var serverInputLayout: TextInputLayout

    @BindView(R.id.serverNameEditText)
    lateinit var serverNameEditText: EditText

    @BindView(R.id.emailEditText)
    lateinit var emailEditText: EditText

    @BindView(R.id.emailInputLayout)
    lateinit var emailInputLayout: TextInputLayout

    @BindView(R.id.passwordTextInputLayout)
    lateinit var passwordTextInputLayout: TextInputLayout

    @BindView(R.id.newUserTextView)
    lateinit var newUserTextView: View

    @BindView(R.id.registerButton)
    lateinit var registerButton: Button

    @BindView(R.id.passwordEditText)
    lateinit var passwordEditText: EditText

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.forgotPasswordTextView)
    lateinit var forgotPasswordTextView: View

    @BindView(R.id.loginButton)
    lateinit var loginButton: Button

    @Inject
    lateinit var loginPermissionsResolver: RxPermissionWrapper

    /**
     * Built in onCreate from the bound login button and progress bar, so it must not be touched
     * before binding; its isBusy flag blocks a second login attempt.
     */
    private lateinit var animatorListener: LoginProgressAnimator

    @BindDrawable(R.drawable.ic_visibility_grey_24dp)
    lateinit var visibility: Drawable

    @BindDrawable(R.drawable.ic_visibility_off_grey_24dp)
    lateinit var visibilityOff: Drawable

    @Inject
    lateinit var presenter: LoginPresenter

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var networkExceptionResolver: ErrorMessageMapper

    /**
     * Replaced by a new dialog each time progress is shown and dismissed when progress is hidden.
     */
    private var progressDialog: ProgressAlertDialog? = null
    @BindView(R.id.appCompatImageView)
    lateinit var logoImage: AppCompatImageView
    /**
     * Reused by showInvalidFields and replaced by onForgotPasswordClick; hideProgress dismisses it
     * but keeps the reference.
     */
    private var passwordResetDialog: PasswordResetDialog? = null
    /**
     * Cleared by showDomain after a successful change, which lets showEmptyDomain create a fresh
     * dialog next time.
     */
    private var changeDomainDialog: ChangeDomainDialog? = null
    /**
     * Created in onCreate with the activity lifecycle and an intent for LoginService.
     */
    private lateinit var resumingServiceManager: ResumingServiceManager

    @SuppressLint("CheckResult")
    private fun attemptLogin(force: Boolean) {
        // Rejects re-entry while the animator reports a login in progress, so repeated taps or IME
        // actions do not start parallel logins.
        if (animatorListener.isBusy) {
            val string = getString(R.string.msg_loggin_is_in_progress)
            showSnackBar(string)
            return
        }
        // Permission is requested on every attempt; the work below runs only when the result
        // arrives, and a denial closes the screen.
        loginPermissionsResolver.requestPhonePermission()
            .subscribe { granted ->
                if (granted!!) {
                    if (!NetworkUtils.isNetworkConnected(this)) {
                        val string = getString(R.string.err_internet_connection)
                        showSnackBar(string)
                        return@subscribe
                    }
                    // A preset AppConfig.URL always wins over the typed server name; with no
                    // preset and "acme" typed, domain is "acme" and the suffix shown beside it is
                    // sent as postfix.
                    val domain = if (AppConfig.URL == null) serverNameEditText.text.toString() else AppConfig.URL
                    val postfix = serverInputLayout.suffixText.toString()
                    val email = emailEditText.text.toString()
                    val password = passwordEditText.text.toString()
                    // Only the email is trimmed; the password is sent exactly as typed. force is
                    // false from the login button and true only from the retry in
                    // showUnauthorized.
                    presenter.onLoginClicked(force, domain!!, postfix, email.trim(), password)
                } else {
                    showSnackBar(R.string.err_no_phone_state_permissions)
                    finish()
                }
            }
    }

    /**
     * Checks server, then email, falling back to password, so after a failed attempt the cursor
     * lands on the first blank field in screen order.
     */
    private fun focusFirstEmptyField() {
        if (serverNameEditText.text.length == 0) {
            serverNameEditText.requestFocus()
        } else if (emailEditText.text.length == 0) {
            emailEditText.requestFocus()
        } else {
            passwordEditText.requestFocus()
        }
    }

    private fun showChangeDomainDialog(clicked: View) {
        // Seeds the dialog with the suffix currently shown, so the user edits the active domain.
        changeDomainDialog = ChangeDomainDialog(this, presenter, serverInputLayout.suffixText.toString())
        changeDomainDialog!!.show()
    }

    override fun showDomainError() {
        serverInputLayout.error = getText(R.string.msg_check_server_name)
    }

    override fun showPasswordRecoveryFailed() {
        showSnackBar(R.string.msg_error_unknown)
    }

    override fun showEmptyDomain() {
        // Opens a dialog only if none is held; either way the error is shown on the held dialog.
        if (changeDomainDialog == null) {
            changeDomainDialog = ChangeDomainDialog(this, presenter, "")
            changeDomainDialog!!.show()
        }
        changeDomainDialog!!.showError()
    }

    protected fun validateFields(): Boolean {
        // All three checks run before any error is set, so every empty field is flagged at once;
        // with the server filled but email and password blank, both of those get the empty-field
        // error and the result is false.
        val serverB = hasServerName()
        val emailB = isFilled(emailEditText)
        val passwordB = isFilled(passwordEditText)
        if (!emailB) {
            emailInputLayout.error = getText(R.string.err_empty_field)
        } else {
            emailInputLayout.error = null
        }
        if (!passwordB) {
            passwordTextInputLayout.error = getText(R.string.err_empty_field)
        } else {
            passwordTextInputLayout.error = null
        }
        if (!serverB) {
            serverInputLayout.error = getText(R.string.err_empty_field)
        } else {
            serverInputLayout.error = null
        }
        return serverB && emailB && passwordB
    }

    override fun showUnauthorized() {
        // Joins the two strings with ". " into one prompt.
        val message = getString(R.string.err_invalid_already_logged) + ". " + getString(R.string.msg_continue_login)
        AlertDialog.Builder(this).setTitle(R.string.lbl_attention).setMessage(message)
            .setPositiveButton(R.string.btn_login) { _: DialogInterface?, _: Int -> attemptLogin(true) }
            .setNegativeButton(R.string.btn_cancel) { dialog: DialogInterface, id: Int -> dialog.dismiss() }
            .show()
    }

    override fun showNetworkError(type: NetworkErrorType) {
        val text = networkExceptionResolver.getErrorMessage(type)
        showSnackBar(text)
    }

    override fun hideProgress() {
        // Closes any password-reset dialog along with the progress dialog, then moves focus to the
        // first empty field.
        if (passwordResetDialog != null) {
            passwordResetDialog!!.dismiss()
        }
        setProgressVisible(false)
        focusFirstEmptyField()
    }

    override fun showBadRequest() {
        emailInputLayout.error = getText(R.string.msg_check_email)
        passwordTextInputLayout.error = getText(R.string.msg_check_password)
    }

    override fun isReady(): Boolean {
        // Reuses validateFields, so asking whether the screen is ready also sets or clears the
        // field errors.
        return validateFields()
    }

    override fun showTooManyRequests() {
        showSnackBar(R.string.msg_toast_pass_already_sent)
    }


    override fun showInvalidFields(
        domain: String,
        email: String,
        serverValid: Boolean,
        emailValid: Boolean
    ) {
        // The existing dialog is kept if present, so its typed values survive; errors are set
        // before it is shown, and show is called only when it is not already visible.
        if (passwordResetDialog == null) {
            passwordResetDialog =
                PasswordResetDialog(this, presenter, domain, serverInputLayout.suffixText.toString(), email)
        }
        if (!serverValid) {
            passwordResetDialog!!.showServerError()
        }
        if (!emailValid) {
            passwordResetDialog!!.showEmailError()
        }
        if (!passwordResetDialog!!.isShowing) passwordResetDialog!!.show()
    }

    override fun setLoading(loading: Boolean?) {
        // Non-null only is accepted; a null argument throws here.
        animatorListener.setLoading(loading!!)
    }

    protected fun showFirstDataSyncErrorIfNeeded() {
        val intent = intent
        // Read from the launching intent; the extra is removed after display so a later check on
        // the same intent shows nothing.
        val firstDataSyncFailed = intent.getBooleanExtra(KEY_BUNDLE_ERROR_FIRST_DATA, false)
        if (!firstDataSyncFailed) return
        val message = getString(R.string.err_first_data_sync_failed)
        showSnackBar(message)
        intent.removeExtra(KEY_BUNDLE_ERROR_FIRST_DATA)
    }

    protected fun showForceLogoutMessageIfNeeded() {
        val intent = intent
        val forceLogout = intent.getBooleanExtra(KEY_BUNDLE_ERROR_FORCE_LOGOUT, false)
        if (!forceLogout) {
            return
        }
        // A missing or empty message falls back to the default "other user logged in" text.
        var text = intent.getStringExtra(KEY_MSG_ERROR_FORCE_LOGOUT)
        if (text == null) {
            text = ""
        }
        if (TextUtils.isEmpty(text)) {
            text = getString(R.string.msg_other_user_logged)
        }
        showSnackBar(text)
        // Both extras are removed so the notice appears only once for this intent.
        intent.removeExtra(KEY_MSG_ERROR_FORCE_LOGOUT)
        intent.removeExtra(KEY_BUNDLE_ERROR_FORCE_LOGOUT)
    }

    public override fun getSnackBarView2(): View {
        // Snackbars from the base activity are anchored to this container.
        return container
    }

    protected fun updateServerFieldsVisibility() {
        if (AppConfig.URL == null) {
            serverInputLayout.visibility = View.VISIBLE
            registerButton.visibility = View.VISIBLE
            newUserTextView.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the server field's space in the layout, while the register button
            // and its label collapse with GONE.
            serverInputLayout.visibility = View.INVISIBLE
            registerButton.visibility = View.GONE
            newUserTextView.visibility = View.GONE
        }
    }

    override fun showGeneralError() {
        showSnackBar(R.string.err_wrong_email)
    }

    override fun showDomainNotFound() {
        passwordResetDialog?.showServerError()
    }

    override fun onInjectionReady() {};
    override fun isInEditMode(): Boolean {
        return false
    }

    protected fun isFilled(editText: EditText?): Boolean {
        // Expects a non-null view; the text counts as filled when it has at least one character,
        // even whitespace.
        return !Strings.isNullOrEmpty(editText!!.text.toString())
    }

    /**
     * After login, the Intercom launcher is hidden, the splash screen opens, the sync of the given
     * type starts and this screen finishes.
     */
    override fun showLoginStatus(firstSyncType: SyncType) {
        IntercomHelper.hideLauncher()
        Navigator.openSplash(this)
        SyncService.start(this, firstSyncType)
        finish()
    }

    override fun showProgress() {
        setProgressVisible(true)
    }

    protected fun hasServerName(): Boolean {
        // a preset URL makes the server name unnecessary
        if (AppConfig.URL != null) {
            return true
        }
        val serverName = serverNameEditText.text.toString()
        return !Strings.isNullOrEmpty(serverName)
    }

    override fun setProgressVisible(visible: Boolean) {
        // The keyboard is hidden first so it does not sit over the progress dialog.
        if (visible) {
            InputUtils.hideKeyboard(this)
            progressDialog = ProgressAlertDialog(this)
            progressDialog!!.show()
        } else {
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }
        }
    }

    override fun showMessage(text: String) {
        showSnackBar(text)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before ButterKnife.bind, and every bound view is used only after
        // the bind call.
        setContentView(R.layout.activity_material_login)
        
        val launcherRoot = findViewById<FrameLayout>(R.id.launcher_root)
        LauncherIconHolder(launcherRoot)
        ButterKnife.bind(this)
        serverNameEditText.setOnTouchListener(EditTextTouchListener(serverNameEditText))
        progressBar.visibility = View.GONE
        animatorListener = LoginProgressAnimator(
            loginButton, progressBar
        )
        updateServerFieldsVisibility()
        // Runs after visibility is set; saved settings fill the fields only on a fresh start.
        restoreFields(savedInstanceState)
        showForceLogoutMessageIfNeeded()
        showFirstDataSyncErrorIfNeeded()
        // The keyboard's Done action takes the same path as the login button; other actions return
        // false and keep default handling.
        passwordEditText.setOnEditorActionListener { textView, id, keyEvent ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                onLoginButtonClick()
                return@setOnEditorActionListener true
            }
            false
        }

        // Asks for both permissions up front and ignores the result; attemptLogin asks for phone
        // permission again before each login.
        loginPermissionsResolver.requestPhoneAndLocationPermission().subscribe()
        resumingServiceManager = ResumingServiceManager(
            logger, lifecycle, this, Intent(this, LoginService::class.java)
        )
        // Appending keeps any existing input filters and adds whitespace blocking to server and
        // email.
        serverNameEditText.filters += NoWhitespaceFilter()
        emailEditText.filters += NoWhitespaceFilter()
    }

    private fun restoreFields(savedInstanceState: Bundle?) {
        // Skipped when state is being restored, so stored settings do not overwrite the restored
        // view contents.
        if (savedInstanceState != null) {
            return
        }
        val email = appSettings.getUsername()
        val domain = appSettings.getDomain()
        if (!Strings.isNullOrEmpty(email)) {
            emailEditText.setText(email)
            // With a remembered email, focus goes straight to the password.
            passwordEditText.requestFocus()
        }
        if (!Strings.isNullOrEmpty(domain)) {
            serverNameEditText.setText(domain)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.debug(TAG, "onDestroy")
    }

    @OnClick(R.id.forgotPasswordTextView)
    fun onForgotPasswordClick() {
        // Always builds a new dialog from the current typed server, suffix and email, replacing
        // any held one.
        passwordResetDialog = PasswordResetDialog(
            this,
            presenter,
            serverNameEditText.editableText.toString(),
            serverInputLayout.suffixText.toString(),
            emailEditText.editableText.toString()
        )
        passwordResetDialog!!.show()
    }

    @OnClick(R.id.loginButton)
    fun onLoginButtonClick() {
        attemptLogin(false)
    }

    override fun onPause() {
        // Detached before super so the presenter does not update views while the screen is paused.
        presenter.setView(null)
        super.onPause()
    }

    @OnClick(R.id.registerButton)
    fun onRegisterClick() {
        Navigator.openRegisterUrl(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-attached on every resume, then the presenter checks whether a login is already in
        // progress or done.
        presenter.setView(this)
        presenter.checkLoginState()
    }


    override fun showDomain(domain: String) {
        // The confirmed domain becomes the suffix that attemptLogin later reads as postfix.
        serverInputLayout.suffixText = domain
        if (changeDomainDialog != null) {
            changeDomainDialog!!.dismiss()
            changeDomainDialog = null
        }
    }

    override fun showAuthNotFound() {
        // Shows the same snackbar as a successful recovery request.
        showPasswordRecoverySent()
    }

    override fun navigateToApp() {
        Navigator.openMain(this)
        finish()
    }

    override fun showPasswordRecoverySent() {
        showSnackBar(R.string.msg_toast_remember_pass)
    }

    override fun showAccountDeleted() {
        // Starts the app services through ServiceStarter.
        ServiceStarter.startAll(this)
    }

    /**
     * Inner class so the touch callback can reach the enclosing activity's dialog method and bound
     * field.
     */
    private inner class EditTextTouchListener(editText: EditText) :
        DrawableTouchListener.RightDrawableTouchListener(editText) {
        /**
         * Returning true consumes touches on the right-hand drawable, so tapping it does not move
         * the cursor or open the keyboard; the tap opens the domain dialog.
         */
        override fun onDrawableTouched(): Boolean {
            showChangeDomainDialog(serverNameEditText)
            return true
        }
    }

    companion object {
        /**
         * Intent extra names read by the one-shot notice checks above.
         */
        @JvmStatic
        val KEY_BUNDLE_ERROR_FORCE_LOGOUT = "KEY_BUNDLE_ERROR_FORCE_LOGOUT"

        @JvmStatic
        val KEY_MSG_ERROR_FORCE_LOGOUT = "KEY_MSG_ERROR_FORCE_LOGOUT"

        @JvmStatic
        val KEY_BUNDLE_ERROR_FIRST_DATA = "KEY_BUNDLE_ERROR_FIRST_DATA"

        /** Boolean extra set by Navigator.openCoreLogin. */
        const val CORE_LOGIN_FLAG = "CORE_LOGIN_FLAG"
    }
}
