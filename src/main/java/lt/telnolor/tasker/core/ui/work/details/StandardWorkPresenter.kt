/*
 * Loads pages of standardized works for a search list and feeds them to a WorkListView. Each load
 * request goes through a BehaviorSubject. Search-query changes and refresh events from the view
 * turn into LoadParams carrying the current page offset. Each request is sent to the repository on
 * the io scheduler, and only the latest request's result reaches the view. The shared SearchState
 * holds the query and the next offset. Results update the offset, and query changes reset it to 0.
 */
package lt.telnolor.tasker.core.ui.work.details

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.repository.StandartizedWorkRepository
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton

class StandardWorkPresenter @Inject constructor(
    val workRepository: StandartizedWorkRepository,
    val schedulerProvider: SchedulerProvider,
    val settings: SettingsSingleton
) : BasePresenter<WorkListView>() {

    /**
     * This is mutable state that the input handlers and the result handler share, and all of them
     * run on the main scheduler.
     */
    class SearchState {
        var page: Int = 0
        var query: String = ""
    }

    private val tag = "StandardWorkPresenter"
    /**
     * Every request asks for this many items.
     */
    private val pageSize = 100

    val state = SearchState()

    /**
     * Because it is a BehaviorSubject, a new subscription, for example after the view re-attaches,
     * receives the last request again and reloads it.
     */
    val requests: BehaviorSubject<LoadParams> = BehaviorSubject.create()

    /**
     * The page comes from state at emit time. For example, after a fresh query it emits
     * LoadParams(false, 100, 0), and a refresh of true after a response with newOffset 100 emits
     * LoadParams(true, 100, 100).
     */
    fun emitRequest(append: Boolean) = requests.onNext(LoadParams(append, pageSize, state.page))

    @SuppressLint("CheckResult")
    override fun onViewAttached() {
        // The view must already be attached, because the input streams below are read through
        // view!!.
        super.onViewAttached()

        requests
            .subscribeOn(schedulerProvider.mainScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .doOnNext { view?.setLoading(true) }

            .observeOn(schedulerProvider.ioScheduler())
            .switchMap {
                // Reads state.query when the request is processed rather than when it is emitted.
                // switchMap drops an in-flight load as soon as a newer request arrives.
                workRepository.getWorkSelection(state.query, it, settings)
                    .observeOn(schedulerProvider.mainScheduler())
                    .doOnError { e ->
                        e.printStackTrace()
                        // The failure is logged, loading is cleared, and the inner stream is
                        // replaced with empty, so the outer requests stream stays alive for later
                        // requests.
                        view?.setLoading(false)
                    }
                    .onErrorResumeNext(Observable.empty())
            }

            .observeOn(schedulerProvider.mainScheduler())
            .subscribe(
                { data ->
                    state.page = data.newOffset
                    // The repository's forAppend flag tells the view whether to append the items
                    // or replace them.
                    view?.showItems(data.forAppend, data.data)
                    view?.setLoading(false)
                },
                { it.printStackTrace() },
                {},
                { disposables.add(it) }
            )

        // Each subscription is added to disposables so it can be released with the presenter.
        view!!.searchQueries()
            .subscribeOn(schedulerProvider.mainScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe(
                {
                    // A repeated identical query is ignored. A new query resets the page to 0 and
                    // requests a replacing, non-append load.
                    if (state.query != it) {
                        state.page = 0
                        state.query = it
                        emitRequest(false)
                    }
                },
                { it.printStackTrace() },
                {},
                { disposables.add(it) }
            )

        // The emitted Boolean is passed on directly as the append flag.
        view!!.refreshes()
            .subscribeOn(schedulerProvider.mainScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe(
                { emitRequest(it) },
                { it.printStackTrace() },
                {},
                { disposables.add(it) }
            )
    }
}
