/*
 * Drives an equipment create-and-edit screen around one mutable EquipmentDetailViewModel that it
 * loads from the repositories, receives from the caller or creates empty. onSelectionResult picks
 * how the screen starts, and bindFormInputs then wires every form and custom-field input so each
 * edit is written into that model with debounced validation; the model must be set before binding
 * because later steps dereference it with !!. Object and model picks from handleSelection replace
 * parts of the same model. Saving in identityPresenterFiles re-validates everything, copies the
 * model onto a new or loaded EquipmentEntity, writes the entity, its custom values and new files,
 * and posts a sync registration on the event bus.
 */
package app.di.component2

import android.annotation.SuppressLint
import app.material.repository.MaterialRepository
import app.material.repository.MaterialTabRepository
import app.logging.Logger
import app.sync.events.SyncEventBus
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.core.storage.local.Storage
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.location.LocationSource
import lt.telnolor.tasker.core.models.customfields.EquipmentCustomValueEntity
import lt.telnolor.tasker.core.models.equipments.EquipmentEntity
import lt.telnolor.tasker.core.models.equipments.EquipmentFileEntity
import lt.telnolor.tasker.core.models.equipments.EquipmentModelEntity
import lt.telnolor.tasker.core.model.EntityMapper
import lt.telnolor.tasker.core.sync2.ChangeStatus
import lt.telnolor.tasker.core.sync2.events.EntityClassSyncProvider as EquipmentEntityEvent
import lt.telnolor.tasker.core.sync2.events.ItemSyncEvent
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator
import lt.telnolor.tasker.core.ui.commons.model.DebouncedValidation
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldsView
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldValidator
import lt.telnolor.tasker.core.ui.commons.scan.InfoSelectionResult as SelectionResult
import lt.telnolor.tasker.core.ui.activity.info.InfoType
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.TempUriFileViewModel as AddedFileViewModel
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.SavedFileViewModel as FileViewModel
import lt.telnolor.tasker.core.ui.task.InputValidationException
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.files.FileAddController
import lt.telnolor.tasker.core.utils.files.persistFiles
import lt.telnolor.tasker.core.utils.files.FileEntityFactory
import lt.telnolor.tasker.core.utils.files.FileAddStatus
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.core.utils.WhereClause as Selection
import lt.telnolor.tasker.core.repository.EquipmentCustomFieldDao
import lt.telnolor.tasker.core.repository.EquipmentCustomValueDao
import lt.telnolor.tasker.core.repository.EquipmentFileDao
import lt.telnolor.tasker.core.repository.EquipmentModelRepository
import lt.telnolor.tasker.core.repository.ObjectDao
import lt.telnolor.tasker.core.validators.entity.EquipmentValidator
import lt.telnolor.tasker.core.validators.results.ValidationResultCustomFields
import lt.telnolor.tasker.core.validators.results.ValidationResultSimple
import lt.telnolor.tasker.core.data.time.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function6
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.utils.files.FileAddResult
import lt.telnolor.tasker.core.models.customfields.CustomField

/**
 * Constructor injection only stores the collaborators; the init block below is the one step that
 * does work at construction.
 */
class EquipmentDetailPresenter @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val logger: Logger,
    private val settings: SettingsSingleton,
    private val equipmentRepository: MaterialTabRepository,
    private val objectRepository: ObjectDao,
    private val equipmentModelRepository: EquipmentModelRepository,
    private val equipmentActionRepository: MaterialRepository,
    private val equipmentFilesRepository: EquipmentFileDao,
    private val eventBusRx2: EventBus,
    private val storage: Storage,
    private val fileAddController: FileAddController,
    private val rxPermissionWrapper: RxPermissionWrapper,
    private val validationFactory: DebouncedValidation,
    private val equipmentValidator: EquipmentValidator,
    private val rxLocationManager: LocationSource,
    private val eventLogger: DelegatingLogger,
    private val uploadApiTranslator: TaskerDeletableUploadTranslator,
    private val customFieldController: CustomFieldValidator,
    private val equipmentCustomFieldRepository: EquipmentCustomFieldDao,
    private val equipmentCustomValueRepository: EquipmentCustomValueDao
) :
    BasePresenter<EquipmentActionView>() {

    /**
     * Shared state of the screen: written by the load paths and onSelectionResult, changed field
     * by field by the bound input streams, and read by the save path. It is null until one of the
     * start paths in onSelectionResult has run.
     */
    var equipmentDetailViewModel: EquipmentDetailViewModel? = null
        private set
    /**
     * Lazily computed simple class name, used as the tag in every logger.errorWithThrowable call
     * here.
     */
    private val TAG by lazy { EquipmentDetailPresenter::class.java.simpleName }

    /**
     * Reads the custom field definitions synchronously on the constructing thread. blockingFirst
     * falls back to an empty list when the stream completes without items, and the validator then
     * has no fields to check.
     */
    init {
        customFieldController.setFields(
            equipmentCustomFieldRepository.getAll().blockingFirst(
                arrayListOf()
            )
        )
    }

    /**
     * Returns the definitions held by the validator, which are those read in the init block.
     */
    fun getCustomFields(): List<CustomField> = customFieldController.fields

    /**
     * Deletes only files that carry local changes and leaves synced ones in place, reporting how
     * many were left. Example: three guids where one has dataStatus NO_CHANGE give two delete
     * calls that are merged and awaited, then the one synced file is passed on and showMessageRes
     * receives 1. An empty selection returns before the loading indicator is shown.
     */
    @SuppressLint("CheckResult")
    fun deleteFiles(items: List<FileViewModel>) {
        if (items.isEmpty()) return
        view?.showLoading(true)
        equipmentFilesRepository
            .getByGuids(items.map { it.fileGuid })
            .compose(schedulerProvider.applySchedulers())
            .map {
                // Key true holds files with dataStatus NO_CHANGE and key false holds files with
                // any local change; a key is absent when no file falls into it, hence the null
                // handling below.
                it.groupBy { file -> file.dataStatus == ChangeStatus.NO_CHANGE }
            }
            .flatMap { filesByStatus ->
                // files with local changes are deleted here, the already synced ones are passed on
                val files = filesByStatus[false]
                val updateOrDelete = files?.map {
                    equipmentFilesRepository.delete(it.guid)
                }
                // Merging an empty list completes at once, so toList still emits and the chain
                // moves on even when no file needed deleting.
                Observable.merge(updateOrDelete ?: emptyList())
                    .toList()
                    .toObservable()
                    .map { filesByStatus[true] ?: arrayListOf() }
            }
            .singleOrError()
            .subscribe({
                view?.showLoading(false)
                // Only a nonzero count of synced files is reported, and the value passed is the
                // count itself.
                if (it.isNotEmpty()) {
                    view?.showMessageRes(it.size)
                }
            }, {
                // Errors, including singleOrError failing when the lookup emits other than exactly
                // once, only print the trace and clear the loading state.
                it.printStackTrace()
                view?.showLoading(false)
            })
    }

    /**
     * A non-null guid means the entity already exists and is updated; null means it is inserted.
     * The guid passed is the view model's, not the entity's, which for new equipment is generated
     * in getEquipment.
     */
    private fun saveEquipment(
        equipmentGuid: String?,
        equipment: EquipmentEntity
    ): Observable<EquipmentEntity> {
        return equipmentGuid?.let { equipmentRepository.update(equipment) }
            ?: equipmentRepository.insert(equipment)
    }

    private fun uploadFiles(
        equipment: EquipmentEntity,
        files: List<AddedFileViewModel>
    ): Observable<List<FileAddResult>> {
        // Emits one empty result list instead of nothing because the save path combines this with
        // the equipment write through combineLatest, which never emits while a source stays
        // silent.
        if (files.isEmpty()) return Observable.just(listOf())
        return persistFiles(
            fileAddController,
            equipment.guid,
            files,
            equipmentFilesRepository,
            FileEntityFactory::createEquipmentFileEntity
        )
    }

    /**
     * Shows the date picker only after storage permission is granted; throttleLatest passes the
     * first result and then at most the latest one per 500 ms, so rapid repeats do not open a
     * picker for each request.
     */
    @SuppressLint("CheckResult")
    fun observeThrottledInput() {
        rxPermissionWrapper
            .requestStoragePermission()
            .throttleLatest(500, TimeUnit.MILLISECONDS)
            .filter { it }
            .subscribe { view?.showDatePicker() }
    }

    /**
     * Registers the file with the sync bus under COMMAND_REGISTER; it does not touch the view
     * model or the shown file list.
     */
    fun addFile(viewModel: FileViewModel) {
        eventBusRx2.post(
            SyncEventBus.COMMAND_REGISTER, ItemSyncEvent(
                EquipmentFileEntity::class.java,
                storage,
                viewModel.fileGuid
            )
        )
    }

    /**
     * Applies an equipment model chosen through handleSelection: both the guid and its display
     * model are set on the shared view model and then shown.
     */
    @SuppressLint("CheckResult")
    private fun loadEquipmentModel(modelGuid: String) {
        equipmentModelRepository
            .getByGuid(modelGuid)
            .map { equipmentModel -> equipmentModel.toModelViewModel() }
            .compose(schedulerProvider.applySchedulers())
            .singleOrError()
            .subscribe({
                // If the view has gone, the result is dropped and the view model keeps its
                // previous model choice.
                val v = view ?: return@subscribe
                // The !! requires that a start path has already set the view model; otherwise this
                // throws inside the success callback.
                equipmentDetailViewModel = equipmentDetailViewModel!!.apply {
                    equipmentModelGuid = it.guid
                    equipmentModelViewModel = it
                }
                v.showEquipmentModel(equipmentDetailViewModel!!.equipmentModelViewModel)
            }, {
                logger.errorWithThrowable(TAG, "selectEquipmentByGuid", it)
                view?.showError(it)
            })
    }

    /**
     * Same flow as loadEquipmentModel for an object picked through handleSelection, setting
     * objectGuid and objectViewModel, which validateInput5 later requires to be non-null.
     */
    @SuppressLint("CheckResult")
    private fun loadObject(objectGuid: String) {
        objectRepository
            .getByGuid(objectGuid)
            .map { EntityMapper.mapObject(it) }
            .compose(schedulerProvider.applySchedulers())
            .singleOrError()
            .subscribe({
                val v = view ?: return@subscribe
                equipmentDetailViewModel = equipmentDetailViewModel!!.apply {
                    this.objectGuid = it.guid
                    objectViewModel = it
                }
                v.showObject(equipmentDetailViewModel!!.objectViewModel)
            }, {
                logger.errorWithThrowable(TAG, "selectObjectByGuid", it)
                view?.showError(it)
            })
    }

    /**
     * Wires the view's input streams into the shared view model. It runs after every start path in
     * onSelectionResult, including after a load by guid, so the view model must be set beforehand.
     */
    @SuppressLint("CheckResult")
    private fun bindFormInputs() {
        // Actions and files are loaded before the view check, so they run even without a view; for
        // a model with no guid they show empty lists.
        loadActions()
        loadFiles()
        val view = view ?: return
        val viewModel = equipmentDetailViewModel!!
        view.apply {
            // Each debouncedValidation call gets the change stream, a setter writing the value
            // into the view model, a validation call, and callbacks that show or hide that field's
            // error. The presenter's current view is read through this@EquipmentDetailPresenter
            // because inside apply the plain name refers to the local captured view. retry
            // resubscribes after any error, so an invalid value does not stop later changes from
            // being validated.
            validationFactory.debouncedValidation(
                titleChanges(),
                { viewModel.title = it },
                {
                    equipmentValidator.validateTitle(it).toString()
                },
                { this@EquipmentDetailPresenter.view?.showTitleError(it) },
                { this@EquipmentDetailPresenter.view?.hideTitleError() }
            ).retry()
                .subscribe({
                }, {
                    it.printStackTrace()
                }, {
                }, {
                    // The fourth callback receives the subscription's disposable, which is added
                    // to the presenter's disposables().
                    disposables().add(it)
                })
            validationFactory.debouncedValidation(
                serialNumberChanges(),
                { viewModel.serialNumber = it },
                {
                    equipmentValidator.validateSerialNumber(it).toString()
                },
                { this@EquipmentDetailPresenter.view?.showSerialNumberError(it) },
                { this@EquipmentDetailPresenter.view?.hideSerialNumberError() }
            ).retry()
                .subscribe({
                }, {
                    it.printStackTrace()
                }, {
                }, {
                    disposables().add(it)
                })
            validationFactory.debouncedValidation(
                installDateChanges(),
                { viewModel.installDate = it },
                {
                    equipmentValidator.validateInstallDate(it)
                },
                { this@EquipmentDetailPresenter.view?.showInstallDateError(it) },
                { this@EquipmentDetailPresenter.view?.hideInstallDateError() }
            ).retry()
                .subscribe({
                }, {
                    it.printStackTrace()
                }, {
                }, {
                    disposables().add(it)
                })
            validationFactory.debouncedValidation(
                nextMaintenanceDateChanges(),
                { viewModel.nextMaintenanceDate = it },
                {
                    equipmentValidator.validateNextMaintenanceDate(it)
                },
                { this@EquipmentDetailPresenter.view?.showNextMaintenanceDateError(it) },
                { this@EquipmentDetailPresenter.view?.hideNextMaintenanceDateError() }
            ).retry()
                .subscribe({
                }, {
                    it.printStackTrace()
                }, {
                }, {
                    disposables().add(it)
                })
            validationFactory.debouncedValidation(
                warrantyDateChanges(),
                { viewModel.warrantyExpirationDate = it },
                {
                    equipmentValidator.validateWarrantyExpirationDate(it)
                },
                { this@EquipmentDetailPresenter.view?.showWarrantyExpirationDateError(it) },
                { this@EquipmentDetailPresenter.view?.hideWarrantyExpirationDateError() }
            ).retry()
                .subscribe({
                }, {
                    it.printStackTrace()
                }, {
                }, {
                    disposables().add(it)
                })
            // Remarks are stored in note without any validation.
            disposables().add(observeRemarks().subscribe { viewModel.note = it })
            // Any emission from observeSaveEnabled clears the chosen equipment model, guid
            // included, so a later save writes a null equipmentModelGuid unless another model is
            // picked.
            disposables().add(observeSaveEnabled()
                .subscribe {
                    viewModel.equipmentModelViewModel = null
                    viewModel.equipmentModelGuid = null
                })
            // Any emission from observeLoading likewise clears the chosen object, and
            // validateInput5 then reports the object as missing until another one is picked.
            disposables().add(observeLoading()
                .subscribe {
                    viewModel.objectViewModel = null
                    viewModel.objectGuid = null
                })
        }
        // Custom-field inputs are bound last, after the fixed fields.
        bindView()
    }

    /**
     * Loads stored equipment into a new view model: the entity, then its object and model, then
     * its custom values, computed on the io scheduler and delivered on the main one.
     */
    @SuppressLint("CheckResult")
    private fun loadEquipmentByGuid(equipmentGuid: String) {
        view?.showLoading(true)
        equipmentRepository.getByGuid(equipmentGuid)
            .flatMap { loadObjectAndModel(it) }
            .flatMap { viewModel -> loadCustomValues(viewModel) }
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .singleOrError()
            .subscribe({
                // The view model is stored before bindFormInputs, which dereferences it with !!
                // and binds its setters to this instance.
                equipmentDetailViewModel = it
                showViewModel(it)
                view?.showLoading(false)
                bindFormInputs()
            }, {
                logger.errorWithThrowable(TAG, "loadByGuid", it)
                view?.showError(it)
                view?.showLoading(false)
            })
    }

    /**
     * combineLatest waits for both lookups; each returns an optional, so a missing object or model
     * yields a null display model while the stored guid is kept. objectGuid is dereferenced with
     * !!, so equipment without an object fails the whole load and reaches the error callback.
     */
    private fun loadObjectAndModel(equipmentEntity: EquipmentEntity): Observable<EquipmentDetailViewModel> {
        return Observable.combineLatest(
            objectRepository
                .getObjectsByStatus(equipmentEntity.objectGuid!!, true),
            equipmentModelRepository
                .getEquipmentModelsByGuid(equipmentEntity.equipmentModelGuid, true),
            { objectEntityOptional, equipmentModelOptional ->
                EquipmentDetailViewModel(
                    guid = equipmentEntity.guid,
                    title = equipmentEntity.title,
                    serialNumber = equipmentEntity.serialNumber,
                    objectGuid = equipmentEntity.objectGuid,
                    objectViewModel = if (objectEntityOptional.isPresent())
                        EntityMapper.mapObject(objectEntityOptional.get())
                    else
                        null,
                    equipmentModelViewModel = if (equipmentModelOptional.isPresent())
                        equipmentModelOptional.get().toModelViewModel()
                    else
                        null,
                    equipmentModelGuid = equipmentEntity.equipmentModelGuid,
                    installDate = equipmentEntity.installDate,
                    warrantyExpirationDate = equipmentEntity.warrantyExpirationDate,
                    nextMaintenanceDate = equipmentEntity.nextMaintenanceDate,
                    note = equipmentEntity.note
                )
            }
        )
    }

    /**
     * Fills the map on the given view model and returns that same instance; keys are each value's
     * customFieldGuid, and a null value becomes an empty string.
     */
    private fun loadCustomValues(viewModel: EquipmentDetailViewModel): Observable<EquipmentDetailViewModel> {
        return equipmentCustomValueRepository.getByEquipment(viewModel.guid!!)
            .map { customValues ->
                customValues.forEach {
                    viewModel.customFields[it.customFieldGuid!!] = it.value ?: ""
                }
                viewModel
            }
    }

    /**
     * Pushes every field of the model to the view; does nothing if no view is attached.
     */
    private fun showViewModel(model: EquipmentDetailViewModel) {
        val v = view ?: return
        v.showTitle(model.title)
        v.showSerialNumber(model.serialNumber)
        v.showInstallDate(model.installDate)
        v.showNextMaintenanceDate(model.nextMaintenanceDate)
        v.showWarrantyDate(model.warrantyExpirationDate)
        v.showComment(model.note)
        v.showObject(model.objectViewModel)
        v.showEquipmentModel(model.equipmentModelViewModel)
        v.showFieldValues(model.customFields)
    }

    /**
     * Display model holding only the guid and the result of getTitle.
     */
    private fun EquipmentModelEntity.toModelViewModel() = EquipmentModelViewModel(guid, getTitle())

    /**
     * Save-time check of the current values, run once per field rather than on changes. Each
     * source is a single just of the stored value with a setter that does nothing; nulls become ""
     * for text and LocalDate.MIN for dates, so the validators always receive a value. Errors are
     * still shown through the view callbacks, and the combined result is the model itself.
     */
    fun validateInput5(): Observable<EquipmentDetailViewModel> {
        // Without a current model an empty one is validated, and that new instance is not stored
        // in equipmentDetailViewModel.
        val model = equipmentDetailViewModel ?: EquipmentDetailViewModel()
        // a failed validation never emits, so the zip emits only when every input is valid
        return Observable.zip(
            validationFactory.debouncedValidation(
                Observable.just(model.title ?: ""),
                { value -> {} },
                {
                    equipmentValidator.validateTitle(it).toString()
                },
                { view?.showTitleError(it) },
                { view?.hideTitleError() }
            ).onErrorResumeNext(Observable.never()),
            validationFactory.debouncedValidation(
                Observable.just(model.serialNumber ?: ""),
                { value -> {} },
                {
                    equipmentValidator.validateSerialNumber(it).toString()
                },
                { view?.showSerialNumberError(it) },
                { view?.hideSerialNumberError() }
            ).onErrorResumeNext(Observable.never()),
            validationFactory.debouncedValidation(
                Observable.just(model.installDate ?: LocalDate.MIN),
                { value -> {} },
                {
                    equipmentValidator.validateInstallDate(it)
                },
                { view?.showInstallDateError((it)) },
                { view?.hideInstallDateError() }
            ).onErrorResumeNext(Observable.never()),
            validationFactory.debouncedValidation(
                Observable.just(model.nextMaintenanceDate ?: LocalDate.MIN),
                { value -> {} },
                {
                    equipmentValidator.validateNextMaintenanceDate(it)
                },
                { view?.showNextMaintenanceDateError(it) },
                { view?.hideNextMaintenanceDateError() }
            ).onErrorResumeNext(Observable.never()),
            validationFactory.debouncedValidation(
                Observable.just(model.warrantyExpirationDate ?: LocalDate.MIN),
                { value -> {} },
                {
                    equipmentValidator.validateWarrantyExpirationDate(it)
                },
                { view?.showWarrantyExpirationDateError(it) },
                { view?.hideWarrantyExpirationDateError() }
            ).onErrorResumeNext(Observable.never()),
            Observable.just(model)
                .doOnNext {
                    // The object is the one selection checked here. With none picked, the view
                    // shows the error and the thrown InputValidationException is turned into never
                    // below, so this source, and with it the zip, never emits.
                    if (it.objectViewModel == null) {
                        view?.showObjectNotProvidedError()
                        throw InputValidationException(ValidationResultSimple(0, null))
                    }
                }
                .onErrorResumeNext(Observable.never())
                .map { it.objectViewModel!! },
            Function6 { _, _, _, _, _, _ -> model }
        )
    }

    /**
     * Shows the actions recorded for this equipment; new equipment without a guid gets an empty
     * list and no query.
     */
    @SuppressLint("CheckResult")
    private fun loadActions() {
        val equipmentGuid = this.equipmentDetailViewModel?.guid ?: let {
            view?.showEquipmentActions(emptyList())
            return
        }
        equipmentActionRepository
            .getActions(equipmentGuid)
            .map {
                // task, equipment and action are dereferenced with !!, so a record missing any of
                // them fails the whole list, which then goes to showError.
                it.map { action ->
                    EquipmentActionItem(
                        action.guid,
                        action.task!!,
                        action.note ?: "",
                        action.equipment!!,
                        action.action!!,
                        action.created
                    )
                }
            }
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .singleOrError()
            .subscribe({
                view?.showEquipmentActions(it)
            }, {
                logger.errorWithThrowable(TAG, "loadByGuid", it)
                view?.showError(it)
            })
    }

    /**
     * Loads the files of this equipment for the list. Unlike loadActions it does not use
     * singleOrError, so every later emission of getFiles refreshes the list; errors are only
     * printed.
     */
    @SuppressLint("CheckResult")
    private fun loadFiles() {
        val equipmentGuid = this.equipmentDetailViewModel?.guid ?: let {
            view?.showFiles(emptyList())
            return
        }
        equipmentFilesRepository.getFiles(equipmentGuid)
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .map {
                // The mapping comes after observeOn, so it runs on the main scheduler; a null
                // original name is shown as empty text.
                it.map { file ->
                    FileViewModel(
                        file.guid,
                        file.originalName ?: "",
                        file.filePath,
                        file.isProgress,
                        file.checksum,
                        file.created,
                        file.dataStatus
                    )
                }
            }
            .subscribe({
                view?.showFiles(it)
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Save entry point. Validation of fixed and custom fields gates the rest: only when both emit
     * does it fetch or create the entity, copy the view model onto it, write it with its custom
     * values alongside the new files, and register it for sync. With no view model it returns at
     * once.
     */
    @SuppressLint("CheckResult")
    fun identityPresenterFiles(files: List<AddedFileViewModel>) {
        val viewModel = equipmentDetailViewModel ?: return
        val equipmentGuid = viewModel.guid
        // toList makes the custom-field check wait until every field has been processed. A
        // fixed-field failure leaves validateInput5 silent, and an error from the custom-field
        // check goes to the error callback, so in both cases nothing is written.
        Observable.combineLatest(
            validateInput5(),
            loadCustomFieldValidation().toList().toObservable(),
            { model, _ -> model }
        ).subscribeOn(schedulerProvider.mainScheduler())
            .flatMap { getEquipment(equipmentGuid) }
            .map { applyViewModel(viewModel, it) }
            .flatMap { equipmentEntity ->
                Observable.combineLatest(
                    saveEquipment(equipmentGuid, equipmentEntity)
                        .flatMap { equipment ->
                            saveCustomFieldValues(
                                equipment,
                                viewModel.customFields
                            )
                        },
                    uploadFiles(equipmentEntity, files),
                    { _, filesResult -> filesResult }
                ).doOnNext { publishEquipmentEvent(equipmentEntity) }
            }
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe({ results ->
                val failed = results.filter { it.result != FileAddStatus.SUCCESS }
                // The screen closes only when every file result is SUCCESS; with no new files the
                // list is empty and it closes. Otherwise all results, successful ones included, go
                // to showFileErrors, after the equipment has already been saved and the sync event
                // posted.
                if (failed.isEmpty()) {
                    view?.closeActivity()
                } else {
                    view?.showFileErrors(results)
                }
            }, {
                logger.errorWithThrowable(TAG, "save", it)
                view?.showError(it)
            })
    }

    /**
     * Re-validates each defined custom field against the current value, using "" for fields with
     * no value, and emits the view model once per field. Example: two definitions with one stored
     * value give two pairs, the second holding "".
     */
    private fun loadCustomFieldValidation(): Observable<EquipmentDetailViewModel> {
        return customFieldController.fields.map { customField ->
            val value = equipmentDetailViewModel!!.customFields[customField.fieldGuid] ?: ""
            customField to value
        }.let {
            Observable.fromIterable(it)
        }.let {
            val validationObservable = customFieldsValidation(it).map {
                equipmentDetailViewModel!!
            }
            // On an Exception the same validation chain is subscribed once more, which writes and
            // checks every field again; an error in that second run is passed downstream.
            validationObservable.onExceptionResumeNext(validationObservable)
        }
    }

    /**
     * An existing guid loads the stored entity. Without one, a fresh entity is built on subscribe
     * with a random UUID, the current time as created and the created data flag; that source emits
     * one item and does not complete.
     */
    private fun getEquipment(equipmentGuid: String?): Observable<EquipmentEntity> {
        return equipmentGuid
            ?.let { equipmentRepository.getByGuid(it) }
            ?: let {
                Observable.create(object : ObservableOnSubscribe<EquipmentEntity> {
                    override fun subscribe(emitter: ObservableEmitter<EquipmentEntity>) {
                        val entity = EquipmentEntity()
                        entity.guid = AppUtils.randomUuid()
                        entity.created = OffsetDateTime.now()
                        entity.setDataCreated()
                        emitter.onNext(entity)
                    }
                })
            }
    }

    /**
     * Copies the form fields and the object and model guids onto the entity in place and returns
     * it; custom values and files are written separately.
     */
    private fun applyViewModel(
        viewModel: EquipmentDetailViewModel,
        entity: EquipmentEntity
    ): EquipmentEntity = entity.apply {
        title = viewModel.title
        serialNumber = viewModel.serialNumber
        note = viewModel.note
        this.installDate = viewModel.installDate
        this.warrantyExpirationDate = viewModel.warrantyExpirationDate
        this.nextMaintenanceDate = viewModel.nextMaintenanceDate
        objectGuid = viewModel.objectGuid
        this.equipmentModelGuid = viewModel.equipmentModelGuid
    }

    /**
     * Posts the entity wrapped in an EquipmentEntityEvent under COMMAND_REGISTER; in the save path
     * it runs after each combined emission of the equipment write and the file upload.
     */
    private fun publishEquipmentEvent(entity: EquipmentEntity) {
        eventBusRx2.post(
            SyncEventBus.COMMAND_REGISTER,
            EquipmentEntityEvent(eventLogger, uploadApiTranslator, entity)
        )
    }


    /**
     * Start path for the screen, checked in order: an explicit view model wins and is shown, an
     * existing one is only rebound, an empty or null selection starts blank equipment, and any
     * other string is treated as a guid to load. Example: (null, "abc") with nothing loaded yet
     * calls loadEquipmentByGuid("abc"), which binds the inputs only after loading.
     */
    fun onSelectionResult(viewModel: EquipmentDetailViewModel?, selectionResult: String?) {
        when {
            viewModel != null -> {
                this.equipmentDetailViewModel = viewModel
                showViewModel(viewModel)
                bindFormInputs()
            }
            // showViewModel is not called here, and each call adds another set of input
            // subscriptions to the disposables.
            this.equipmentDetailViewModel != null -> {
                bindFormInputs()
            }
            selectionResult == null || selectionResult.isEmpty() -> {
                this.equipmentDetailViewModel = EquipmentDetailViewModel()
                bindFormInputs()
            }
            else -> {
                loadEquipmentByGuid(selectionResult)
            }
        }
    }

    /**
     * Only the first guid of the result is used, and guids[0] throws when the list is empty; other
     * selection types are ignored.
     */
    fun handleSelection(selectionResult: SelectionResult) {
        when (selectionResult.type) {
            InfoType.EQUIPMENT_MODELS -> loadEquipmentModel(selectionResult.guids[0])
            InfoType.OBJECTS -> loadObject(selectionResult.guids[0])
            else -> {
            }
        }
    }

    /**
     * Binds custom-field editing through the view's CustomFieldsView type: it shows the current
     * values, then validates each change after 300 ms without further input. retry resubscribes
     * after a validation error, so later edits are still checked.
     */
    @SuppressLint("CheckResult")
    private fun bindView() {
        val v: CustomFieldsView = view ?: return
        equipmentDetailViewModel
            ?.also { v.showFieldValues(it.customFields) }
        val observable = v.valueChanges().debounce(300, TimeUnit.MILLISECONDS)
        customFieldsValidation(observable)
            .retry()
            .subscribe({
            }, {
                it.printStackTrace()
            }, {
            }, {
                disposables().add(it)
            })
    }

    /**
     * Shared by live editing and saving. Each value is written into the model's map under its
     * fieldGuid before validation, so invalid text is kept in the model. Errors carrying
     * ValidationResultCustomFields are shown on the view before the error continues downstream,
     * and pairs returned by validateField are shown back as the field value.
     */
    private fun customFieldsValidation(observable: Observable<Pair<CustomField, String>>): Observable<Pair<CustomField, String>> =
        observable.subscribeOn(schedulerProvider.mainScheduler())
            .doOnNext {
                equipmentDetailViewModel!!.customFields[it.first.fieldGuid] = it.second
            }
            .map {
                customFieldController.validateField(it)
            }
            .observeOn(schedulerProvider.mainScheduler())
            .doOnError {
                if (it is InputValidationException) {
                    if (it.validationResult is ValidationResultCustomFields) {
                        view?.showValidationError(it.validationResult as ValidationResultCustomFields)
                    }
                }
            }
            .doOnNext {
                view?.showFieldValue(it)
            }

    /**
     * Writes one value row per defined custom field for the saved equipment. Existing non-deleted
     * rows for this equipment are matched by definition guid and updated; missing ones are
     * inserted with a random guid. Every row gets the same UTC timestamp, and values are read from
     * the map by fieldGuid, so a field without an entry is stored as null. After all writes
     * finish, the entity is emitted again.
     */
    private fun saveCustomFieldValues(
        equipmentEntity: EquipmentEntity,
        customFields: HashMap<String, String>
    ): Observable<EquipmentEntity> {
        return Observable.combineLatest(
            equipmentCustomFieldRepository.getAll(),
            equipmentCustomValueRepository
                .getBySelection(
                    Selection.and(
                        Selection.equalTo(
                            "equipmentGuid",
                            equipmentEntity.index()
                        ),
                        Selection.equalTo(
                            "deleted",
                            0
                        )
                    )
                ),
            { customFieldEntities, oldCustomValueEntities ->
                val requests = arrayListOf<Observable<EquipmentCustomValueEntity>>()
                val date = DateTimeUtils.getUTCTimeOffset()
                // Example: definitions A and B with a stored row only for A give one update for A
                // and one insert for B.
                customFieldEntities.forEach { customField ->
                    val old = oldCustomValueEntities.find { it.customFieldGuid == customField.guid }
                    if (old != null) {
                        requests +=
                            equipmentCustomValueRepository.update(
                                old.apply {
                                    setDataModified()
                                    updated = date
                                    value = customFields[customField.fieldGuid]
                                }
                            )
                    } else {
                        requests +=
                            equipmentCustomValueRepository.insert(
                                EquipmentCustomValueEntity()
                                    .apply {
                                        created = date
                                        setDataCreated()
                                        guid = AppUtils.randomUuid()
                                        equipmentGuid = equipmentEntity.index()
                                        customFieldGuid = customField.guid
                                        updated = date
                                        value = customFields[customField.fieldGuid]
                                    })
                    }
                }
                // The pending writes are returned unsubscribed; flatMapIterable and flatMap below
                // subscribe them, and toList holds back the entity until every write completes.
                requests
            }
        )
            .flatMapIterable { it }
            .flatMap { it }
            .toList().toObservable()
            .map {
                equipmentEntity
            }
    }

}
