/*
 * Loads the history of a task's object for display, and reloads it whenever the network becomes
 * available again. openHistory runs loadHistory, which looks up the task by guid, fetches its
 * object's history, maps each entry to an ObjectHistoryItem and hands the list to the view. A
 * progress indicator appears only if loading takes longer than 500 ms. A TaskChangeObserver bound
 * to the guid listens to network-change events and calls loadHistory on AVAILABLE. onDestroy
 * disposes that observer's subscription.
 */
package lt.telnolor.tasker.core.ui.objecthistory

import android.annotation.SuppressLint
import app.logging.Logger
import app.material.repository.MaterialSyncRepository
import app.sync.events.SyncEventBus
import app.sync.events.payload.NetworkEvent
import app.sync.events.payload.NetworkState
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import lt.telnolor.network.errors.exceptions.NetworkCriticalException
import lt.telnolor.network.errors.exceptions.NetworkErrorType
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.repository.ObjectHistoryDao
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import java.util.concurrent.TimeUnit

class HistoryPresenter @Inject constructor(private val schedulerProvider: SchedulerProvider, private val logger: Logger, private val eventBusRx2: EventBus,
                                           private val taskRepository: MaterialSyncRepository,
                                           private val objectHistoryRepository: ObjectHistoryDao,
                                           private val accountant: AccountSession) : BasePresenter<ObjectHistoryView>() {
  /**
   * Holds the delayed progress timer; disposing it before it fires keeps the indicator hidden for
   * fast loads.
   */
  private var timerDisposable: Disposable? = null
  private val TAG by lazy { HistoryPresenter::class.java.simpleName }
  /**
   * Only the most recent observer is kept, so onDestroy can dispose only the latest subscription.
   */
  private var historyObserver: TaskChangeObserver? = null

  /**
   * Bound to one task guid; completion and errors from the event stream are ignored.
   */
  inner class TaskChangeObserver(val taskGuid: String) : Observer<NetworkEvent> {
    var disposable: Disposable? = null

    override fun onComplete() {}

    override fun onNext(value: NetworkEvent) {
      logger.debug(TAG, value.toString())
      if (value.state == NetworkState.AVAILABLE) {
        loadHistory(taskGuid)
      }
    }

    /**
     * Stores the handle so onDestroy can end the subscription.
     */
    override fun onSubscribe(d: Disposable) {
      disposable = d
    }

    override fun onError(e: Throwable) {}
  }

  /**
   * also is not a safe call, so showProgress(false) runs even when no timer was started.
   */
  private fun stopLoading() = timerDisposable?.dispose().also {
    view?.showProgress(false)
  }

  @SuppressLint("CheckResult")
  private fun loadHistory(taskGuid: String) {

    /**
     * 1. Finds task by guid
     * 2. Gets the history of the task's object
     */
    taskRepository.getByGuid(taskGuid)
      .doOnSubscribe {
        // The timer starts at subscription, so the 500 ms delay counts from when loading begins.
        scheduleLoadingIndicator()
      }
      .flatMap { task -> objectHistoryRepository.getHistory(task.objectGuid) }
      .map { histories ->
        arrayListOf<ObjectHistoryItem>().also { items ->
          histories.forEach { history ->
            items.add(ObjectHistoryItem(history.title, history.ended, history.user, history.summaryUrl, history.ended))
          }
        }
      }
      .doOnComplete {
        // Progress is hidden only when the chain completes, not on each emitted list.
        stopLoading()
      }
      .compose(schedulerProvider.applySchedulers())
      .subscribe({ tasks ->
        showItems(tasks)
      }, {
        // Same cleanup as stopLoading, so a failed load never leaves the indicator visible.
        timerDisposable?.dispose().also {
          view?.showProgress(false)
        }
        when (it) {
          is ProcessorException -> {
            // Network failures arrive wrapped in ProcessorException. The cause is unwrapped so
            // execution and timeout errors show the no-internet state rather than a generic error.
            val cause = it.cause
            if (cause is NetworkCriticalException) {
              when (cause.errorType) {
                NetworkErrorType.CRITICAL_EXECUTION -> view?.showNoInternet()
                NetworkErrorType.CRITICAL_TIMEOUT -> view?.showNoInternet()
                else -> showError(cause)
              }
            } else {
              showError(it)
            }
          }
          else -> showError(it)
        }
      }, {

      }, { d ->
        disposables.add(d)
      })
  }

  private fun scheduleLoadingIndicator() {
    // For example, a history that loads in 200 ms disposes this timer first, so showProgress(true)
    // never runs.
    timerDisposable = Observable.timer(500L, TimeUnit.MILLISECONDS)
      .compose(schedulerProvider.applySchedulers())
      .subscribe({
        showLoadingIndicator(it)
      })
  }

  private fun showLoadingIndicator(it: Long?) {
    view?.showProgress(true)
  }

  fun showError(e: Throwable) {
    logger.errorWithThrowable(TAG, "onError", e)
    view?.showError(e)
    view?.showProgress(false)
  }

  fun showItems(items: List<TaskListItem>) {
    view?.showItems(items)
  }

  private fun startObservingEvents(taskGuid: String) {
    historyObserver = TaskChangeObserver(taskGuid)
    eventBusRx2.observe(SyncEventBus.NETWORK_CHANGED)
      .subscribe(historyObserver!!)
  }

  @SuppressLint("CheckResult")
  fun checkOwnership(taskGuid: String, viewModel: ObjectHistoryItem) {
    // combineLatest emits only after both sources have emitted, and take(1) uses the first pair
    // and then unsubscribes.
    Observable.combineLatest(accountant.observeAuthToken(), taskRepository.getByGuid(taskGuid),
      BiFunction<String, TaskEntity, Pair<String, TaskEntity>>
      { userGuid, tasks ->
        Pair(userGuid, tasks)
      }).take(1)
      .compose(schedulerProvider.applySchedulers())
      .subscribe({ (userGuid, taskEntity) ->
        if (userGuid == taskEntity.userGuid) {
          // When the values differ nothing happens, and no error is shown.
          view?.openObject(viewModel)
        }
      }, { showError(it) })
  }

  /**
   * Loads right away, then subscribes so that a later network recovery triggers a reload.
   */
  fun openHistory(taskGuid: String) {
    loadHistory(taskGuid)
    startObservingEvents(taskGuid)
  }

  override fun onDestroy() {
    super.onDestroy()
    historyObserver?.let {
      // Ends the network-event subscription so no reload runs after the view is gone.
      it.disposable?.dispose()
    }
  }
}
