/*
 * Loads a task's route history from the DAO, turns each route into a table row under one caption
 * header, and hands the list to the attached SummaryView. loadDetails drives the chain: it maps
 * the entities in toRouteSummaryItems, applies the threading from
 * schedulerProvider.applySchedulers(), and routes the result or the error to the private
 * callbacks. Those callbacks do nothing once no view is attached.
 */
package lt.telnolor.tasker.core.ui.summary.presenters

import android.annotation.SuppressLint
import app.logging.Logger
import io.reactivex.disposables.Disposable
import lt.telnolor.tasker.core.geo.StringProvider
import lt.telnolor.tasker.core.models.RouteHistoryEntity
import lt.telnolor.tasker.core.repository.RouteHistoryDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.summary.adapter.items.RouteHistoryHeaderItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.RouteHistoryItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.SummaryItem
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.demo.R

class RouteHistorySummaryPresenter(
    val logger: Logger,
    val routeHistoryRepository: RouteHistoryDao,
    val schedulerProvider: SchedulerProvider,
    val settings: SettingsSingleton,
    val translationResolver: StringProvider
) : BasePresenter<SummaryView>(),
    SummaryDetailsPresenter {

    /**
     * The header is always element 0, so an empty route list still yields a one-item list.
     */
    private fun toRouteSummaryItems(routes: List<RouteHistoryEntity>): ArrayList<SummaryItem> {
        val summaryItems = ArrayList<SummaryItem>()
        // Header row with the column captions
        summaryItems.add(
            RouteHistoryHeaderItem(
                R.string.lbl_distance,
                R.string.hnt_price_price_caption,
                R.string.lbl_total_only_vat,
                R.string.hnt_price_price_vat_caption
            )
        )
        for (route in routes) {
            val distance = route.distance.toInt()
            val fromAddress = route.fromLocation ?: ""
            val toAddress = route.toLocation ?: ""
            val listPrice = route.price.toInt()
            val totalPrice = route.priceWithVat ?: 0
            // VAT part is the difference between the gross and the net price
            val vatPrice = totalPrice - (route.price ?: 0)
            summaryItems.add(
                RouteHistoryItem(
                    distance = distance,
                    fromLocation = fromAddress,
                    toLocation = toAddress,
                    price = listPrice,
                    vatPrice = vatPrice,
                    priceWithVat = totalPrice
                )
            )
        }
        return summaryItems
    }

    private fun onSummaryLoaded(summary: ArrayList<SummaryItem>) {
        // Prices are shown when no task info is stored, since the flag then defaults to true.
        view?.showSummary(summary, settings.taskInfo?.showPrices ?: true)
    }

    private fun onSummaryError(exception: Throwable) {
        view?.showError(exception)
    }

    private fun onSummaryComplete() {}
    private fun onSummarySubscribe(disposable: Disposable) {}

    @SuppressLint("CheckResult")
    override fun loadDetails(taskGuid: String) {
        // Each call starts its own query. Because an error callback is supplied, a failure is
        // passed to the view's showError and does not reach RxJava's global error handler.
        routeHistoryRepository.getRoutesByWork(taskGuid)
            .map { routeEntities -> toRouteSummaryItems(routeEntities) }
            .compose(schedulerProvider.applySchedulers())
            .subscribe(
                { summary -> onSummaryLoaded(summary) },
                { error -> onSummaryError(error) },
                { onSummaryComplete() },
                { disposable -> onSummarySubscribe(disposable) }
            )
    }
}
