package lt.telnolor.tasker.core.ui.splash

import javax.inject.Inject
import app.logging.Logger
import app.sync.events.SyncEventBus
import io.reactivex.disposables.Disposable
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter

class SplashPresenter @Inject
constructor(private val eventBusRx2: EventBus, private val logger: Logger) : BasePresenter<SplashView>() {

    override fun onViewAttached() {
        super.onViewAttached()
        eventBusRx2.observe(SyncEventBus.RESPONSE_SYNC_FIRST_SUCCESS)
                .subscribe(this::proceedOnEvent, this::onFirstError, this::onFirstComplete, this::trackFirstSubscription);

        eventBusRx2.observe(SyncEventBus.RESPONSE_SYNC_FIRST_FAIL)
                .subscribe(this::closeOnError, this::onSecondError, this::onSecondComplete, this::trackSecondSubscription);
    }

    // navigateToMain runs before close; both calls are skipped when no view is attached.
    private fun proceedOnEvent(data: String) {
        view?.navigateToMain()

        view?.close()
    }

    private fun trackFirstSubscription(d: Disposable) {
        disposables().add(d)
    }

    // The failure event's payload is delivered here as a Throwable; only its arrival matters.
    @Suppress("UNUSED_PARAMETER")
    private fun closeOnError(error: Throwable) {
        view?.close()
    }

    private fun onFirstError(error: Throwable) {
    }

    private fun onFirstComplete() {
    }

    private fun onSecondError(error: Throwable) {
    }

    private fun onSecondComplete() {
    }

    private fun trackSecondSubscription(disposable: Disposable) {
        disposables().add(disposable);
    }

}
