/*
 * Drives the screen that creates or edits a task. It holds one mutable TaskCreateViewModel that
 * view streams, pickers and repository lookups all write into, and turns it into a created or
 * updated task on save. loadTask picks where the model comes from: a pending info selection, a
 * model passed in, or the task, mates and custom values read together by guid. It then binds the
 * title, description, planned time and custom field streams. Loading a client, object or task type
 * sets its guid on the model and updates the view. saveTask validates, fills planned times,
 * creates or updates through the task use case, may start the task, publishes it for upload and
 * closes the screen.
 */
package lt.telnolor.tasker.core.ui.task

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import app.logging.Logger
import app.material.repository.MaterialSyncRepository
import app.tasker.inject.domain.usecase.TaskUseCase as TaskWorkflow
import com.google.common.base.Strings
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import javax.inject.Inject
import lt.telnolor.sync_abs.service.AuthProvider
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.config.ClientConfiguration
import lt.telnolor.tasker.core.repository.ClientDao
import lt.telnolor.tasker.core.repository.ObjectDao
import lt.telnolor.tasker.core.repository.TaskCustomFieldDao
import lt.telnolor.tasker.core.repository.TaskCustomValueDao
import lt.telnolor.tasker.core.repository.TaskMateDao
import lt.telnolor.tasker.core.repository.TaskTypeDao
import lt.telnolor.tasker.core.repository.UserDao
import lt.telnolor.tasker.core.database2.exceptions.ClientNotFoundException
import lt.telnolor.tasker.core.database2.exceptions.MissingDataReason
import lt.telnolor.tasker.core.database2.exceptions.ObjectNotFoundException
import lt.telnolor.tasker.core.database2.exceptions.TaskTypeNotFoundException
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.model.EntityMapper
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.models.core.users.UserEntity
import lt.telnolor.tasker.core.models.customfields.CustomField
import lt.telnolor.tasker.core.models.customfields.TaskCustomValueEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.activity.info.InfoType
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldValidator
import lt.telnolor.tasker.core.ui.commons.elements.chips.ChipItemFactory as ChipCursorMapper
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipItem
import lt.telnolor.tasker.core.ui.commons.scan.InfoSelectionResult
import lt.telnolor.tasker.core.ui.commons.scan.ScannerResult
import lt.telnolor.tasker.core.ui.task.validation.TaskValidator as TaskInputValidator
import lt.telnolor.tasker.core.usecase.EntitySyncPublisher
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.core.validators.results.ValidationResultCustomFields
import lt.telnolor.tasker.core.validators.results.ValidationResultSimple
import lt.telnolor.tasker.demo.R
import org.threeten.bp.LocalDateTime
import common.result.RequestResult
import java.util.concurrent.TimeUnit

/**
 * Scoped by ActivityScope, so the state below (model, pending selection, mates) belongs to one
 * scoped instance and survives between the view's calls into it.
 */
@ActivityScope
class TaskEditPresenter @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val accountant: AuthProvider,
    private val settings: SettingsSingleton,
    private val configuration: ClientConfiguration,
    // DAOs
    private val clientRepository: ClientDao,
    private val objectRepository: ObjectDao,
    private val taskTypeRepository: TaskTypeDao,
    private val taskRepository: MaterialSyncRepository,
    private val userRepository: UserDao,
    private val mateRepository: TaskMateDao,
    private val taskCustomFieldRepository: TaskCustomFieldDao,
    private val taskCustomValueRepository: TaskCustomValueDao,
    // Controllers and data holders
    private val customFieldController: CustomFieldValidator,
    private val taskUseCase: TaskWorkflow,
    private val logger: Logger,
    //UseCase
    private val sync: EntitySyncPublisher
) : BasePresenter<CreateTaskView>() {

    /**
     * Selection returned from an info picker; it is kept until the next loadTask applies it and
     * then sets it back to null. selectionRequiresReload travels with it and decides whether
     * selected users replace the shown mates or are added as new mates.
     */
    private var infoSelection: InfoSelectionResult? = null
    private var selectionRequiresReload: Boolean = false

    private val TAG: String by lazy { TaskEditPresenter::class.java.simpleName }

    /**
     * The one model every stream and loader writes into. loadTask may replace it wholesale, and
     * the lambdas read this property when they fire, so later writes go to whichever model is
     * current at that moment.
     */
    @VisibleForTesting
    var taskViewModel: TaskCreateViewModel =
        TaskCreateViewModel()

    /**
     * Guids of users picked in the last non-reload user selection. Only updateTask receives them;
     * createTask takes model.mates instead.
     */
    @VisibleForTesting
    var matesToBeInTask: ArrayList<String> = arrayListOf()

    /**
     * Blocks construction until the custom field definitions emit once. blockingFirst falls back
     * to an empty list if the stream completes without emitting, so customFieldController always
     * has a field list before any validation runs.
     */
    init {
        customFieldController.setFields(
            taskCustomFieldRepository.getAll().blockingFirst(arrayListOf())
        )
    }

    // Moves the planned end time forward so that it is not earlier than start + task length.
    private fun adjustPlannedEndTime(start: LocalDateTime) {
        // Example: start 10:00 and taskLength 30 give a minimum end of 10:30. A null end, or one
        // at 10:15, becomes 10:30. An end of 10:30 or 11:00 is kept, because isBefore is false for
        // equal times.
        if (taskViewModel.plannedEndTime == null || taskViewModel.plannedEndTime!!.isBefore(
                start.plusMinutes(
                    taskViewModel.taskLength
                )
            )
        ) {
            taskViewModel.plannedEndTime = start.plusMinutes(taskViewModel.taskLength)
        }
    }

    /**
     * Combiner for the three repository streams in loadTask. It receives the task, its mate chips
     * and its custom values keyed by field guid.
     */
    private fun buildTaskViewModel(
        task: TaskEntity,
        mates: HashSet<TaskChipItem>,
        customValues: HashMap<String, String>
    ): TaskCreateViewModel {
        return EntityMapper.mapTask(task, mates, customValues)
    }

    /**
     * The model must be assigned before showTaskModel, because the client, object and type loads
     * it starts write their guids into taskViewModel. Binding comes last so view streams write
     * into the loaded model.
     */
    private fun onTaskLoaded(model: TaskCreateViewModel) {
        this.taskViewModel = model
        this.showTaskModel(model)
        this.bindViewsAndObservers()
    }

    private fun logLoadError(error: Throwable) {
    }

    /**
     * Client, object and task type selections use only guids[0], so those types need at least one
     * guid or indexing throws. A client selection clears the object only when the chosen client
     * differs from the current one. User selections use every guid. Other InfoType values are
     * ignored.
     */
    private fun handleInfoSelection(selection: InfoSelectionResult, reload: Boolean) {
        when (selection.type) {
            InfoType.CLIENTS -> this.loadClient(
                selection.guids[0],
                selection.guids[0] != this.taskViewModel.clientGuid
            )
            InfoType.OBJECTS -> this.loadObject(selection.guids[0])
            InfoType.TASK_TYPE -> loadTaskType(selection.guids[0])
            InfoType.USER -> {
                this.matesToBeInTask.clear()
                if (!reload) {
                    this.matesToBeInTask.addAll(selection.guids)
                }
                this.loadUsers(selection.guids, reload)
            }
            else -> {
            }
        }
    }

    /**
     * Each addDisposableFor* helper adds to the same base-presenter collection, so these view
     * subscriptions are disposed together with it.
     */
    private fun addDisposableForTasks(disposable: Disposable) {
        this.getDisposables().add(disposable)
    }

    private fun validateDescription(sequence: CharSequence): CharSequence {
        return TaskInputValidator.validateDescription(sequence)
    }

    /**
     * Only InputValidationException carries a result to show. Any other error is passed on
     * untouched to the retry and error handlers of the subscription.
     */
    private fun onDescriptionValidationError(error: Throwable) {
        if (error is InputValidationException) {
            this.view?.showDescriptionError(error.validationResult)
        }
    }

    private fun logSubscribeError(error: Throwable) {
        logger.debug(TAG, "subscribe on error: $error")
    }

    private fun addDisposableForSave(disposable: Disposable) {
        this.getDisposables().add(disposable)
    }

    /**
     * The raw title is stored before validation, so the model keeps even text that fails
     * validation. validateRequiredFields later checks only that the title is non-empty.
     */
    private fun validateTitleInput(sequence: CharSequence): CharSequence {
        this.taskViewModel.title = sequence.toString()
        return TaskInputValidator.validateTitle(sequence)
    }

    /**
     * Unlike the title, the description reaches the model only after validateDescription has
     * passed it through.
     */
    private fun onDescriptionTextChanged(sequence: CharSequence) {
        this.view?.clearDescriptionError()
        this.taskViewModel.description = sequence.toString()
    }

    private fun onTitleValidationError(error: Throwable) {
        if (error is InputValidationException) {
            this.view?.showTitleError(error.validationResult)
        }
    }

    private fun logThrowable(error: Throwable) {
        error.printStackTrace()
        error.printStackTrace()
    }

    /**
     * The entity is published for upload before any navigation. The info screen opens only when
     * the task was started, and the activity closes in every success case.
     */
    private fun onTaskSaved(startAfterSave: Boolean, taskEntity: TaskEntity) {
        sync.publishEntityUpload(taskEntity)
        if (startAfterSave) {
            this.view?.openTaskInfo(taskEntity.guid)
        }
        this.view?.closeActivity()
    }

    private fun onMatesLoaded(set: HashSet<TaskChipItem>) {
        this.view?.updateMateChips(set)
    }

    private fun logStartTimeError(error: Throwable) {
        error.printStackTrace()
    }

    private fun onTitleTextChanged(sequence: CharSequence) {
        this.view?.clearTitleError()
    }

    private fun addDisposableForStartTime(disposable: Disposable) {
        this.getDisposables().add(disposable)
    }

    private fun addDisposableForEndTime(disposable: Disposable) {
        this.getDisposables().add(disposable)
    }

    /**
     * Shared by live custom field edits and by the save-time check. Each value is written into
     * customFields before it is validated, so a rejected value still stays in the model. doOnError
     * only shows ValidationResultCustomFields errors and does not swallow them, so an invalid
     * field ends the stream with an error. Valid pairs are echoed back to the view.
     */
    private fun validateFieldsObservable(observable: Observable<Pair<CustomField, String>>): Observable<Pair<CustomField, String>> {
        return observable.subscribeOn(this.schedulerProvider.mainScheduler()).doOnNext { pair ->
            this.taskViewModel.customFields[pair.first.fieldGuid] = pair.second
        }.map { pair -> this.customFieldController.validateField(pair) }
            .observeOn(this.schedulerProvider.mainScheduler()).doOnError { error ->
                if (error is InputValidationException) {
                    if (error.validationResult is ValidationResultCustomFields) {
                        this.view?.showValidationError(error.validationResult as ValidationResultCustomFields)
                    }
                }
            }.doOnNext { pair ->
                this.view?.showFieldValue(pair)
            }
    }

    /**
     * Clear and then addAll replaces the model's mates with the loaded set. With reload true the
     * model's mates are left empty, while onSuccess in loadUsers still shows the chips in the
     * view.
     */
    private fun updateMates(reload: Boolean, set: HashSet<TaskChipItem>) {
        this.taskViewModel.mates.clear()
        if (!reload) {
            this.taskViewModel.mates.addAll(set)
        }
    }

    /**
     * combineLatest fires once both sides have emitted. isInputValid errors with
     * TaskCreateException when a required field is missing. The custom field side is collected
     * with toList, so it emits once, after every field has passed, and any failing field fails the
     * save. The combiner ignores both values and returns the current model. That model then gets
     * its planned times filled and is saved on the io scheduler.
     */
    private fun createSaveObservable(taskGuid: String?): Observable<TaskEntity> {
        return Observable.combineLatest(
            this.isInputValid(this.taskViewModel),
            this.validateCustomFields().toList().toObservable(),
            BiFunction<TaskCreateViewModel, List<TaskCreateViewModel>, TaskCreateViewModel> { _, _ ->
                this.taskViewModel
            }).map { model -> ensurePlannedStartTime(model) }
            .subscribeOn(this.schedulerProvider.mainScheduler())
            .observeOn(this.schedulerProvider.ioScheduler()).flatMap { model ->
                saveOrCreateTask(taskGuid, model)
            }
    }

    /**
     * Pairs every known field with its stored value, using an empty string when nothing is stored,
     * so fields the user never touched are still validated.
     */
    private fun validateCustomFields(): Observable<TaskCreateViewModel> {
        val validationObservable = this.validateFieldsObservable(
            Observable.fromIterable(
                this.customFieldController.fields.map {
                    val value = this.taskViewModel.customFields[it.fieldGuid] ?: ""
                    Pair(it, value)
                }
            )
        ).map { _ ->
            this.taskViewModel
        }
        return validationObservable.onExceptionResumeNext(validationObservable)
    }

    /**
     * With a null guid a new task is created. The !! calls need the type, client, object, start
     * and end to be set. validateRequiredFields and ensurePlannedStartTime run earlier in
     * createSaveObservable and cover these. An existing task is updated with the whole model plus
     * matesToBeInTask.
     */
    private fun saveOrCreateTask(
        taskGuid: String?,
        model: TaskCreateViewModel
    ): ObservableSource<TaskEntity> {
        return if (taskGuid == null)
            this.taskUseCase.createTask(
                model.taskTypeGuid!!,
                model.clientGuid!!,
                model.objectGuid!!,
                model.title,
                model.description,
                model.plannedStartTime!!,
                model.plannedEndTime!!,
                model.mates,
                model.customFields
            )
        else
            this.taskUseCase.updateTask(
                taskGuid,
                model,
                this.matesToBeInTask
            )
    }

    /**
     * When starting after save, the entity emitted by startTask is what reaches onTaskSaved.
     * Otherwise the saved entity passes straight through.
     */
    private fun passTaskAfterSave(
        startAfterSave: Boolean,
        taskEntity: TaskEntity
    ): ObservableSource<TaskEntity> {
        return if (startAfterSave)
            this.taskUseCase.startTask(taskEntity.guid)
        else
            Observable.just(taskEntity)

    }

    private fun onSaveError(error: Throwable) {
        error.printStackTrace()
        this.view?.showError(error)
    }

    /**
     * Works on taskViewModel itself, which is the same object the combiner passes in. Example: no
     * start set at 09:00 with taskLength 45 gives a start of 09:00 and an end of at least 09:45.
     */
    private fun ensurePlannedStartTime(
        model: TaskCreateViewModel
    ): TaskCreateViewModel {
        if (this.taskViewModel.plannedStartTime == null) {
            this.taskViewModel.plannedStartTime = LocalDateTime.now()
        }
        this.adjustPlannedEndTime(this.taskViewModel.plannedStartTime!!)
        return this.taskViewModel
    }

    private fun logTaskError(error: Throwable) {
        error.printStackTrace()
    }

    /**
     * Stores the new start and pushes the end forward if needed. updateEndTimeView runs next in
     * the same stream.
     */
    private fun onStartTimeSelected(start: LocalDateTime) {
        taskViewModel.plannedStartTime = start
        adjustPlannedEndTime(start)
    }

    /**
     * plannedEndTime is non-null here, because onStartTimeSelected ran just before and
     * adjustPlannedEndTime assigns it whenever it is null. The minimum passed to the view is start
     * plus taskLength.
     */
    private fun updateEndTimeView(start: LocalDateTime) {
        val view = this.view ?: return
        view.setMinPlannedEndDateTime(start.plusMinutes(taskViewModel.taskLength))
        view.setPlannedEndDateTime(taskViewModel.plannedEndTime!!)
    }

    private fun onStartTimeComplete() {

    }

    private fun onEndTimeError(error: Throwable) {

    }

    private fun onEndTimeComplete() {

    }

    private fun onMatesComplete() {

    }

    private fun onCustomFieldsStored(pair: Pair<CustomField, String>) {

    }

    private fun logError(error: Throwable) {
        error.printStackTrace()
    }

    @SuppressLint("CheckResult")
    private fun bindCustomFieldObservables() {
        // Stored values are shown first. Edits are then debounced by 300 ms, so only a value that
        // stays unchanged for that long is validated. retry resubscribes after a validation error,
        // so later edits are still checked.
        val view = this.view ?: return
        view.showFieldValues(this.taskViewModel.customFields)
        this.validateFieldsObservable(
            view.valueChanges().debounce(300, TimeUnit.MILLISECONDS)
        ).retry().subscribe(
            { pair -> onCustomFieldsStored(pair) },
            { error -> logError(error) },
            { onMatesComplete() },
            { disposable -> addDisposableForSearch(disposable) }
        )
    }

    private fun addDisposableForSearch(disposable: Disposable) {
        this.getDisposables().add(disposable)
    }

    private fun onLoadComplete() {

    }

    /**
     * Keys the map by custom field guid, turning a null value into an empty string. A later entry
     * with the same guid overwrites an earlier one, and a null guid throws through !!.
     */
    private fun toCustomValueMap(list: List<TaskCustomValueEntity>): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        list.forEach {
            map[it.customFieldGuid!!] = it.value ?: ""
        }
        return map
    }

    // Editing stays enabled unless this task is the one currently in progress for the user.
    private fun onTaskStatusChecked(
        taskGuid: String?,
        result: RequestResult<TaskEntity>
    ) {
        // The result holds the task the user currently has at work, if any. No such task: start
        // button shown. That task is this one: button shown unless it is IN_PROGRESS. It is
        // another task: button hidden.
        if (result.hasData()) {
            val entity = result.data as TaskEntity
            if (entity.guid == taskGuid) {
                this.view?.setStartButtonVisible(entity.status != TaskStatus.IN_PROGRESS)
            } else {
                this.view?.setStartButtonVisible(false)
            }

        } else {
            this.view?.setStartButtonVisible(true)
        }
    }

    /**
     * Despite its name, this looks up by user guid through observeTasksByWork and maps a present
     * Optional to success and an absent one to empty.
     */
    private fun fetchTaskByGuid(
        userGuid: String
    ): ObservableSource<RequestResult<TaskEntity>> {
        return this.taskRepository.observeTasksByWork(userGuid).map { if (it.isPresent) RequestResult.success(it.get()) else RequestResult.empty() }
    }

    /**
     * Text fields are set directly, while client, object and task type are loaded asynchronously
     * by guid. loadClient is called with false so the model's object is kept. Start and end are
     * shown only when set.
     */
    private fun showTaskModel(model: TaskCreateViewModel?) {
        if (model == null) {
            return
        }

        this.view?.setTitleText(model.title)
        this.view?.setDescription(model.description)

        model.clientGuid?.let {
            this.loadClient(it, false)
        }
        model.objectGuid?.let {
            this.loadObject(it)
        }
        model.taskTypeGuid?.let {
            this.loadTaskType(it)
        }
        model.plannedStartTime?.let {
            this.view?.setPlannedDateTime(it)
        }
        model.plannedEndTime?.let {
            this.view?.setPlannedEndDateTime(it)
        }
        this.view?.setActionBarTitle(model.code)
        this.view?.saveFieldValues(model.customFields)
        this.updateFieldVisibility(model)
    }

    @SuppressLint("CheckResult")
    private fun loadClient(clientGuid: String, resetObject: Boolean) {
        // singleOrError needs exactly one client. No emission or a second one goes to the error
        // branch and shows ClientNotFoundException. The guid is stored in doOnNext before the view
        // is updated. With resetObject, the object is cleared in both model and view before the
        // client is shown.
        clientRepository.getByGuid(clientGuid).compose(schedulerProvider.applySchedulers()).map {
            EntityMapper.mapClient(it)
        }
            .doOnNext { client ->
                this.taskViewModel.clientGuid = client.guid
                this.view?.clearClientError()
            }
            .singleOrError()
            .subscribe({ client ->
                if (resetObject) {
                    this.taskViewModel.objectGuid = null
                    this.view?.setObject(null)
                }
                this.view?.setClient(client)
            }, { _ -> this.view?.showError(ClientNotFoundException(MissingDataReason.NOT_IN_DATABASE)) })
    }

    @SuppressLint("CheckResult")
    private fun loadTaskType(taskTypeGuid: String) {
        // The task type's length feeds every end-time minimum, with a null length counted as 0
        // minutes. Example: length 60, no start set, now 14:00 gives a minimum end of 15:00. Not
        // exactly one result shows TaskTypeNotFoundException.
        taskTypeRepository.getByGuid(taskTypeGuid).compose(schedulerProvider.applySchedulers()).map {
            this.taskViewModel.taskLength = it.taskLength?.toLong() ?: 0L
            EntityMapper.mapTaskType(it)
        }
            .doOnNext { taskType ->
                this.view?.clearTaskTypeError()
                this.taskViewModel.taskTypeGuid = taskType.getGuid()
            }
            .singleOrError()
            .subscribe({ taskType ->
                this.view?.setTaskType(taskType)
                this.view?.setMinPlannedEndDateTime(
                    (this.taskViewModel.plannedStartTime ?: LocalDateTime.now()).plusMinutes(this.taskViewModel.taskLength)
                )
            }, { _ -> this.view?.showError(TaskTypeNotFoundException(MissingDataReason.NOT_IN_DATABASE)) })
    }

    /**
     * Collected into a HashSet, so chips that are equal under TaskChipItem's equality appear once.
     */
    private fun toMateChips(users: List<UserEntity>): HashSet<TaskChipItem> {
        val chips: HashSet<TaskChipItem> = HashSet(users.size)
        users.forEach {
            chips.add(ChipCursorMapper.fromUser(it))
        }
        return chips
    }

    @SuppressLint("CheckResult")
    fun onScanResult(result: ScannerResult) {
        // The scanned code names the object; loadObject then fills its client as well.
        val code = result.code ?: return
        // A scan with no code, or a code with no matching object, is silently ignored.
        objectRepository.getObjectByGuid(code)
            .filter { it.isPresent }
            .compose(schedulerProvider.applySchedulers())
            .subscribe { loadObject(it.get().guid) }
    }

    /**
     * A null model fails at once. Otherwise validateRequiredFields throws inside doOnNext, which
     * turns a missing field into an error of the returned stream.
     */
    fun isInputValid(model: TaskCreateViewModel?): Observable<TaskCreateViewModel> {
        if (model == null) {
            return Observable.error(TaskCreateException())
        }
        return Observable.just(model).doOnNext { taskModel -> this.validateRequiredFields(taskModel) }
            .subscribeOn(this.schedulerProvider.mainScheduler())
    }

    /**
     * All four checks run before anything is thrown, so every missing field gets its error shown
     * at once. Strings.isNullOrEmpty treats an empty guid or title the same as null. Any miss
     * sends the view to the first page and then throws TaskCreateException.
     */
    private fun validateRequiredFields(model: TaskCreateViewModel) {
        var pageOneError = false
        if (Strings.isNullOrEmpty(model.clientGuid)) {
            pageOneError = true
            this.view?.showClientNotProvided()
        }

        if (Strings.isNullOrEmpty(model.objectGuid)) {
            pageOneError = true
            this.view?.showObjectNotProvided()
        }

        if (Strings.isNullOrEmpty(model.taskTypeGuid)) {
            pageOneError = true
            this.view?.showTaskTypeNotProvided()
        }

        if (Strings.isNullOrEmpty(model.title)) {
            pageOneError = true
            this.view?.showTitleError(ValidationResultSimple(R.string.err_field_must_be_filled, null))
            this.view?.scrollToFirstError()
        }

        if (pageOneError) {
            this.view?.showFirstPage()
        }

        if (pageOneError) {
            throw TaskCreateException()
        }
    }

    /**
     * Three branches. A pending selection is applied and rebinds the views, without initialize. A
     * model passed in is used as is. Otherwise, when a guid is given, the task is read from the
     * repositories. Binding happens here only when no read was started; with a guid it waits for
     * onTaskLoaded.
     */
    fun loadTask(taskGuid: String?, model: TaskCreateViewModel?) {
        val selection = this.infoSelection
        if (selection != null) {
            this.handleInfoSelection(selection, this.selectionRequiresReload)
            this.bindViewsAndObservers()
            this.infoSelection = null
        } else if (model != null) {
            this.taskViewModel = model
            this.showTaskModel(model)
            this.bindViewsAndObservers()
            initialize(taskGuid)
        } else {
            var loadDisposable: Disposable? = null
            if (taskGuid != null) {
                // The combined stream must produce exactly one model. An empty completion or a
                // second emission goes to logTaskError, and then the views are not bound by this
                // path.
                loadDisposable = Observable.combineLatest(
                    this.taskRepository.getByGuid(taskGuid),
                    this.mateRepository.getChipsByTask(taskGuid),
                    this.taskCustomValueRepository.getByTask(taskGuid).map { list ->
                        this.toCustomValueMap(
                            list
                        )
                    }, Function3<TaskEntity, HashSet<TaskChipItem>, HashMap<String, String>, TaskCreateViewModel>(this::buildTaskViewModel)
                )
                    .compose(this.schedulerProvider.applySchedulers()).singleOrError().subscribe({ loaded ->
                        this.onTaskLoaded(loaded)
                    }, { error -> this.logTaskError(error) })

            }

            if (loadDisposable == null) {
                this.bindViewsAndObservers()
            }

            initialize(taskGuid)

        }
    }

    @SuppressLint("CheckResult")
    fun initialize(taskGuid: String?) {
        // When the configuration always enables editing, the start button is shown and no task
        // lookup is done.
        if (this.configuration.isEditingAlwaysEnabled()) {
            this.view?.setStartButtonVisible(true)
            return
        }
        // The value from observeAuthToken is passed on as the user guid for the work-task lookup,
        // and the first result decides the start button.
        this.accountant.observeAuthToken().flatMap { userGuid ->
            this.fetchTaskByGuid(userGuid)
        }
            .compose(this.schedulerProvider.applySchedulers()).singleOrError()
            .subscribe({ result -> this.onTaskStatusChecked(taskGuid, result) },
                { error -> this.logLoadError(error) })
    }

    /**
     * Only stores the selection. It takes effect on the next loadTask call, which then clears it.
     */
    fun setInfoSelectionResult(infoSelectionResult: InfoSelectionResult, requiresReload: Boolean) {
        this.infoSelection = infoSelectionResult
        this.selectionRequiresReload = requiresReload
    }

    @SuppressLint("CheckResult")
    private fun bindViewsAndObservers() {
        // bindViewEvents runs first, and returns on its own if there is no view. Both text streams
        // are debounced by 300 ms, show validation errors through doOnError, and retry so typing
        // keeps being validated after a failure.
        this.bindViewEvents()
        val view = this.view ?: return
        view.descriptionChanges().subscribeOn(this.schedulerProvider.mainScheduler())
            .debounce(
                300,
                TimeUnit.MILLISECONDS
            ).map { sequence -> this.validateDescription(sequence) }
            .observeOn(this.schedulerProvider.mainScheduler())
            .doOnError { error -> this.onDescriptionValidationError(error) }.retry().subscribe(
                { sequence -> this.onDescriptionTextChanged(sequence) },
                { error -> this.logThrowable(error) },
                { this.onLoadComplete() },
                { disposable -> addDisposableForSave(disposable) })

        view.titleChanges().subscribeOn(this.schedulerProvider.mainScheduler())
            .debounce(
                300,
                TimeUnit.MILLISECONDS
            ).map { sequence -> this.validateTitleInput(sequence) }
            .observeOn(this.schedulerProvider.mainScheduler())
            .doOnError { error -> this.onTitleValidationError(error) }.retry().subscribe(
                { sequence ->
                    this.onTitleTextChanged(
                        sequence
                    )
                },
                { error -> this.logSubscribeError(error) },
                { this.onLoadComplete() },
                { disposable -> addDisposableForTasks(disposable) })

        this.bindCustomFieldObservables()
    }

    @SuppressLint("CheckResult")
    private fun bindViewEvents() {
        val view = this.view ?: return
        // The model's start is updated in map before the subscriber pushes the new minimum and end
        // to the view, so both see the adjusted end.
        view.plannedDateChanges()
            .map { start ->
                this.onStartTimeSelected(start)
                start
            }
            .subscribe({ start -> this.updateEndTimeView(start) }, { error -> this.logStartTimeError(error) }, {
                this.onStartTimeComplete()
            }, { disposable -> addDisposableForStartTime(disposable) })
        view.plannedEndDateChanges().subscribe({ end -> this.onEndTimeSelected(end) }, { error -> this.onEndTimeError(error) }, {
            this.onEndTimeComplete()
        }, { disposable ->
            this.addDisposableForEndTime(disposable)
        })
    }

    private fun onEndTimeSelected(end: LocalDateTime) {
        // The end is stored as given. The lower bound is enforced only through
        // setMinPlannedEndDateTime on the view.
        taskViewModel.plannedEndTime = end
    }

    fun loadMates(taskGuid: String?) {
        // A null guid does nothing. Loaded chips go only to the view; the model's mates stay
        // unchanged.
        if (taskGuid != null) {
            this.mateRepository.getChipsByTask(taskGuid)
                .compose(this.schedulerProvider.applySchedulers()).subscribe({ set ->
                    this.onMatesLoaded(
                        set
                    )
                })
        }
    }

    fun getCustomFields(): List<CustomField> {
        return customFieldController.fields
    }

    /**
     * The property is non-null, so despite the name this never returns null.
     */
    fun getTaskViewModelOrNull(): TaskCreateViewModel? {
        return taskViewModel
    }

    @SuppressLint("CheckResult")
    fun loadObject(objectGuid: String) {
        // Not exactly one object shows ObjectNotFoundException. When the object belongs to a
        // different client, that client is loaded with resetObject false, so the object just set
        // is kept. Example: client A selected, object of client B picked: client becomes B and the
        // object stays.
        this.objectRepository.getByGuid(objectGuid).compose(this.schedulerProvider.applySchedulers()).map {
                EntityMapper.mapObject(it)
            }
            .doOnNext { objectModel ->
                this.view?.clearObjectError()
                this.taskViewModel.objectGuid = objectModel.guid
            }
            .singleOrError()
            .subscribe({ objectModel ->
                if (this.taskViewModel.clientGuid != objectModel.clientGuid) {
                    this.loadClient(objectModel.clientGuid, false)
                }
                this.view?.setObject(objectModel)
            }, { _ -> this.view?.showError(ObjectNotFoundException(MissingDataReason.NOT_IN_DATABASE)) })
    }

    fun selectClient() {
        val bundle = Bundle()
        // Flag read by the selection screen.
        bundle.putBoolean("CLOSE_LIST", true)
        this.view?.openClientSelection(bundle)
    }

    fun selectObject() {
        // With a client set, the object list is filtered to that client; otherwise an empty clause
        // is passed and CLIENT_GUID is stored as null.
        val clientGuid = this.taskViewModel.clientGuid
        var selection: WhereClause? = null
        if (clientGuid != null) {
            selection = WhereClause.equalTo("clientGuid", clientGuid)
        }
        if (selection == null) {
            selection = WhereClause.empty()
        }
        val bundle = Bundle()
        bundle.putBoolean("CLOSE_LIST", true)
        bundle.putString("CLIENT_GUID", clientGuid)
        this.view?.openObjectSelection(selection, bundle)
    }

    fun selectTaskType() {
        this.view?.openTaskTypeSelection()
    }

    fun removeMate(chipItem: TaskChipItem) {
        // Removes the chip from the model only; matesToBeInTask keeps the guid.
        taskViewModel.mates.remove(chipItem)
    }

    @SuppressLint("CheckResult")
    fun saveTask(taskGuid: String?, startAfterSave: Boolean) {
        // The whole chain must yield exactly one entity, and its result is delivered on the main
        // scheduler. Validation, save or start errors are printed and shown through the view.
        this.createSaveObservable(taskGuid).flatMap { taskEntity ->
            this.passTaskAfterSave(startAfterSave, taskEntity)
        }.singleOrError().observeOn(this.schedulerProvider.mainScheduler())
            .subscribe({ taskEntity -> this.onTaskSaved(startAfterSave, taskEntity) }, { error -> this.onSaveError(error) })
    }

    fun loadUsers(guids: List<String>, reload: Boolean) {
        // Users are mapped to chips, and the model's mates are updated before the view. On
        // success, reload clears the view's chips and sets the new ones, while a normal selection
        // adds them.
        this.userRepository.getByGuids(guids).map { list -> this.toMateChips(list) }
            .doOnNext { set -> this.updateMates(reload, set) }
            .compose(this.schedulerProvider.applySchedulers())
            .singleOrError()
            .subscribe(object : SingleObserver<HashSet<TaskChipItem>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(mateChips: HashSet<TaskChipItem>) {
                    if (reload) {
                        this@TaskEditPresenter.view?.clearMates()
                        this@TaskEditPresenter.view?.setMateChips(mateChips)
                    } else {
                        this@TaskEditPresenter.view?.updateMateChips(mateChips)
                    }
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    // Restricts editing of an existing task unless the current user created it.
    private fun updateFieldVisibility(model: TaskCreateViewModel) {
        // A task without a guid is new and stays fully editable.
        if (model.guid == null) {
            return
        }
        // Example: created by U1 with userGuid U1 and completed status means fields stay editable
        // but saving is disabled. Created by U2 means client, object, type, title, description and
        // both dates are locked, and save is left as it was.
        if (model.createdByUserGuid != null && model.createdByUserGuid == model.userGuid) {
            if (model.taskStatus?.isCompleted == true) {
                this.view?.setSaveEnabled(false)
            }
            return
        }

        this.view?.setClientEnabled(false)
        this.view?.setObjectEnabled(false)
        this.view?.setTaskTypeEnabled(false)
        this.view?.setTitleEnabled(false)
        this.view?.setDescriptionEnabled(false)
        this.view?.setPlannedDateEnabled(false)
        this.view?.setPlannedEndDateEnabled(false)
    }


}
