/*
 * Drives a screen that creates or edits a work entry for a task, as a presenter bound to a
 * WorkDetailsView. openWork reuses, receives, or loads a WorkViewModel by combining several
 * repository lookups into one shared instance. It then binds that model to the view and subscribes
 * to the view's event streams, whose handlers change workViewModel and call recalculateTotals.
 * Choosing a standardized work feeds its rate and work type back into those same streams through
 * two subjects. saveWork validates the model and builds one WorkEntity for each selected mate and
 * one for the saving user, then either bulk inserts or updates them. When forceChips is set,
 * clearWork resets the screen for the next work.
 */
package lt.telnolor.tasker.core.ui.work.contract

import android.annotation.SuppressLint

import com.google.common.base.Strings

import app.material.repository.MaterialTabRepository
import app.material.repository.MaterialSyncRepository
import app.logging.Logger

import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function5
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.math.BigDecimal

import javax.inject.Inject

import lt.telnolor.sync_abs.NoUserLoggedInException
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedWork as StandardizedWorkViewModel
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.config.ClientConfiguration
import lt.telnolor.tasker.core.repository.StandartizedWorkRepository
import lt.telnolor.tasker.core.repository.TaskMateDao
import lt.telnolor.tasker.core.repository.UserDao
import lt.telnolor.tasker.core.repository.UserTaskTimeDao
import lt.telnolor.tasker.core.repository.WorkDao as WorkRepository
import lt.telnolor.tasker.core.model.EntityMapper
import lt.telnolor.tasker.core.model.TaskViewModel
import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.models.StandartizedWorkEntity
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.models.WorkEntity
import lt.telnolor.tasker.core.models.WorkHoursType
import lt.telnolor.tasker.core.models.WorkType
import lt.telnolor.tasker.core.models.customfields.CustomField
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.sync2.ChangeStatus
import lt.telnolor.tasker.core.ui.activity.info.InfoType
import lt.telnolor.tasker.core.ui.commons.wholeHours
import lt.telnolor.tasker.core.ui.commons.addVat
import lt.telnolor.tasker.core.ui.commons.applyRate
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldValidator
import lt.telnolor.tasker.core.ui.commons.elements.chips.ChipItemFactory as UserChipMapper
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipItem
import lt.telnolor.tasker.core.ui.commons.fractionToPercent
import lt.telnolor.tasker.core.ui.commons.scan.InfoSelectionResult
import lt.telnolor.tasker.core.ui.commons.percentToFraction
import lt.telnolor.tasker.core.ui.commons.text2.joinNonEmptyWithSpace
import lt.telnolor.tasker.core.ui.task.TaskCreateViewModel
import lt.telnolor.tasker.core.ui.work.WorkDeletePresenter
import lt.telnolor.tasker.core.ui.work.WorkTimeTypeItem
import lt.telnolor.tasker.core.ui.work.WorkTypeItem
import lt.telnolor.tasker.core.ui.work.WorkViewModel
import lt.telnolor.tasker.core.utils.StringUtils
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.core.utils.AppUtils.randomUuid
import lt.telnolor.tasker.core.utils.timers.TaskTimer
import lt.telnolor.tasker.core.validators.entity.WorkValidator

/**
 * Built by injection; getView and the disposables container used below come from BasePresenter.
 */
class WorkEditPresenter @Inject constructor(
        private val schedulerProvider: SchedulerProvider,
        private val logger: Logger,
        private val settings: SettingsSingleton,
        private val workRepository: WorkRepository,
        private val userRepository: UserDao,
        private val taskRepository: MaterialSyncRepository,
        private val taskMateRepository: TaskMateDao,
        private val equipmentRepository: MaterialTabRepository,
        private val standardizedWorkRepository: StandartizedWorkRepository,
        private val clientConfiguration: ClientConfiguration,
        private val accountant: AccountSession,
        private val userTaskTimeRepository: UserTaskTimeDao,
        private val customFieldController: CustomFieldValidator
) : BasePresenter<WorkDetailsView>() {

    /**
     * Log tag used by every logger call here; it is taken from WorkDeletePresenter's simple name,
     * so this presenter's log lines carry that name.
     */
    private val tag by lazy { WorkDeletePresenter::class.java.simpleName }
    /**
     * Sends work types chosen by applyStandardizedWorkEntity into the same pipeline as the view's
     * detail clicks. A PublishSubject replays nothing, so a value sent before subscribeViewEvents
     * subscribes is lost.
     */
    private val workTypeSubject: Subject<WorkType> = PublishSubject.create<WorkType>()
    /**
     * Does the same for rates: it is merged with the view's workSelections, so a rate set by code
     * goes through showRate and applyRateChange just like one the user picks.
     */
    private val rateSubject: Subject<WorkTimeTypeItem> = PublishSubject.create<WorkTimeTypeItem>()
    private val workValidator = WorkValidator()
    /**
     * The model being edited. openWork sets it and clearWork nulls it. The event handlers
     * dereference it with !!. They are subscribed only after it has been assigned.
     */
    private var workViewModel: WorkViewModel? = null
    /**
     * Mate chips currently selected. updateSelectedMates rewrites it, removeMate drops single
     * chips, and clearWork passes it to setTags.
     */
    private var mateSelection: TaskCreateViewModel = TaskCreateViewModel()
    /**
     * Mate guids that saveWork turns into one entity each. A TASK_MATE selection fills it only
     * when forceChips is false. saveWork adds the saving user's guid to it only while building the
     * entities.
     */
    private val userGuids: MutableList<String> = ArrayList()

    private fun loadTaskData(taskGuid: String): Observable<TaskViewModel> =
            taskRepository.getByGuid(taskGuid)
                    .map { EntityMapper.mapTaskSummary(it) }

    /**
     * Copies the task summary's duration and last start time into the same model instance and
     * emits that instance again.
     */
    private fun applyTaskData(model: WorkViewModel): Observable<WorkViewModel> {
        return loadTaskData(model.taskGuid)
                .map {
                    model.totalDuration = it.duration
                    model.lastStartTime = it.lastStartTime
                    model
                }
    }

    /**
     * A null or empty guid falls back to the logged-in user. userIdOrThrow can throw
     * NoUserLoggedInException, and because this runs inside loadWorkViewModel's flatMap, RxJava
     * delivers that throw as an error to openWork's error callback.
     */
    @Throws(NoUserLoggedInException::class)
    private fun loadUserData(userGuid: String?): Observable<UserViewModel> {

        val loadUser = if (userGuid == null || userGuid.isEmpty()) {
            accountant.userIdOrThrow
        } else {
            userGuid
        }

        return userRepository.getByGuid(loadUser)
                .map { EntityMapper.mapUser(it) }
    }

    @Throws(NoUserLoggedInException::class)
    private fun loadSelectedUser(model: WorkViewModel): Observable<WorkViewModel> {
        return loadUserData(model.selectedUserGuid)
                .map {
                    model.selectedUser = it
                    // Sets the search text to the name and surname joined by one space, e.g. name
                    // A and surname B give "A B". It replaces the empty value set by
                    // createWorkViewModelFromEntity.
                    model.userSearchValue = String.format("%s %s", it.name, it.surname)
                    model
                }
    }

    private fun loadTaskWorkSum(model: WorkViewModel): Observable<WorkViewModel> {
        // taskWorkSum is the duration from the task's work summary; showElapsedTime later
        // subtracts it from the elapsed time.
        return workRepository.getSummary(model.taskGuid)
                .map {
                    model.taskWorkSum = it.duration
                    model
                }
    }

    private fun loadWorkViewModel(taskGuid: String, guid: String?, timeSpentInMinutes: Int, equipmentGuid: String?): Observable<WorkViewModel> {
        // An existing guid loads the stored work. With no guid, a fresh model is built with the
        // given duration and equipment guid. Either way, a single model instance flows into
        // flatMap.
        val model = guid?.let {
            workRepository.getByGuid(it).map { workEntity ->
                createWorkViewModelFromEntity(taskGuid, workEntity)
            }
        } ?: Observable.just(
                newWorkViewModel(taskGuid).apply {
                    this.workDuration = timeSpentInMinutes
                    this.equipmentGuid = equipmentGuid
                }
        )
        return model
                .flatMap {
                    // Each of the five loaders changes the same model and emits it, and the
                    // combiner ignores their values and returns that instance. combineLatest emits
                    // only after every source has emitted once, so a loader with nothing to fetch
                    // returns Observable.just, which lets it emit. It emits again whenever any
                    // source emits again.
                    Observable.combineLatest(
                            loadStandardizedWork(it),
                            loadEquipment(it),
                            loadSelectedUser(it),
                            applyTaskData(it),
                            loadTaskWorkSum(it),
                            Function5<WorkViewModel, WorkViewModel, WorkViewModel, WorkViewModel, WorkViewModel, WorkViewModel> { _, _, _, _, _ -> it }
                    )
                }
    }

    private fun loadStandardizedWork(workViewModel: WorkViewModel): Observable<WorkViewModel> {
        // Only a selection that has a standardized guid is refreshed from the repository; a
        // free-text selection, or no selection, passes through unchanged.
        val guid = workViewModel.selectedWorkViewModel?.standardizedWorkGuid
        return if (guid == null) {
            Observable.just(workViewModel)
        } else {
            standardizedWorkRepository.getByGuid(guid)
                    .map {
                        // The selection is rebuilt from the stored standardized work, so the title
                        // and VAT come from the repository rather than from the saved work; a null
                        // VAT falls back to settings.vat.
                        workViewModel.selectedWorkViewModel = StandardizedWorkViewModel(it.guid, it.title, it.vat
                                ?: settings.vat)
                        workViewModel.selectedWorkType = it.workType
                        // The two hour-type choices are rebuilt from this entity's rate and
                        // nightRate.
                        workViewModel.workTimeTypes = createWorkTimeTypes(it)
                        // A null requireDescription falls back to the global setting.
                        workViewModel.descriptionRequired = it.requireDescription
                                ?: settings.isWorkDescriptionRequired
                        workViewModel
                    }
        }

    }

    /**
     * Maps a stored work onto a fresh default model. A null title becomes "", a null VAT becomes
     * settings.vat, and null prices become 0. The search text starts empty until loadSelectedUser
     * fills it.
     */
    private fun createWorkViewModelFromEntity(taskGuid: String, it: WorkEntity): WorkViewModel {
        return this.newWorkViewModel(taskGuid).apply {
            workGuid = (it.guid)
            selectedWorkViewModel = StandardizedWorkViewModel(it.standartizedWorkGuid, it.title
                    ?: "", it.vat
                    ?: settings.vat)
            userSearchValue = ""
            selectedWorkType = (it.workType)
            selectedUserGuid = (it.userGuid)
            workDuration = (it.duration)
            workUnit = (it.unit)
            workSuggested = (it.suggestedDuration)
            workDescription = (it.description)
            rate = (it.rate)
            workPriceValue = (it.price ?: 0)
            workPriceVatValue = (it.priceWithVat ?: 0)
            selectedWorkTimeType = (it.workTimeType)
            equipmentGuid = (it.equipmentGuid)
        }
    }

    /**
     * Always yields two items in this order: WORK_HOURS priced with the entity's rate and
     * NON_WORK_HOURS priced with its nightRate. A null entity, which openWork passes before
     * anything loads, gives both items a null price.
     */
    private fun createWorkTimeTypes(entity: StandartizedWorkEntity?): ArrayList<WorkTimeTypeItem> {
        val items = ArrayList<WorkTimeTypeItem>()
        items.add(WorkTimeTypeItem(WorkHoursType.WORK_HOURS, entity?.rate, settings.currencySymbol))
        items.add(WorkTimeTypeItem(WorkHoursType.NON_WORK_HOURS, entity?.nightRate, settings.currencySymbol))
        return items
    }

    /**
     * Applies a picked standardized work to the current model and view, and does nothing when no
     * model is loaded. Rate and work type go through rateSubject and workTypeSubject, so the
     * subscribed handlers update the model and totals as if the user had chosen them.
     */
    fun applyStandardizedWorkEntity(entity: StandartizedWorkEntity) {
        val model = workViewModel ?: return

        model.selectedWorkViewModel = StandardizedWorkViewModel(entity.guid, entity.title, entity.vat)

        model.descriptionRequired = if (entity.requireDescription == null) {
            settings.isWorkDescriptionRequired
        } else {
            entity.requireDescription
        }!!
        model.rate = entity.rate

        getView()?.setFormEnabled(model.descriptionRequired)
        getView()?.setDiscount(BigDecimal.valueOf(entity.rate.toLong()).percentToFraction())
        getView()?.setSelectedItem(model.selectedWorkViewModel)

        val workTimeTypes = createWorkTimeTypes(entity)
        getView()?.showSummaries(workTimeTypes)

        model.workTimeTypes = workTimeTypes

        // The earlier hour type is kept when the new list has a matching item, and it is sent
        // again through rateSubject so totals use the new entity's prices. Only a
        // selectedWorkTimeType that matches neither created type, such as null, finds no match,
        // and then nothing is sent.
        val workType = model.selectedWorkTimeType
        val workTimeItem = workTimeTypes.filter {
            it.workTimeType == workType
        }.firstOrNull()

        if (workTimeItem != null) {

            getView()?.showWork(workTimeItem.workTimeType)
            rateSubject.onNext(workTimeItem)
            model.selectedWorkTimeType = workTimeItem.workTimeType
        }

        // setBusy gets true when the entity has no work type and false otherwise. A missing work
        // type also sends nothing to workTypeSubject.
        getView()?.setBusy(entity.workType?.let {
            false
        } ?: true)
        getView()?.showFilter(entity.workType)
        entity.workType?.let { workTypeSubject.onNext(it) }
        getView()?.refreshForm()
    }

    fun getCustomFields(): List<CustomField> = customFieldController.fields

    @SuppressLint("CheckResult")
    fun selectStandardizedWork(item: StandardizedWorkViewModel) {

        // With a guid, the stored entity is loaded and applied. The passed item then replaces the
        // selection that applyStandardizedWorkEntity built, so the caller's item wins. The error
        // and completion callbacks are empty. Without a guid, the item is a free-text selection
        // and is only stored and shown.
        val guid = item.standardizedWorkGuid
        if (guid != null) {
            standardizedWorkRepository.getByGuid(guid)
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe({
                        applyStandardizedWorkEntity(it)
                        workViewModel?.selectedWorkViewModel = item
                    }, {}, {}, {})
        } else {
            workViewModel?.selectedWorkViewModel = item
            getView()?.setSelectedItem(workViewModel?.selectedWorkViewModel)
        }
    }

    fun removeMate(chipItem: TaskChipItem) {
        mateSelection.mates.remove(chipItem)
    }

    @SuppressLint("CheckResult")
    fun loadMates(taskGuid: String, forceChips: Boolean) {
        // The view is checked only when the task has at least one mate name and forceChips is
        // false; for example, two names with forceChips true give unchecked.
        taskMateRepository.getMateNames(taskGuid)
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    val checked = it.size != 0 && !forceChips
                    if (checked) {
                        getView()?.setChecked(true)
                    } else {
                        getView()?.setChecked(false)
                    }
                }, {}, {}, {})
    }

    /**
     * Only TASK_MATE results are handled. userGuids is replaced by the new guids, but with
     * forceChips it stays empty, so the next saveWork builds only the saving user's work even
     * though the chips are still loaded.
     */
    fun onInfoSelectionResult(infoSelectionResult: InfoSelectionResult, forceChips: Boolean) {
        when (infoSelectionResult.type) {
            InfoType.TASK_MATE -> {
                userGuids.clear()
                if (!forceChips) {
                    for (g in infoSelectionResult.guids) {
                        userGuids.add(g)
                    }
                }
                loadMateChips(infoSelectionResult.guids, forceChips)
            }
            else -> {
            }
        }
    }

    /**
     * Maps users to chips in a HashSet, so chips that are equal collapse into one. doOnNext
     * updates the mate selection before the result reaches the view. singleOrError expects exactly
     * one emitted set; otherwise the empty onError runs.
     */
    fun loadMateChips(guids: List<String>, forceChips: Boolean) {
        userRepository.getByGuids(guids)
                .map { users ->
                    val result = HashSet<TaskChipItem>(users.size)
                    for (it in users) {
                        result.add(UserChipMapper.fromUser(it))
                    }
                    result
                }
                .doOnNext { updateSelectedMates(forceChips, it) }
                .compose(schedulerProvider.applySchedulers())
                .singleOrError()
                .subscribe(object : SingleObserver<HashSet<TaskChipItem>> {

                    override fun onSuccess(mateChips: HashSet<TaskChipItem>) {
                        // With forceChips, the view is closed and then given the chips; otherwise
                        // the chips are shown.
                        if (forceChips) {
                            getView()?.close()
                            getView()?.setTags(mateChips)
                        } else {
                            getView()?.showTags(mateChips)
                        }
                    }

                    override fun onError(e: Throwable) {}
                    override fun onSubscribe(d: Disposable) {}
                })
    }

    /**
     * With forceChips the selection ends empty; otherwise it becomes exactly the new chips, and
     * earlier ones are dropped.
     */
    private fun updateSelectedMates(forceChips: Boolean, chips: HashSet<TaskChipItem>) {
        mateSelection.mates.clear()
        if (!forceChips) {
            mateSelection.mates.addAll(chips)
        }
    }

    fun getWorkViewModel(): WorkViewModel? {
        return workViewModel
    }

    @SuppressLint("CheckResult")
    fun loadTaskObjectGuid() {

        // Does nothing without a loaded model. No scheduler is applied, so the callback runs on
        // whatever thread the repository emits on, and it passes the task's objectGuid to the
        // view.
        val model = workViewModel ?: return
        taskRepository.getByGuid(model.taskGuid)
                .map { it.objectGuid }
                .subscribe {
                    getView()?.showError(it)
                }
    }

    @SuppressLint("CheckResult")
    fun saveWork(forceChips: Boolean) {

        if (!validateWork()) return
        // Both lists are sized for the mates alone. buildWorksList fills only one of them, chosen
        // by whether the model has a work guid.
        val worksForUpdate = ArrayList<WorkEntity>(userGuids.size)
        val worksForCreate = ArrayList<WorkEntity>(userGuids.size)
        val workViewModel = workViewModel ?: return

        // The saving user is appended to the mate guids, so one entity is built per guid. It is
        // removed again once the entities are built, so a later save adds it only once.
        val ownGuid = if (!settings.workUserEdit) {
            // Without workUserEdit, the logged-in user owns the saved work. With it, the user
            // picked on the form owns it, and isUserValid has already checked that selectedUser is
            // set.
            accountant.userIdOrThrow
        } else {
            workViewModel.selectedUser!!.getGuid()
        }
        userGuids.add(ownGuid)

        // The task is loaded only for its objectGuid, which every built entity copies.
        taskRepository.getByGuid(workViewModel.taskGuid)
                .map {
                    try {
                        buildWorksList(worksForUpdate, worksForCreate, workViewModel, it)
                    } finally {
                        userGuids.remove(ownGuid)
                    }
                }
                .flatMap { worksObject -> saveWorksInternal(worksObject) }
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    // With forceChips, the form resets for another new work on the same task;
                    // otherwise the view shows its empty state. Errors, including those after the
                    // doOnError calls in saveWorksInternal, are logged.
                    if (forceChips) {
                        clearWork(workViewModel.taskGuid)
                    } else {
                        getView()?.showEmpty()
                    }
                }, {
                    logger.errorWithThrowable(tag, "saveWork", it)
                })
    }

    /**
     * userGuids always holds at least the saving user, so buildWorksList fills one list and leaves
     * the other empty. A non-empty create list sends everything to bulkInsert; otherwise the
     * update list goes to updateList. Each branch makes its own view call on error.
     */
    private fun saveWorksInternal(it: WorksListObject): Observable<List<WorkEntity>> {
        return if (it.worksListForCreate.isNotEmpty()) {
            workRepository.bulkInsert(it.worksListForCreate)
                    .doOnError {
                        getView()?.clearForm()
                    }
        } else {
            workRepository.updateList(it.worksListForUpdate)
                    .doOnError {
                        getView()?.showDiscardDialog()
                    }
        }
    }

    /**
     * Resets the screen for a fresh work after a save with forceChips. Clearing disposables ends
     * the view-event and timer subscriptions, so the coming bind does not subscribe twice. Nulling
     * workViewModel makes openWork build a new model, with duration 0, instead of rebinding the
     * old one.
     */
    private fun clearWork(taskGuid: String) {

        disposables.clear()
        getView()?.showSaving()

        workViewModel = null
        setupViews()

        getView()?.setBusy(false)

        getView()?.setTags(mateSelection.mates)

        openWork(null, taskGuid, null, null, null, false)

        userGuids.clear()
    }

    private fun buildWorksList(
            worksListForUpdate: ArrayList<WorkEntity>,
            worksListForCreate: ArrayList<WorkEntity>,
            workViewModel: WorkViewModel,
            task: TaskEntity
    ): WorksListObject {

        // Builds one entity per guid: the selected mates plus the saving user, so two mates give
        // three entities. A new work gets a fresh random guid for each entity; an edited work
        // reuses its guid for every entity.
        for (userGuid in userGuids) {

            val currentWork = WorkEntity()
            currentWork.guid = workViewModel.workGuid ?: randomUuid()
            currentWork.taskGuid = workViewModel.taskGuid
            currentWork.objectGuid = task.objectGuid
            currentWork.userGuid = userGuid

            // A title is stored only for a free-text selection, meaning one with no standardized
            // guid. Standardized works are linked by standartizedWorkGuid and get a null title.
            val titleStandardWork = if (workViewModel.selectedWorkViewModel?.standardizedWorkGuid == null && workViewModel.selectedWorkViewModel != null) {
                workViewModel.selectedWorkViewModel?.title
            } else {
                null
            }

            currentWork.title = (titleStandardWork)

            // HOURS stores the duration and clears the unit; UNITS stores both the unit and the
            // duration; any other type leaves both unset.
            when (workViewModel.selectedWorkType) {
                WorkType.HOURS -> {
                    currentWork.duration = (workViewModel.workDuration)
                    currentWork.unit = (null)
                }
                WorkType.UNITS -> {
                    currentWork.unit = (workViewModel.workUnit)
                    currentWork.duration = (workViewModel.workDuration)
                }
                else -> {
                }
            }

            currentWork.vat = (workViewModel.selectedWorkViewModel?.vat ?: settings.vat)
            currentWork.rate = (workViewModel.rate)
            currentWork.price = (workViewModel.workPriceValue)
            currentWork.priceWithVat = (workViewModel.workPriceVatValue)
            currentWork.description = (workViewModel.workDescription)
            currentWork.standartizedWorkGuid = (workViewModel.selectedWorkViewModel?.standardizedWorkGuid)
            currentWork.suggestedDuration = (workViewModel.workSuggested)
            currentWork.workType = (workViewModel.selectedWorkType)
            currentWork.workTimeType = workViewModel.selectedWorkTimeType
            // The guid is read from the loaded equipment object, not from the model's
            // equipmentGuid field, so a guid whose equipment was never found is saved as null.
            currentWork.equipmentGuid = (workViewModel.equipment?.guid)

            // A null or empty work guid marks a new work, and every entity goes to the create
            // list.
            if (Strings.isNullOrEmpty(workViewModel.workGuid)) {
                currentWork.setDataCreated()
                worksListForCreate.add(currentWork)
            } else {
                // The stored row's status is kept, as setDataModified keeps it: a work not uploaded
                // yet stays created, so it is sent as new, not as an update the server cannot find.
                if (workRepository.getByGuid(workViewModel.workGuid!!).blockingFirst().dataStatus == ChangeStatus.CREATED) {
                    currentWork.setDataCreated()
                } else {
                    currentWork.setDataModified()
                }
                worksListForUpdate.add(currentWork)
            }
        }

        return WorksListObject(worksListForUpdate, worksListForCreate)
    }

    private fun validateWork(): Boolean {
        // The null check guards the !! in the later checks. A failing validation calls showBack
        // once, after each failing check has made its own view call.
        if (workViewModel == null) return false
        // Every check runs, so all failing fields are reported at once.
        val v = isSelectionValid() and isDurationValid() and isUserValid() and isUnitValid() and isDescriptionValid() and isRateValid()
        if (!v) getView()?.showBack()
        return v
    }

    private fun isSelectionValid(): Boolean {
        val model = workViewModel ?: return false
        return if (model.selectedWorkViewModel == null) {
            getView()?.showError()
            false
        } else {
            true
        }
    }

    private fun isDescriptionValid(): Boolean {
        // The `!!` is safe only because isSelectionValid runs first in validateWork and the model
        // is not cleared in between. When the model is null, validateWork returns before these
        // checks run.
        val viewModel = workViewModel!!
        return if (viewModel.descriptionRequired && StringUtils.isBlank(viewModel.workDescription)) {
            getView()?.finishScreen()
            false
        } else {
            true
        }
    }

    private fun isUnitValid(): Boolean {
        val model = workViewModel!!
        // Units are checked only for UNITS work. A null unit makes a view call and fails, a
        // negative unit fails without one, and zero passes.
        return if (model.selectedWorkType == WorkType.UNITS) {
            val unit = model.workUnit
            if (unit != null) {
                unit >= 0
            } else {
                getView()?.showRetry()
                false
            }
        } else {
            true
        }
    }

    private fun isDurationValid(): Boolean {
        val duration = workViewModel!!.workDuration
        // Only HOURS work needs a duration, and only null fails; zero passes.
        return if (workViewModel!!.selectedWorkType == WorkType.HOURS && duration == null) {
            getView()?.showDeleteConfirm()
            false
        } else {
            true
        }
    }

    private fun isUserValid(): Boolean {
        return if (workViewModel!!.selectedUser != null) {
            true
        } else {
            getView()?.showUserError()
            false
        }
    }

    /**
     * A null rate fails for both work types.
     */
    private fun isRateValid(): Boolean = if (workViewModel!!.rate != null) {
        true
    } else {
        getView()?.showRateError()
        false
    }

    @SuppressLint("CheckResult")
    private fun subscribeViewEvents(params: String?) {
        val view = getView() ?: return
        // Each subscription is registered through disposeOf in its onSubscribe callback, so
        // clearWork's disposables.clear() ends all of them.
        view.saveClicks().subscribe({
            onCategoryClick(it)
        }, {}, {}, { disposeOf(it) })
        view.textChanges().subscribe({
            updateDescription(it)
        }, { logger.errorWithThrowable(tag, "error", it) }, {}, { disposeOf(it) })

        // showRate updates the displayed rate before applyRateChange stores the hour type and
        // recalculates the totals.
        Observable.merge(view.workSelections(), rateSubject)
                .doOnNext {
                    showRate(it)
                }.subscribe({
                    applyRateChange(it)
                }, {
                    logSearchFailure(it)
                }, {
                }, {
                    disposeOf(it)
                })

        // The view shows the new work type before the model changes and the totals are
        // recalculated.
        Observable.merge(view.detailClicks().map { it.workType }, workTypeSubject)
                .doOnNext {
                    updateWorkTypeView(it)
                }.subscribe({
                    onWorkTypeChanged(it)
                }, {
                    logWorkTypeError(it)
                }, {
                }, {
                    disposeOf(it)
                })

        view.categoryClicks()
                .subscribe({
                    applyDurationChange(it)
                }, {
                    logDurationError(it)
                }, {
                    logDurationEvent()
                }, {
                    disposeOf(it)
                })

        // statusChanges set the model's rate and priorityChanges set its unit; both recompute the
        // totals.
        view.statusChanges().subscribe({
            onStatusChanged(it)
        }, {
            logRateError(it)
        }, {
            logger.debug(tag, "observableRateChangeEvent")
        }, {
            disposeOf(it)
        })

        view.priorityChanges().subscribe({
            onPriorityChanged(it)
        }, {
            logEquipmentError(it)
        }, {

        }, {
            disposeOf(it)
        })

        view.actionClicks().subscribe({
            onActionClick(it)
        }, {
            logInfoError(it)
        }, {
        }, {
            disposeOf(it)
        })
    }

    private fun onActionClick(info: InfoSelectionResult) {
        when (info.type) {
            // Only EQUIPMENTS results are handled, and only their first guid is used.
            InfoType.EQUIPMENTS -> selectEquipmentGuid(info.guids[0])
            else -> {
            }
        }
    }

    private fun logInfoError(t: Throwable) {
        logger.errorWithThrowable(tag, "error", t)
    }

    private fun logEquipmentError(t: Throwable) {
        logger.errorWithThrowable(tag, "error", t)
    }

    private fun logRateError(t: Throwable) {
        logger.errorWithThrowable(tag, "error", t)
    }

    private fun onStatusChanged(status: Int?) {
        workViewModel!!.rate = (status)
        recalculateTotals()
    }

    private fun onPriorityChanged(priority: Int?) {
        workViewModel!!.workUnit = (priority)
        recalculateTotals()
    }

    private fun logDurationEvent() {
        logger.debug(tag, "observableDurationChangeEvent")
    }

    private fun onCategoryClick(it: Unit) {
        // Shows the duration as hours and minutes, falling back to the suggestion and then to 0.
        // For example, 135 gives setRange(2, 15), and a null duration with suggestion 90 gives (1,
        // 30).
        val duration = workViewModel!!.workDuration ?: workViewModel!!.workSuggested ?: 0
        getView()?.setRange(duration / 60, duration % 60)
    }

    private fun logDurationError(e: Throwable) {
        logger.errorWithThrowable(tag, "error", e)
    }

    private fun onWorkTypeChanged(selectedWorkType: WorkType) {
        workViewModel!!.selectedWorkType = (selectedWorkType)
        recalculateTotals()
    }

    private fun logWorkTypeError(t: Throwable) {
        logger.errorWithThrowable(tag, "error", t)
    }

    private fun logSearchFailure(t: Throwable) {
        logger.errorWithThrowable(tag, "Failed to get search results", t)
    }

    private fun showElapsedTime(model: WorkViewModel, time: Long) {

        // time is divided by 60 before use, so 5400 gives 90. With a task work sum of 120 the
        // remaining value is -30, which triggers showNoNetwork.
        val duration = time.toInt() / 60
        val maxWork = subtractDuration(duration, model.taskWorkSum)
        getView()?.setStartHour(duration)
        getView()?.setDueDay(maxWork)

        if (maxWork != null && maxWork < 0) {
            getView()?.showNoNetwork()
        }
    }

    private fun subtractDuration(duration: Int?, taskWorksDuration: Int?): Int? {

        // Returns null only when both values are null; a single null counts as 0, so (90, null)
        // gives 90 and (null, 30) gives -30.
        return if (duration == null && taskWorksDuration == null) {
            null
        } else {
            (duration ?: 0) - (taskWorksDuration ?: 0)
        }
    }

    private fun updateDescription(it: String) {
        workViewModel!!.workDescription = (it)
    }

    private fun disposeOf(it: Disposable) {
        disposables.add(it)
    }

    @SuppressLint("CheckResult")
    private fun populateView(model: WorkViewModel) {
        // The elapsed-time subscription is kept in disposables so that clearWork stops it.
        TaskTimer.observeElapsedTime(logger, taskRepository, userTaskTimeRepository, model.taskGuid)
                .compose(schedulerProvider.applySchedulers())
                .subscribe {
                    showElapsedTime(model, it)
                }.let { disposeOf(it) }

        getView()?.setTitle(model.workDescription ?: "")
        getView()?.showMessage(joinNonEmptyWithSpace(model.selectedUser?.name, model.selectedUser?.surname))
        getView()?.setDueHour(model.workDuration)
        getView()?.setEndHour(model.workUnit)
        getView()?.setFormEnabled(model.descriptionRequired)

        model.workTimeTypes?.let {
            getView()?.showSummaries(it)
        }

        when (model.selectedWorkType) {
            WorkType.HOURS -> {
                getView()?.setCategory(model.workSuggested)
                getView()?.setCheckedState(false)
            }
            WorkType.UNITS -> {
                getView()?.setPriority(model.workSuggested)
                getView()?.setCheckedState(true)
            }
        }

        getView()?.showFilter(model.selectedWorkType)
        getView()?.showWork(model.selectedWorkTimeType)

        // The rate and both prices pass through percentToFraction for display; the stored prices
        // are the fractionToPercent results from recalculateTotals.
        val rateLong: Long? = model.rate?.toLong()
        val rateBigDecimal: BigDecimal? = if (rateLong == null) null else BigDecimal.valueOf(rateLong)

        getView()?.setDiscount(rateBigDecimal?.percentToFraction())
        getView()?.setAmount(BigDecimal.valueOf(model.workPriceValue.toLong()).percentToFraction())
        getView()?.setTotal(BigDecimal.valueOf(model.workPriceVatValue.toLong()).percentToFraction())
        getView()?.setTaskContent(model.equipment)

        when (model.selectedWorkType) {

            WorkType.HOURS -> {
                // An HOURS work with no duration, or with 0 while a suggestion exists, takes the
                // suggestion, so 0 with suggestion 45 becomes 45. Totals are then recalculated so
                // the shown prices match.
                if (model.workDuration == null || (model.workDuration == 0 && model.workSuggested != null)) {
                    model.workDuration = model.workSuggested
                    getView()?.setDueHour(model.workSuggested)
                    recalculateTotals()
                }
            }

            WorkType.UNITS -> {
                // A UNITS work takes the suggestion only when it has no unit and a suggestion
                // exists; a unit of 0 is kept.
                if (model.workUnit == null && model.workSuggested != null) {
                    model.workUnit = model.workSuggested
                    getView()?.setEndHour(model.workSuggested)
                    recalculateTotals()
                }
            }

            else -> {
            }
        }

        getView()?.setSelectedItem(model.selectedWorkViewModel)
    }

    @SuppressLint("CheckResult")
    fun setupViews() {

        // Sets the currency suffix and offers exactly the HOURS and UNITS work types; does nothing
        // without a view.
        val view = getView() ?: return
        val note = settings.currencySymbol
        view.setSuffix(note)
        view.showWorks(createWorkTypes())
    }

    private fun createWorkTypes(): ArrayList<WorkTypeItem> {
        val items = ArrayList<WorkTypeItem>()
        items.add(WorkTypeItem(WorkType.HOURS))
        items.add(WorkTypeItem(WorkType.UNITS))
        return items
    }

    @SuppressLint("CheckResult")
    fun openWork(
            model: WorkViewModel?,
            taskGuid: String,
            guid: String?,
            category: Long?,
            workTimeType: String?,
            forceChips: Boolean
    ) {

        // Hour types with null prices are shown until a standardized work supplies its rates.
        getView()?.showSummaries(createWorkTimeTypes(null))

        getView()?.setBusy(guid != null)
        getView()?.setEditable(settings.equipmentModuleStatus)

        // An already set model is rebound as it is. Otherwise the passed model is used, or one is
        // loaded by guid or newly built.
        val loadModel = this.workViewModel
        if (loadModel != null) {
            bindWorkViewModel(taskGuid, loadModel, forceChips)
        } else {
            if (model == null) {
                val duration = category?.toInt()
                // category is divided by 60 for the starting duration, so 3600 gives 60 and a null
                // category gives 0.
                val categoryGuid = if (duration != null) duration / 60 else 0
                loadWorkViewModel(taskGuid, guid, categoryGuid, workTimeType)
                        .compose(schedulerProvider.applySchedulers())
                        .subscribe({
                            // The model is stored before binding because the handlers subscribed
                            // during binding read it through workViewModel.
                            this.workViewModel = it
                            bindWorkViewModel(taskGuid, it, forceChips)
                        }, {
                            logSearchResultsError(it)
                        })
            } else {
                this.workViewModel = model
                bindWorkViewModel(taskGuid, model, forceChips)
            }
        }
    }

    /**
     * The last step sets the busy flag from whether a standardized work is selected, overriding
     * the setBusy call made earlier in openWork.
     */
    private fun bindWorkViewModel(
            taskGuid: String,
            model: WorkViewModel,
            forceChips: Boolean
    ) {
        loadMates(taskGuid, forceChips)
        populateView(model)
        subscribeViewEvents(taskGuid)
        updateStandardizedWorkHint(model.selectedWorkViewModel?.standardizedWorkGuid)
    }

    private fun updateStandardizedWorkHint(guid: String?) {
        getView()?.setBusy(guid == null)
    }

    private fun logSearchResultsError(t: Throwable) {
        logger.errorWithThrowable(tag, "Failed to get search results", t)
    }

    private fun showRate(rate: WorkTimeTypeItem) {
        // A null price leaves the shown rate unchanged.
        val price = rate.price
        if (price != null) {
            getView()?.setDiscount(BigDecimal.valueOf(price.toLong()).percentToFraction())
        }
    }

    private fun updateWorkTypeView(selectedWorkType: WorkType?) {

        // A null work type leaves the view's checked state unchanged.
        if (selectedWorkType == WorkType.HOURS) {
            getView()?.setCheckedState(false)
        } else if (selectedWorkType == WorkType.UNITS) {
            getView()?.setCheckedState(true)
        }
    }

    private fun applyDurationChange(duration: Int?) {
        logger.info(tag, "observableDurationChangeEvent: $duration")
        workViewModel!!.workDuration = (duration)
        recalculateTotals()
    }

    private fun applyRateChange(rate: WorkTimeTypeItem) {
        workViewModel!!.selectedWorkTimeType = (rate.workTimeType)
        recalculateTotals()
    }

    private fun recalculateTotals() {
        // HOURS totals use wholeHours of the duration, and UNITS totals use the unit count, with
        // null counting as 0 in both. The when has no else, so the compiler requires these two
        // branches to cover every WorkType value.
        val total: BigDecimal = when (workViewModel!!.selectedWorkType) {
            WorkType.HOURS -> {
                wholeHours(BigDecimal.valueOf(workViewModel!!.workDuration?.toLong() ?: 0))
            }
            WorkType.UNITS -> {
                val unit = workViewModel!!.workUnit
                val converted: BigDecimal? = if (unit == null) null else BigDecimal.valueOf(unit.toLong())
                converted ?: BigDecimal.ZERO
            }
        }

        val rateLong: Long? = workViewModel!!.rate?.toLong()
        val rateBigDecimal: BigDecimal? = if (rateLong == null) null else BigDecimal.valueOf(rateLong)
        val rate: BigDecimal = rateBigDecimal ?: BigDecimal.ZERO
        // A null rate gives a zero price. The net price comes from applyRate and the gross from
        // addVat; both are stored through fractionToPercent and shown as BigDecimal.
        val workPrice: BigDecimal = total.applyRate(rate.percentToFraction())

        // When there is no selected work yet, the global VAT is used.
        val vat: BigDecimal = workViewModel!!.selectedWorkViewModel?.vat?.toBigDecimal()
                ?: settings.vat.toBigDecimal()

        val total1: BigDecimal = workPrice.addVat(vat)

        workViewModel!!.workPriceValue = (workPrice.fractionToPercent())
        workViewModel!!.workPriceVatValue = (total1.fractionToPercent())

        getView()?.setAmount(workPrice)
        getView()?.setTotal(total1)
    }

    private fun selectEquipmentGuid(equipmentGuid: String) {
        // Only a present equipment value is taken. singleOrError needs exactly one such value
        // before completion; otherwise onError logs and shows the failure.
        equipmentRepository.observeTasks(equipmentGuid)
                .filter { it.isPresent }
                .map { it.get() }
                .compose(schedulerProvider.applySchedulers())
                .singleOrError()
                .subscribe(object : SingleObserver<Equipment> {
                    override fun onSuccess(model: Equipment) {
                        // Without a view, onSuccess returns early and leaves the model unchanged.
                        val view = getView() ?: return
                        val viewModel = workViewModel!!
                        viewModel.equipment = model
                        viewModel.equipmentGuid = model.guid
                        view.setTaskContent(viewModel.equipment)
                    }

                    override fun onError(e: Throwable) {
                        logger.errorWithThrowable(tag, "selectEquipmentGuid", e)
                        val view = getView() ?: return
                        view.showFailure(e)
                    }

                    override fun onSubscribe(d: Disposable) {}
                })
    }

    private fun loadEquipment(workViewModel: WorkViewModel): Observable<WorkViewModel> {

        // No equipment guid passes the model through. An absent lookup result still emits the
        // model, with equipment left null, so combineLatest is not held up.
        val equipmentGuid = workViewModel.equipmentGuid ?: return Observable.just(workViewModel)
        return equipmentRepository.observeTasks(equipmentGuid)
                .map {
                    if (it.isPresent) {
                        val equipment = it.get()
                        workViewModel.equipmentGuid = equipment.guid
                        workViewModel.equipment = equipment
                    }
                    workViewModel
                }
    }

    /**
     * Carries the two lists from buildWorksList to saveWorksInternal; only one of them is
     * non-empty.
     */
    data class WorksListObject(
            val worksListForUpdate: ArrayList<WorkEntity>,
            val worksListForCreate: ArrayList<WorkEntity>
    )

    /**
     * Builds a fresh model whose description requirement comes from settings and whose validation
     * mode comes from the client configuration; other fields keep WorkViewModel's defaults.
     */
    fun newWorkViewModel(taskGuid: String): WorkViewModel {
        return WorkViewModel(
                taskGuid = taskGuid,
                descriptionRequired = settings.isWorkDescriptionRequired,
                workFieldValidation = clientConfiguration.validationMode
        )
    }
}
