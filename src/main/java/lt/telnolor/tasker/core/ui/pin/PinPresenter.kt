/*
 * Checks a PIN by asking ExecutorRepository for the executor tied to it, on the threads that
 * SchedulerProvider supplies. A match is stored in MemoryStore before the view closes; no match
 * shows the wrong-PIN message. View calls are null-safe, so results that arrive with no view
 * attached change nothing on screen.
 */
package lt.telnolor.tasker.core.ui.pin

import android.annotation.SuppressLint
import javax.inject.Inject
import lt.telnolor.tasker.core.application.MemoryStore
import lt.telnolor.tasker.core.repository.ExecutorRepository
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton

class PinPresenter @Inject
constructor(val schedulerProvider: SchedulerProvider,
            val executorRepository: ExecutorRepository,
            val settings: SettingsSingleton,
            val memoryStore: MemoryStore) : BasePresenter<PinView>() {

    @SuppressLint("CheckResult")
    fun verifyPin(pin: String) {
        executorRepository.observeExecutors(pin)
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    when {
                        // An empty result means no executor matches this PIN, which is reported as
                        // a wrong PIN rather than an error.
                        it.isPresent() -> {
                            // Stored before closing so the executor is already in MemoryStore when
                            // the screen finishes.
                            memoryStore.setExecutor(it.get())
                            view?.closeScreen()
                        }
                        else -> view?.showWrongPin()
                    }
                }, {
                    // A failed executor lookup leaves the screen as it is.
                })
    }
}
