/*
 * Presenter for the task signing form, which keeps one mutable SignatureRequest (formState) that
 * view streams write into and validators read from. loadForm must run first: it either restores a
 * saved request or fetches the task and its task type, copies the type's flags into formState, and
 * only then calls bindViewEvents. From then on, field edits update formState and are checked as
 * they arrive. The task is finished through taskUseCase, with a signature file from the signature
 * result stream, or without one from onSignClick.
 */
package lt.telnolor.tasker.core.ui.sign

import android.annotation.SuppressLint
import app.material.repository.MaterialSyncRepository
import app.tasker.inject.domain.usecase.TaskUseCase
import app.logging.Logger
import com.google.common.base.Strings
import javax.inject.Inject
import lt.telnolor.tasker.core.config.ClientConfiguration
import lt.telnolor.tasker.core.repository.ObjectDao
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao
import lt.telnolor.tasker.core.repository.TaskTypeDao
import lt.telnolor.tasker.core.fields.Agreement
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.text2.joinNonEmptyWithSpace
import lt.telnolor.tasker.core.ui.commons.model2.EmailViewModel
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.signature.SignatureQualityType
import lt.telnolor.tasker.core.validators.EmailMatcher

class TaskSignPresenter @Inject constructor(
        val schedulerProvider: SchedulerProvider,
        val logger: Logger,
        val configuration: ClientConfiguration,
        val taskUseCase: TaskUseCase,
        val taskRepository: MaterialSyncRepository,
        val taskTypeRepository: TaskTypeDao,
        val objectRepository: ObjectDao,
        val responsiblePersonRepository: ResponsiblePersonDao,
        val responsiblePersonEmailListObservable: SignatureInteractor
) : BasePresenter<SignatureView>() {

    /**
     * Class simple name, used as the log tag in every debugWithThrowable call below.
     */
    private val TAG: String by lazy {
        TaskSignPresenter::class.java.simpleName
    }

    /**
     * Replaced only by loadForm when a saved request is restored; otherwise the same instance is
     * changed field by field, and its signerComment must be set before a signature result arrives,
     * because the signing flow dereferences it with !!.
     */
    var formState = SignatureRequest()
        private set

    @SuppressLint("CheckResult")
    private fun bindViewEvents() {

        // With no attached view nothing is bound, and nothing retries the binding unless loadForm
        // is called again.
        val view = this.view ?: return

        // Each subscription validates the new value for its on-screen message, then stores it in
        // formState, and registers its Disposable through the onSubscribe callback.
        view.observeSignatureTitle()
            .doOnNext { validateClientName(it) }
            .subscribe({
                formState.clientName = it
            }, {}, {}, {
                disposables().add(it)
            })

        view.observeSignerName()
            .doOnNext { validateEmail(it) }
            .subscribe({
                formState.clientEmail = it
            }, {}, {}, {
                disposables().add(it)
            })

        view.observeWorkerName()
            .doOnNext { validateSignerField(it) }
            .subscribe({
                formState.clientRemark = it
            }, {}, {}, {
                disposables().add(it)
            })

        // Agreement changes drive three things: the rate field is shown only for NO, the mode
        // check is skipped when copyRequested is set, and the remark is checked again.
        view.observeSettings()
            .doOnNext { agreement ->
                this.view?.setRateVisible(agreement == Agreement.NO)
                // copyRequested comes from the task type's isClientSignatureNotRequired flag in
                // loadForm.
                if(!formState.copyRequested){
                    validateSignatureMode(agreement)
                }
            }
            .subscribe({ agreement ->
                formState.clientAgreement = agreement
                // The remark rule depends on the agreement, so a remark that passed before can
                // fail once NO is chosen.
                validateSignerField(formState.clientRemark)
            }, {}, {}, {
                disposables().add(it)
            })

        view.observeSignatureResults()
            .doOnNext { result ->
                if (result.signatureFile == null) {
                    // A result without a file closes the dialog and is dropped by the filter
                    // below; only a result with a file turns the loading state on.
                    this.view?.dismissDialog()
                } else {
                    this.view?.setLoading(true)
                }
            }
            // only results carrying a signature file are submitted
            .filter {
                it.signatureFile != null
            }
            .subscribeOn(schedulerProvider.mainScheduler())
            .observeOn(schedulerProvider.ioScheduler())
            .flatMap {
                // materialize turns the use case's item, error and completion into Notification
                // items, so a failed submission does not end the outer stream and the user can
                // sign again.
                taskUseCase.completeTaskWithSignature(
                        formState.signerComment!!,
                        formState.clientName,
                        formState.clientEmail,
                        formState.clientAgreement,
                        formState.clientRemark,
                        it.qualityType,
                        it.signatureFile!!
                ).materialize()
            }
            .observeOn(schedulerProvider.mainScheduler())
            .doOnNext {
                // Error and completion notifications both end the loading state; a successful item
                // leaves it on until navigateNext.
                if (!it.isOnNext) this.view?.setLoading(false)
            }
            .doOnComplete {
                this.view?.setLoading(false)
            }
            .subscribe({ notification ->
                if (notification.isOnNext) {
                    this.view?.navigateNext()
                } else {
                    // A completion notification has no error, so only real failures reach
                    // showError and the log.
                    notification.error?.let { error ->
                        this.view?.showError(error)
                        logger.debugWithThrowable(TAG, "onSignatureFileResult", error)
                    }
                }
            }, {
                // Reached only when the outer stream itself fails; after that, signature results
                // are no longer handled.
                this.view?.showError(it)
                logger.debugWithThrowable(TAG, "onSignatureFileResult", it)
            }, {},
                    {
                        disposables().add(it)
                    })
    }

    @SuppressLint("CheckResult")
    private fun loadResponsiblePersons(entity: TaskEntity) {
        // The emails are both shown and kept in formState.emails, so a restored form can show them
        // again without reloading.
        responsiblePersonEmailListObservable.getTaskEmails(entity.guid)
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    view?.showQualityOptions(it)
                    formState.emails = it
                }, {
                    view?.showError(it)
                    logger.debugWithThrowable(TAG, "loadResponsiblePersons", it)
                })
    }

    @SuppressLint("CheckResult")
    fun onSignClick(taskGuid: String) {

        // All three checks run before being combined, so each field shows its own message even
        // when an earlier one fails.
        val validClient = validateClientName(formState.clientName)
        val validEmail = validateEmail(formState.clientEmail)
        val validField = validateSignerField(formState.clientRemark)

       if(validClient && validEmail && validField) {
            // The task is completed with the client fields only; success navigates on, and failure
            // shows the error and leaves the form in place.
            taskUseCase.completeTaskWithoutSignature(
                    taskGuid,
                    formState.clientName,
                    formState.clientEmail,
                    formState.clientAgreement,
                    formState.clientRemark
            )
                    .doOnSubscribe { view?.setLoading(true) }
                    .doOnComplete { view?.setLoading(false) }
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe({
                        view?.navigateNext()
                    }, {
                        view?.showError(it)
                        logger.debugWithThrowable(TAG, "onSignatureFileResult", it)
                    }, {},
                            {
                                disposables().add(it)
                            })
        }
    }

    /**
     * Returns false at once when EmailMatcher rejects the value; the empty check under
     * signatureRequired runs only for values the matcher accepts.
     */
    fun validateEmail(email: String): Boolean {
        if(!EmailMatcher.matches(email)) {
            view?.hideError()
            return false
        }
        if(formState.signatureRequired && Strings.isNullOrEmpty(email)) {
            view?.showQualityRequired()
            return false
        }
        view?.hideProgress()
        return true
    }

    fun validateClientName(clientName: String):Boolean {
        // The name is checked only when termsAccepted is set, which loadForm copies from the task
        // type's requireClientName; with the flag off, any value, empty included, passes.
        if (formState.termsAccepted && Strings.isNullOrEmpty(clientName)) {
                view?.showSignatureSaved()
                return false
        }
        return true
    }

    private fun validateSignerField(remark: String):Boolean {
        // Only the NO agreement makes the remark mandatory; a remark of spaces counts as blank, so
        // "  " fails while Agreement.YES or UNSELECTED always passes.
        if(formState.clientAgreement == Agreement.NO && remark.isBlank()){
            view?.showProgress()
            return false
        }
        view?.clearSignature()
        return true
    }

    @SuppressLint("CheckResult")
    fun loadTaskForSign(taskGuid: String) {
        // The task is read only to reach its task type, whose requireQuality flag is used after
        // all four checks pass.
        taskRepository.getByGuid(taskGuid)
                .flatMap { entity ->
                    taskTypeRepository.getByGuid(entity.taskTypeGuid)
                }
                .doOnSubscribe { view?.setLoading(true) }
                .doOnComplete { view?.setLoading(false) }
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    // As in onSignClick, every check runs first so all field messages update, and
                    // the signature type is set only when all pass.
                    val validClient = validateClientName(formState.clientName)
                    val validEmail = validateEmail(formState.clientEmail)
                    val validSignatureMode = validateSignatureMode(formState.clientAgreement)
                    val validField = validateSignerField(formState.clientRemark)

                    if(validClient && validEmail && validSignatureMode && validField) {
                        // requireQuality on the task type selects the signature type: true gives
                        // CLIENT_SIGNATURE_REQUIRED, false or missing gives
                        // CLIENT_SIGNATURE_NOT_REQUIRED.
                        view?.setSignatureType(if (it.requireQuality == true) {
                            SignatureQualityType.CLIENT_SIGNATURE_REQUIRED
                        } else {
                            SignatureQualityType.CLIENT_SIGNATURE_NOT_REQUIRED
                        })
                    }
                }, {
                    view?.showError(it)
                    logger.debugWithThrowable(TAG, "onSignButtonClick",  it)
                })
    }

    @SuppressLint("CheckResult")
    fun openResponsiblePersonScreen(taskGuid: String) {
        // The task's clientGuid is passed to showMessage; on failure the error is shown and
        // logged.
        taskRepository.getByGuid(taskGuid)
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .compose(schedulerProvider.applySchedulers())
            .subscribe({
                view?.showMessage(it.clientGuid)
            }, {
                view?.showError(it)
                logger.debugWithThrowable(TAG, "openResponsiblePersonScreenByClient", it)
            })
    }

    @SuppressLint("CheckResult")
    fun loadResponsiblePersonEmail(guid: String) {
        // A person is turned into an EmailViewModel whose description is the first and last name
        // joined by joinNonEmptyWithSpace and whose email is empty when the person has none.
        responsiblePersonRepository.getByGuid(guid)
                .map {
                    EmailViewModel(joinNonEmptyWithSpace(it.firstName, it.lastName).toString(), it.email ?: "")
                }
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    applyEmailSelection(it)
                }, {
                    view?.showError(it)
                    logger.debugWithThrowable(TAG, "loadResponsiblePersons", it)
                })
    }

    /**
     * Writes into formState directly, bypassing the view streams, so renderState is needed for the
     * fields to show the new name and email.
     */
    fun applyEmailSelection(email: EmailViewModel) {
        formState.clientName = email.description
        formState.clientEmail = email.email ?: ""
        view?.renderState(formState)
    }

    @SuppressLint("CheckResult")
    fun loadForm(savedState: SignatureRequest?, taskGuid: String) {
        // A restored request already holds the terms, emails and flags, so it is shown and bound
        // without any fetch.
        if(savedState != null) {
            formState = savedState

            view?.showTitleAndMessage(formState.termsAgree, formState.termsDisagree)
            view?.showQualityOptions(formState.emails)
            bindViewEvents()
        } else {
            // The responsible-person emails load in a separate subscription started from doOnNext,
            // while this chain continues on to the task type.
            taskRepository.getByGuid(taskGuid)
                .doOnNext { entity ->
                    loadResponsiblePersons(entity)
                }
                .flatMap { entity ->
                    taskTypeRepository.getByGuid(entity.taskTypeGuid)
                }
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    // signerComment holds the task guid, and the signature flow later passes it to
                    // completeTaskWithSignature.
                    formState.signerComment = taskGuid
                    formState.termsAccepted = it.requireClientName
                    formState.signatureRequired = it.requireClientEmail
                    formState.termsAgree = it.termsAgree ?: ""
                    formState.termsDisagree = it.termsDisagree ?: ""
                    formState.copyRequested = it.isClientSignatureNotRequired

                    view?.showTitleAndMessage(formState.termsAgree, formState.termsDisagree)
                    view?.setSaveEnabled(formState.copyRequested)
                    // Binding happens only after the flags above are set, so the first validations
                    // already see them.
                    bindViewEvents()

                }, {
                    // On failure the view events stay unbound, so field edits and signature
                    // results are not handled.
                    view?.showError(it)
                })
        }
    }

    /**
     * Only UNSELECTED fails; any chosen agreement closes the screen shown for the error and
     * passes.
     */
    private fun validateSignatureMode(agreement: Agreement):Boolean {
        if(agreement == Agreement.UNSELECTED){
            view?.showSaveError()
                return false
        } else {
            view?.closeScreen()
        }
        return true
    }
}
