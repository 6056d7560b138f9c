/*
 * Drives a paged, searchable info list: each page request is a LoadParams pushed into loadSubject,
 * and load turns those requests into repository queries whose results reach the view.
 * onViewAttached first subscribes to the requests, then bindView connects the view's search text
 * and its Boolean stream, both of which call reload. The shared TextHolder keeps the search text
 * and the next offset, so a new search or a non-append reload restarts from offset 0 and each page
 * moves the offset forward. Every subscription is added to the base presenter's disposables.
 */
package lt.telnolor.tasker.core.ui.info.list.base

import android.annotation.SuppressLint
import app.logging.Logger
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice
import lt.telnolor.tasker.core.repository.FilteredDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.commons.TextHolder
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.info.list.InfoListView

abstract class ListPresenter<T : ListItem>(
        protected val schedulerProvider: SchedulerProvider,
        protected val infoSetup: InfoSetup,
        protected val logger: Logger,
        protected val repository: FilteredDao<T>) : BasePresenter<InfoListView>() {
        /**
         * The tag is always ListPresenter's own simple name, even in subclasses.
         */
        private val tagLazy = lazy { ListPresenter::class.java.simpleName }
    private val tag:String  by tagLazy
    private val pageSize:Int = 100
    /**
     * A BehaviorSubject keeps the latest LoadParams, so a subscriber added after a reload still
     * receives that last request.
     */
    val loadSubject:io.reactivex.subjects.BehaviorSubject<LoadParams> = io.reactivex.subjects.BehaviorSubject.create()
    /**
     * number is the offset of the next page and text is the current search query; both are read
     * and written on the main scheduler.
     */
    val state:TextHolder  = TextHolder()

    fun reload(forAppend: Boolean) {
        // A non-append reload starts again from the first row; an append keeps the offset stored
        // from the last page, e.g. after a page with newOffset 100, reload(true) requests offset
        // 100 with size 100.
        if (!forAppend) state.number = 0
        loadSubject.onNext(LoadParams(forAppend, pageSize, state.number))
    }

    private fun onLoadComplete() {}

    @SuppressLint("CheckResult")
    fun load(forAppend: Boolean) {
        // fetchPage runs on the io scheduler, so state.text is read when the query starts, not
        // when reload was called.
        val paginator = loadSubject
                .subscribeOn(schedulerProvider.mainScheduler())
                .observeOn(schedulerProvider.ioScheduler())
                .flatMap { loadParams: LoadParams ->
                    Observable.wrap(fetchPage(loadParams))
                            .observeOn(schedulerProvider.mainScheduler())
                            .doOnError { error -> onLoadError(error) }
                            .onErrorResumeNext(Observable.empty<PageSlice<T>>())
                }
                .observeOn(schedulerProvider.mainScheduler())
        // forAppend is fixed for the whole subscription; every page is routed with this value,
        // whatever the LoadParams of that request held.
        paginator.subscribe(
                { result: PageSlice<T> -> onPageLoaded(forAppend, result) },
                { error -> onLoadError(error) },
                { onLoadComplete() },
                { d -> onLoadSubscribe(d) })
    }


    @SuppressLint("CheckResult")
    fun bindView() {
        val view = getView() ?: return
        view.getTitleText().subscribeOn(schedulerProvider.mainScheduler())
                .observeOn(schedulerProvider.mainScheduler()).subscribe(
                        { s -> onSearchChanged(s) },
                        { v -> printSearchError(v) },
                        { onSearchComplete() },
                        { d -> onSearchSubscribe(d) })
        // Each emitted Boolean is passed to reload as forAppend, so true asks for the next page
        // and false starts again from offset 0.
        view.getDeleteEnabled().subscribeOn(schedulerProvider.mainScheduler())
                .observeOn(schedulerProvider.mainScheduler())
                .subscribe({
                    reload(it)
                }, { v ->
                    printLoadError(
                            v
                    )
                }, { onFilterComplete() }, {
                    onFilterSubscribe(
                            it
                    )
                }
                )
    }

    private fun onFilterComplete() {}

    private fun printLoadError(v: Throwable) {
        v.printStackTrace()
    }

    private fun onFilterSubscribe(it: Disposable) {
        disposables.add(it)

    }

    private fun printSearchError(v: Throwable) {
       v.printStackTrace()
    }

    /**
     * The same text emitted twice is ignored, so repeated emissions do not reset paging or trigger
     * another query.
     */
    private fun onSearchChanged(v: String) {
        if (state.text == v) return
        state.number = 0
        state.text = v
        reload(false)
    }


    private fun onSearchSubscribe(d: Disposable) {
        disposables.add(d)
    }

    private fun onSearchComplete() {

    }

    /**
     * The load subscription is made before bindView, so search and reload events emitted during
     * binding already have a subscriber.
     */
    @SuppressLint("CheckResult")
    protected override fun onViewAttached() {
        load(false)
        bindView()
    }


    private fun onLoadSubscribe(it: Disposable) {
        disposables.add(it)
        // Loading is turned on when the load stream is subscribed; it is turned off by
        // onPageLoaded or onLoadError.
        getView()?.setLoading(true)
    }

    /**
     * Called both for per-page failures inside flatMap and for errors on the outer stream.
     */
    private fun onLoadError(it: Throwable) {
        logger.errorWithThrowable(tag, "createObserver", it)
        getView()?.showError(it)
        getView()?.setLoading(false)
    }


    private fun fetchPage(loadParams: LoadParams): ObservableSource<PageSlice<T>> {
        return repository.searchPaged(infoSetup, loadParams, state.text)
    }

    /**
     * The offset is taken from the page, so the next append continues from where the repository
     * stopped.
     */
    private fun onPageLoaded(forAppend: Boolean, page: PageSlice<T>) {
        state.number = page.newOffset

        val view = getView()
        // With forAppend true the page data goes to showItems; otherwise updateItems receives the
        // page's own forAppend flag along with the data.
        if (forAppend) {
            view?.showItems(page.data)
        } else {
            view?.updateItems(page.forAppend, page.data)
        }
        getView()?.setLoading(false)
    }
}
