/*
 * Loads a task's materials from the repository and turns them into summary rows for a SummaryView.
 * loadDetails subscribes to the repository stream, maps each material list to rows, and applies
 * the scheduler provider's schedulers. Results and errors go to whatever view is attached at that
 * moment through null-safe calls, so output arriving while no view is attached is dropped. The
 * price-visibility flag is read from settings each time rows are delivered.
 */
package lt.telnolor.tasker.core.ui.summary.presenters

import android.annotation.SuppressLint
import io.reactivex.disposables.Disposable
import lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialViewModel
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.summary.adapter.items.MaterialItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.PriceSumHeaderItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.SummaryItem
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.demo.R
import app.logging.Logger
import app.material.repository.TaskMaterialRepository

class SummaryDetailsPresenterImpl(
    val logger: Logger,
    val materialRepository: TaskMaterialRepository,
    val schedulerProvider: SchedulerProvider,
    val settings: SettingsSingleton
) : BasePresenter<SummaryView>(), SummaryDetailsPresenter {

    /**
     * Always starts with one price header and then adds one MaterialItem per material, in input
     * order, so an empty list yields only the header. Null description and type title become empty
     * strings and null prices become 0; vatPrice is priceWithVat minus price, for example 121 -
     * 100 = 21, or 0 - 100 = -100 when only priceWithVat is null. The amount is passed on as is,
     * null included.
     */
    private fun mapToItems(materials: List<MaterialViewModel>): ArrayList<SummaryItem> {
        val items = ArrayList<SummaryItem>()
        items.add(
            PriceSumHeaderItem(
                R.string.hnt_price_price_caption,
                R.string.lbl_total_only_vat,
                R.string.hnt_price_price_vat_caption
            )
        )

        for (material in materials) {
            items.add(
                MaterialItem(
                    material.title,
                    material.description ?: "",
                    material.price ?: 0,
                    (material.priceWithVat ?: 0) - (material.price ?: 0),
                    material.priceWithVat ?: 0,
                    material.amount,
                    material.materialTypeTitle ?: ""
                )
            )
        }

        return items
    }

    private fun onItemsLoaded(items: ArrayList<SummaryItem>) {
        // showPrices is read from settings at delivery, so a change to the setting shows up on the
        // next load.
        view?.showSummary(items, settings.getTaskInfo().showPrices)
    }

    private fun onLoadError(throwable: Throwable) {
        view?.showError(throwable)
    }

    private fun onComplete() {
    }

    private fun onSubscribe(disposable: Disposable) {
    }

    /**
     * The Disposable that subscribe returns is not kept, and the CheckResult suppression silences
     * lint about that; the four-argument subscribe with a Disposable callback matches an RxJava
     * Observable, and each emitted list is mapped into a fresh list of rows.
     */
    @SuppressLint("CheckResult")
    override fun loadDetails(taskGuid: String) {
        materialRepository.getTaskMaterials(taskGuid)
            .map { mapToItems(it) }
            .compose(schedulerProvider.applySchedulers())
            .subscribe(
                { onItemsLoaded(it) },
                { onLoadError(it) },
                { onComplete() },
                { onSubscribe(it) }
            )
    }
}
