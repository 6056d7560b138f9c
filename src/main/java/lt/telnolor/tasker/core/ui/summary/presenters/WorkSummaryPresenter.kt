/*
 * Loads the works tied to a task id through workRepository.findByName, turns each into a priced
 * row under one caption header, and passes the list to the attached SummaryView. loadDetails runs
 * the query, maps the entities in toWorkSummaryItems, applies the provider's threading, and routes
 * the list or the error to the private callbacks. Those callbacks skip silently when no view is
 * attached.
 */
package lt.telnolor.tasker.core.ui.summary.presenters

import android.annotation.SuppressLint
import app.logging.Logger
import io.reactivex.disposables.Disposable
import lt.telnolor.tasker.core.models.WorkEntity
import lt.telnolor.tasker.core.repository.WorkDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.summary.adapter.items.PriceSumHeaderItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.SummaryItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.WorkItem
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.demo.R

class WorkSummaryPresenter(
    val logger: Logger,
    val workRepository: WorkDao,
    val schedulerProvider: SchedulerProvider,
    val settings: SettingsSingleton
) : BasePresenter<SummaryView>(), SummaryDetailsPresenter {

    /**
     * Row 0 is always the three-column price header, so a task with no works still gives a
     * one-item list.
     */
    private fun toWorkSummaryItems(workEntities: List<WorkEntity>): ArrayList<SummaryItem> {
        val summaryItems = ArrayList<SummaryItem>()
        // Header row with the column captions
        summaryItems.add(
            PriceSumHeaderItem(
                R.string.hnt_price_price_caption,
                R.string.lbl_total_only_vat,
                R.string.hnt_price_price_vat_caption
            )
        )
        for (work in workEntities) {
            val title = work.title
            val description = work.description ?: ""
            val listPrice = work.price.toInt()
            val totalPrice = work.priceWithVat ?: 0
            // VAT part is the difference between the gross and the net price
            val vatPrice = totalPrice - (work.price ?: 0)
            summaryItems.add(
                WorkItem(
                    title = title,
                    description = description,
                    price = listPrice,
                    vatPrice = vatPrice,
                    priceWithVat = totalPrice,
                    minQuantity = work.duration,
                    maxQuantity = work.unit,
                    workType = work.workType
                )
            )
        }
        return summaryItems
    }

    private fun onWorkSummaryLoaded(summary: ArrayList<SummaryItem>) {
        // A null taskInfo leaves prices visible, because the flag falls back to true.
        view?.showSummary(summary, settings.taskInfo?.showPrices ?: true)
    }

    private fun onWorkSummaryError(exception: Throwable) {
        view?.showError(exception)
    }

    private fun onWorkSummaryComplete() {}
    private fun onWorkSummarySubscribe(disposable: Disposable) {}

    @SuppressLint("CheckResult")
    override fun loadDetails(taskGuid: String) {
        // Supplying an error callback keeps a failed query from going to RxJava's global error
        // handler; the view receives it through showError instead.
        workRepository.findByName(taskGuid)
            .map { workEntities -> toWorkSummaryItems(workEntities) }
            .compose(schedulerProvider.applySchedulers())
            .subscribe(
                { summary -> onWorkSummaryLoaded(summary) },
                { error -> onWorkSummaryError(error) },
                { onWorkSummaryComplete() },
                { disposable -> onWorkSummarySubscribe(disposable) }
            )
    }
}
