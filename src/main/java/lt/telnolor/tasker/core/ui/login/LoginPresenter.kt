/*
 * Drives the login screen by posting auth and password-recovery commands onto an event bus and
 * reacting to the response topics subscribed in onViewAttached. A successful auth first syncs
 * tasks, then registers the account and decides from the stored domain, the stored username and
 * the latest task update whether local data is wiped. It then stores the new domain and username.
 * Failure and recovery events are mapped onto LoginView calls. The view is read through
 * BasePresenter's nullable view, so steps that touch it are skipped while no view is attached.
 */
package lt.telnolor.tasker.core.ui.login

import android.annotation.SuppressLint
import app.logging.Logger
import app.material.repository.MaterialSyncRepository
import app.sync.events.SyncEventBus
import app.sync.events.payload.AuthCommand
import app.sync.events.payload.AuthSuccess
import app.sync.jobs.JobStatus
import app.sync.jobs.OperationStatus
import common.result.RequestResult
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import lt.telnolor.network.errors.exceptions.BaseNetworkException
import lt.telnolor.network.errors.exceptions.NetworkErrorType
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.auth2.DataCleaner
import lt.telnolor.tasker.core.auth2.recoverypass.EmailEntity
import lt.telnolor.tasker.core.auth2.recoverypass.PasswordRecoveryResult
import lt.telnolor.tasker.core.storage.local.Storage
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.reports.CrashReporter
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.sync2.SyncType
import lt.telnolor.tasker.core.sync2.entities.ForcePasswordAuthRequest
import lt.telnolor.tasker.core.sync2.entities.PasswordAuthRequest
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.utils.CrashReporter as AccountReporter
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.core.utils.settings.AppSettings
import lt.telnolor.tasker.core.validators.EmailMatcher
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class LoginPresenter @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val accountant: AccountSession,
    private val appSettings: AppSettings,
    private val logger: Logger,
    private val eventBusRx2: EventBus,
    private val storage: Storage,
    private val cleanupHelper: DataCleaner,
    private val settings : SettingsSingleton,
    private val taskRepository: MaterialSyncRepository
) : BasePresenter<LoginView>() {
    private val tag by lazy { LoginPresenter::class.java.simpleName }
    private val successObserver = SuccessEventObserver()
    private val failureObserver = FailureEventObserver()
    private val loadingObserver = LoadingObserver()
    private val resultObserver = JobResultObserver()
    
    /**
     * Both request kinds carry accountant.serverUrl rather than serverName; serverName and domain
     * travel separately in the AuthCommand. The answer comes back only through the
     * RESPONSE_LOGIN_* subscriptions made in onViewAttached.
     */
    private fun startSync(force: Boolean, serverName: String, domain: String, email: String, password: String) {
        val request: PasswordAuthRequest =
                if (!force) PasswordAuthRequest(accountant.serverUrl, email, password)
                else ForcePasswordAuthRequest(accountant.serverUrl, email, password)
        eventBusRx2.post(SyncEventBus.COMMAND_AUTH, AuthCommand(serverName, domain, request))
    }
    
    /**
     * Only hands the session to the reporter imported as AccountReporter; nothing is deleted or
     * reset here.
     */
    private fun clearAccount(accountant: AccountSession) {
        AccountReporter.reportUser(accountant)
    }
    
    private fun isValidEmail(emailT: String): Boolean {
        val email = emailT.trim()
        
        return if (email.isEmpty()) {
            false
        } else EmailMatcher.matches(email)
    }
    
    private fun isNotBlank(emailT: String): Boolean {
        val email = emailT.trim()
        return !email.isEmpty()
    }
    
    /**
     * The same observer instances are subscribed on every attach, and commands posted before this
     * runs get no handled response. All except resultObserver add their subscription to
     * disposables() in onSubscribe.
     */
    override fun onViewAttached() {
        // LoginService clears the flag on its worker thread; the view animates it on the main thread.
        eventBusRx2.observe(SyncEventBus.RESPONSE_LOGIN_LOADING).observeOn(AndroidSchedulers.mainThread()).subscribe(loadingObserver)
        eventBusRx2.subscribe(SyncEventBus.RESPONSE_LOGIN_SUCCESS, successObserver)
        eventBusRx2.subscribe(SyncEventBus.RESPONSE_LOGIN_FAIL, failureObserver)
        eventBusRx2.subscribe(SyncEventBus.PASS_RECOVERY_RESULT, resultObserver)
    }
    
    fun onDomainChanged(domain: String) {
        if (domain.isEmpty()) {
            view?.showEmptyDomain()
        } else {
            view?.showDomain(domain)
        }
    }
    
    /**
     * A registered user who is not logged in falls through both branches and stays on the login
     * screen.
     */
    fun checkLoginState() {
        if (!accountant.isUserRegistered) {
            accountant.deleteAccount()
            view?.showAccountDeleted()
            logger.warn(tag, "deleting account")
        } else if (accountant.isLoggedIn) {
            logger.debug(tag, "User already logged in, returning to the app")
            view?.navigateToApp()
        }
    }
    
    fun onLoginClicked(
        force: Boolean,
        serverName: String,
        domain: String,
        email: String,
        password: String) {
        // Unlike recovery, no field validation happens here; a missing or not-ready view silently
        // drops the click.
        val view = view ?: return
        if (!view.isReady()) {
            return
        }
        startSync(force, serverName, domain, email, password)
    }

    /**
     * With a days setting of 30, a latest update 45 days ago is before now minus 30 days and
     * returns true, while one 10 days ago returns false.
     */
    private fun isBeforeLimit(date: LocalDate): Boolean {
        val days = settings.taskMaxDaysOrDefault
        return date.isBefore(LocalDate.now().minusDays(days.toLong()))
    }
    /**
     * Must run on the main thread because it calls the view directly. syncAndHandleLogin delivers
     * it there. The credentials cast holds for requests built by startSync, since
     * ForcePasswordAuthRequest is used as a PasswordAuthRequest there.
     */
    private fun handleLoginSuccess(eventSuccess: AuthSuccess, latestActionDate : LocalDateTime) {
        val view = view ?: return
        try {
            val domain = eventSuccess.password
            val login = eventSuccess.credentials as PasswordAuthRequest
            val registeredNewAccount = accountant
                .registerAccount(domain, login, eventSuccess.accessToken)
            view.setLoading(false)
            logger.info(tag, "registeredNewAccount: $registeredNewAccount")
            val existingDomain = appSettings.getDomain()
            val existingUsername = appSettings.getUsername()

            // The server name as typed, which is what is stored below; the server url (domain)
            // also carries the domain suffix picked at login.
            val newDomain = eventSuccess.email
            val newUsername = login.username
            // Only the same domain and username with a recent enough update keeps local data
            // (SAME_USER_LOGIN). A stale update date or any change of domain or username wipes
            // everything and reports FIRST_LOGIN.
            if (newDomain == existingDomain && newUsername == existingUsername ) {
                if (isBeforeLimit(latestActionDate.toLocalDate())) {
                    cleanupHelper.deleteEverything()
                    view.showLoginStatus(SyncType.FIRST_LOGIN)
                } else {
                    view.showLoginStatus(SyncType.SAME_USER_LOGIN)
                }
            } else {
                cleanupHelper.deleteEverything()
                view.showLoginStatus(SyncType.FIRST_LOGIN)
            }
            // The stored domain is the server name as typed (eventSuccess.email), which the login
            // screen puts back into its server field; the comparison above reads it on the next login.
            appSettings.setDomain(eventSuccess.email)
            // Both values are written only after the comparison above, so that comparison always
            // sees the previous login's values.
            appSettings.setUsername(login.username)
            clearAccount(accountant)
        } catch (e: Exception) {
            // Any exception from registration, cleanup or settings is reported and logged. The
            // user sees a message only when the exception has one.
            CrashReporter.reportException(e)
            logger.errorWithThrowable(tag, "crash", e)
            if (e.message != null) view.showMessage(e.message!!)
        }
    }

    /**
     * The subscription is not kept. If the sync fails, onSyncError logs it, and
     * handleLoginSuccess runs with the current time.
     */
    @SuppressLint("CheckResult")
    private fun syncAndHandleLogin(successEvent: AuthSuccess) {
        // Login completion waits for the task sync so that the latest task update date can feed
        // the staleness check in handleLoginSuccess. Work runs on the io scheduler and results
        // come back on the main thread.
        taskRepository.syncTasks()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onTasksLoaded(successEvent,it) },{
                onSyncError(it)
                handleLoginSuccess(successEvent, LocalDateTime.now())
            })
    }

    /**
     * A failed result falls back to now, which is never before the limit, so a returning user on
     * the same domain keeps their data. A successful one uses the data's updated time.
     */
    private fun onTasksLoaded(
        eventSuccess: AuthSuccess,
        taskResult: RequestResult<TaskEntity>
    ) {
        var latestActionDate: LocalDateTime = LocalDateTime.now()
        if (taskResult.isSuccess) {
            latestActionDate = taskResult.data.updated.toLocalDateTime()
        }
        handleLoginSuccess(eventSuccess, latestActionDate)
    }

    private fun onSyncError(error: Throwable) {
        logger.errorWithThrowable(tag, "error", error)
    }

    /**
     * Progress is shown only when both fields pass; the outcome later reaches JobResultObserver
     * through PASS_RECOVERY_RESULT.
     */
    fun onRecoverPasswordClicked(serverName: String, domain: String, email: String) {
        val isServerNameValid = isNotBlank(serverName)
        val isValidEmail = isValidEmail(email)

        if (isServerNameValid && isValidEmail) {
            view?.setProgressVisible(true)
            eventBusRx2.post(SyncEventBus.COMMAND_RECOVERY, AuthCommand(serverName, domain, EmailEntity(email)))
        } else {
            // The two flags are the validity results, true for a field that passed, e.g. a blank
            // server name gives false and a well-formed email gives true.
            view?.showInvalidFields(serverName, email, isServerNameValid, isValidEmail)
        }
    }

    /**
     * Each auth success starts a task sync before the account is registered; bus errors and
     * completion are ignored.
     */
    inner class SuccessEventObserver: Observer<AuthSuccess> {
        override fun onNext(successEvent: AuthSuccess) {
            syncAndHandleLogin(successEvent)
        }

        override fun onSubscribe(d: Disposable) {
            disposables().add(d)
        }

        override fun onError(e: Throwable) {
            return
        }

        override fun onComplete() {
            return
        }
    }
    
    inner class FailureEventObserver : Observer<Throwable> {
        override fun onSubscribe(d: Disposable) {
            disposables().add(d)
        }
        
        override fun onNext(failEvent: Throwable) {
            logger.errorWithThrowable(tag, "Error!", failEvent)
            // The cast expects every failure event to be a BaseNetworkException; its errorType
            // selects the view reaction.
            val errorType = (failEvent as BaseNetworkException).errorType
            val view = view
            
            if (view != null) {
                // The generic network error is always shown first, and three error groups add a
                // more specific message on top; other types get only the generic one.
                view.showNetworkError(errorType)
                when (errorType) {
                    NetworkErrorType.AUTH_DOMAIN -> {
                        view.showDomainError()
                    }
                    NetworkErrorType.AUTH_UNAUTHORIZED_NEW -> {
                        view.showUnauthorized()
                    }
                    NetworkErrorType.AUTH_BAD_REQUEST_GENERAL, NetworkErrorType.GENERAL_BAD_REQUEST -> {
                        view.showBadRequest()
                    }
                    else -> {}
                }
            }
        }
        
        override fun onError(e: Throwable) {
        
        }
        
        override fun onComplete() {
        
        }
    }
    
    /**
     * Forwards the loading flag to the view; onViewAttached moves these events onto the main
     * thread.
     */
    inner class LoadingObserver : Observer<Boolean> {
        override fun onSubscribe(d: Disposable) {
            disposables().add(d)
        }
        
        override fun onNext(loading: Boolean) {
            view?.setLoading(loading)
        }
        
        override fun onError(e: Throwable) {
        
        }
        
        override fun onComplete() {
        
        }
    }
    
    inner class JobResultObserver : Observer<JobStatus> {
        override fun onSubscribe(d: Disposable) {
        
        }
        
        /**
         * Progress is hidden for every status. Statuses other than the two finished ones cause
         * nothing more.
         */
        override fun onNext(result: JobStatus) {
            view?.setProgressVisible(false)
            when (result.status) {
                OperationStatus.FINISHED_SUCCESS -> {
                    view?.hideProgress()
                    view?.showPasswordRecoverySent()
                }
                OperationStatus.FINISHED_FAILED -> {
                    if (result is PasswordRecoveryResult) {
                        
                        val networkException = (result as PasswordRecoveryResult).networkException
                        // A failed result without an exception is reported but is shown to the
                        // user as recovery sent.
                        if (networkException == null) {
                            CrashReporter.sendMessage("Error in password recovery. result.getJobStatus():${result.status} result.getNetworkException():${result.networkException}")
                            view?.hideProgress()
                            view?.showPasswordRecoverySent()
                        } else {
                            // Only the too-many-requests case also calls hideProgress; other error
                            // types show their message alone.
                            when (networkException.errorType) {
                                NetworkErrorType.AUTH_DOMAIN -> {
                                    view?.showDomainNotFound()
                                }
                                NetworkErrorType.AUTH_NOT_FOUND -> {
                                    view?.showAuthNotFound()
                                }
                                NetworkErrorType.AUTH_BAD_REQUEST_GENERAL -> {
                                    view?.showGeneralError()
                                }
                                NetworkErrorType.GENERAL_TOO_MANY_REQUESTS -> {
                                    view?.hideProgress()
                                    view?.showTooManyRequests()
                                }
                                else -> {}
                            }
                        }
                    } else {
                        // Any failed status that is not a PasswordRecoveryResult is reported and
                        // shown as a failed recovery.
                        CrashReporter.sendMessage("Error in password recovery. result.getJobStatus():" + result.status)
                        view?.showPasswordRecoveryFailed()
                    }
                }
                else -> {}
            }
        }
        
        override fun onError(e: Throwable) {
            e.printStackTrace()
        }
        
        override fun onComplete() {
        }
    }

}
