/*
 * Restores the filter chips for the logged-in user and keeps their counts current. When the view
 * attaches, it sets each TaskFilter's checked state from the filter settings. It then starts one
 * count query per filter through schedulerProvider.applySchedulers() and pushes each emitted count
 * to the view. Chip changes made in the view come back through onFilterChipChanged into the
 * settings. Count results are dropped while no view is attached.
 */
package lt.telnolor.tasker.core.ui.main.filter

import app.logging.Logger
import app.material.repository.MaterialSyncRepository
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import lt.telnolor.sync_abs.NoUserLoggedInException
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.utils.factory.FilterSettingsApi
import lt.telnolor.tasker.core.utils.factory.TaskFilter

class FilterPresenter @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val logger: Logger,
    private val userSettings: FilterSettingsApi,
    private val taskRepository: MaterialSyncRepository,
    private val accountant: AccountSession
) : BasePresenter<FilterView>() {

    companion object {
        private val TAG = FilterPresenter::class.java.simpleName
    }

    override fun onViewAttached() {
        // Without a logged-in user the view is left as it is: no chips are restored, no queries
        // start and the badge is not updated.
        val userId = try {
            accountant.userIdOrThrow
        } catch (e: NoUserLoggedInException) {
            return
        }
        // Setting a chip's state fires the view's chip listener when the state actually changes,
        // which writes the same value back through onFilterChipChanged.
        view?.let { filterChipView ->
            for (filterChipType in TaskFilter.values()) {
                filterChipView.setChipChecked(
                    filterChipType,
                    userSettings.isFilterChipEnabled(filterChipType)
                )
                // One count query per filter; every subscription goes into disposables so
                // it can be disposed together with the presenter.
                taskRepository.countTasks(filterChipType, userId)
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe(object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {
                            disposables.add(d)
                        }

                        // The source may emit more than once; each value replaces the count shown
                        // on that chip.
                        override fun onNext(t: Long) {
                            updateCount(t)
                        }

                        private fun updateCount(t: Long) {
                            // A result can arrive after the view has detached and view was set to
                            // null, so it is skipped.
                            val currentView = view ?: return
                            currentView.setChipCount(filterChipType, t)
                        }

                        // The error is only logged, so the chip keeps the last count it showed.
                        override fun onError(e: Throwable) {
                            logger.errorWithThrowable(
                                TAG, "filter: ${filterChipType.name} error", e
                            )
                        }

                        override fun onComplete() {
                        }
                    })
            }
            // This runs straight after the loop, before any count arrives, so the badge reflects
            // the restored checked states.
            filterChipView.updateSelectedCount()
        }
    }

    /**
     * This only persists the choice; the view refreshes its own badge after calling it.
     */
    fun onFilterChipChanged(filterChipType: TaskFilter, isChecked: Boolean) {
        userSettings.setFilterChipEnabled(filterChipType, isChecked)
    }
}
