/*
 * Loads one responsible-person record into a details screen, keeps its fields in step with
 * validated user input, and writes it back as an inserted or updated entity. Loading runs
 * resolveModel, then applyClientGuid, then bindModelToView on the main scheduler, and finally
 * bindValidation. Saving runs validateInput4, which gates on every field and on a client being
 * attached, then saveWithClient and updateEntity. All paths share the private viewModel field:
 * bindModelToView sets it, the validation setters and onClientLoaded mutate it, and the save path
 * reads it. A successful loadModel must therefore precede save, or the save stream never emits.
 */
package lt.telnolor.tasker.core.ui.info.details.factory

import android.annotation.SuppressLint
import com.google.common.base.Strings
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import java8.util.Optional
import lt.telnolor.tasker.core.model.ClientViewModel
import lt.telnolor.tasker.core.model.EntityMapper
import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity
import lt.telnolor.tasker.core.repository.ClientDao
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.commons.exceptions.DuplicationException
import lt.telnolor.tasker.core.ui.commons.model.DebouncedValidation
import lt.telnolor.tasker.core.ui.commons.scan.InfoSelectionResult
import lt.telnolor.tasker.core.ui.task.InputValidationException
import lt.telnolor.tasker.core.utils.CrashReporter
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.validators.entity.ResponsiblePersonValidator
import lt.telnolor.tasker.core.validators.results.ValidationResultSimple
import app.logging.Logger
import org.threeten.bp.OffsetDateTime
import java.util.NoSuchElementException

/**
 * Presenter for DetailsView. Every subscription it starts is handed to disposables() from
 * BasePresenter, so the base class can dispose them together.
 */
class ResponsiblePersonPresenter @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val validationFactory: DebouncedValidation,
    private val settings: SettingsSingleton,
    private val clientRepository: ClientDao,
    private val responsiblePersonRepository: ResponsiblePersonDao,
    private val logger: Logger,
    private val responsiblePersonValidator: ResponsiblePersonValidator
)
    : BasePresenter<DetailsView>() {
    /**
     * Read-only view of the bound model; it stays null until bindModelToView has run at least
     * once.
     */
    val model: ResponsiblePersonViewModel?
        get() = viewModel
    /**
     * Computed once on first use; it is read only by the logger call in onSaveError.
     */
    private val tag by lazy {
        ResponsiblePersonPresenter::class.java.simpleName
    }
    /**
     * The single live model, assigned only in bindModelToView. The validation setters and
     * onClientLoaded edit this same instance, and buildValidatedModel and updateEntity save it.
     */
    private var viewModel: ResponsiblePersonViewModel? = null

    /**
     * A model supplied from outside through setModel; resolveModel uses it only when viewModel is
     * still null.
     */
    var optionalModel: Optional<ResponsiblePersonViewModel> = Optional.empty()

    @SuppressLint("CheckResult")
    fun loadModel(guid: String?, infoSelection: InfoSelectionResult?) {
        // Observable.just captures optionalModel as it is when loadModel is called, so a later
        // setModel has no effect on this run. The onComplete callback calls bindValidation, which
        // runs after onModelLoaded has bound the model. If the chain errors, onComplete does not
        // run and validation is not bound. Calling loadModel again binds another full set of
        // validation subscriptions.
        Observable.just(optionalModel)
            .flatMap { optModel -> resolveModel(guid, optModel) }
            .flatMap { model -> applyClientGuid(infoSelection, model) }
            .observeOn (schedulerProvider.mainScheduler())
            .subscribe(
                { model -> onModelLoaded(model) },
                { t -> onLoadError(t) },
                { onLoadStarted() },
                { d -> addDisposable(d) }
            )
    }

    /**
     * Only asks the view for confirmation; no record is deleted here.
     */
    fun onDeleteClicked() {
        view?.showConfirmation()
    }

    /**
     * The parameter is non-null, so the stored Optional is always present after this call.
     */
    fun setModel(model: ResponsiblePersonViewModel) {
        optionalModel = Optional.ofNullable(model)
    }

    @SuppressLint("CheckResult")
    fun save() {

        // validateInput4 emits at most once, and only when every field stream and the client check
        // emit. Otherwise the subscriber gets no onNext and nothing is written. Saving runs on the
        // io scheduler, and the results come back on the main scheduler.
        validateInput4()
            .observeOn (schedulerProvider.ioScheduler())
            .flatMap { viewModel -> saveWithClient(viewModel) }
            .observeOn (schedulerProvider.mainScheduler())
            .subscribe(
                { client -> onSaved(client) },
                { t -> onSaveError(t) },
                { onSaveFinished() },
                { d -> onSaveStarted(d) }
            )

    }

    @SuppressLint("CheckResult")
    fun loadClient(clientGuid: String) {
        // Loads a client on its own, outside loadModel, and attaches it to the current model
        // through onClientLoaded. Failures go to the same onLoadError used by loadModel.
        clientRepository.getByGuid(clientGuid)
                .subscribeOn (schedulerProvider.ioScheduler())
                .observeOn (schedulerProvider.mainScheduler())
                .map { clientEntity -> toClientModel(clientEntity) }
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                    { clientModel -> onClientLoaded(clientModel) },
                    { t -> onLoadError(t) }
                )
    }

    /**
     * Save is enabled or disabled from the settings permission each time a view attaches; with no
     * view, nothing happens.
     */
    override fun onViewAttached() {
        val view = view ?: return
        view.setSaveEnabled(settings.canModifyResponsiblePerson())
    }


    @SuppressLint("CheckResult")
    private fun bindValidation() {
        // Each debouncedValidation call pairs a view text source with a setter that writes into
        // viewModel, a validator rendered to a string, an error callback and a second view
        // callback. retry() resubscribes after any error, so a field keeps validating after a
        // failure. Setters use viewModel?., so text that arrives before a model is bound is
        // dropped.
        val view = view ?: return
        validationFactory.debouncedValidation(view.getSaveLabel(),
            {viewModel?.firstName = it},
            {responsiblePersonValidator.validateFirstName(it).toString()},
            { t -> this.view?.showTitleError(t) },
                { this.view?.navigateBack() }
        ).retry()
            .subscribe({ t -> onNameValid(t) }, { t -> onValidationError(t) }, { onValidationComplete() }, { t -> onValidationStarted(t) })
        validationFactory.debouncedValidation(view.getCityHint(),
            {viewModel?.lastName = it},
            {responsiblePersonValidator.validateLastName(it).toString()},
            { t -> this.view?.showAddressError(t) },
                { this.view?.hideProgress() }
        ).retry()
            .subscribe({ t -> onFirstNameChanged(t) }, { t -> onFirstNameError(t) }, { onFirstNameValid() }, { t -> onFirstNameStarted(t) })


        validationFactory.debouncedValidation(view.getPhoneHint(),
                {viewModel?.phone = it},
                {responsiblePersonValidator.validatePhone(it).toString()},
                { t -> this.view?.showEmailError(t) },
                { this.view?.showDeleteDialog() }
        ).retry()
                .subscribe({ t -> onLastNameChanged(t) }, { t -> onLastNameError(t) }, { onLastNameValid() }, { t -> onLastNameStarted(t) })


        validationFactory.debouncedValidation(view.getEmailHint(),
                {viewModel?.email = it},
                {responsiblePersonValidator.validateEmail(it).toString()},
                { t -> this.view?.showCityError(t) },
                { this.view?.dismissKeyboard() }
        ).retry()
                .subscribe({ t -> onPhoneChanged(t) }, { t -> onPhoneError(t) }, { onPhoneValid() }, { t -> onPhoneStarted(t) })


        validationFactory.debouncedValidation(view.getTitleHint(),
                {viewModel?.position = it},
                {responsiblePersonValidator.validatePosition(it).toString()},
                { t -> this.view?.showPhoneError(t) },
                { this.view?.showSaved() }
        ).retry()
                .subscribe({ t -> onEmailChanged(t) }, { t -> onEmailError(t) }, { onEmailValid() }, { t -> onEmailStarted(t) })


        // This source is not validated: every emission is copied straight into viewModel.note by
        // onPositionChanged.
        view.getAddressHint()
                .subscribeOn (schedulerProvider.mainScheduler())
                .subscribe(
                        { t -> onPositionChanged(t) },
                        { t -> onPositionError(t) },
                        { onPositionValid() },
                        { t -> onPositionStarted(t) }
                )
    }

    /**
     * These error handlers only print the stack trace; the stream itself is kept alive by retry()
     * upstream.
     */
    private fun onFirstNameError(t: Throwable?) {
        t!!.printStackTrace()
        t.printStackTrace()
    }

    /**
     * Each onSubscribe handler registers its Disposable so the base presenter can release the
     * field subscription.
     */
    private fun onFirstNameStarted(it: Disposable) {
        disposables().add(it)
    }

    private fun onLastNameError(t: Throwable?) {
        t!!.printStackTrace()
    }

    private fun onLastNameStarted(it: Disposable) {
        disposables().add(it)
    }

    private fun onPhoneError(t: Throwable) {
        t.printStackTrace()
    }

    private fun onPhoneStarted(it: Disposable) {
        disposables().add(it)
    }

    private fun onEmailError(t: Throwable) {
        t.printStackTrace()
    }

    private fun onEmailStarted(it: Disposable) {
        disposables().add(it)
    }

    /**
     * Writes the text into note rather than position; it is skipped when no model is bound.
     */
    private fun onPositionChanged(it: String) {
        viewModel?.note = it.toString()
    }

    private fun onPositionError(t: Throwable) {
        t.printStackTrace()
    }

    private fun onPositionStarted(it: Disposable) {
        disposables().add(it)
    }

    private fun onNameValid(it: String) {

    }


    private fun onValidationComplete() {

    }

    private fun onValidationError(t: Throwable?) {
        t!!.printStackTrace()
        t.printStackTrace()
    }

    private fun onValidationStarted(it: Disposable) {
        disposables().add(it)
    }

    /**
     * The model is stored before the view check, so it is kept even while no view is attached;
     * only the display is skipped then. showEmpty is called only when a client is already
     * attached.
     */
    private fun bindModelToView(viewModel: ResponsiblePersonViewModel) {
        this.viewModel = viewModel
        val view: DetailsView = view ?: return
        view.showPhone(viewModel.firstName)
        view.showCity(viewModel.lastName)
        view.showTitle(viewModel.phone)
        view.showSubtitle(viewModel.email)
        view.showEmail(viewModel.note)
        view.showAddress(viewModel.position)
        view.showItem(viewModel.clientViewModel)
        if (viewModel.clientViewModel != null) {
            this.view?.showEmpty()
        }
    }

    /**
     * Each field is snapshotted from viewModel (null becomes an empty string) and validated once,
     * with a no-op setter so the model is not rewritten. onErrorResumeNext(Observable.never())
     * turns a failing field into a stream that never emits. Because zip needs one item from every
     * source, one such field blocks the whole save without raising an error downstream.
     */
    private fun validateInput4(): Observable<ResponsiblePersonViewModel> {
        val nameSource: Observable<String> = Observable.just(viewModel?.firstName ?: "")
        val nameObservable: Observable<String> = validationFactory.debouncedValidation(nameSource,
            { textMessage -> {} },
            { textMessage -> responsiblePersonValidator.validateFirstName(textMessage).toString()},
            { validation -> view?.showTitleError(validation) },
                { view?.navigateBack() }
        ).onErrorResumeNext(Observable.never())

        // compose applies the same validation wrapping that is used directly for the name field;
        // the result is equivalent.
        val cityObservable: Observable<String> = Observable.just(viewModel?.lastName ?: "")
            .compose<String> { observable: Observable<String> ->
                validationFactory.debouncedValidation(observable,
                    { textMessage -> {} },
                    { textMessage -> responsiblePersonValidator.validateLastName(textMessage).toString() },
                    { validation -> view?.showAddressError(validation) },
                        { view?.hideProgress() }
                ).onErrorResumeNext(Observable.never())
            }

        val phoneObservable: Observable<String> = Observable.just(viewModel?.phone ?: "")
                .compose<String> { observable: Observable<String> -> validationFactory.debouncedValidation(observable,
                    { textMessage -> {} },
                    { textMessage -> responsiblePersonValidator.validatePhone(textMessage).toString() },
                    { validation -> view?.showEmailError(validation) },
                        { view?.showDeleteDialog() }
                ).onErrorResumeNext(Observable.never())}

        val emailObservable: Observable<String> = Observable.just(viewModel?.email ?: "")
                .compose<String> { observable: Observable<String> -> validationFactory.debouncedValidation(observable,
                    { textMessage -> {} },
                    { textMessage -> responsiblePersonValidator.validateEmail(textMessage).toString() },
                    { validation -> view?.showCityError(validation) },
                        { view?.dismissKeyboard() }
                ).onErrorResumeNext(Observable.never()) }

        val positionObservable: Observable<String> = Observable.just(viewModel?.position ?: "")
                .compose<String> { observable: Observable<String> -> validationFactory.debouncedValidation(observable,
                    { textMessage -> {} },
                    { textMessage -> responsiblePersonValidator.validatePosition(textMessage).toString() },
                    { validation -> view?.showPhoneError(validation) },
                        { view?.showSaved() }
                ).onErrorResumeNext(Observable.never()) }

        // Emits the current model only when every field and the client selection pass validation
        return Observable.zip(nameObservable,
            cityObservable,
                phoneObservable,
                emailObservable,
                positionObservable,
            Observable.fromCallable { viewModel!! }
                .doOnNext { model -> checkClientSelected(model) }
                .onErrorResumeNext(Observable.never())
                .map { unwrapClient(it) },
                { name: String, city: String, phone: String, email: String, position: String, eksportuotojas: ClientViewModel -> buildValidatedModel(name, city, phone, email, position, eksportuotojas) })
    }

    /**
     * When no client is attached, this clears the view's errors and throws. The throw is turned
     * into Observable.never() in validateInput4, so the save stops silently.
     */
    private fun checkClientSelected(model: ResponsiblePersonViewModel) {
        if (model.clientViewModel == null) {
            view?.clearErrors()
            throw InputValidationException(ValidationResultSimple(0, null))
        }
    }

    /**
     * Only reached after checkClientSelected has passed, so the non-null assertion holds.
     */
    private fun unwrapClient(it: ResponsiblePersonViewModel): ClientViewModel {
        return it.clientViewModel!!
    }

    /**
     * The validated strings and client are ignored. The returned object is the live viewModel,
     * which already holds the edits, so the zip serves only as a gate.
     */
    private fun buildValidatedModel(
            name: String,
            city: String,
            phone: String,
            email: String,
            position: String,
            eksportuotojas: ClientViewModel
    ): ResponsiblePersonViewModel {

        return viewModel!!
    }

    /**
     * Order of preference: the already bound viewModel, which keeps unsaved edits across reloads,
     * then optionalModel, then a blank model when guid is null, and otherwise the stored record.
     * Example: after rotation with viewModel set and a guid present, no repository read happens.
     */
    private fun resolveModel(
        guid: String?,
        optModel: Optional<ResponsiblePersonViewModel>
    ): ObservableSource<ResponsiblePersonViewModel> {
        return when {
            viewModel != null -> Observable.just(viewModel!!)
            optModel.isPresent() -> Observable.just(optModel.get())
            guid == null -> Observable.just(ResponsiblePersonViewModel())
            else -> responsiblePersonRepository.getByGuid(guid).map<ResponsiblePersonViewModel> { responsiblePersonEntity ->
                toViewModel(responsiblePersonEntity)
            }
        }
    }

    /**
     * The client object is left null here; applyClientGuid fills it in from clientGuid.
     */
    private fun toViewModel(responsiblePersonEntity: ResponsiblePersonEntity): ResponsiblePersonViewModel {
        return ResponsiblePersonViewModel(
            responsiblePersonEntity.guid,
            responsiblePersonEntity.firstName,
            responsiblePersonEntity.lastName,
            responsiblePersonEntity.phone,
            responsiblePersonEntity.email,
            responsiblePersonEntity.note,
            responsiblePersonEntity.position,
            responsiblePersonEntity.clientGuid,
            null
        )
    }

    /**
     * A null or empty guid produces a freshly created entity; any other guid is fetched from the
     * repository.
     */
    private fun findOrCreateEntity(guid: String?): Observable<ResponsiblePersonEntity> {
        return if (Strings.isNullOrEmpty(guid)) {
            Observable.create { e: ObservableEmitter<ResponsiblePersonEntity> -> createEntity(e) }
        } else responsiblePersonRepository.getByGuid(guid!!)
    }

    /**
     * The first selected guid takes priority over the model's stored clientGuid. Example: with
     * selection ["A"] and stored "B", client A is loaded and attached. When the chosen guid equals
     * the guid of the already attached client, no repository call is made. With no guid at all,
     * the model passes through unchanged.
     */
    private fun applyClientGuid(
        infoSelection: InfoSelectionResult?,
        personModel: ResponsiblePersonViewModel
    ): ObservableSource<ResponsiblePersonViewModel> {
        var clientGuid = infoSelection?.guids?.get(0)
        if (clientGuid == null) clientGuid = personModel.clientGuid
        clientGuid ?: return Observable.just(personModel)
        return if (clientGuid == personModel.clientViewModel?.guid) {
            Observable.just(personModel)
        } else {
            clientRepository.getByGuid(clientGuid)
                .map { clientEntity -> attachClient(personModel, clientEntity) }
        }
    }

    /**
     * Builds a new entity with a random UUID and a creation time, then emits it once.
     */
    private fun createEntity(e: ObservableEmitter<ResponsiblePersonEntity>) {
        val newEntity = ResponsiblePersonEntity()
        newEntity.guid = AppUtils.randomUuid()
        newEntity.created = OffsetDateTime.now()
        newEntity.setDataCreated()

        e.onNext(newEntity)
    }

    /**
     * Mutates and returns the same model instance, so the shared viewModel reference sees the
     * client.
     */
    private fun attachClient(
        personModel: ResponsiblePersonViewModel,
        clientEntity: ClientEntity
    ): ResponsiblePersonViewModel {
        personModel.clientViewModel = EntityMapper.mapClient(clientEntity)
        return personModel
    }

    private fun onModelLoaded(model: ResponsiblePersonViewModel) {
        bindModelToView(model)
    }

    /**
     * NoSuchElementException is ignored without output; all other errors only print their stack
     * trace.
     */
    private fun onLoadError(t: Throwable) {
        if (t is NoSuchElementException) { return }
        t.printStackTrace()
    }

    private fun onLoadStarted() {
        bindValidation()
    }

    private fun addDisposable(it: Disposable) {
        disposables().add(it)
    }

    /**
     * The guid decides whether an existing entity is reused or a new one is created; updateEntity
     * then copies the model onto it.
     */
    private fun saveWithClient(viewModel: ResponsiblePersonViewModel): Observable<ResponsiblePersonEntity> {
        return findOrCreateEntity(viewModel.guid)
            .flatMap { itemEntity -> updateEntity(viewModel, itemEntity) }
    }

    /**
     * The clientGuid assertion relies on validateInput4 having rejected models without a client.
     * Whether to insert or update depends only on viewModel.guid being null.
     */
    private fun updateEntity(
        viewModel: ResponsiblePersonViewModel,
        personEntity: ResponsiblePersonEntity
    ): Observable<ResponsiblePersonEntity> {
        personEntity.updated = OffsetDateTime.now()
        personEntity.firstName = viewModel.firstName
        personEntity.lastName = viewModel.lastName
        personEntity.phone = viewModel.phone
        personEntity.email = viewModel.email
        personEntity.note = viewModel.note
        personEntity.position = viewModel.position
        personEntity.clientGuid = viewModel.clientViewModel!!.guid
        personEntity.setDataModified()
        return if (viewModel.guid == null) {
            responsiblePersonRepository.insert(personEntity)
        } else {
            responsiblePersonRepository.update(personEntity)
        }
    }

    /**
     * Shows the saved entity's guid, then closes the screen.
     */
    private fun onSaved(client: ResponsiblePersonEntity) {
        view?.showMessage(client.guid)
        view?.closeActivity()
    }

    /**
     * A DuplicationException gets its own view call and is neither reported nor logged. Every
     * other error is sent to the crash reporter, logged with the tag and shown on the view.
     */
    private fun onSaveError(t: Throwable) {
        if (t is DuplicationException) {
            view?.showLoading()
        } else {
            CrashReporter.logException(t)
            logger.errorWithThrowable(tag, "error on saving", t)
            view?.showError(t)
        }
    }

    private fun onSaveFinished() {
        view?.setDeleteEnabled(false)
    }

    private fun onSaveStarted(d: Disposable) {
        view?.setDeleteEnabled(true)
    }

    private fun toClientModel(it: ClientEntity) = EntityMapper.mapClient(it)

    /**
     * The client is always shown, but it is stored only when a model is bound; otherwise it is
     * lost on the next load.
     */
    private fun onClientLoaded(clientModel: ClientViewModel) {
        view?.showItem(clientModel)
        viewModel?.apply {
            viewModel!!.clientViewModel = clientModel
        }
    }


    /**
     * These empty handlers exist only to fill the callback slots of the subscribe calls in
     * bindValidation.
     */
    private fun onFirstNameChanged(message: String) {}

    private fun onFirstNameValid() {}



    private fun onLastNameChanged(message: String) {}

    private fun onLastNameValid() {}


    private fun onPhoneChanged(message: String) {}

    private fun onPhoneValid() {}



    private fun onEmailChanged(message: String) {}

    private fun onEmailValid() {}


    private fun onPositionValid() {}


}
