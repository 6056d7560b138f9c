/*
 * Runs the client edit screen: it loads a client into a working view model, fills the view from
 * it, and saves the edited values back to the client and custom-value tables. loadClient chooses
 * the source in this order: the current clientViewModel, then the stored Optional, then a
 * repository read by guid, then a blank model. After the form is filled it calls
 * bindViewListeners, which copies each edit into clientViewModel and validates it with a debounce.
 * saveClient validates every field again, then writes the client, writes its custom values, checks
 * uniqueness and publishes an upload. Every path after loading reads the shared clientViewModel,
 * mostly with !!, so loadClient must emit a model before saving or editing custom fields.
 */
package lt.telnolor.tasker.core.ui.info.details.client

import android.annotation.SuppressLint

import com.google.common.base.Strings

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function9

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import java8.util.Optional

import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.models.PersonKind
import lt.telnolor.tasker.core.models.customfields.ClientCustomFieldEntity
import lt.telnolor.tasker.core.models.customfields.CustomField
import lt.telnolor.tasker.core.models.customfields.ClientCustomValueEntity
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.commons.exceptions.DuplicationException
import lt.telnolor.tasker.core.ui.commons.model.DebouncedValidation
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldValidator
import lt.telnolor.tasker.core.ui.task.InputValidationException
import lt.telnolor.tasker.core.usecase.EntitySyncPublisher
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.CrashReporter
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.core.repository.ClientCustomFieldDao
import lt.telnolor.tasker.core.repository.ClientCustomValueDao
import lt.telnolor.tasker.core.repository.ClientDao
import lt.telnolor.tasker.core.validators.entity.ClientValidator
import lt.telnolor.tasker.core.validators.results.ValidationResultCustomFields
import lt.telnolor.tasker.core.validators.results.ValidationResultSimple
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.demo.R
import app.logging.Logger
import org.threeten.bp.OffsetDateTime
import java.util.ArrayList
import java.util.HashMap

/**
 * All collaborators arrive by injection. The custom field definitions are read once, while the
 * presenter is being built.
 */
class ClientDetailPresenter @Inject constructor(
    private val logger: Logger,
    private val schedulerProvider: SchedulerProvider,
    private val validationFactory: DebouncedValidation,
    private val settings: SettingsSingleton,
    private val clientRepository: ClientDao,
    private val clientValidator: ClientValidator,
    private val clientCustomFieldRepository: ClientCustomFieldDao,
    private val clientCustomValueRepository: ClientCustomValueDao,
    private val customFieldController: CustomFieldValidator,
    private val syncInitiator: EntitySyncPublisher
) : BasePresenter<ClientDetailView>() {
    /**
     * Tag used only when logging save errors. It falls back to "C" when the class has no simple
     * name.
     */
    private val tag: String = ClientDetailPresenter::class.simpleName ?: "C"

    /**
     * Working copy that every edit and save goes through. It stays null until loadClient's
     * observer receives a model, and the save and custom-field paths dereference it with !!.
     */
    var clientViewModel: ClientDetailViewModel? = null

    /**
     * Seed model consulted by loadClient only while clientViewModel is still null. When present,
     * it takes precedence over reading the client by guid.
     */
    private var viewModelOptional: Optional<ClientDetailViewModel>
    /**
     * Reads through to the validator's field list, which the init block fills from the custom
     * field table.
     */
    val customFields: List<CustomField>
        get() = customFieldController.fields

    init {
        // Blocks the constructing thread until the repository emits its first list. If the source
        // completes without emitting, an empty ArrayList is used, and then no custom fields are
        // validated or written.
        this.customFieldController.setFields(
                clientCustomFieldRepository.getAll().blockingFirst(ArrayList())
        )
        // Starts empty, so loadClient reads by guid unless a model is supplied through
        // setViewModel or setViewModelOptional first.
        viewModelOptional = Optional.empty()

    }

    /**
     * Binds every text field and the type picker to the working model. loadClient calls it after
     * clientViewModel is set, so the value sinks write into a real model.
     */
    @SuppressLint("CheckResult")
    fun bindViewListeners() {

        // With no view attached nothing is bound, and no later call re-binds.
        val view = view ?: return

        // Each field passes four lambdas in the same order: store the text in clientViewModel,
        // validate it into a string, show an error, and clear the error. retry() resubscribes
        // after any error, so one failed validation does not stop later edits of that field from
        // being stored and checked. Each subscription's disposable goes into getDisposables().
        this.validationFactory
                .debouncedValidation(
                        view.observeTitle(),
                        { value ->
                            clientViewModel?.clientTitle = value
                        },
                        { value ->
                            this.clientValidator.validateTitle(value).toString()
                        },
                        { error ->
                            this.view?.showTitleError(error)
                        },
                        {
                            this.view?.clearTitleError()
                        })
                .retry()
                .subscribe(
                        {},
                        { error ->
                            error.printStackTrace()
                            error.printStackTrace()
                        },
                        {},
                        { disposable -> getDisposables().add(disposable) })

        this.validationFactory
                .debouncedValidation(
                        view.observeAddress(),
                        { value ->
                            clientViewModel?.address = value
                        },
                        { value ->
                            this.clientValidator.validateAddress(value).toString()
                        },
                        { error ->
                            this.view?.showAddressError(error)
                        },
                        {
                            this.view?.clearAddressError()
                        })
                .retry()
                .subscribe(
                        {},
                        { error ->
                            error.printStackTrace()
                            error.printStackTrace()
                        },
                        {},
                        { disposable -> getDisposables().add(disposable) })

        this.validationFactory
                .debouncedValidation(
                        view.observePhone(),
                        { value ->
                            clientViewModel?.phone = value
                        },
                        { value ->
                            this.clientValidator.validatePhone(value).toString()
                        },
                        { error ->
                            this.view?.showPhoneError(error)
                        },
                        {
                            this.view?.clearPhoneError()
                        })
                .retry()
                .subscribe(
                        {},
                        { error ->
                            error.printStackTrace()
                            error.printStackTrace()
                        },
                        {},
                        { disposable -> getDisposables().add(disposable) })

        this.validationFactory
                .debouncedValidation(
                        view.observeEmail(),
                        { value ->
                            clientViewModel?.email = value
                        },
                        { value ->
                            this.clientValidator.validateEmail(value).toString()
                        },
                        { error ->
                            this.view?.showEmailError(error)
                        },
                        {
                            this.view?.clearEmailError()
                        })
                .retry()
                .subscribe(
                        {},
                        { error ->
                            error.printStackTrace()
                            error.printStackTrace()
                        },
                        {},
                        { disposable -> getDisposables().add(disposable) })

        this.validationFactory
                .debouncedValidation(
                        view.observeCity(),
                        { value ->
                            clientViewModel?.city = value
                        },
                        { value ->
                            this.clientValidator.validateCity(value).toString()
                        },
                        { error ->
                            this.view?.showCityError(error)
                        },
                        {
                            this.view?.clearCityError()
                        })
                .retry()
                .subscribe(
                        {},
                        { error ->
                            error.printStackTrace()
                            error.printStackTrace()
                        },
                        {},
                        { disposable -> getDisposables().add(disposable) })

        this.validationFactory
                .debouncedValidation(
                        view.observeNote(),
                        { value ->
                            clientViewModel?.note = value
                        },
                        { value ->
                            this.clientValidator.validateNote(value).toString()
                        },
                        { error ->
                            this.view?.showNoteError(error)
                        },
                        {
                            this.view?.clearNoteError()
                        })
                .retry()
                .subscribe(
                        {},
                        { error ->
                            error.printStackTrace()
                            error.printStackTrace()
                        },
                        {},
                        { disposable -> getDisposables().add(disposable) })

        this.validationFactory
                .debouncedValidation(
                        view.observeCompanyCode(),
                        { value ->
                            clientViewModel?.companyCode = value
                        },
                        { value ->
                            this.clientValidator.validateCompanyCode(value).toString()
                        },
                        { error ->
                            this.view?.showCompanyCodeError(error)
                        },
                        {
                            this.view?.clearCompanyCodeError()
                        })
                .retry()
                .subscribe(
                        {},
                        { error ->
                            error.printStackTrace()
                            error.printStackTrace()
                        },
                        {},
                        { disposable -> getDisposables().add(disposable) })

        this.validationFactory
                .debouncedValidation(
                        view.observeCompanyVatCode(),
                        { value ->
                            clientViewModel?.companyVatCode = value
                        },
                        { value ->
                            this.clientValidator.validateCompanyVatCode(value).toString()
                        },
                        { error ->
                            this.view?.showCompanyVatCodeError(error)
                        },
                        {
                            this.view?.clearCompanyVatCodeError()
                        })
                .retry()
                .subscribe(
                        {},
                        { error ->
                            error.printStackTrace()
                            error.printStackTrace()
                        },
                        {},
                        { disposable -> getDisposables().add(disposable) })

        // Stores the chosen PersonKind directly, without validation. A missing type is only caught
        // at save time, in validateInput2.
        view.observeItems()
                .map { item ->
                    item.type
                }
                .subscribe { type ->
                    clientViewModel?.clientType = type
                }

        // Runs last, because validateCustomFields writes into clientViewModel with !!.
        subscribeCustomFieldChanges()
    }

    /**
     * Takes effect only if called before loadClient and while clientViewModel is still null. After
     * that, resolveViewModel returns the existing model instead.
     */
    fun setViewModel(clientViewModel: ClientDetailViewModel) {
        val optional = Optional.ofNullable(clientViewModel)
        viewModelOptional = optional
    }

    /**
     * Passing an empty Optional makes loadClient fall back to the guid read, or to a blank model.
     */
    fun setViewModelOptional(
            viewModelOptional: Optional<ClientDetailViewModel>) {
        this.viewModelOptional = viewModelOptional
    }

    /**
     * Runs on attach, before any client is loaded. Save is enabled only when the settings allow
     * modifying clients.
     */
    override fun onViewAttached() {
        val view = view ?: return
        view.setSaveEnabled(this.settings.canModifyClient())
        view.setItems(this.buildClientTypeOptions())
    }

    /**
     * Offers exactly two choices, FIZICAL then JURIDICAL. PersonKind.NaN is never offered; it is
     * only written when no type was chosen.
     */
    private fun buildClientTypeOptions(): ArrayList<TypeItem> {

        val arrayList = ArrayList<TypeItem>()

        arrayList.add(TypeItem(PersonKind.FIZICAL))
        arrayList.add(TypeItem(PersonKind.JURIDICAL))

        return arrayList
    }

    /**
     * Save pipeline: validate, then on the io scheduler write the client and then its custom
     * values, then back on main publish the upload and close. If validateInput2 filters out its
     * only item, combineLatest completes without emitting. In that case no write happens and only
     * onSaveComplete runs, hiding the progress indicator.
     */
    @SuppressLint("CheckResult")
    fun saveClient() {

        // combineLatest needs one item from each side. The custom side is collected with toList,
        // so with zero custom fields it still emits an empty list and the save can go on. Both
        // sides end in the same clientViewModel, which the combiner passes on.
        Observable.combineLatest<ClientDetailViewModel, List<Any>, ClientDetailViewModel>(
                this.validateInput2(),
                this.buildCustomFieldValidation().toList().toObservable(),
                BiFunction { viewModel: ClientDetailViewModel, _: List<Any> -> viewModel })
                .subscribeOn(this.schedulerProvider.mainScheduler())
                .observeOn(this.schedulerProvider.ioScheduler())
                .flatMap { viewModel ->
                    this.saveClientViewModel(viewModel)
                }
                .flatMap { entity ->
                    this.saveCustomValues(entity)
                }
                .observeOn(this.schedulerProvider.mainScheduler())
                .doOnNext { entity ->
                    this.notifySyncInitiator(entity)
                }
                .subscribe(
                        { entity ->
                            onClientSaved(entity)
                        },
                        { error ->
                            onSaveError(error)
                        },
                        { onSaveComplete() },
                        { disposable -> onSaveStarted(disposable) })
    }

    /**
     * Writes the custom values after the client row exists, so entity.index() can link them to it.
     */
    private fun saveCustomValues(
            entity: ClientEntity
    ): Observable<ClientEntity> {

        // Reads the map from the field rather than from the chain. These are the same object,
        // because validateInput2 emits clientViewModel itself.
        return this.syncCustomFieldValues(
                entity,
                this.clientViewModel!!.customFields)
    }

    /**
     * Starts from a stored or freshly created entity and overwrites all nine editable columns from
     * the model. It then runs the uniqueness check and only then inserts or updates.
     */
    private fun saveClientViewModel(clientViewModel: ClientDetailViewModel): Observable<ClientEntity> {

        return this
                .getClientEntity(clientViewModel.guid)
                .flatMap { client ->

                    client.title = clientViewModel.clientTitle
                    client.address = clientViewModel.address
                    client.city = clientViewModel.city
                    client.companyCode = clientViewModel.companyCode
                    client.companyVatCode = clientViewModel.companyVatCode
                    // A model with no chosen type is stored as PersonKind.NaN rather than null.
                    client.clientType = clientViewModel.clientType ?: PersonKind.NaN
                    client.note = clientViewModel.note
                    client.email = clientViewModel.email
                    client.phone = clientViewModel.phone

                    // The columns are copied before ensureUniqueClient, because that check reads
                    // the unique column values from client.getMap().
                    client.setDataModified()
                    client.setUpdated(OffsetDateTime.now())

                    // A DuplicationException raised here skips the insert or update, and it
                    // reaches onSaveError.
                    return@flatMap this.ensureUniqueClient(client)
                            .flatMap { _ ->
                                if (clientViewModel.guid == null) {

                                    // A model without a guid came from the blank path, so its
                                    // entity is new and is inserted.
                                    this.clientRepository.insert(client)
                                } else {

                                    // A model with a guid came from the repository, so its row is
                                    // updated.
                                    this.clientRepository.update(client)
                                }
                            }
                }
    }

    /**
     * Re-checks all eight text fields and the client type against the current model in one pass.
     * Each text source is Observable.just of the stored value, with null replaced by "", and its
     * value sink does nothing because the value is already in the model. The !! on clientViewModel
     * is evaluated while the chain is built, so calling this before a model is loaded throws from
     * this method itself.
     */
    fun validateInput2(): Observable<ClientDetailViewModel> {

        // zip emits only after all nine sources emit once. A failed field shows its error, marks
        // the input invalid and still emits, so every field is checked; the filter below then
        // ends the save chain without saving.
        var valid = true
        // Function9 ignores all nine results and returns clientViewModel. The valid flag, captured
        // from this call, decides in the filter whether that model reaches the save.
        return Observable.zip(
                this.validationFactory
                        .debouncedValidation(
                                Observable.just(
                                        this.clientViewModel?.clientTitle ?: ""),
                                { _ -> },
                                { value ->
                                    this.clientValidator.validateTitle(value).toString()
                                },
                                { error ->
                                    this.view?.showTitleError(error)
                                },
                                {
                                    this.view?.clearTitleError()
                                })
                        .doOnError { valid = false }
                        .onErrorReturnItem(""),
                this.validationFactory
                        .debouncedValidation(
                                Observable.just<String>(
                                        this.clientViewModel?.address ?: ""),
                                { _ -> },
                                { value ->
                                    this.clientValidator.validateAddress(value).toString()
                                },
                                { error ->
                                    this.view?.showAddressError(error)
                                },
                                {
                                    this.view?.clearAddressError()
                                })
                        .doOnError { valid = false }
                        .onErrorReturnItem(""),
                this.validationFactory
                        .debouncedValidation(
                                Observable.just<String>(
                                        this.clientViewModel?.phone ?: ""),
                                { _ -> },
                                { value ->
                                    this.clientValidator.validatePhone(value).toString()
                                },
                                { error ->
                                    this.view?.showPhoneError(error)
                                },
                                {
                                    this.view?.clearPhoneError()
                                })
                        .doOnError { valid = false }
                        .onErrorReturnItem(""),
                this.validationFactory
                        .debouncedValidation(
                                Observable.just<String>(
                                        this.clientViewModel?.email ?: ""),
                                { _ -> },
                                { value ->
                                    this.clientValidator.validateEmail(value).toString()
                                },
                                { error ->
                                    this.view?.showEmailError(error)
                                },
                                {
                                    this.view?.clearEmailError()
                                })
                        .doOnError { valid = false }
                        .onErrorReturnItem(""),
                this.validationFactory
                        .debouncedValidation(
                                Observable.just<String>(
                                        this.clientViewModel?.city ?: ""),
                                { _ -> },
                                { value ->
                                    this.clientValidator.validateCity(value).toString()
                                },
                                { error ->
                                    this.view?.showCityError(error)
                                },
                                {
                                    this.view?.clearCityError()
                                })
                        .doOnError { valid = false }
                        .onErrorReturnItem(""),
                this.validationFactory
                        .debouncedValidation(
                                Observable.just<String>(
                                        this.clientViewModel?.note ?: ""),
                                { _ -> },
                                { value ->
                                    this.clientValidator.validateNote(value).toString()
                                },
                                { error ->
                                    this.view?.showNoteError(error)
                                },
                                {
                                    this.view?.clearNoteError()
                                })
                        .doOnError { valid = false }
                        .onErrorReturnItem(""),
                this.validationFactory
                        .debouncedValidation(
                                Observable.just<String>(
                                        this.clientViewModel?.companyCode ?: ""),
                                { _ -> },
                                { value ->
                                    this.clientValidator.validateCompanyCode(value).toString()
                                },
                                { error ->
                                    this.view?.showCompanyCodeError(error)
                                },
                                {
                                    this.view?.clearCompanyCodeError()
                                })
                        .doOnError { valid = false }
                        .onErrorReturnItem(""),
                this.validationFactory
                        .debouncedValidation(
                                Observable.just<String>(
                                        this.clientViewModel?.companyVatCode ?: ""),
                                { _ -> },
                                { value ->
                                    this.clientValidator.validateCompanyVatCode(value).toString()
                                },
                                { error ->
                                    this.view?.showCompanyVatCodeError(error)
                                },
                                {
                                    this.view?.clearCompanyVatCodeError()
                                })
                        .doOnError { valid = false }
                        .onErrorReturnItem(""),
                Observable
                        .just(clientViewModel!!)
                        .doOnNext { viewModel ->
                            if (viewModel.clientType == null) {

                                // The client type has no text validator, so a null type is
                                // reported here with its own resource string.
                                this.view?.showTypeError(ValidationResultSimple(
                                        R.string.err_client_type_not_selected, null))
                                // The result code 0 is never shown. Throwing only marks the
                                // input invalid below, so zip emits nothing past the filter.
                                throw InputValidationException(ValidationResultSimple(0, null))
                            }
                        }
                        .doOnError { valid = false }
                        .onErrorReturnItem(clientViewModel!!)
                        .map { viewModel ->
                            viewModel.clientType ?: PersonKind.NaN
                        },
                Function9<String, String, String, String, String, String, String, String, PersonKind?, ClientDetailViewModel>
                { _, _, _, _, _, _, _, _, _ ->
                    clientViewModel!!
                })
                .filter { valid }
    }

    /**
     * Returns the live working model, not a copy. It is null until loadClient has delivered one.
     */
    fun getClientViewModelValue(): ClientDetailViewModel? {
        return clientViewModel
    }

    /**
     * Returns whatever was last set; loadClient reads this Optional but never changes it.
     */
    fun getViewModelOptionalValue(): Optional<ClientDetailViewModel> {
        return viewModelOptional
    }

    /**
     * Resolves one view model, stores it as clientViewModel, copies its values into the view and
     * then binds the listeners. Observable.just captures viewModelOptional as it is at call time.
     */
    fun loadClient(guid: String?) {

        Observable.just(this.viewModelOptional)
                .flatMap { optional ->
                    this.resolveViewModel(guid, optional)
                }
                .subscribe(object : Observer<ClientDetailViewModel> {

                    // Kept so onNext can cancel the source after the first model, which means at
                    // most one model is applied per call.
                    private var disposable: Disposable? = null

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        this.disposable = d
                    }

                    override fun onNext(viewModel: ClientDetailViewModel) {

                        // Assigned before the view check, so the model is kept even when no view
                        // is attached. In that case the form is not filled and no listeners are
                        // bound.
                        clientViewModel = viewModel
                        this.disposable?.dispose()

                        val view = view ?: return

                        view.setTitleText(viewModel.clientTitle)
                        view.setAddressText(viewModel.address)
                        view.setCityText(viewModel.city)
                        view.setEmailText(viewModel.email)
                        view.setPhoneText(viewModel.phone)
                        view.setNoteText(viewModel.note)
                        view.setCompanyCodeText(viewModel.companyCode)
                        view.setCompanyVatCodeText(viewModel.companyVatCode)
                        view.setClientType(viewModel.clientType)
                        // Both view calls receive the same map of custom field guid to text.
                        view.saveFieldValues(viewModel.customFields)
                        view.showFieldValues(viewModel.customFields)

                        this@ClientDetailPresenter.bindViewListeners()
                    }

                    // The save button is disabled and clientViewModel is left as it was, so a
                    // failed load cannot be saved.
                    override fun onError(e: Throwable) {

                        e.printStackTrace()
                        view?.setSaveEnabled(false)
                        view?.showError()
                    }
                })
    }

    /**
     * Example: with clientViewModel null, an empty Optional and guid null, the result is a blank
     * ClientDetailViewModel whose guid is null. saveClientViewModel then creates and inserts a new
     * client.
     */
    private fun resolveViewModel(
            guid: String?,
            optional: Optional<ClientDetailViewModel>): Observable<ClientDetailViewModel> {

        val viewModel = this.clientViewModel
        return if (viewModel == null) {

            if (optional.isPresent()) {

                val storedViewModel = optional.get()
                // A supplied model is used as it is, without reading the repository, so its
                // customFields are not reloaded.
                Observable.just<ClientDetailViewModel>(storedViewModel)
            } else {

                // Yields null when guid is null. Otherwise it reads the client, converts it, and
                // fills its custom values from the value table.
                val clientObservable: Observable<ClientDetailViewModel>? = guid?.let {
                    this.clientRepository
                            .getByGuid(guid)
                            .compose(this.schedulerProvider.applySchedulers<ClientEntity>())
                            .map { entity -> this.toViewModel(entity) }
                            .flatMap { loadedViewModel ->
                                this.loadCustomValues(loadedViewModel)
                            }
                }

                // Blank model used when neither a stored model nor a guid is available.
                clientObservable ?: Observable
                        .just(ClientDetailViewModel())
            }
        } else {

            // An already loaded model wins over both the Optional and the guid. Calling loadClient
            // again therefore re-fills the view with the current edits.
            Observable.just(viewModel)
        }
    }

    /**
     * Copies the guid and the nine editable columns. customFields keeps the model's default and is
     * filled afterwards by loadCustomValues.
     */
    private fun toViewModel(it: ClientEntity): ClientDetailViewModel {

        return ClientDetailViewModel(
                guid = it.getGuid(),
                clientTitle = it.title,
                address = it.address,
                city = it.city,
                companyCode = it.companyCode,
                companyVatCode = it.companyVatCode,
                clientType = it.clientType,
                note = it.note,
                email = it.email,
                phone = it.phone)
    }

    /**
     * Only reached on the guid path, where the model was built from a stored entity, so guid is
     * expected to be set.
     */
    private fun loadCustomValues(viewModel: ClientDetailViewModel): Observable<ClientDetailViewModel> {

        val clientGuid = viewModel.guid!!
        // Values are queried by the client's guid. Each row adds an entry to the model's map,
        // keyed by customFieldGuid, and a null value becomes "".
        return this.clientCustomValueRepository
                .getByField(clientGuid)
                .map { it ->

                    for (entity in it) {

                        // If two rows share a customFieldGuid, the one iterated last wins. A row
                        // whose customFieldGuid is null throws.
                        viewModel
                                .customFields
                                .put(entity.customFieldGuid!!, entity.value ?: "")
                    }

                    return@map viewModel
                }
    }

    /**
     * Emits clientViewModel once per defined custom field. Each field's current text is taken from
     * the model, with "" for a field never filled. With no defined fields it completes without
     * emitting.
     */
    private fun buildCustomFieldValidation(): Observable<ClientDetailViewModel> {

        // The field list and the text values are read when this method runs, not when the chain is
        // subscribed.
        val validationObservable = Observable
                .fromIterable(
                        customFieldController
                                .fields
                                .map { field ->

                                    Pair(field, clientViewModel!!.customFields[field.fieldGuid] ?: "")
                                })
                .let { fieldValues -> this.validateCustomFields(fieldValues) }
                .map {

                    this
                            .clientViewModel!!
                }
        // A validation exception resubscribes to the same chain
        return validationObservable.onExceptionResumeNext(validationObservable)
    }

    /**
     * Validates custom field edits as they happen. debounce(300 ms) means a burst of changes is
     * checked once, after 300 ms with no new change. retry() keeps the subscription alive after a
     * field fails validation.
     */
    @SuppressLint("CheckResult")
    private fun subscribeCustomFieldChanges() {

        val view = this.view ?: return

        view
                .valueChanges()
                .debounce(300, TimeUnit.MILLISECONDS)
                .let { validateCustomFields(it) }
                .retry()
                .subscribe(
                        {},
                        { this.onCustomFieldError(it) },
                        {},
                        { disposable -> this.onCustomFieldSubscription(disposable) }
                )
    }

    /**
     * Shared by live editing and by save. It records each value, validates it, and updates the
     * view. Errors are shown and then passed on to the caller unchanged.
     */
    private fun validateCustomFields(fieldValues: Observable<Pair<CustomField, String>>): Observable<Pair<CustomField, String>> {

        return fieldValues
                .subscribeOn(this
                        .schedulerProvider.mainScheduler())
                .doOnNext {

                    // Stored before validation, so the model keeps the text even when it fails. On
                    // save, buildCustomFieldValidation reads these stored values again, so invalid
                    // text is checked there before anything is written.
                    clientViewModel!!
                            .customFields
                            .put(it.first.fieldGuid, it.second)
                }
                .map {

                    // validateField returns the pair to pass on. Judging by the doOnError below, a
                    // failing field surfaces as an InputValidationException.
                    this
                            .customFieldController
                            .validateField(it)
                }
                .observeOn(this.schedulerProvider.mainScheduler())
                .doOnError {

                    // Only custom-field results are shown. Any other error type passes through
                    // without a message here.
                    if (it is InputValidationException) {

                        if (it.validationResult is ValidationResultCustomFields) {

                            this.view?.showValidationError(it.validationResult as ValidationResultCustomFields)
                        }
                    }
                }
                .doOnNext {

                    // Runs only for values that passed validation.
                    this.view?.showFieldValue(it)
                }
    }

    /**
     * Only prints the stack trace; the field's message was already shown by validateCustomFields.
     */
    private fun onCustomFieldError(error: Throwable) {
        error.printStackTrace()
    }

    /**
     * Puts the live-edit subscription among the presenter's disposables.
     */
    private fun onCustomFieldSubscription(disposable: Disposable) {
        this.getDisposables().add(disposable)
    }

    /**
     * Writes one value row per defined custom field for the saved client. Existing rows are
     * updated and missing ones are inserted. The saved entity is emitted once every write and both
     * queries have completed.
     */
    private fun syncCustomFieldValues(
            entity: ClientEntity,
            customFields: HashMap<String, String>): Observable<ClientEntity> {

        // Read fresh at save time, separately from the field list loaded in init.
        val fieldsObservable = this.clientCustomFieldRepository.getAll()

        val valueRepository = this.clientCustomValueRepository
        // Rows whose deleted column is not 0 are not matched. A field whose only row has deleted
        // set therefore gets a new row inserted.
        val selection = WhereClause.and(
                WhereClause.equalTo("clientGuid", entity.index()),
                WhereClause.equalTo("deleted", 0)
        )
        val valuesObservable = valueRepository.getBySelection(selection)

        // Updates the stored value of each custom field or inserts a new one
        val writes = Observable.combineLatest<List<ClientCustomFieldEntity>,
                List<ClientCustomValueEntity>,
                ArrayList<Observable<ClientCustomValueEntity>>>(
                fieldsObservable,
                valuesObservable,
                BiFunction { fields, values ->

                    val list = ArrayList<Observable<ClientCustomValueEntity>>()
                    // One timestamp is shared by every row written in this pass.
                    val now = DateTimeFormats.localNow()

                    for (field in fields) {

                        // Stored values are matched to a field by field.getGuid(), while the text
                        // to store is looked up by field.fieldGuid.
                        values.find { value ->
                            field.getGuid() == value.customFieldGuid
                        }
                                .let { value ->

                                    if (value != null) {

                                        // The row is marked modified and its value replaced. If
                                        // the model holds no text for field.fieldGuid, the value
                                        // becomes null.
                                        value.setDataModified()
                                        value.setUpdated(now)
                                        value.value = customFields[field.fieldGuid]

                                        val valueBulkUpdateIterable = this@ClientDetailPresenter
                                                .clientCustomValueRepository
                                                .update(value)
                                        list.add(valueBulkUpdateIterable)
                                    } else {

                                        // New row: random guid, created and updated set to the
                                        // same time, and linked to the client through
                                        // entity.index().
                                        val clientCustomValueEntity = ClientCustomValueEntity()

                                        clientCustomValueEntity.setCreated(now)
                                        clientCustomValueEntity.setDataCreated()
                                        clientCustomValueEntity.setGuid(AppUtils.randomUuid())
                                        clientCustomValueEntity.clientGuid = entity.index()
                                        clientCustomValueEntity.customFieldGuid = field.getGuid()
                                        clientCustomValueEntity.setUpdated(now)
                                        clientCustomValueEntity.value = customFields[field.fieldGuid]

                                        val valueBulkUpdateIterable = this@ClientDetailPresenter
                                                .clientCustomValueRepository
                                                .insert(clientCustomValueEntity)
                                        list.add(valueBulkUpdateIterable)
                                    }
                                }
                    }

                    // Only builds the write observables; nothing is written until they are
                    // subscribed below.
                    return@BiFunction list
                })

        // The per-field writes are flattened and merged. toList waits for all of them, then the
        // saved client is emitted in place of the written rows.
        return writes
                .flatMapIterable { it }
                .flatMap { it }
                .toList()
                .toObservable()
                .map { entity }
    }

    /**
     * A null or empty guid gives a new entity, emitted by NewClientEntityEmitter. Any other guid
     * reads the stored client.
     */
    private fun getClientEntity(clientEntityGuid: String?): Observable<ClientEntity> {

        return if (Strings.isNullOrEmpty(clientEntityGuid)) {

            val newClientEntityEmitter = NewClientEntityEmitter()

            Observable
                    .create(
                            newClientEntityEmitter
                    )

        } else {

            this.clientRepository.getByGuid(clientEntityGuid!!)
        }
    }

    // Fails with DuplicationException when another client has the same unique column values
    private fun ensureUniqueClient(client: ClientEntity): Observable<ClientEntity> {
        val columnMap = HashMap<String, Any>()

        // Unique column names come from settings for the "client" table. A null list is treated as
        // no columns, so the check is skipped.
        val columns = this.settings.getUniqueColumnsForTable("client").orEmpty()
        val iterator = columns.iterator()

        while (iterator.hasNext()) {

            val columnName = iterator.next()
            // Columns with null values on this client are left out of the check. Example: with
            // unique columns title and companyCode and companyCode null, only title is compared.
            val value = client.getMap()[columnName]
            value?.let { v ->

                columnMap.put(columnName, v)
            }
        }

        // With no non-null unique values there is nothing to compare, so the client passes through
        // unchanged.
        return if (columnMap.isEmpty()) {

            Observable
                    .just(client)
        } else {

            // The client's own guid is passed with the column values. Any emitted result for which
            // isPresent() is true aborts the save.
            this
                    .clientRepository
                    .observeClients(
                            columnMap,
                            client.getGuid()
                    )
                    .doOnNext { result ->

                        if (result.isPresent()) {

                            throw DuplicationException()
                        }
                    }
                    .map {
                        client
                    }
        }
    }

    /**
     * Called on the main scheduler, after both the client and its custom values are written.
     */
    private fun notifySyncInitiator(entity: ClientEntity) {
        syncInitiator.publishEntityUpload(entity)
    }

    /**
     * Called on subscribe, before any validation or write, so progress shows for the whole save.
     */
    private fun onSaveStarted(disposable: Disposable) {

        this.getDisposables().add(disposable)
        this.view?.showProgress(true)
    }

    private fun onSaveComplete() {
        this.view?.showProgress(false)
    }

    /**
     * Progress is hidden on every error. A duplicate gets its own message. A validation error adds
     * nothing, since the failing field's message was already shown. Any other error is reported,
     * logged and shown as a generic error.
     */
    private fun onSaveError(error: Throwable) {

        this.view?.showProgress(false)
        when {
            error is DuplicationException -> {

                this.view?.showClientDuplicationError()
            }
            error !is InputValidationException -> {

                CrashReporter.logException(error)

                this.logger.errorWithThrowable(tag, "error on saving", error)
                this.view?.showError()
            }
        }
    }

    /**
     * Returns the saved client's guid to the caller, then closes the screen.
     */
    private fun onClientSaved(entity: ClientEntity) {

        this.view?.setActivityResult(entity.getGuid())
        this.view?.closeActivity()
    }

    /**
     * Builds a new client with a random guid and creation stamps. It emits it once and never calls
     * onComplete.
     */
    private class NewClientEntityEmitter : ObservableOnSubscribe<ClientEntity> {

        /**
         * Each subscription creates its own entity, so subscribing twice gives two different
         * guids.
         */
        @Throws(Exception::class)
        override fun subscribe(emitter: ObservableEmitter<ClientEntity>) {
            val entity = ClientEntity()

            entity.setGuid(AppUtils.randomUuid())
            entity.setCreated(OffsetDateTime.now())
            entity.setDataCreated()

            emitter.onNext(entity)
        }
    }
}
