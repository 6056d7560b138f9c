/*
 * Drives the screen that creates or edits one object record. It fills an ObjectDetailViewModel
 * from the repositories and copies each edited field back into that model through debounced
 * validators. On submit it writes the object, its custom field values, its responsible-person
 * links and its attached files. initialize decides where the model comes from: a passed model, the
 * existing one, a load by guid, or a new empty one. Only after the model exists are the field
 * validators bound, because those bindings dereference it. objectDetailViewModel is the one
 * mutable state shared by loading, validation, location updates, selections and submit.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors

import android.annotation.SuppressLint
import android.os.Bundle
import app.logging.Logger
import app.sync.events.SyncEventBus
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function9
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.repository.ClientDao
import lt.telnolor.tasker.core.repository.ObjectCustomFieldDao
import lt.telnolor.tasker.core.repository.ObjectCustomValueDao
import lt.telnolor.tasker.core.repository.ObjectDao
import lt.telnolor.tasker.core.repository.ObjectFileDao
import lt.telnolor.tasker.core.repository.ObjectResponsiblePersonDao
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao
import lt.telnolor.tasker.core.data.time.DateTimeUtils
import lt.telnolor.tasker.core.location.LocationException
import lt.telnolor.tasker.core.location.LocationSource
import lt.telnolor.tasker.core.model.ClientViewModel
import lt.telnolor.tasker.core.model.EntityMapper
import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.models.ObjectFileEntity
import lt.telnolor.tasker.core.models.ObjectResponsiblePersonEntity
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity
import lt.telnolor.tasker.core.models.customfields.CustomField
import lt.telnolor.tasker.core.models.customfields.ObjectCustomFieldEntity
import lt.telnolor.tasker.core.models.customfields.ObjectCustomValueEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.storage.local.Storage
import lt.telnolor.tasker.core.sync2.ChangeStatus
import lt.telnolor.tasker.core.sync2.events.ItemSyncEvent
import lt.telnolor.tasker.core.ui.activity.info.InfoType
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldValidator
import lt.telnolor.tasker.core.ui.commons.elements.chips.ChipItemFactory as ChipCursorMapper
import lt.telnolor.tasker.core.ui.commons.elements.chips.persons.FragmentChipItem
import lt.telnolor.tasker.core.ui.commons.exceptions.DuplicationException
import lt.telnolor.tasker.core.ui.commons.model.DebouncedValidation
import lt.telnolor.tasker.core.ui.commons.scan.Navigator as Navigation
import lt.telnolor.tasker.core.ui.commons.scan.InfoSelectionResult
import lt.telnolor.tasker.core.ui.task.InputValidationException
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.SavedFileViewModel as FileViewModel
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.TempUriFileViewModel
import lt.telnolor.tasker.core.usecase.EntitySyncPublisher
import lt.telnolor.tasker.core.utils.WhereClause as Selection
import lt.telnolor.tasker.core.utils.files.FileAddController
import lt.telnolor.tasker.core.utils.files.persistFiles
import lt.telnolor.tasker.core.utils.files.FileEntityFactory
import lt.telnolor.tasker.core.utils.files.FileAddResult
import lt.telnolor.tasker.core.utils.files.FileAddStatus
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.core.validators.entity.ObjectValidator
import lt.telnolor.tasker.core.validators.results.ValidationResultCustomFields
import lt.telnolor.tasker.core.validators.results.ValidationResultSimple
import org.threeten.bp.OffsetDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The view is nullable, so every asynchronous callback reads it with ?. or returns early when it
 * is null. Subscriptions that are not returned are added to disposables() from BasePresenter
 * through their onSubscribe callbacks.
 */
class ObjectDetailPresenter @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val logger: Logger,
    private val settings: SettingsSingleton,

    private val objectRepository: ObjectDao,
    private val clientRepository: ClientDao,
    private val responsiblePersonRepository: ResponsiblePersonDao,
    private val objectResponsiblePersonRepository: ObjectResponsiblePersonDao,
    private val objectFileRepository: ObjectFileDao,

    private val eventBusRx2: EventBus,
    private val storage: Storage,

    private val fileAddController: FileAddController,
    private val rxPermissionWrapper: RxPermissionWrapper,
    private val validationFactory: DebouncedValidation,
    private val objectValidator: ObjectValidator,
    private val rxLocationManager: LocationSource,

    private val objectCustomFieldRepository: ObjectCustomFieldDao,
    private val objectCustomValueRepository: ObjectCustomValueDao,
    private val customFieldController: CustomFieldValidator,
    private val syncInitiator: EntitySyncPublisher
) : BasePresenter<ObjectDetailView>() {

    /**
     * Stays null until initialize or loadByGuid sets it. bindFieldValidators,
     * bindCustomFieldValidation, submitObject and the selection callbacks dereference it with !!,
     * so they must only run after one of those has set it.
     */
    var objectDetailViewModel: ObjectDetailViewModel? = null
        private set

    init {
        // Reads every custom field definition synchronously while the presenter is built, so the
        // validator has its field list before any binding or submit uses it. blockingFirst falls
        // back to an empty list when the source completes without emitting.
        objectCustomFieldRepository.getAll().blockingFirst(ArrayList()).let {
            customFieldController.setFields(it)
        }
    }

    private val TAG by lazy { ObjectDetailPresenter::class.java.simpleName }

    /**
     * Loads the responsible-person chips, the files and the object itself for an existing guid.
     * The main chain maps the object to a view model, adds its stored custom values, renders it,
     * then loads its client, and ends with a single ClientViewModel.
     */
    @SuppressLint("CheckResult")
    private fun loadByGuid(guid: String) {
        // Runs alongside the main chain and reports to the view by itself; its result does not
        // affect the loading indicator.
        objectResponsiblePersonRepository.getChipsByObject(guid)
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ view?.setResponsiblePersons(it) }, {})

        loadObjectFiles(guid)

        objectRepository.getByGuid(guid)
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .map { toObjectViewModel(it) }
            .flatMap { loadCustomValues(it) }
            .doOnNext {
                // The model is stored before the client lookup so that the doOnNext below and
                // bindFieldValidators find it. Rendering runs on the main scheduler chosen just
                // above.
                objectDetailViewModel = it
                renderViewModel(it)
            }
            .observeOn(schedulerProvider.ioScheduler())
            .flatMap { clientRepository.getByGuid(it.clientGuid!!) }
            .map { toClientViewModel(it) }
            .doOnNext {
                // This runs on the io scheduler and fills the client into the same instance stored
                // above. The preceding flatMap uses clientGuid!!, so an object without a client
                // fails the chain into onError.
                objectDetailViewModel!!.clientGuid = it.guid
                objectDetailViewModel!!.clientViewModel = it
            }
            .observeOn(schedulerProvider.mainScheduler())
            .singleOrError()
            .subscribe(object : SingleObserver<ClientViewModel> {
                // Any failure reaches this point, including singleOrError seeing no item or more
                // than one item. The error is logged even when the view is gone, and the view is
                // only updated if it is still attached.
                override fun onError(t: Throwable) {
                    logger.errorWithThrowable(TAG, "loadByGuid", t)
                    val view = view ?: return
                    view.showError(t)
                    view.setLoading(false)
                }

                override fun onSubscribe(d: Disposable) {
                    view?.setLoading(true)
                }

                // Validators are bound only here, once both the model and its client are in place.
                override fun onSuccess(clientViewModel: ClientViewModel) {
                    val view = view ?: return
                    view.setLoading(false)
                    view.setClientViewModel(clientViewModel)

                    bindFieldValidators()
                }
            })

    }

    /**
     * Reconciles an object's stored responsible-person links with the chips selected on screen.
     * Chips with no existing link get a new link, existing links whose person is no longer
     * selected are soft-deleted, and matching links are kept as they are. For example, stored
     * links for A and B with chips for A and C give toAdd [C], toRemove [B] and toNotChange [A],
     * and the method emits [B (deleted), C, A].
     */
    fun saveResponsiblePersons(
        objectGuid: String,
        responsiblePersonsChips: HashSet<FragmentChipItem>
    ): Observable<List<ObjectResponsiblePersonEntity>> {
        return objectResponsiblePersonRepository.getByObject(objectGuid)
            .flatMap { items ->
                val now = OffsetDateTime.now()

                // collect guids from chips
                val selectedPersonsGuids = responsiblePersonsChips.map {
                    it.guid
                }

                val toAdd = ArrayList<ObjectResponsiblePersonEntity>()
                val toRemove = ArrayList<ObjectResponsiblePersonEntity>()
                val toNotChange = ArrayList<ObjectResponsiblePersonEntity>()

                // Each chip guid is matched against the stored links; only the first link for a
                // given person counts.
                selectedPersonsGuids.forEach { responsiblePersonGuid ->
                    val selectedPerson =
                        items.filter { it.responsiblePersonGuid == responsiblePersonGuid }.firstOrNull()
                    if (selectedPerson == null) {
                        toAdd.add(
                            createNewObjectResponsiblePerson(
                                now,
                                objectGuid,
                                responsiblePersonGuid
                            )
                        )
                    } else {
                        toNotChange.add(selectedPerson)
                    }
                }

                // Removal is a soft delete: the row stays, with deleted set, a new updated time
                // and a modified status so that it can be synced.
                items.forEach {
                    if (!selectedPersonsGuids.contains(it.responsiblePersonGuid)) {
                        it.deleted = true
                        it.updated = now
                        it.setDataModified()
                        toRemove.add(it)
                    }
                }

                // Each time both writes have emitted, the updated, inserted and unchanged links
                // are joined into one list, in that order.
                Observable.combineLatest(
                    objectResponsiblePersonRepository.updateList(toRemove),
                    objectResponsiblePersonRepository.bulkInsert(toAdd),
                    BiFunction<List<ObjectResponsiblePersonEntity>, List<ObjectResponsiblePersonEntity>, List<ObjectResponsiblePersonEntity>> { updated, inserted ->
                        return@BiFunction ArrayList<ObjectResponsiblePersonEntity>().apply {
                            addAll(updated)
                            addAll(inserted)
                            addAll(toNotChange)
                        }
                    }
                )
            }
    }

    /**
     * Returns the definitions loaded in init.
     */
    fun getCustomFields(): List<CustomField> {
        return customFieldController.fields
    }

    /**
     * Asks for location permission. A refusal shows an error and is filtered out, so a stream of
     * locations is only requested after a grant. Each location is written into the model and the
     * view only when a model exists.
     */
    @SuppressLint("CheckResult")
    fun observeLocationUpdates() {
        rxPermissionWrapper.requestLocationPermission()
            .doOnNext { if (!it) view?.showNoLocationPermissionsError() }
            .filter { it }
            .flatMap { rxLocationManager.getLocations() }
            .subscribe({ location ->
                objectDetailViewModel?.let {
                    // Coordinates are stored as strings, the same form the latitude and longitude
                    // validators read from the fields.
                    it.latitude = location.latitude.toString()
                    it.longitude = location.longitude.toString()

                    view?.setLatitude(it.latitude)
                    view?.setLongitude(it.longitude)
                    view?.setSaveEnabled(false)
                }
            }, {
                view?.setSaveEnabled(false)
                // Each LocationException type maps to its own view message. Any other error is
                // only logged.
                if (it is LocationException) {
                    when (it.type) {
                        LocationException.ErrorType.BAD_LOCATION -> view?.showBadLocationError()
                        LocationException.ErrorType.CONNECTION_ERROR -> view?.showCantGetLocationError()
                        LocationException.ErrorType.NO_PERMISSION -> view?.showNoLocationPermissionsError()
                        LocationException.ErrorType.PROVIDER_NOT_ENABLED -> view?.showLocationNotFoundError()
                        else -> {}
                    }
                } else {
                    logger.debugWithThrowable(TAG, "on error", it)
                }
            }, { view?.setSaveEnabled(false) },
                {
                    // The save button is enabled when the subscription starts, and the
                    // subscription is kept in disposables() so it ends with the presenter.
                    view?.setSaveEnabled(true)
                    disposables().add(it)
                })
    }

    /**
     * Wires every fixed field of the form to the model. For each field it passes the view's change
     * stream, a setter that copies each value into the model, a validator whose result is turned
     * into a string, and callbacks that show or clear that field's error. retry resubscribes after
     * an error, so a field stays bound after a failure. Returns early when no view is attached.
     */
    @SuppressLint("CheckResult")
    private fun bindFieldValidators() {
        val fragment = view ?: return
        // Captured once, so these bindings keep writing into this instance even if the property is
        // later replaced.
        val objectDetailViewModel = objectDetailViewModel!!

        validationFactory.debouncedValidation(fragment.observeTitle(),
                { objectDetailViewModel.title = it },
                { objectValidator.validateTitle(it).toString() },
                { view?.showTitleValidation(it) },
                { view?.clearTitleError() })
            .retry()
            .subscribe({}, {
                it.printStackTrace()
            }, {}, { disposables().add(it) })

        validationFactory.debouncedValidation(fragment.observeSerialNumber(), {
            objectDetailViewModel.serialNumber = it
        }, {
            objectValidator.validateSerialNumber(it).toString()
        }, {
            view?.showSerialNumberValidation(it)
        }, {
            view?.clearSerialNumberError()
        }).retry()
            .subscribe({}, {
                it.printStackTrace()
            }, {}, { disposables().add(it) })

        validationFactory.debouncedValidation(fragment.observeLongitude(), {
            objectDetailViewModel.longitude = it
        }, {
            objectValidator.validateLongitude(it).toString()
        }, {
            view?.showLongitudeValidation(it)
        }, {
            view?.clearLongitudeError()
        }).retry()
            .subscribe({}, {
                it.printStackTrace()
            }, {}, { disposables().add(it) })


        validationFactory.debouncedValidation(fragment.observeLatitude(), {
            objectDetailViewModel.latitude = it
        }, {
            objectValidator.validateLatitude(it).toString()
        }, {
            view?.showLatitudeValidation(it)
        }, {
            view?.clearLatitudeError()
        }).retry()
            .subscribe({}, { it.printStackTrace() }, {}, { disposables().add(it) })

        validationFactory.debouncedValidation(fragment.observeRemarks(), {
            objectDetailViewModel.note = it
        }, {
            objectValidator.validateNote(it).toString()
        }, {
            view?.showRemarksValidation(it)
        }, {
            view?.clearRemarksError()
        }).retry()
            .subscribe({}, { it.printStackTrace() }, {}, { disposables().add(it) })

        validationFactory.debouncedValidation(fragment.observeAddress(), {
            objectDetailViewModel.address = it
        }, {
            objectValidator.validateAddress(it).toString()
        }, {
            view?.showAddressValidation(it)
        }, {
            view?.clearAddressError()
        }).retry()
            .subscribe({}, {
                it.printStackTrace()
            }, {}, { disposables().add(it) })

        validationFactory.debouncedValidation(fragment.observeCity(), {
            objectDetailViewModel.city = it
        }, {
            objectValidator.validateCity(it).toString()
        }, {
            view?.showCityValidation(it)
        }, {
            view?.clearCityError()
        }).retry()
            .subscribe({}, { it.printStackTrace() }, {}, { disposables().add(it) })

        validationFactory.debouncedValidation(fragment.observeApartmentNumber(), {
            objectDetailViewModel.apartmentNumber = it // Обновляем модель
        }, {
            objectValidator.validateApartmentNumber(it).toString()
        }, {
            view?.showApartmentNumberValidation(it)
        }, {
            view?.clearApartmentNumberError()
        }).retry()
            .subscribe({}, { it.printStackTrace() }, {}, { disposables().add(it) })

        // The NFC codes are copied into signatureCode and objectCode without any validation step.
        fragment.observeStartNfcCode()
            .subscribe(
                { objectDetailViewModel.signatureCode = it },
                { it.printStackTrace() },
                {},
                { disposables().add(it) }
            )

        fragment.observeEndNfcCode()
            .subscribe(
                { objectDetailViewModel.objectCode = it },
                { it.printStackTrace() },
                {},
                { disposables().add(it) })

        // Custom fields are bound last, after all fixed fields.
        bindCustomFieldObservables()
    }

    /**
     * Shows the stored custom values, then validates each edit 300 ms after typing stops. retry
     * keeps the binding alive after a validation error.
     */
    @SuppressLint("CheckResult")
    private fun bindCustomFieldObservables() {
        val fragment = view ?: return

        // Отобразить значения кастомных полей.
        objectDetailViewModel?.let {
            // Skipped when no model exists yet.
            fragment.showFieldValues(it.customFields)
        }

        // Обрабатываем изменение поля и производим валидацию.
        bindCustomFieldValidation(fragment.valueChanges().debounce(300, TimeUnit.MILLISECONDS))
            .retry().subscribe(
                {},
                { it.printStackTrace() }, {}, { disposables().add(it) }
            )
    }

    /**
     * Shared by live editing and by submit. Each (field, value) pair is first written into the
     * model's customFields under the field's fieldGuid, so even an invalid value is kept. The pair
     * is then validated, and a passing pair is shown on the view again.
     */
    private fun bindCustomFieldValidation(observable: Observable<Pair<CustomField, String>>): Observable<Pair<CustomField, String>> =
        observable.subscribeOn(schedulerProvider.mainScheduler())
            // Обновляем значения в view модели.
            .doOnNext { objectDetailViewModel!!.customFields[it.first.fieldGuid] = it.second }
            // Валидируем значение поля.
            .map { cf ->
                customFieldController.validateField(cf)
            }
            .observeOn(schedulerProvider.mainScheduler())
            // Показываем ошибку при валидации.
            .doOnError {
                // Only validation failures that carry a custom-field result reach the view; other
                // errors pass through without being shown.
                if (it is InputValidationException
                    && it.validationResult is ValidationResultCustomFields
                ) {
                    view?.showValidationError(it.validationResult as ValidationResultCustomFields)
                }
            }
            // Скрываем ошибку.
            .doOnNext { view?.showFieldValue(it) }

    /**
     * Writes one value row per defined custom field for the saved object. The value is read from
     * the map by the field's fieldGuid, and a missing key stores null. The rows of every
     * definition are checked against the object's non-deleted values by guid: a match is updated,
     * anything else is inserted with a new random guid. For example, three definitions with one
     * existing value give one update and two inserts.
     */
    private fun saveCustomValues(
        savedEntity: ObjectEntity,
        customFields: HashMap<String, String>
    ): Observable<ObjectEntity> {
        val custom = objectCustomFieldRepository.getAll()
        val customValues = objectCustomValueRepository.getBySelection(
            Selection.and(
                Selection.equalTo(ObjectCustomValueEntity.OBJECT_GUID, savedEntity.index()),
                Selection.equalTo("deleted", 0)
            )
        )

        // flatMapIterable and flatMap subscribe to every write, and toList waits for all of them
        // to finish before emitting the saved entity once.
        return Observable.combineLatest(custom,
            customValues,
            BiFunction<List<ObjectCustomFieldEntity>, List<ObjectCustomValueEntity>, ArrayList<Observable<ObjectCustomValueEntity>>> { all, existentCustomValues ->
                val resultObservables = ArrayList<Observable<ObjectCustomValueEntity>>()
                val now = DateTimeUtils.getUTCTimeOffset()

                for (customField in all) {
                    val value = existentCustomValues.firstOrNull {
                        it.customFieldGuid == customField.guid
                    }

                    // Existing rows keep their guid and creation data; only the value, the updated
                    // time and the change status are changed.
                    if (value != null) {
                        value.setDataModified()
                        value.updated = now
                        value.value = customFields[customField.fieldGuid]

                        resultObservables.add(objectCustomValueRepository.update(value))
                    } else {
                        val customValue = ObjectCustomValueEntity()

                        customValue.created = now
                        customValue.setDataCreated()

                        customValue.guid = AppUtils.randomUuid()
                        customValue.objectGuid = savedEntity.index()
                        customValue.customFieldGuid = customField.guid
                        customValue.updated = now
                        customValue.value = customFields[customField.fieldGuid]

                        resultObservables.add(objectCustomValueRepository.insert(customValue))
                    }
                }

                return@BiFunction resultObservables
            }).flatMapIterable { it }
            .flatMap { it }
            .toList().toObservable().map { savedEntity }
    }

    /**
     * Validates the fixed fields, the client and the custom fields, then copies the model into a
     * loaded or new entity. It checks unique columns, inserts or updates the entity, then saves
     * files, custom values and responsible persons in parallel before publishing the object for
     * upload. A failed validation stops the chain without reaching the error handler, because its
     * stream never emits.
     */
    @SuppressLint("CheckResult")
    fun submitObject(objectGuid: String?,
                     responsiblePersonsChips: HashSet<FragmentChipItem>,
                     files: List<TempUriFileViewModel>) {

        // Waits for both the fixed-field model and the full list of validated custom fields; only
        // the model is passed on.
        Observable.combineLatest(
            validateInput(),
            buildCustomFieldObservable().toList().toObservable(),
            BiFunction<ObjectDetailViewModel, List<ObjectDetailViewModel>, ObjectDetailViewModel> { model, _ ->
                return@BiFunction model
            }
        )
            .subscribeOn(schedulerProvider.mainScheduler())
            .observeOn(schedulerProvider.ioScheduler())
            .flatMap { viewModel ->
                val obs = loadObjectByGuid(objectGuid)
                    .map {
                        // Every editable column is copied from the model onto the entity, which is
                        // then marked modified with the current time, including when it was just
                        // created.
                        it.clientGuid = viewModel.clientGuid
                        it.title = viewModel.title
                        it.serialNumber = viewModel.serialNumber
                        it.longitude = viewModel.longitude
                        it.latitude = viewModel.latitude
                        it.note = viewModel.note
                        it.address = viewModel.address
                        it.city = viewModel.city
                        it.signatureCode = viewModel.signatureCode
                        it.objectCode = viewModel.objectCode
                        it.apartmentNumber = viewModel.apartmentNumber
                        it.setDataModified()
                        it.updated = OffsetDateTime.now()

                        it
                    }

                obs
            }
            .flatMap {
                // Throws DuplicationException when another object already has the same filled
                // unique values; the error handler below shows it as a duplicate.
                checkObjectDuplicate(it)
            }
            .flatMap { savedEntity ->
                if (objectGuid == null) {
                    // A null guid means creation: loadObjectByGuid has built a new entity with a
                    // new guid for this case.
                    objectRepository.insert(savedEntity)
                } else {
                    objectRepository.update(savedEntity)
                }
            }
            .flatMap { savedObject ->
                Observable.combineLatest(
                    persistFiles(
                        fileAddController,
                        savedObject.guid, files, objectFileRepository,
                        FileEntityFactory::createObjectFileEntity
                    ),
                    saveCustomValues(
                        savedObject,
                        objectDetailViewModel!!.customFields
                    ),
                    saveResponsiblePersons(savedObject.guid, responsiblePersonsChips),
                    Function3<List<FileAddResult>, ObjectEntity, List<ObjectResponsiblePersonEntity>, Pair<ObjectEntity, List<FileAddResult>>> { t1, t2, _ ->
                        return@Function3 Pair(t2, t1)
                    })
                    .doOnNext {
                        // Upload is requested only after files, custom values and responsible
                        // persons have all emitted together.
                        syncInitiator.publishEntityUpload(
                            it.first
                        )
                    }

            }
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe({
                when {
                    // The activity closes only when every file result is SUCCESS, which includes
                    // the case of no files. For example, results [SUCCESS, failed] keep the screen
                    // open and show the attachments with their results.
                    it.second.filterNot { result -> result.result == FileAddStatus.SUCCESS }.isEmpty() -> {
                        view?.setResultGuid(it.first.guid)
                        view?.closeActivity()
                    }
                    else -> view?.showAttachments(it.second)
                }
            }, {
                // Duplicates get their own message; any other error is shown and logged.
                when (it) {
                    is DuplicationException -> {
                        view?.showDuplicateObjectError()
                    }

                    else -> {
                        view?.showError(it)
                        logger.errorWithThrowable(TAG, "onInputValid", it)
                    }
                }
            })
    }

    /**
     * Collects the object's values for the unique columns configured for its table, leaving out
     * empty ones, and searches for another object with the same values. For example, with unique
     * columns [serialNumber, title] and a null title, only serialNumber is searched. With no
     * filled unique values no search runs and the entity passes straight through.
     */
    private fun checkObjectDuplicate(savedEntity: ObjectEntity): Observable<ObjectEntity> {
        val uniques = HashMap<String, Any>()
        // Check duplications.

        settings.getUniqueColumnsForTable(ObjectEntity.TABLE).orEmpty().forEach {
            // In the entity's property map the client column may be keyed as client, so it is
            // moved to clientGuid before the lookup.
            val properties = savedEntity.map
            if (properties.containsKey("client")) {
                properties["clientGuid"] = properties.remove("client")
            }

            // Убираем уникальные не заполненные поля.
            val value = properties[it]
            if (value != null) uniques[it] = value
        }

        if (uniques.isEmpty()) {
            return Observable.just(savedEntity)
        }

        // Any match found in the search turns into a DuplicationException; otherwise the original
        // entity continues.
        return objectRepository.searchObjects(uniques, savedEntity.guid)
            .doOnNext { if (it.isPresent) throw DuplicationException() }
            .map { savedEntity }
    }

    /**
     * Enables or disables the form according to the object-modification setting.
     */
    fun applyDefaultSettings() {
        view?.setFieldsEnabled(settings.canModifyObject())
    }

    /**
     * Posts a register command on the sync event bus for one object file, identified by its file
     * guid.
     */
    fun requestFileSync(viewModel: FileViewModel) {
        eventBusRx2.post(
            SyncEventBus.COMMAND_REGISTER,
            ItemSyncEvent(ObjectFileEntity::class.java, storage, viewModel.fileGuid)
        )
    }

    /**
     * Order matters here. A passed model, such as restored state, wins and is rendered with its
     * files. Otherwise a model the presenter already holds is reused without reloading. Otherwise
     * a non-empty guid is loaded from storage, and only when none of these apply does the form
     * start from an empty model. Each path ends with bindFieldValidators, which for a guid runs
     * after the load succeeds.
     */
    @SuppressLint("CheckResult")
    fun initialize(objectDetailViewModel: ObjectDetailViewModel?, guid: String?) {
        if (objectDetailViewModel != null) {
            this.objectDetailViewModel = objectDetailViewModel
            renderViewModel(objectDetailViewModel)
            objectDetailViewModel.guid?.let { loadObjectFiles(it) }
            bindFieldValidators()
            return
        }
        if (this.objectDetailViewModel != null) {
            bindFieldValidators()
            return
        }
        if (!guid.isNullOrEmpty()) {
            loadByGuid(guid)
            return
        }
        this.objectDetailViewModel = ObjectDetailViewModel()
        bindFieldValidators()
    }

    /**
     * Routes a selection result by its type; other types are ignored. For CLIENTS only the first
     * guid is used, so at least one guid is expected.
     */
    fun onSelectionResult(selectionResult: InfoSelectionResult) {
        when (selectionResult.type) {
            InfoType.CLIENTS -> setClientFromSelection(selectionResult.guids[0])
            InfoType.RESPONSIBLE_PERSONS -> selectResponsiblePersons(selectionResult.guids)
            else -> {}
        }
    }

    /**
     * Hands the view a bundle with CLOSE_LIST set to true through restoreState.
     */
    fun closeList() {

        val bundle = Bundle()
        bundle.putBoolean("CLOSE_LIST", true)
        view?.restoreState(bundle)
    }

    /**
     * Deletes the listed files locally except those whose data status is NO_CHANGE, and reports
     * how many of those were kept. For example, three files of which one is NO_CHANGE give two
     * deletions and showMessage(1). An empty list returns at once without touching the loading
     * indicator.
     */
    @SuppressLint("CheckResult")
    fun deleteFiles(items: List<FileViewModel>) {
        if (items.isEmpty()) return

        view?.setLoading(true)

        // groupBy on a Boolean gives at most two keys: true for NO_CHANGE files and false for all
        // others.
        objectFileRepository.getByGuids(items.map { it.fileGuid })
            .compose(schedulerProvider.applySchedulers())
            .map { files -> files.groupBy { it.dataStatus == ChangeStatus.NO_CHANGE } }
            .flatMap { groups ->
                val unchangedFiles = groups[true]
                // Files not yet synced are removed locally, synced ones are kept.
                val deletions = groups[false]?.map { objectFileRepository.delete(it.guid) } ?: emptyList()
                // Waits for every deletion before emitting the kept files; with no deletions the
                // merge completes at once.
                Observable.merge(deletions)
                    .toList()
                    .toObservable()
                    .map { unchangedFiles ?: ArrayList() }
            }
            .singleOrError()
            .subscribe({
                view?.setLoading(false)
                if (it.isNotEmpty()) {
                    view?.showMessage(it.size)
                }
            }, {
                it.printStackTrace()
                view?.setLoading(false)
            })
    }

    /**
     * Updates both the view and, when present, the model with the loaded client.
     */
    private fun onClientLoaded(clientViewModel: ClientViewModel) {

        view?.setClientViewModel(clientViewModel)

        objectDetailViewModel?.clientViewModel = clientViewModel
        objectDetailViewModel?.clientGuid = clientViewModel.guid
    }


    /**
     * Loads the picked client and stores it, with its guid, in the model before showing it.
     * Failures are logged and shown.
     */
    private fun setClientFromSelection(clientGuid: String) {

        clientRepository.getByGuid(clientGuid)
            .map {
                toClientViewModel(it)
            }
            .compose(schedulerProvider.applySchedulers())
            .singleOrError()
            .subscribe(object : SingleObserver<ClientViewModel> {
                override fun onError(t: Throwable) {

                    logger.errorWithThrowable(TAG, "selectClientByGuid", t)
                    view?.showError(t)
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(model: ClientViewModel) {
                    val view = view ?: return
                    val objectDetailViewModel = objectDetailViewModel!!
                    objectDetailViewModel.clientViewModel = model
                    objectDetailViewModel.clientGuid = model.guid
                    view.setClientViewModel(model)
                }
            })
    }


    /**
     * Loads a client by guid and passes it to onClientLoaded; errors have no handler here.
     */
    @SuppressLint("CheckResult")
    fun selectClient(clientGuid: String) {
        clientRepository.getByGuid(clientGuid)
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .map { toClientViewModel(it) }
            .compose(schedulerProvider.applySchedulers())
            .subscribe { clientViewModel -> onClientLoaded(clientViewModel) }
    }

    /**
     * Replaces the model's selected chips with the chosen persons and shows them.
     */
    private fun selectResponsiblePersons(guids: List<String>) {

        responsiblePersonRepository.getByGuids(guids)
            .map { loadResponsiblePersons(it) }
            .compose(schedulerProvider.applySchedulers())
            .singleOrError()
            .subscribe(object : SingleObserver<HashSet<FragmentChipItem>> {
                override fun onError(t: Throwable) {

                    logger.errorWithThrowable(TAG, "selectResponsiblePersonsByGuids", t)
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(responsiblePersonEntities: HashSet<FragmentChipItem>) {
                    val view = view ?: return
                    objectDetailViewModel!!.responsiblePersonsChips = responsiblePersonEntities
                    view.showResponsiblePersons(responsiblePersonEntities)
                }
            })
    }

    /**
     * Runs each fixed field's current value once through the same validators as live editing, with
     * a no-op setter because the model already holds the values. Any failed field is replaced by a
     * stream that never emits, so the zip emits only when every field and the client check pass,
     * and then it emits the model.
     */
    private fun validateInput(): Observable<ObjectDetailViewModel> {

        // Without a model, an empty one is validated; it has no client, so the check below fails.
        val objectDetailViewModel = objectDetailViewModel ?: ObjectDetailViewModel()

        return Observable.zip(
            validationFactory.debouncedValidation(
                Observable.just(objectDetailViewModel.title ?: ""),
                {},
                { objectValidator.validateTitle(it).toString() },
                { view?.showTitleValidation(it) },
                { view?.clearTitleError() }
            ).onErrorResumeNext(Observable.never<String>()),

            validationFactory.debouncedValidation(
                Observable.just(objectDetailViewModel.serialNumber ?: ""),
                {},
                { objectValidator.validateSerialNumber(it).toString() },
                { view?.showSerialNumberValidation(it) },
                { view?.clearSerialNumberError() }
            ).onErrorResumeNext(Observable.never<String>()),

            validationFactory.debouncedValidation(
                Observable.just(objectDetailViewModel.longitude ?: ""),
                {},
                { objectValidator.validateLongitude(it).toString() },
                { view?.showLongitudeValidation(it) },
                { view?.clearLongitudeError() }
            ).onErrorResumeNext(Observable.never<String>()),

            validationFactory.debouncedValidation(
                Observable.just(objectDetailViewModel.latitude ?: ""),
                {},
                { objectValidator.validateLatitude(it).toString() },
                { view?.showLatitudeValidation(it) },
                { view?.clearLatitudeError() }
            ).onErrorResumeNext(Observable.never<String>()),

            validationFactory.debouncedValidation(
                Observable.just(objectDetailViewModel.note ?: ""),
                {},
                { objectValidator.validateNote(it).toString() },
                { view?.showRemarksValidation(it) },
                { view?.clearRemarksError() }
            ).onErrorResumeNext(Observable.never<String>()),

            validationFactory.debouncedValidation(
                Observable.just(objectDetailViewModel.address ?: ""),
                {},
                { objectValidator.validateAddress(it).toString() },
                { view?.showAddressValidation(it) },
                { view?.clearAddressError() }
            ).onErrorResumeNext(Observable.never<String>()),

            validationFactory.debouncedValidation(
                Observable.just(objectDetailViewModel.city ?: ""),
                {},
                { objectValidator.validateCity(it).toString() },
                { view?.showCityValidation(it) },
                { view?.clearCityError() }
            ).onErrorResumeNext(Observable.never<String>()),

            validationFactory.debouncedValidation(
                Observable.just(objectDetailViewModel.apartmentNumber ?: ""),
                {},
                { objectValidator.validateApartmentNumber(it).toString() },
                { view?.showApartmentNumberValidation(it) },
                { view?.clearApartmentNumberError() }
            ).onErrorResumeNext(Observable.never<String>()),

            Observable.just(objectDetailViewModel)
                .doOnNext { if (it.clientViewModel == null) {
                    // A missing client shows its own error and stops this source through the same
                    // never-emitting fallback.
                    view?.showNoClientError()
                    throw InputValidationException(ValidationResultSimple(0, null))
                } }
                .onErrorResumeNext(Observable.never<ObjectDetailViewModel>())
                .map { it.clientViewModel!! },
            Function9<String, String, String, String, String, String, String, String, ClientViewModel, ObjectDetailViewModel> { _, _, _, _, _, _, _, _, _ -> objectDetailViewModel }
        )
    }

    /**
     * Pairs each configured custom field with its current value, or an empty string when none has
     * been entered, and validates them in order through bindCustomFieldValidation. It emits the
     * model once per field, which submitObject collects with toList.
     */
    private fun buildCustomFieldObservable(): Observable<ObjectDetailViewModel> {

        // Валидируем кастомные значения
        val f = customFieldController.fields.map { fieldConfig ->
            val value = (objectDetailViewModel!!.customFields[fieldConfig.fieldGuid] ?: "")
            Pair(fieldConfig, value)
        }

        val validationObservable = bindCustomFieldValidation(Observable.fromIterable(f))
            .map {
                objectDetailViewModel!!
            }
        return validationObservable.onExceptionResumeNext(validationObservable)
    }

    /**
     * Turns the selected person entities into chip items; the set is sized to the number of
     * entities.
     */
    private fun loadResponsiblePersons(chips: List<ResponsiblePersonEntity>): HashSet<FragmentChipItem> {

        return HashSet<FragmentChipItem>(chips.size).apply {
            chips.forEach {

                add(ChipCursorMapper.fromResponsiblePerson(it))
            }
        }
    }

    /**
     * Builds a new link row for an object and a person with a new random guid, the same creation
     * and update time, and a created change status.
     */
    private fun createNewObjectResponsiblePerson(
        now: OffsetDateTime,
        objectGuid: String,
        responsiblePersonGuid: String
    ): ObjectResponsiblePersonEntity {

        val op = ObjectResponsiblePersonEntity()
        op.guid = AppUtils.randomUuid()
        op.responsiblePersonGuid = responsiblePersonGuid
        op.objectGuid = objectGuid
        op.created = now
        op.updated = now
        op.setDataCreated()
        return op
    }

    /**
     * Pushes each model field into its view field, including the custom values through
     * saveFieldValues.
     */
    private fun renderViewModel(objectDetailViewModel: ObjectDetailViewModel) {
        view?.setTitle(objectDetailViewModel.title)
        view?.setSerialNumber(objectDetailViewModel.serialNumber)
        view?.setLatitude(objectDetailViewModel.latitude)
        view?.setLongitude(objectDetailViewModel.longitude)
        view?.setRemarks(objectDetailViewModel.note)
        view?.setAddress(objectDetailViewModel.address)
        view?.setCity(objectDetailViewModel.city)
        view?.setApartmentNumber(objectDetailViewModel.apartmentNumber)
        view?.setStartNfcCode(objectDetailViewModel.signatureCode)
        view?.setEndNfcCode(objectDetailViewModel.objectCode)
        view?.saveFieldValues(objectDetailViewModel.customFields)
    }

    /**
     * Copies the object's stored custom values into the model's map, keyed by each value's
     * customFieldGuid. A null value becomes an empty string, and the same model instance is
     * emitted again. The model must already have a guid.
     */
    private fun loadCustomValues(
        objectDetailViewModel: ObjectDetailViewModel
    ): Observable<ObjectDetailViewModel> {
        return objectCustomValueRepository.getByObject(objectDetailViewModel.guid!!)
            .map { customs ->

                customs.forEach { customValue ->
                    objectDetailViewModel.customFields[customValue.customFieldGuid!!] =
                            customValue.value ?: ""
                }

                objectDetailViewModel
            }
    }

    /**
     * A null guid yields a new unsaved entity built at subscription time, with a random guid, the
     * current creation time and a created change status. Any other guid is loaded from the
     * repository.
     */
    private fun loadObjectByGuid(it: String?): Observable<ObjectEntity> {

        return if (it == null) {
            Observable.create(object : ObservableOnSubscribe<ObjectEntity> {
                override fun subscribe(emitter: ObservableEmitter<ObjectEntity>) {
                    val entity = ObjectEntity()
                    entity.guid = AppUtils.randomUuid()
                    entity.created = OffsetDateTime.now()
                    entity.setDataCreated()
                    emitter.onNext(entity)
                }
            })

        } else {
            objectRepository.getByGuid(it)
        }
    }

    private fun toObjectViewModel(objectEntity: ObjectEntity): ObjectDetailViewModel =
        toDetails(objectEntity)

    private fun toClientViewModel(clientEntity: ClientEntity) =
        EntityMapper.mapClient(clientEntity)

    /**
     * Loads the object's files, maps each into a file view model with a missing original name
     * shown as an empty string, and sends the list to the view.
     */
    @SuppressLint("CheckResult")
    private fun loadObjectFiles(guid: String) {
        objectFileRepository.getByTask(guid)
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .map {
                ArrayList<FileViewModel>(it.size).apply {
                    it.forEach {
                        add(
                            FileViewModel(
                                it.guid,
                                it.originalName ?: "",
                                it.filePath,
                                it.isProgress,
                                it.checksum,
                                it.created,
                                it.dataStatus
                            )
                        )
                    }
                }
            }
            .subscribe({ view?.showClientItems(it) }, { it.printStackTrace() })
    }

    /**
     * Opens the file picker each time storage permission is granted. throttleLatest lets at most
     * one grant through per 500 ms and keeps the latest one.
     */
    @SuppressLint("CheckResult")
    fun observePermissionChanges() {

        rxPermissionWrapper.requestStoragePermission()
            .throttleLatest(500, TimeUnit.MILLISECONDS)
            .filter { it }
            .subscribe { view?.openFilePicker() }
    }

}
