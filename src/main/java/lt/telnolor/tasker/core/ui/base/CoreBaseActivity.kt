/*
 * Base for the app's activities: it builds a dependency component per activity, shows snack bars,
 * watches connectivity and checks the session on every resume. onCreate builds activityComponent
 * and registers the snack-bar receiver before the superclass runs, so fragments restored there can
 * read the component. finishWithSnackBarMessage finishes the current activity and broadcasts a
 * message id, and each receiving instance shows the message after its next layout pass. The
 * network subscription merges bus events with a single ping; onResume creates it when
 * networkCheckPending is set and onPause disposes it. Signature results parsed in onActivityResult
 * are republished through networkStateObservable.
 */
package lt.telnolor.tasker.core.ui.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import feedback.FeedbackConfig
import app.di.component.AppComponent
import app.logging.Logger
import app.sync.events.SyncEventBus
import app.sync.events.payload.NetworkEvent
import app.sync.events.payload.NetworkState
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.bugreport.BugReportHelper
import lt.telnolor.tasker.bugreport.BugReportHost
import lt.telnolor.tasker.core.activities.FeedbackActivity
import lt.telnolor.tasker.core.analytics.actions.ActionLogger
import lt.telnolor.tasker.core.application.MemoryStore
import lt.telnolor.tasker.core.di.AppComponentFactory
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.diagnostics.PingChecker
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.sync2.SyncService
import lt.telnolor.tasker.core.ui.NoNetworkActivity
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.login.MaterialLoginActivity
import lt.telnolor.tasker.core.ui.pin.PinActivity
import lt.telnolor.tasker.core.ui.signature.SignatureResult
import lt.telnolor.tasker.core.ui.splash.SplashActivity
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.demo.R

/**
 * Base Activity which holds the activity component and provides method to setup
 * Activity Component.
 */
abstract class CoreBaseActivity<Component : BaseComponent> : AppCompatActivity(), SnackBarShower, BugReportHost {
    /**
     * Set in onCreate from setupActivityComponent before super.onCreate; BaseFragment.onAttach
     * reads it, so the assignment must not move later.
     */
    lateinit var activityComponent: Component

    @Inject
    lateinit var eventBusRx2: EventBus

    @Inject
    lateinit var schedulerProvider: SchedulerProvider
    /**
     * Handle of the network-state subscription, captured in its onSubscribe callback and disposed
     * in onPause.
     */
    var disposable: Disposable? = null

    @Inject
    lateinit var coreSettings: SettingsSingleton

    @Inject
    lateinit var memoryStore : MemoryStore

    /**
     * Only when true does onResume start the network-state subscription.
     */
    var networkCheckPending = false
    /**
     * A PublishSubject keeps no history: subscribers of networkStateObservable see only signature
     * results emitted after they subscribe.
     */
    private val networkStateSubject: PublishSubject<SignatureResult> = PublishSubject.create()
    val networkStateObservable: Observable<SignatureResult>
        get() = networkStateSubject

    val snackBarReceiver: BroadcastReceiver = SnackBarReceiver()

    override fun getActivity(): Activity = this

    open fun isInEditMode() = false

    abstract val snackBarView: View

    private fun handleSnackBarIntent(intent: Intent?) {
        if ((intent != null
                    ) && (intent.action == "lt.telnolor.tasker.core.ui.commons.navigation.callback.action.SNACK_BAR")) {
            // A missing extra yields 0, which counts as no message, so the intent is ignored.
            val messageRes = intent.getIntExtra("SNACK_BAR_MESSAGE", 0)
            if (messageRes != 0) {
                // Show the message once the window has been laid out
                val listener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        runOnUiThread(Runnable { showSnackBar(messageRes) })
                    }
                }
                window.decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        }
    }

    inner class SnackBarReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            handleSnackBarIntent(intent)
        }
    }

    override fun showSnackBar(message: CharSequence, view: View?) {
        val snackbar = Snackbar.make(snackBarView, message, Snackbar.LENGTH_LONG)
        if (view != null) {
            snackbar.setAnchorView(view)
        }
        snackbar.show()
    }

    fun finishWithSnackBarMessage(messageRes: Int) {
        // The action string must match the IntentFilter registered in onCreate, or no receiver
        // gets the message.
        val intent = Intent("lt.telnolor.tasker.core.ui.commons.navigation.callback.action.SNACK_BAR")
        intent.putExtra("SNACK_BAR_MESSAGE", messageRes)
        finish()
        // The broadcast is sent after finish(). Any CoreBaseActivity whose receiver is still
        // registered, including one lower in the task, receives it and shows the message on its
        // next layout.
        sendBroadcast(intent)
    }

    override fun showSnackBar(@StringRes messageRes: Int, view: View?) {
        // Resolves the string resource and then reuses the text overload; an unknown id throws
        // Resources.NotFoundException.
        val message = resources.getString(messageRes)
        showSnackBar(message, view)
    }

    /**
     * Method to setup components for the activity.
     *
     * @return activityComponent
     */
    protected abstract fun setupActivityComponent(appComponent: AppComponent): Component

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var analytics: ActionLogger

    open val feedbackExtras: Map<String, String?>?
        get() = null

    /**
     * Each call builds a new config that targets FeedbackActivity and adds feedbackExtras, which
     * is null unless a subclass overrides it.
     */
    override fun getBugReportConfig(): FeedbackConfig? {
        val config = FeedbackConfig(
            FeedbackActivity::class.java
        )
        config.addParameters(feedbackExtras)
        return config
    }

    @SuppressLint("CheckResult")
    fun subscribeToNetworkState() {
        // A single ping is mapped to AVAILABLE when it succeeds and to LOST otherwise, so a state
        // can arrive without waiting for a bus event.
        val pingCheckerObservable: Observable<NetworkState> = PingChecker(logger)
            .pingAsync("www.app-host.example")
            .map<NetworkState>(
                Function<Boolean, NetworkState> { checkerResult: Boolean ->
                    this.toNetworkState(
                        checkerResult
                    )
                }
            )
        // Bus NETWORK_CHANGED events and the ping result share one stream. Work subscribes on the
        // io scheduler and results are handled on the main scheduler, where starting an activity
        // is allowed. An error ends the whole stream after it is logged, so later bus events are
        // not seen until the next subscribe.
        eventBusRx2.observe(SyncEventBus.NETWORK_CHANGED)
            .map<NetworkState>(
                Function<NetworkEvent, NetworkState> { obj: NetworkEvent -> obj.state }
            )
            .mergeWith(pingCheckerObservable)
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe(
                Consumer<NetworkState> { state: NetworkState -> this.onNetworkStateChanged(state) },
                Consumer<Throwable> { throwable: Throwable -> this.onNetworkError(throwable) },
                Action { this.onNetworkComplete() },
                Consumer<Disposable> { newDisposable: Disposable -> this.disposable = newDisposable }
            )
    }

    private fun toNetworkState(checkerResult: Boolean): NetworkState {
        return if (checkerResult) NetworkState.AVAILABLE else NetworkState.LOST
    }

    private fun onNetworkStateChanged(networkState: NetworkState) {
        logger.error("NETWORK_STATE", networkState.name)
        // Only LOST opens NoNetworkActivity, and each LOST event starts it again; other states are
        // only logged.
        if (networkState === NetworkState.LOST) {
            startActivity(
                Intent(
                    this,
                    NoNetworkActivity::class.java
                )
            )
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        logger.errorWithThrowable("NETWORK_STATE", "no internet error", throwable)
    }

    private fun onNetworkComplete() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Navigator decides from the request code, result code and data whether a signature result
        // is present; a null result is not emitted.
        val signatureResult = Navigator.parseSignatureResult(requestCode, resultCode, data)
        if (signatureResult != null) {
            networkStateSubject.onNext(signatureResult)
        }
    }

    fun disposeSubscriptions() {
        disposable?.dispose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.attributes.windowAnimations =
            R.style.WindowAnimationTransition
        // Must run before super.onCreate, because restored fragments attach inside it and read
        // activityComponent.
        activityComponent = setupActivityComponent(AppComponentFactory.getComponent(this))
        val snackBarFilter = IntentFilter("lt.telnolor.tasker.core.ui.commons.navigation.callback.action.SNACK_BAR")
        // On API 33 and later the receiver is registered as not exported, so only this app's
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(snackBarReceiver, snackBarFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(snackBarReceiver, snackBarFilter)
        }
        super.onCreate(savedInstanceState)
    }

    open fun onInjectionReady() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws if the receiver is not registered; the exception is swallowed
        // so teardown continues.
        try {
            unregisterReceiver(snackBarReceiver)
        } catch (ignored: Exception) {
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button finishes the activity, and the item is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Stops the network subscription so NoNetworkActivity is not launched while the activity
        // is in the background; onResume recreates it only when networkCheckPending is set.
        disposeSubscriptions()
        BugReportHelper.getInstance().onStop(applicationContext)
        super.onPause()
    }

    override fun onResume() {

        if(this !is MaterialLoginActivity) {
            SyncService.startIgnoring(this)
        }
        super.onResume()

        if (networkCheckPending) {
            subscribeToNetworkState()
        }
        BugReportHelper.getInstance().onAttach(applicationContext, this)
        checkSessionState()
    }

    fun checkSessionState() {
        // With the guard module on and no executor in memoryStore, every resume opens the PIN
        // screen. The PIN, splash and login screens are excluded, so those flows do not open the
        // PIN screen over themselves in a loop.
        if (!coreSettings.guardModuleStatus) {
            return
        }
        if(memoryStore.getExecutor() == null) {
            if((this !is PinActivity) && (this !is SplashActivity) && !(this is MaterialLoginActivity)) {
                Navigator.openPin(activity)
            }
        }
    }
}
