/*
 * Loads and deletes notifications through the interactor's streams, passing each through the
 * scheduler provider's transformer and reporting to whichever view is attached when a result
 * arrives. Loading starts in onViewAttached, and that subscription is added to disposables().
 * Every callback reaches the view through a null-safe call, so results with no attached view are
 * not shown.
 */
package lt.telnolor.tasker.core.ui.notifications

import android.annotation.SuppressLint
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.usecase.factory.NotificationsInteractor

class NotificationsPresenter @Inject constructor(
        private val schedulerProvider: SchedulerProvider,
        private val messageUseCase: NotificationsInteractor) :
        BasePresenter<NotificationsView>() {

    private fun onItemsLoaded(items: ArrayList<NotificationViewModel>) {
        view?.showItems(items)
    }

    private fun onLoadError(e: Throwable) {
        view?.showError()
    }

    private fun onLoadComplete() {
    }

    private fun trackDisposable(d: Disposable) {
        disposables().add(d)
    }

    /**
     * Only a true result removes the row from the view; false leaves the list as it is and shows
     * nothing.
     */
    private fun onDeleteResult(item: NotificationViewModel, result: Boolean) {
        if (result) {
            view?.onItemRemoved(item)
        }
    }

    private fun onDeleteError(e: Throwable) {
        view?.showError()
    }

    @SuppressLint("CheckResult")
    override fun onViewAttached() {
        // The four-callback subscribe hands over the disposable on subscription, so it is tracked
        // before any item arrives.
        messageUseCase.allNotifications
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        { items -> onItemsLoaded(items) },
                        { e -> onLoadError(e) },
                        { onLoadComplete() },
                        { d -> trackDisposable(d) })
    }

    @SuppressLint("CheckResult")
    fun deleteNotification(item: NotificationViewModel) {
        // The item is captured in the success lambda so the view is told which row to remove once
        // the result comes back.
        messageUseCase.deleteNotification(item)
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        { result -> onDeleteResult(item, result) },
                        { e -> onDeleteError(e) })
    }
}
