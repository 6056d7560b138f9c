/*
 * Pages standardized-material search results into a MaterialSearchView. Query changes and
 * load-more requests push LoadParams into actions, and the pipeline built in onViewAttached
 * fetches each page on the IO scheduler and delivers it on the main one. pagingState links these
 * paths: its text is the active query and its number is the offset for the next request. Scanned
 * codes go to lookupSerial, which opens a matching material or searches for the code.
 */
package app.inject.task

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedMaterial
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.repository.StandartizedMaterialRepository
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.TextHolder
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.commons.scan.ScannerResult
import lt.telnolor.tasker.core.ui.materials.search.MaterialSearchView
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton

class MaterialPresenter @Inject constructor(
    val materialRepository: StandartizedMaterialRepository,
    val schedulerProvider: SchedulerProvider,
    val settings: SettingsSingleton
) : BasePresenter<MaterialSearchView>() {

    private val logTag = "StandardPresenter"
    /**
     * Sent as the page size in every LoadParams built by emitLoading.
     */
    private val pageSize = 100
    val pagingState = TextHolder()
    /**
     * As a BehaviorSubject, it replays its latest LoadParams to each new subscriber, so attaching
     * the view again re-runs the last request.
     */
    val actions: BehaviorSubject<LoadParams> = BehaviorSubject.create()

    @SuppressLint("CheckResult")
    private fun lookupSerial(scanResult: ScannerResult) {
        val serialNumber = scanResult.code
        // A null or blank code is reported as not found without querying the repository.
        if (serialNumber.isNullOrBlank()) {
            view?.showNotFoundMessage()
            return
        }
        materialRepository.observeMaterials(serialNumber)
            .compose(schedulerProvider.applySchedulers())
            .subscribe {
                if (it.isPresent) {
                    val material = it.get()
                    view?.openItem(
                        StandardizedMaterial(
                            material.guid,
                            material.title,
                            material.serialNumber,
                            material.vat
                        )
                    )
                } else {
                    view?.setSearchQuery(serialNumber)
                }
            }
    }

    fun emitLoading(isForAppend: Boolean) {
        // The offset is whatever pagingState.number holds now: 0 right after a query change, or
        // the newOffset of the last loaded page.
        actions.onNext(LoadParams(isForAppend, pageSize, pagingState.number))
    }

    @SuppressLint("CheckResult")
    override fun onViewAttached() {
        super.onViewAttached()
        actions
            .subscribeOn(schedulerProvider.mainScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .doOnNext {
                view?.showLoading(true)
            }
            .observeOn(schedulerProvider.ioScheduler())
            .flatMap {
                // A failed page is reported and dropped, so later searches still load.
                materialRepository.getSelectedMaterials(
                    pagingState.text,
                    it,
                    settings
                )
                    .observeOn(schedulerProvider.mainScheduler())
                    .doOnError { e ->
                        e.printStackTrace()
                        // The failed page never reaches the final subscriber, so the spinner that
                        // subscriber would have hidden is hidden here instead.
                        view?.showLoading(false)
                    }
                    .onErrorResumeNext(Observable.empty())
            }
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe({ page ->
                pagingState.number = page.newOffset
                // newOffset was saved first, so a load-more emitted after this page asks for the
                // page that follows.
                view?.showItems(page.forAppend, page.data)
                view?.showLoading(false)
            }, { it.printStackTrace() }, {}, { disposables.add(it) })
        view!!.observeScanResults().subscribe { scanResult -> lookupSerial(scanResult) }
        view!!.observeSearchQueries()
            .subscribeOn(schedulerProvider.mainScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe({
                // A changed query restarts paging from the first page
                if (pagingState.text != it) {
                    pagingState.number = 0
                    pagingState.text = it
                    // Sends a replacement load (isForAppend false) at offset 0; a repeated
                    // identical query fails the check above and triggers nothing.
                    emitLoading(false)
                }
            }, { it.printStackTrace() }, {}, { disposables.add(it) })
        view!!.observeLoadMore()
            .subscribeOn(schedulerProvider.mainScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe({
                // The view's boolean is passed through as isForAppend, and the offset stays at the
                // last stored page's newOffset.
                emitLoading(it)
            }, { it.printStackTrace() }, {}, {})
    }
}
