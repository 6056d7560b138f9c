/*
 * Keeps a SwipeRefreshLayout's spinner in step with the sync service and starts a sync when the
 * user pulls to refresh. Construction injects dependencies, styles the layout and registers the
 * controller as a lifecycle observer of the activity. On resume it subscribes to a stream of sync
 * states combined with layout events and throttled; on pause it cancels that stream through the
 * stored subscription. The subscriber pulls one state at a time and shows the spinner only while
 * the state is WORKING. onRefresh either starts a sync or, without a network, stops the spinner
 * and shows a message.
 */
package lt.telnolor.tasker.core.ui.commons

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.logging.Logger
import app.sync.events.SyncEventBus
import app.sync.events.SyncServiceStatusInfo
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableSubscriber
import io.reactivex.Observable
import javax.inject.Inject
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.client.ui.main.MainActivity
import lt.telnolor.tasker.core.android.NetworkUtils
import lt.telnolor.tasker.core.di.main.MainComponent
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.sync2.SyncStarter
import lt.telnolor.tasker.core.utils.RxUtils
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.demo.R
import org.reactivestreams.Subscription
import java.util.concurrent.TimeUnit

class SwipeRefreshLayoutController(
        component: MainComponent,
        private val swipeRefreshLayout: SwipeRefreshLayout
) : SwipeRefreshLayout.OnRefreshListener, LifecycleObserver {

    companion object {
        private val TAG = SwipeRefreshLayoutController::class.java.simpleName
    }

    @Inject
    lateinit var activity: MainActivity
    @Inject
    lateinit var snackBarShower: SnackBarShower
    @Inject
    lateinit var eventBusRx2: EventBus
    @Inject
    lateinit var eventLogger: DelegatingLogger
    @Inject
    lateinit var logger: Logger
    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    private var subscription: Subscription? = null

    private val syncStatusObserver = SyncStatusObserver()

    init {
        // This call must come first: it fills every lateinit field that the rest of init and later
        // callbacks use.
        component.injectSwipeRefresh(this)
        ViewStyler.applySwipeStyle(swipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener(this)

        buildSyncStatusFlowable()

        logger.debug(TAG, "SwipeRefreshLayoutController init ")

        // Registration comes last, after injection. An observer added to an already resumed
        // activity is sent ON_RESUME at once, so subscribe can run from here.
        activity.lifecycle.addObserver(this)
    }

    private fun buildSyncStatusFlowable(): Flowable<SyncServiceStatusInfo.SyncState> {
        // Sync states are read on the io scheduler and delivered on the main thread, where the
        // logging and the spinner update happen.
        val syncStatusObservable = eventBusRx2
                .observe(SyncEventBus.COMMAND_SYNC_STATUS)
                .map { it.state }
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
                .doOnNext {
                    logSyncStatus(it)
                }

        //force to listen on view updates
        val viewOnLayoutFlowable = Observable
                .create(RxUtils.ViewLayoutObservable(swipeRefreshLayout))
                .doOnNext {
                    logLayoutEvent(it)
                }

        // combineLatest emits only after both sources have emitted once, then again on each update
        // of either, always carrying the latest sync state. throttleLast keeps just the last value
        // of each 400 ms window, and LATEST keeps only the newest value while the subscriber has
        // no pending request.
        return Observable
                .combineLatest(syncStatusObservable, viewOnLayoutFlowable, { syncStatus, layoutEvent ->
                    //ignore layout update, return the latest sync status
                    selectSyncStatus(syncStatus, layoutEvent)
                })
                .throttleLast(400, TimeUnit.MILLISECONDS)
                .toFlowable(BackpressureStrategy.LATEST)
    }

    private fun logSyncStatus(syncStatus: SyncServiceStatusInfo.SyncState) {
        logger.debug(TAG, "syncStatusObservable doOnNext: $syncStatus")
    }

    private fun logLayoutEvent(layoutEvent: Any) {
        logger.debug(TAG, "viewOnLayoutFlowable doOnNext: $layoutEvent")
    }

    private fun selectSyncStatus(syncStatus: SyncServiceStatusInfo.SyncState, layoutEvent: Any): SyncServiceStatusInfo.SyncState {
        // The layout event only causes a re-emission; its value is discarded.
        return syncStatus;
    }

    fun refresh() {
        onRefresh()
    }

    override fun onRefresh() {
        // Without a network, no sync runs to report a state, so the spinner that the pull started
        // is switched off here.
        if (NetworkUtils.isNetworkConnected(swipeRefreshLayout.context)) {
            SyncStarter(swipeRefreshLayout.context).startSync()
        } else {
            swipeRefreshLayout.isRefreshing = false
            snackBarShower.showSnackBar(R.string.err_internet_connection)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun subscribe() {
        // A new stream is built on every resume, so each resume and pause pair has its own
        // subscription.
        buildSyncStatusFlowable()
                .observeOn(schedulerProvider.mainScheduler())
                .subscribe(syncStatusObserver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unsubscribe() {
        subscription?.cancel()
        // Clearing the field means the next onSubscribe stores a fresh subscription and onNext
        // cannot request from the cancelled one.
        subscription = null
    }

    inner class SyncStatusObserver : FlowableSubscriber<SyncServiceStatusInfo.SyncState> {
        override fun onNext(syncStatus: SyncServiceStatusInfo.SyncState) {
            logger.debug(TAG, syncStatus.toString())

            logger.debug(TAG, "swipe layout is ${if (swipeRefreshLayout.isRefreshing) "refreshing" else "not refreshing"}")
            // Only WORKING shows the spinner; any other state hides it.
            swipeRefreshLayout.isRefreshing = syncStatus == SyncServiceStatusInfo.SyncState.WORKING
            // Requesting one more item after each one is handled keeps the stream flowing; without
            // it, delivery would stop after the first state.
            subscription?.request(1)
        }

        override fun onSubscribe(s: Subscription) {
            logger.debug(TAG, "onSubscribe")
            subscription = s
            // Nothing is emitted before this first request.
            subscription?.request(1)
        }

        override fun onComplete() {
            logger.warn(TAG, "syncStatusObserver: onComplete")
        }

        /**
         * After an error the stream ends, and no more states arrive until the next resume
         * subscribes again.
         */
        override fun onError(e: Throwable) {
            logger.errorWithThrowable(TAG, "error? ", e)
        }
    }
}
