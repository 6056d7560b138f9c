/*
 * Drives a task request form that holds the chosen client, object, title and description in one
 * RequestParams model, validates them and saves a new request with its files. bindInputs debounces
 * and validates the view's text streams and writes accepted text into the model. Picker and
 * scanner results go through loadClient and loadObject, which look up entities, store their guids
 * and keep client and object consistent. saveFiles validates on the main scheduler, inserts the
 * request and its files on the IO scheduler, registers a sync event and closes the view. The view
 * must be attached before setModel, or input binding is skipped.
 */
package lt.telnolor.tasker.core.ui.request

import android.annotation.SuppressLint
import android.os.Bundle
import app.logging.Logger
import app.sync.events.SyncEventBus
import com.google.common.base.Strings
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import javax.inject.Inject
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.repository.ClientDao
import lt.telnolor.tasker.core.repository.ObjectDao
import lt.telnolor.tasker.core.repository.TaskRequestDao
import lt.telnolor.tasker.core.repository.TaskRequestFileDao
import lt.telnolor.tasker.core.database2.exceptions.ClientNotFoundException
import lt.telnolor.tasker.core.database2.exceptions.MissingDataReason
import lt.telnolor.tasker.core.database2.exceptions.ObjectNotFoundException
import lt.telnolor.tasker.core.model.ClientViewModel
import lt.telnolor.tasker.core.model.EntityMapper
import lt.telnolor.tasker.core.model.ObjectViewModel
import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.models.TaskRequestEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.storage.local.Storage
import lt.telnolor.tasker.core.storage.files.StoredFile
import lt.telnolor.tasker.core.sync2.events.ClientDataSyncEvent
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator
import lt.telnolor.tasker.core.ui.activity.info.InfoType
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.commons.scan.InfoSelectionResult
import lt.telnolor.tasker.core.ui.commons.scan.ScannerResult
import lt.telnolor.tasker.core.ui.request.validation.TaskRequestValidators
import lt.telnolor.tasker.core.ui.task.InputValidationException
import lt.telnolor.tasker.core.ui.task.TaskCreateException
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.TempUriFileViewModel
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.core.utils.files.FileAddController
import lt.telnolor.tasker.core.utils.files.persistFiles
import lt.telnolor.tasker.core.utils.files.FileAddResult
import lt.telnolor.tasker.core.utils.files.FileEntityFactory
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.core.validators.results.ValidationResultSimple
import lt.telnolor.tasker.demo.R
import org.threeten.bp.OffsetDateTime
import java.util.concurrent.TimeUnit

class TaskRequestPresenter : BasePresenter<RequestView> {
    private val logger: Logger
    private val eventLogger: DelegatingLogger
    private val storage: Storage
    private val translator: TaskerDeletableUploadTranslator
    private val fileAddController: FileAddController
    private val eventBus: EventBus
    private val clientRepository: ClientDao
    private val objectRepository: ObjectDao
    private val taskRequestRepository: TaskRequestDao
    private val schedulerProvider: SchedulerProvider
    private val rxPermissionWrapper: RxPermissionWrapper
    private val taskRequestFileRepository: TaskRequestFileDao
    /**
     * Computed once on first use and used as the log tag by every debug call here.
     */
    private val TAG by lazy { TaskRequestPresenter::class.java.simpleName }
    /**
     * Starts as a fresh RequestParams and is only ever replaced by a non-null value, so reads of
     * its fields never need a null check on the model itself.
     */
    private var model: RequestParams = RequestParams()

    @Inject
    constructor(
        logger: Logger,
        eventLogger: DelegatingLogger,
        storage: Storage,
        translator: TaskerDeletableUploadTranslator,
        clientRepository: ClientDao,
        objectRepository: ObjectDao,
        taskRequestRepository: TaskRequestDao,
        taskRequestFileRepository: TaskRequestFileDao,
        schedulerProvider: SchedulerProvider,
        rxPermissionWrapper: RxPermissionWrapper,
        fileAddController: FileAddController, eventBus: EventBus
    ) {
        this.logger = logger
        this.eventLogger = eventLogger
        this.storage = storage
        this.translator = translator
        this.clientRepository = clientRepository
        this.objectRepository = objectRepository
        this.taskRequestRepository = taskRequestRepository
        this.taskRequestFileRepository = taskRequestFileRepository
        this.schedulerProvider = schedulerProvider
        this.rxPermissionWrapper = rxPermissionWrapper
        this.fileAddController = fileAddController
        this.eventBus = eventBus
    }

    /**
     * A null argument keeps the current model but still binds the inputs. Each call subscribes to
     * the view's text streams again.
     */
    fun setModel(model: RequestParams?) {
        if (model == null) {
            bindInputs()
            return
        }
        this.model = model
        bindInputs()
    }

    /**
     * Hands the view a bundle flagged CLOSE_LIST so the screen can close its list.
     */
    fun closeWithResult() {
        val bundle = Bundle()
        bundle.putBoolean("CLOSE_LIST", true)
        view?.restoreState(bundle)
    }

    /**
     * Hides the keyboard at most about every 500 ms, and only for emissions that are true. The
     * subscription is not added to disposables.
     */
    @SuppressLint("CheckResult")
    fun observeClicks() {
        rxPermissionWrapper.requestStoragePermission()
            .throttleLatest(500, TimeUnit.MILLISECONDS)
            .filter { it -> it }
            .subscribe { onThrottled() }
    }

    private fun onThrottled() {
        view?.hideKeyboard()
    }

    fun openObjectPicker() {
        // With a client chosen, the picker is limited to objects whose clientGuid matches it. With
        // no client, an empty clause is used, and the bundle carries a null CLIENT_GUID.
        val constraint = model.clientGuid
        var where: WhereClause? = null
        if (constraint != null) {
            where = WhereClause.equalTo("clientGuid", constraint)
        }
        if (where == null) {
            where = WhereClause.empty()
        }
        val bundle = Bundle()
        bundle.putBoolean("CLOSE_LIST", true)
        bundle.putString("CLIENT_GUID", model.clientGuid)
        view?.openTask(where, bundle)
    }


    @SuppressLint("CheckResult")
    fun saveFiles(fileItems: List<TempUriFileViewModel>) {
        // Progress is turned off again only in onSaveError; on success the view closes instead.
        view?.setProgressVisible(true)
        // Validation runs on the main scheduler because it may call view error methods. Insert and
        // file work then moves to the IO scheduler, and closing happens back on main.
        validateModel(model)
            .subscribeOn(schedulerProvider.mainScheduler())
            .observeOn(schedulerProvider.ioScheduler())
            .flatMap { m ->
                createRequest(fileItems, m)
            }
            .doOnNext {
                // Runs on the IO scheduler for every combined result, before the view is closed.
                onRequestSaved(it)
            }
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe({ q ->
                onSavedClose(q)
            }, { e ->
                onSaveError(e)
            }, {
                // Nothing is done on completion.
                onSaveComplete()
            }, { d ->
                disposables.add(d)
            })

    }

    private fun createRequest(
        fileItems: List<TempUriFileViewModel>,
        it: RequestParams?
    ): Observable<TaskRequestFilesDto> {
        // Created and updated share the same instant, so a fresh request starts with equal
        // timestamps.
        val now = OffsetDateTime.now()
        val request = TaskRequestEntity()
        // The guid is set before the insert so persistFiles can link every file entity to this
        // request through requestGuid.
        request.setGuid(AppUtils.randomUuid())
        request.setClientGuid(model.clientGuid)
        request.setObjectGuid(model.objectGuid)
        request.setDescription(model.description)
        request.setTitle(model.title)
        // New requests start as not deleted and with the synced flag set to true.
        request.setDeleted(false)
        request.setSynced(true)
        request.setCreated(now)
        request.setUpdated(now)
        request.setDataCreated()

        val taskRes = taskRequestRepository.insert(request)
        val requestGuid = request.getGuid()
        val filesRes = persistFiles(
            fileAddController,
            requestGuid, fileItems, taskRequestFileRepository
        ) { file: StoredFile, guid: String ->
            FileEntityFactory.createTaskRequestFileEntity(file, guid)
        }

        // combineLatest emits only after both the insert and the file stream have produced a
        // value. After that, each further emission from either stream yields another DTO built
        // from the latest pair.
        return Observable.combineLatest<TaskRequestEntity, List<FileAddResult>, TaskRequestFilesDto>(
            taskRes,
            filesRes,
            BiFunction { task: TaskRequestEntity, files: List<FileAddResult> ->
                combineToFilesDto(
                    task,
                    files
                )
            })
    }

    private fun combineToFilesDto(
        request: TaskRequestEntity,
        savedFiles: List<FileAddResult>
    ): TaskRequestFilesDto {
        return TaskRequestFilesDto(request, savedFiles)
    }


    /**
     * A null argument fails at once with TaskCreateException. Otherwise validateFields runs inside
     * doOnNext, so its exception becomes an error of the stream and reaches onSaveError.
     */
    private fun validateModel(u: RequestParams?): Observable<RequestParams> {
        if (u == null) {
            return Observable.error(TaskCreateException())
        }
        return Observable.just(model)
            .doOnNext { m: RequestParams ->
                validateFields(m)
            }
            .subscribeOn(schedulerProvider.mainScheduler())
    }

    /**
     * Every field is checked before throwing, so all missing inputs are flagged together. For
     * example, a set client with empty object and title shows the object error and the title
     * error, then throws once.
     */
    private fun validateFields(u: RequestParams) {
        var isInvalid = false

        // Guava's isNullOrEmpty treats both null and "" as missing. A value of only spaces passes.
        if (Strings.isNullOrEmpty(u.clientGuid)) {
            isInvalid = true
            view?.showClientNotFilledError()
        }
        if (Strings.isNullOrEmpty(u.objectGuid)) {
            isInvalid = true
            view?.showObjectNotFilledError()
        }
        if (Strings.isNullOrEmpty(u.title)) {
            isInvalid = true
            view?.showTitleError(ValidationResultSimple(R.string.err_field_must_be_filled, null))
        }
        if (isInvalid) {
            throw TaskCreateException()
        }
    }

    private fun onSaveComplete() {}

    /**
     * Registers a client data sync job for the new request's index on the sync event bus, passing
     * along the loggers, storage and upload translator it needs.
     */
    private fun onRequestSaved(q: TaskRequestFilesDto) {
        eventBus.post(
            SyncEventBus.COMMAND_REGISTER,
            ClientDataSyncEvent(q.request.index(), eventLogger, logger, storage, translator)
        )
    }

    private fun onSavedClose(q: TaskRequestFilesDto) {
        view?.closeActivity()
    }

    private fun onSaveError(e: Throwable) {
        e.printStackTrace()
        view?.setProgressVisible(false)
    }

    /**
     * The result is never null in practice, because model is always set.
     */
    fun getModel(): RequestParams? {
        return model
    }

    /**
     * Only the first guid is used, so the selection must hold at least one. For clients,
     * clientChanged is computed before loading, while model.clientGuid still holds the old value.
     * Other info types are ignored.
     */
    fun onInfoSelected(infoSelectionResult: InfoSelectionResult) {
        when (infoSelectionResult.type) {
            InfoType.CLIENTS -> loadClient(
                infoSelectionResult.guids[0],
                infoSelectionResult.guids[0] != model.clientGuid
            )

            InfoType.OBJECTS -> loadObject(infoSelectionResult.guids[0])
            else -> {}
        }
    }

    /**
     * The scanned code is used as an object guid. If no object is found, the empty result is
     * filtered out and nothing is shown. A match is looked up again by loadObject.
     */
    fun onObjectSelected(result: ScannerResult) {
        val code = result.code
        if (code != null) {
            objectRepository.getObjectByGuid(code)
                .filter { it.isPresent }
                .map { it.get() as ObjectEntity }
                .compose(schedulerProvider.applySchedulers<ObjectEntity>())
                .subscribe { compatObject -> onObjectFound(compatObject) }
        }
    }

    private fun onObjectFound(compatObject: ObjectEntity) {
        loadObject(compatObject.getGuid())
    }

    @SuppressLint("CheckResult")
    private fun loadClient(guid: String, clientChanged: Boolean) {
        // singleOrError turns a lookup that emits no client, or more than one, into an error. Any
        // error, whatever its cause, is shown as a client missing from the database. doOnNext
        // stores the guid in the model before onClientResolved runs.
        clientRepository.getByGuid(guid)
            .compose(schedulerProvider.applySchedulers())
            .map { mapClient(it) }
            .doOnNext { client -> onClientLoaded(client) }
            .singleOrError()
            .subscribe({ client: ClientViewModel ->
                onClientResolved(
                    clientChanged,
                    client
                )
            }, { e -> onClientError(e) })
    }

    private fun mapClient(it: ClientEntity): ClientViewModel {
        return EntityMapper.mapClient(it)
    }

    private fun onClientLoaded(client: ClientViewModel) {
        model.clientGuid = client.guid
        view?.showNotFound()
    }

    /**
     * When the client differs from the one held before the selection, the shown object is cleared.
     * Then the client is displayed.
     */
    private fun onClientResolved(clientChanged: Boolean, compatClient: ClientViewModel) {
        if (clientChanged) {
            view?.showSelectedItem(null)
        }
        view?.showTask(compatClient)
    }

    private fun onClientError(e: Throwable) {
        view?.showError(ClientNotFoundException(MissingDataReason.NOT_IN_DATABASE))
    }

    @SuppressLint("CheckResult")
    private fun loadObject(guid: String) {
        // Same pattern as loadClient. The object guid is written to the model in doOnNext, and any
        // failure is reported as an object missing from the database.
        objectRepository.getByGuid(guid)
            .compose(schedulerProvider.applySchedulers())
            .map { mapObject(it) }
            .doOnNext { objectViewModel -> onObjectLoaded(objectViewModel) }
            .singleOrError()
            .subscribe({ compatObject: ObjectViewModel -> onObjectResolved(compatObject) },
                { e -> onObjectError(e) })
    }

    private fun mapObject(it: ObjectEntity): ObjectViewModel {
        return EntityMapper.mapObject(it)
    }

    private fun onObjectLoaded(objectViewModel: ObjectViewModel) {
        view?.showSaved()
        model.objectGuid = objectViewModel.guid
    }

    /**
     * If the object belongs to a different client than the model holds, that client is loaded with
     * clientChanged false. This keeps the object just selected from being cleared when the client
     * arrives.
     */
    private fun onObjectResolved(compatObject: ObjectViewModel) {
        if (model.clientGuid != compatObject.clientGuid) {
            loadClient(compatObject.clientGuid, false)
        }
        view?.showSelectedItem(compatObject)
    }

    private fun onObjectError(e: Throwable) {
        view?.showError(ObjectNotFoundException(MissingDataReason.NOT_IN_DATABASE))
    }

    @SuppressLint("CheckResult")
    private fun bindInputs() {
        val view = view ?: return
        val boolean = view.titleValidation()
            .subscribeOn(schedulerProvider.mainScheduler())
            .doOnNext { x ->
                logger.debug(TAG, "doOnNext $x")
            }
            .debounce(300, TimeUnit.MILLISECONDS)

        // The validator throws InputValidationException on bad text. doOnError shows the message,
        // and retry() resubscribes, so the stream keeps listening after invalid input instead of
        // terminating.
        boolean.map(Function<CharSequence, CharSequence> { title: CharSequence ->
            validateInput(
                title
            )
        }
        )
            .observeOn(schedulerProvider.mainScheduler())
            .doOnError { e: Throwable -> showInputError(e) }
            .retry()
            .subscribe({ result: CharSequence -> onDebouncedInput(result) },
                { e: Throwable -> logSubscribeError(e) },
                { onSearchComplete() },
                { d: Disposable -> addDisposable(d) })

        // This second stream follows the same debounce, validate, show-error and retry steps.
        val input = view.descriptionValidation()
            .subscribeOn(schedulerProvider.mainScheduler())
            .doOnNext { x: CharSequence ->
                logNext(x)
            }
            .debounce(300, TimeUnit.MILLISECONDS)

        // Disposables are added in logDisposable, so this subscription is disposed along with the
        // presenter's others.
        input.map { t: CharSequence -> mapInput(t) }
            .observeOn(schedulerProvider.mainScheduler())
            .doOnError { e: Throwable -> handleInputError(e) }
            .retry()
            .subscribe({ t: CharSequence -> onInputNext(t) },
                { t: Throwable -> logInputError(t) },
                { onInputComplete() },
                { d: Disposable -> logDisposable(d) })
    }

    private fun logInputError(t: Throwable) {
        logger.debug(TAG, "subscribe on error: $t")
    }

    private fun onInputNext(t: CharSequence) {
        logger.debug(TAG, "subscribe on next: $t")
        // Valid input clears the title's error.
        view?.clearErrors()
        model.title = t.toString()
    }

    /**
     * Only validation failures reach the view; other errors are logged and retried without showing
     * anything.
     */
    private fun handleInputError(e: Throwable) {
        logger.debug(TAG, "doOnError: $e")
        if (e is InputValidationException) {
            view?.showTitleError(e.validationResult)
        }
    }

    private fun mapInput(t: CharSequence): CharSequence {
        logger.debug(TAG, "map: $t")
        return TaskRequestValidators.validateTitle(t)
    }

    private fun onInputComplete() {}

    private fun onDebouncedInput(result: CharSequence) {
        view?.showInfo()
        model.description = result.toString()
    }

    /**
     * Errors of other types are ignored here, but retry still resubscribes.
     */
    private fun showInputError(e: Throwable?) {
        if (e is InputValidationException) {
            view?.showDescriptionError(e.validationResult)
        }
    }

    private fun onSearchComplete() {}

    private fun validateInput(x: CharSequence): CharSequence {
        return TaskRequestValidators.validateDescription(x)
    }

    private fun addDisposable(d: Disposable) {
        disposables.add(d)
    }

    private fun logSubscribeError(e: Throwable) {
        logger.debug(TAG, "subscribe on error: $e")
    }

    private fun logNext(x: CharSequence) {
        logger.debug(TAG, "doOnNext $x")
    }

    /**
     * Besides logging, this keeps the subscription so it is disposed with the presenter.
     */
    private fun logDisposable(d: Disposable) {
        logger.debug(TAG, "subscribe disposables: $d")
        disposables.add(d)
    }
}
