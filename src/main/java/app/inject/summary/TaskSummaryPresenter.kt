/*
 * Drives a task summary screen and its signature steps, sending every result to the view from
 * BasePresenter, and each view call is skipped while that view is null. loadSummary zips six
 * repository streams into one ordered list of header, price, remark and evaluation rows.
 * onSignatureReceived checks the captured signature and then calls loadResponsiblePersons, which
 * offers an email list to the view. requestClientSignature validates the task before asking for a
 * remote client signature. confirmSignature checks a scanned code against the task's object before
 * completing the task.
 */
package app.inject.summary

import android.annotation.SuppressLint
import app.logging.Logger
import app.material.repository.MaterialSyncRepository
import app.material.repository.TaskMaterialRepository
import app.tasker.inject.domain.usecase.TaskUseCase
import app.sync.jobs.OperationStatus
import io.reactivex.Observable
import lt.telnolor.tasker.core.android.accountant.NoUserSignatureException
import lt.telnolor.tasker.core.database2.exceptions.CodeDoesNotMatchException
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.repository.EvaluationRepository
import lt.telnolor.tasker.core.repository.NoteDao
import lt.telnolor.tasker.core.repository.ObjectDao
import lt.telnolor.tasker.core.repository.RouteHistoryDao as RouteHistoryRepository
import lt.telnolor.tasker.core.repository.WorkDao
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.commons.scan.ScannerResult
import lt.telnolor.tasker.core.ui.model.RemarkItemModel
import lt.telnolor.tasker.core.ui.j.a.service.EvaluationsFormsViewModel as EvaluationFormModel
import lt.telnolor.tasker.core.ui.sign.SignatureInteractor
import lt.telnolor.tasker.core.ui.signature.SignatureResult
import lt.telnolor.tasker.core.ui.summary.SignatureRequester
import lt.telnolor.tasker.core.ui.summary.adapter.items.EvaluationFormItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.HeaderItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.PriceSumHeaderItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.PriceSumItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.SummaryItem
import lt.telnolor.tasker.core.ui.summary.overview.SummaryOverviewView
import lt.telnolor.tasker.core.ui.summary.rows.PriceSumRowType
import lt.telnolor.tasker.core.usecase.validation.TaskDataNotSynchronized
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.demo.R
import javax.inject.Inject

class TaskSummaryPresenter @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val logger: Logger,
    private val taskUseCase: TaskUseCase,
    private val taskRepository: MaterialSyncRepository,
    private val workRepository: WorkDao,
    private val materialRepository: TaskMaterialRepository,
    private val routeHistoryRepository: RouteHistoryRepository,
    private val objectRepository: ObjectDao,
    private val remarkRepository: NoteDao,
    private val evaluationRepository: EvaluationRepository,
    private val settings: SettingsSingleton,
    private val clientSignatureRequestObservable: SignatureRequester,
    private val responsiblePersonEmailListObservable: SignatureInteractor
) : BasePresenter<SummaryOverviewView>() {

    /**
     * Log tag for every logger call in this class, computed once on first use.
     */
    private val TAG by lazy { TaskSummaryPresenter::class.java.simpleName }

    @SuppressLint("CheckResult")
    fun requestClientSignature(taskGuid: String, email: String) {
        // Validation runs first, and flatMap only starts the request after it emits, so a
        // validation error such as NoUserSignatureException or TaskDataNotSynchronized skips the
        // request and goes straight to the error handler.
        responsiblePersonEmailListObservable
            .taskSignatureRequestValidationObservable(taskGuid)
            .flatMap {
                // Each job status emitted by the request reaches onNext; statuses other than the
                // two terminal ones fall into the empty else branch and change nothing.
                clientSignatureRequestObservable.requestClientSignature(taskGuid, email)
            }
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe(
                { job ->
                    when (job.status) {
                        // The screen stays on from subscription until a terminal status; both
                        // terminal branches switch it off again.
                        OperationStatus.FINISHED_SUCCESS -> {
                            view?.setKeepScreenOn(false)
                            view?.showSignatureRequested()
                        }
                        OperationStatus.FINISHED_FAILED -> {
                            view?.showSignatureRequestFailed()
                            view?.setKeepScreenOn(false)
                        }
                        else -> {
                        }
                    }
                },
                { throwable ->
                    if (throwable is NoUserSignatureException) {
                        // No stored user signature: the view is asked to subscribe to signatures
                        // instead of showing an error.
                        view?.subscribeSignatures()
                    } else if (throwable is TaskDataNotSynchronized) {
                        view?.showSyncMessages()
                    } else {
                        logger.errorWithThrowable(TAG, "onTaskActionButtonClick", throwable)
                    }
                },
                {
                    /*Empty.*/
                },
                {
                    // The fourth lambda is onSubscribe, which runs before any emission, so the
                    // screen is kept on for the whole request.
                    view?.setKeepScreenOn(true)
                }
            )
    }

    @SuppressLint("CheckResult")
    fun loadSummary(taskGuid: String) {
        /** Combine parts of this task summary. */
        Observable.zip(
            workRepository.existsByGuid(taskGuid),
            materialRepository.ifExistsByTask(taskGuid),
            routeHistoryRepository.existsByGuid(taskGuid),
            taskRepository
                .getByGuid(taskGuid)
                .compose(schedulerProvider.applySchedulers())
                .doOnNext {
                    // The view is updated here as soon as the task arrives, before the other
                    // sources finish; observeOn(io) afterwards moves the rest of this branch back
                    // off the scheduler applySchedulers chose.
                    applyTaskState(it)
                }
                .observeOn(schedulerProvider.ioScheduler()),
            remarkRepository.getNotesByWork(taskGuid),
            evaluationRepository.getEvaluationViewItems(taskGuid)
        ) { worksExists, materialExists, routeExists, task, remarkViewModelList, evaluations ->
            return@zip buildSummaryItems(
                worksExists, materialExists, routeExists, task, remarkViewModelList, evaluations
            )
        }
            .compose(schedulerProvider.applySchedulers())
            .singleOrError()
            .subscribe(this::showSummaryItems, this::showLoadError)

    }

    private fun applyTaskState(it: TaskEntity) {
        // Signature button visibility comes from settings, not from the task passed in.
        view?.setSignatureButtonVisible(settings.remoteSignatureStatus)
        // The bottom navigation (the sign bar) is hidden once the task is closed; an unsigned
        // task keeps it.
        view?.setBottomNavVisible(!it.status.isClosed())
    }

    /**
     * Row order is fixed: outlay header, price header, then work, material and route rows only
     * when their flag is set, an always-present total row, then notes and questionnaire sections
     * only when non-empty. Example: materials only, no remarks, two evaluations give seven items:
     * two headers, material, total, questionnaire header, two forms.
     */
    private fun buildSummaryItems(
        hasWorks: Boolean, hasMaterials: Boolean, hasRoute: Boolean, task: TaskEntity,
        remarkViewModelList: List<RemarkItemModel>,
        evaluations: List<EvaluationFormModel>
    ): ArrayList<SummaryItem> {
        val itemsToAdd = arrayListOf<SummaryItem>()
        itemsToAdd.add(HeaderItem(R.string.lbl_outlay))

        itemsToAdd.add(
            PriceSumHeaderItem(
                R.string.hnt_price_price_caption,
                R.string.lbl_total_only_vat,
                R.string.hnt_price_price_vat_caption
            )
        )
        if (hasWorks) {
            // Prices are whole cents, so the VAT is the difference in cents. For example, 4500 and
            // 5445 give a VAT of 945, shown as 9.45.
            val price = task.workPrice?.toInt() ?: 0
            val priceWithVAT = task.workPriceWithVat?.toInt() ?: 0
            itemsToAdd.add(
                PriceSumItem(
                    type = PriceSumRowType.WORK,
                    price = price,
                    vatPrice = priceWithVAT - price,
                    priceWithVat = priceWithVAT
                )
            )
        }
        // Material row follows the same null-to-zero and difference rule as the work row.
        if (hasMaterials) {
            val price = task.materialPrice?.toInt() ?: 0
            val priceWithVAT = task.materialPriceWithVat?.toInt() ?: 0
            itemsToAdd.add(
                PriceSumItem(
                    type = PriceSumRowType.MATERIAL,
                    price = price,
                    vatPrice = priceWithVAT - price,
                    priceWithVat = priceWithVAT
                )
            )
        }

        // Route row follows the same null-to-zero and difference rule.
        if (hasRoute) {
            val price = task.routePrice?.toInt() ?: 0
            val priceWithVAT = task.routePriceWithVat?.toInt() ?: 0
            itemsToAdd.add(
                PriceSumItem(
                    type = PriceSumRowType.ROUTE,
                    price = price,
                    vatPrice = priceWithVAT - price,
                    priceWithVat = priceWithVAT
                )
            )
        }

        // The total uses the task's own final price fields rather than summing the rows above, so
        // it is shown even when no other price row is.
        val totalPrice = task.finalPrice?.toInt() ?: 0
        val totalPriceWithVAT = task.finalPriceWithVat?.toInt() ?: 0
        itemsToAdd.add(
            PriceSumItem(
                type = PriceSumRowType.TOTAL,
                price = totalPrice,
                vatPrice = totalPriceWithVAT - totalPrice,
                priceWithVat = totalPriceWithVAT
            )
        )

        // Remarks are added unchanged because each RemarkItemModel is already a SummaryItem.
        if (remarkViewModelList.isNotEmpty()) {

            itemsToAdd.add(HeaderItem(R.string.act_notes))

            for (remark in remarkViewModelList) {
                itemsToAdd.add(remark)
            }
        }

        if (evaluations.isNotEmpty()) {

            itemsToAdd.add(HeaderItem(R.string.act_questionnaire))

            for (evaluation in evaluations) {
                // Each evaluation form becomes an item holding only its guid and title.
                itemsToAdd.add(EvaluationFormItem(evaluation.evaluationsFormGuid, evaluation.evaluationsFormTitle))
            }
        }
        return itemsToAdd
    }

    private fun showLoadError(e: Throwable) {
        // Logged with an empty message; the throwable carries the detail.
        logger.errorWithThrowable(TAG, "", e)
        view?.showError(e)
    }

    private fun showSummaryItems(itemsToAdd: ArrayList<SummaryItem>) {
        // Prices are shown unless task info exists and its showPrices says otherwise; a missing
        // task info defaults to true.
        view?.showSummaryItems(itemsToAdd, settings.getTaskInfo()?.showPrices ?: true)
    }

    fun onSignatureReceived(signatureAction: SignatureResult?, taskGuid: String) {
        // A null result and a result without a file both show the same missing-signature error;
        // only a result with a file moves on to choosing a recipient email.
        if (signatureAction == null) {
            view?.showMissingSignatureError()
            return
        }
        if (signatureAction.signatureFile == null) {
            view?.showMissingSignatureError()
            return
        }
        loadResponsiblePersons(taskGuid)
    }

    @SuppressLint("CheckResult")
    fun loadResponsiblePersons(taskGuid: String) {
        responsiblePersonEmailListObservable.getSignatureEmails(taskGuid)
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe(
                { list ->
                    var previousEmail = ""
                    // A single responsible person is preselected; with zero or several, an empty
                    // string is passed so no email is prefilled.
                    if (list.size == 1) {
                        previousEmail = list[0].email
                    }
                    view?.openEmailPopUp(list, previousEmail)
                },
                { throwable ->
                    if (throwable is NoUserSignatureException) {
                        // Error handling matches requestClientSignature: missing signature,
                        // unsynchronized data, otherwise log only.
                        view?.subscribeSignatures()
                    } else if (throwable is TaskDataNotSynchronized) {
                        view?.showSyncMessages()
                    } else {
                        logger.errorWithThrowable(TAG, "onTaskActionButtonClick", throwable)
                    }
                },
                {
                    /*Empty.*/
                },
                {
                    /*Empty.*/
                }
            )
    }

    @SuppressLint("CheckResult")
    fun confirmSignature(taskGuid: String, scanResult: ScannerResult?) {

        // A null scan result or a null code shows the invalid-scan message and returns before any
        // repository is queried.
        val code = scanResult?.code ?: run {
            view?.showScanInvalidMessage()
            return
        }

        // Chain: load the task, check whether the scanned code belongs to a person responsible for
        // the task's objectGuid, and complete the task only on a match.
        taskRepository
            .getByGuid(taskGuid)
            .flatMap {
                objectRepository
                    .isResponsible(it.objectGuid, code)
            }
            .flatMap { matches ->
                if (matches) {
                    return@flatMap taskUseCase
                        .completeTaskWithCode(taskGuid)
                } else {
                    // Throwing inside flatMap is turned by RxJava into onError, which is how a
                    // mismatch reaches the error handler below.
                    throw CodeDoesNotMatchException()
                }
            }
            .compose(schedulerProvider.applySchedulers())
            .subscribe(
                {
                    // Called for each emission of completeTaskWithCode.
                    view?.onSignatureDone()
                },
                {
                    // Errors other than a code mismatch are logged and shown as a general error.
                    if (it is CodeDoesNotMatchException) {
                        // A mismatch is an expected user error, so it only shows a message and is
                        // not logged.
                        view?.showInvalidCodeMessage()
                    } else {
                        logger.errorWithThrowable(TAG, "confirmSignature", it)
                        view?.showError(it)
                    }
                }
            )
    }
}
