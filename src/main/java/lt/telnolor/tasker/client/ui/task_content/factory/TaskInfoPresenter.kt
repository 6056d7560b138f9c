/*
 * Builds the ordered list of rows for a task's info tab and handles taps on those rows.
 * loadTaskInfo reads the task, and fetchTaskInfo joins ten repository streams with combineLatest.
 * buildInfoItems turns each combined array into InfoItem rows, which showInfo sends to the view.
 * loadTaskState pairs the auth token stream with the same task and sets the edit flags.
 * onItemClicked sends a CompanyInfoItem tap to the address menu. It sends a TaskCodeItem tap to
 * downloadReport, which requests storage permission before starting the summary download. Every
 * view call uses `view?`, so nothing is shown while no view is attached.
 */
package lt.telnolor.tasker.client.ui.task_content.factory

import android.annotation.SuppressLint
import javax.inject.Inject
import app.logging.Logger
import app.material.repository.MaterialSyncRepository
import app.material.repository.MaterialTabRepository
import n.a.signature.SignatureType
import com.google.common.base.Strings
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java8.util.Optional
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.android.download.AndroidDownloadService
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.config.ClientConfiguration
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.core.geo.StringProvider
import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.models.TaskTypeEntity
import lt.telnolor.tasker.core.models.core.users.UserEntity
import lt.telnolor.tasker.core.models.customfields.CustomFieldType
import lt.telnolor.tasker.core.models.customfields.TaskCustomFieldEntity
import lt.telnolor.tasker.core.models.customfields.TaskCustomValueEntity
import lt.telnolor.tasker.core.repository.ClientDao
import lt.telnolor.tasker.core.repository.ObjectDao
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao
import lt.telnolor.tasker.core.repository.TaskCustomFieldDao
import lt.telnolor.tasker.core.repository.TaskCustomValueDao
import lt.telnolor.tasker.core.repository.TaskMateDao
import lt.telnolor.tasker.core.repository.TaskTypeDao
import lt.telnolor.tasker.core.repository.UserDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipItem as MateChipItem
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.commons.text2.joinNonEmptyWithSpace
import lt.telnolor.tasker.core.ui.commons.text2.joinNonEmptyWithComma
import lt.telnolor.tasker.core.ui.task_content.tabs.info.TaskInfoView
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.CodeInfoItem
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.CompanyInfoItem
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.DateInfoItem
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.DescribedContactItem
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.EmptyItem
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.EquipmentInfoItem
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.InfoItem
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.KeyValueItem
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.LabelResItem
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.LabeledTextItem
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.LocationItem
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.PersonItem
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.PersonWithLabelItem
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.TaskCodeItem
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.TaskMatesItem
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.TextInfoItem
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.ToggleInfoItem
import lt.telnolor.tasker.core.utils.prefs.ResponsiblePersonType
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.demo.R

/**
 * Presenter for TaskInfoView. All data access, permissions, translations and settings arrive
 * through the injected constructor. The two public loaders can be called independently.
 */
class TaskInfoPresenter @Inject constructor(private val logger: Logger, private val schedulerProvider: SchedulerProvider, private val clientRepository: ClientDao, private val objectRepository: ObjectDao, private val taskTypeRepository: TaskTypeDao, private val taskRepository: MaterialSyncRepository, private val equipmentRepository: MaterialTabRepository, private val userRepository: UserDao, private val taskMateRepository: TaskMateDao, private val rxPermissions: RxPermissionWrapper, private val translationResolver: StringProvider, private val androidDownloadService: AndroidDownloadService, private val taskCustomFieldRepository: TaskCustomFieldDao, private val taskCustomValueRepository: TaskCustomValueDao, private val settings: SettingsSingleton, private val accountant: AccountSession, private val responsiblePersonRepository: ResponsiblePersonDao, private val configuration: ClientConfiguration) : BasePresenter<TaskInfoView>() {
    private val logTag: String = "javaClass"
    private val dateTimeFormatter = DateTimeFormats.isoDateTimeFormatter()
    /**
     * Used for equipment dates and DATE custom fields. The ISO formatter above it is not read
     * anywhere in this class.
     */
    private val dateFormatter = DateTimeFormats.dateFormatter()

    /**
     * Returns a stream that emits a fresh row list each time any source emits. combineLatest emits
     * only after every one of the ten sources has produced at least one value, so one silent
     * source keeps the whole tab empty. `guid` selects the custom values, while `task.getGuid()`
     * selects the mates.
     */
    private fun fetchTaskInfo(guid: String, task: TaskEntity): ObservableSource<ArrayList<InfoItem>> {
        val equipmentObservable: Observable<Optional<Equipment>>
        // Without an equipment guid, an empty Optional is emitted at once. This fills slot 4 so
        // that combineLatest is not left waiting.
        if (task.getEquipmentGuid() == null) {
            equipmentObservable = Observable.just(Optional.empty())
        } else {
            equipmentObservable = equipmentRepository.observeTasks(task.getEquipmentGuid())
        }

        val responsiblePersonObservable: Observable<List<ResponsiblePersonEntity>>
        // The configured type decides which responsible-person query fills slot 9. The `when`
        // covers each enum constant and has no else branch.
        val type = configuration.getResponsiblePersonType()

        responsiblePersonObservable = when (type) {
            ResponsiblePersonType.OBJECT_RESPONSIBLE_PERSON ->
                    responsiblePersonRepository.getByClient(task.getObjectGuid())
            ResponsiblePersonType.OBJECT_OR_CLIENT_RESPONSIBLE_PERSON ->
                    responsiblePersonRepository.getByGuidAndClient(task.getObjectGuid(),
                            task.getClientGuid())
            ResponsiblePersonType.ALL_RESPONSIBLE_PERSON ->
                    responsiblePersonRepository.getByWork(task.getClientGuid())
        }

        // The position of each source in this array is the index that buildInfoItems casts from.
        // Reordering or adding a source means changing both places together. The user query asks
        // only for the non-null, non-empty guids among the creator, former user, assignor and
        // assignee.
        return Observable.combineLatest(arrayOf(Observable.just(task), clientRepository
                .getByGuid(task.getClientGuid()),
                objectRepository.getByGuid(task.getObjectGuid()),
                taskTypeRepository.getByGuid(task.getTaskTypeGuid()),
                equipmentObservable,
                userRepository
                        .getByGuids(listOf(task.getCreatedByGuid(), task
                                .getFormerUserGuid(),
                                task.getAssignorGuid(),
                                task.getUserGuid())
                                .filterNot { Strings.isNullOrEmpty(it) }),
                taskMateRepository
                        .getChipsByTask(task.getGuid()),
                taskCustomFieldRepository
                        .getAll(),
                taskCustomValueRepository.getByTask(guid), responsiblePersonObservable)) { objects -> buildInfoItems(objects) }

    }

    /**
     * Reads the combined array by position and appends rows in a fixed display order. The order
     * is: signature header, task code, client, object, equipment, task type, task, description,
     * mates, planned times, people, responsible persons, then custom fields. Slot 6 must actually
     * be a HashSet; a failed cast throws inside the combiner, and RxJava routes that to
     * showInfoError.
     */
    private fun buildInfoItems(objects: Array<Any?>): ArrayList<InfoItem> {
        val task = objects[0] as TaskEntity
        val client = objects[1] as ClientEntity
        val obj = objects[2] as ObjectEntity
        val taskType = objects[3] as TaskTypeEntity
        val equipment = objects[4] as Optional<Equipment>
        val users = objects[5] as List<UserEntity>
        val mates = objects[6] as HashSet<MateChipItem>
        val customFieldList = objects[7] as List<TaskCustomFieldEntity>
        val customValueList = objects[8] as List<TaskCustomValueEntity>
        val responsiblePerson = objects[9] as List<ResponsiblePersonEntity>
        val reports = ArrayList<InfoItem>()

        // The signature type picks the first row. Photo and PNG signatures show the client's note,
        // rating, email and name. Code signatures add an EmptyItem, and other types add nothing.
        when (task.getSignatureType()) {
            SignatureType.SIGNATURE_PHOTO, SignatureType.SIGNATURE_PNG -> {
                val clientNote = task.getClientNote()
                val rating = task.getRating()
                val clientEmail = task.getClientEmail()
                val clientName = task.getClientName()
                val locationItem = LocationItem(clientNote, rating, clientEmail, clientName)
                reports.add(locationItem)
            }
            SignatureType.SIGNATURE_CODE -> {
                val emptyItem = EmptyItem()
                reports.add(emptyItem)
            }
            else -> {}
        }

        // This row appears only for a task that is both closed and synced. onItemClicked turns a
        // tap on it into a report download.
        if (task.getStatus().isClosed() && task.isSynced) {
            reports.add(TaskCodeItem(task.getGuid(), task.getCode()))
        }

        reports.add(clientInfo(client))
        // The object row always appears. Its indicator flag is true only while the task is
        // IN_PROGRESS.
        reports.add(objectInfo(obj, task.getStatus() == TaskStatus.IN_PROGRESS))
        // Equipment needs both a loaded record and the equipment feature switched on in the client
        // configuration.
        if (equipment.isPresent() && configuration.isEquipmentEnabled()) {
            reports.add(equipmentInfo(equipment.get()))
        }

        val taskTypeTitle = taskType.getTitle()
        if (taskTypeTitle != null) {
            val taskTypeHnt = translationResolver.getString2(R.string.lbl_task_type)
            reports.add(LabeledTextItem(taskTypeHnt, taskTypeTitle))
        }

        reports.add(CodeInfoItem(R.string.lbl_task, task.getTitle(), task.getCode()))
        val description = task.getDescription()
        if (description != null) {
            val labelHnt = translationResolver.getString2(R.string.lbl_description)
            reports.add(LabeledTextItem(labelHnt, description))

        }

        // Mates are shown as one row, and only when at least one chip exists.
        if (!mates.isEmpty()) {
            reports.add(TaskMatesItem(mates))
        }

        task.getPlannedTime()?.let {
            val labelHnt = translationResolver.getString2(R.string.lbl_planned_time)
            reports.add(DateInfoItem(labelHnt, it))
        }

        task.getPlannedEndTime()?.let {
            val labelHnt = translationResolver.getString2(R.string.lbl_finish_task_time)
            reports.add(DateInfoItem(labelHnt, it))
        }

        // Each role is looked up in the same user list. A role with no guid, or whose user was not
        // returned, gets no row. One user can appear under several labels, for example as both
        // creator and assignee.
        findUserByGuid(task.getCreatedByGuid(), users)?.let {
            reports.add(PersonWithLabelItem(R.string.lbl_created_by, joinNonEmptyWithSpace(it.name, it.surname),
                    it.phone, it.email))
        }

        findUserByGuid(task.getFormerUserGuid(), users)?.let {
            reports.add(PersonWithLabelItem(R.string.lbl_task_formeruser, joinNonEmptyWithSpace(it.name, it.surname),
                    it.phone, it.email))
        }

        findUserByGuid(task.getAssignorGuid(), users)?.let {
            reports.add(PersonWithLabelItem(R.string.lbl_task_assignor, joinNonEmptyWithSpace(it.name, it.surname),
                    it.phone, it.email))
        }

        findUserByGuid(task.getUserGuid(), users)?.let {
            reports.add(PersonWithLabelItem(R.string.lbl_task_assignee, joinNonEmptyWithSpace(it.name, it.surname),
                    it.phone, it.email))
        }

        // The header is added even when the list below it is empty.
        reports.add(LabelResItem(R.string.lbl_responsible_person))
        for (responsible in responsiblePerson) {
            reports.add(PersonItem(joinNonEmptyWithSpace(responsible.firstName, responsible.lastName),
                    responsible.phone, responsible.email))
        }


        // Fields keep the order that getAll returns. Each field uses the first value whose
        // customFieldGuid equals `customField.index()`, and a field with no value is skipped.
        // Text-like types are labelled with `fieldTitle`; every other type uses `title`.
        for (customField in customFieldList) {
            val customValue = customValueList.firstOrNull { it.customFieldGuid == customField.index() }
                    ?: continue

            when (customField.type) {
                CustomFieldType.TEXT, CustomFieldType.SELECT, CustomFieldType.NUMBER, CustomFieldType.AUTOCOMPLETE -> {
                    val value = customValue.value
                    if (!value.isNullOrEmpty()) {
                        reports.add(LabeledTextItem(customField.fieldTitle ?: "", value))
                    }
                }
                // A value that valueAsDate cannot turn into a date produces no row.
                CustomFieldType.DATE ->
                    customValue.valueAsDate()?.let {
                        reports.add(KeyValueItem(customField.title ?: "", it.format(dateFormatter)))
                    }
                CustomFieldType.CHECKBOX -> {
                    // Only the exact strings "0" and "1" are accepted. For example, "1" gives
                    // ToggleInfoItem(title, true), while "true" or an empty string gives no row.
                    val boolValue = when (customValue.value) {
                        "0" -> false
                        "1" -> true
                        else -> null
                    }
                    if (boolValue != null) {
                        reports.add(ToggleInfoItem(customField.title ?: "", boolValue))
                    }
                }
                CustomFieldType.EMAIL -> {
                    val value = customValue.value
                    if (!value.isNullOrEmpty()) {
                        val description = customField.title ?: ""
                        // The email goes in the fourth argument and the two middle slots are empty
                        // strings. The PHONE branch below places the value in the third slot
                        // instead.
                        reports.add(DescribedContactItem(description, "", "", value))
                    }
                }
                CustomFieldType.PHONE -> {
                    val value = customValue.value
                    if (!value.isNullOrEmpty()) {
                        val description = customField.title ?: ""
                        reports.add(DescribedContactItem(description, "", value, ""))
                    }
                }
                CustomFieldType.HTML -> {
                    val value = customValue.value
                    if (!value.isNullOrEmpty()) {
                        val description = customField.title ?: ""
                        reports.add(TextInfoItem(description, value))
                    }
                }
            }
        }

        return reports
    }

    private fun showInfo(taskInfoItems: ArrayList<InfoItem>) {
        view?.showItems(taskInfoItems)
    }

    private fun showInfoError(error: Throwable) {
        view?.showError(error)
    }

    /**
     * canEdit is true unless the status is closed or ABORTED. The second flag needs a status other
     * than IN_PROGRESS and a token value equal to the task's assignee guid. For example, an open
     * task that is not IN_PROGRESS, viewed by its assignee, gives (true, true). The same task
     * while IN_PROGRESS gives (true, false).
     */
    private fun applyTaskState(userGuidAndTask: Pair<String, TaskEntity>) {
        val userGuid = userGuidAndTask.first
        val task = userGuidAndTask.second
        val canEdit = !task.getStatus().isClosed() && task.getStatus() != TaskStatus.ABORTED

        view?.setEditEnabled(canEdit, task.getStatus() != TaskStatus.IN_PROGRESS && userGuid == task.getUserGuid())
    }

    private fun showTaskStateError(error: Throwable) {
        view?.showError(error)
    }

    /**
     * Keeps the label even for a blank value. For example, ("Warranty", "  ") gives "Warranty: ",
     * and ("Warranty", "3") gives "Warranty: 3".
     */
    private fun formatLabelValue(labelResId: String, value: CharSequence): CharSequence {
        return if (value.trim().isEmpty()) {
            "$labelResId: "
        } else "$labelResId: $value"
    }

    /**
     * Returns an empty string when the value is blank after trimming, so the item receives "" for
     * that line. For example, ("Note", "abc") gives "Note: abc", while ("Note", " ") gives "".
     */
    private fun formatLabelValueOrEmpty(labelResId: String, value: CharSequence): CharSequence {
        return if (value.trim().isEmpty()) {
            ""
        } else "$labelResId: $value"
    }

    /**
     * The address is built from `client.address` and `client.city`, with null passed as the middle
     * part. Phone and email are passed unlabelled. The last two arguments pass no warranty
     * indicator and a false flag.
     */
    private fun clientInfo(client: ClientEntity): InfoItem {
        val hntAddress = translationResolver.getString2(R.string.hnt_address)
        val hntCompanyCode = translationResolver.getString2(R.string.hnt_company_code)
        val hntCompanyVatCode = translationResolver.getString2(R.string.hnt_company_vat_code)
        val title = client.title ?: ""
        val address = joinNonEmptyWithComma(client.address,
                null, client.city)
        return CompanyInfoItem(R.string.lbl_client, title, formatLabelValueOrEmpty(
                hntAddress, address),
                client.phone ?: "", client.email ?: "", formatLabelValueOrEmpty(
                hntCompanyCode, client.companyCode ?: ""),
                formatLabelValueOrEmpty(hntCompanyVatCode, client.companyVatCode ?: ""),
                null, false)
    }

    /**
     * Each date is formatted with dateFormatter before labelling. A missing date becomes "", so
     * its line comes out empty.
     */
    private fun equipmentInfo(equipment: Equipment): InfoItem {
        val hntModel = translationResolver.getString2(R.string.hnt_equipment_model)
        val hntSerialNumber = translationResolver.getString2(R.string.hnt_serial_number)
        val hntInstallDate = translationResolver.getString2(R.string.hnt_install_date)
        val hntWarranty = translationResolver.getString2(R.string.hnt_warranty_expiration_date)
        val hntMaintenanceDate = translationResolver.getString2(R.string.hnt_next_maintenance_date)
        val hntNote = translationResolver.getString2(R.string.hnt_note)
        val title = equipment.title ?: ""
        val model = formatLabelValueOrEmpty(hntModel, equipment.model ?: "")
        val serialNumber = formatLabelValueOrEmpty(hntSerialNumber, equipment.serialNumber ?: "")
        val date = formatLabelValueOrEmpty(hntInstallDate,
                equipment.date?.format(dateFormatter) ?: "")
        val expirationDate = formatLabelValueOrEmpty(hntWarranty,
                equipment.expirationDate?.format(dateFormatter) ?: "")
        val completionDate = formatLabelValueOrEmpty(hntMaintenanceDate,
                equipment.completionDate?.format(dateFormatter) ?: "")
        val remark = formatLabelValueOrEmpty(hntNote, equipment.remark ?: "")
        return EquipmentInfoItem(R.string.act_equipment, title, model, serialNumber,
                date, expirationDate, completionDate, remark)
    }

    /**
     * The warranty line keeps its label even without a value, but only when
     * `settings.warrantyModuleStatus` is on; otherwise null is passed. Objects always get empty
     * phone and email.
     */
    private fun objectInfo(obj: ObjectEntity, indicatorNeeded: Boolean): InfoItem {
        val hntAddress = translationResolver.getString2(R.string.hnt_address)
        val hntSerialNumber = translationResolver.getString2(R.string.hnt_serial_number)
        val hntNote = translationResolver.getString2(R.string.hnt_note)
        val hntWarrantyIndicator = translationResolver.getString2(R.string.hnt_warranty_indicator)
        val warrantyIndicatorValue = obj.warrantyIndicator?.let { it.toString() } ?: ""
        val warrantyIndicator = formatLabelValue(hntWarrantyIndicator, warrantyIndicatorValue)
        val finalIndicator = if (settings.warrantyModuleStatus) warrantyIndicator else null

        val companyName = obj.title ?: ""
        val address = formatLabelValueOrEmpty(hntAddress, joinNonEmptyWithComma(
                obj.address, obj.apartmentNumber, obj.city))
        val phone = ""
        val email = ""
        val serialNumberValue = obj.serialNumber ?: ""
        val serialNumber = formatLabelValueOrEmpty(hntSerialNumber, serialNumberValue)
        val noteValue = obj.note ?: ""
        val note = formatLabelValueOrEmpty(hntNote, noteValue)

        return CompanyInfoItem(R.string.lbl_object, companyName, address, phone,
                email, serialNumber, note, finalIndicator, indicatorNeeded)
    }

    /**
     * A denied permission (false) shows the permission error in hideProgress and is then dropped
     * by the filter. Only a granted emission reaches onDownloadReady. Errors in the stream are
     * logged and also shown as the permission error.
     */
    @SuppressLint("CheckResult")
    private fun downloadReport(guid: String, code: String) {
        rxPermissions
                .requestStoragePermission()
                .doOnNext { this.hideProgress(it) }
                .filter { this.isChecked(it) }
                .subscribeOn(schedulerProvider.mainScheduler())
                .observeOn(schedulerProvider.mainScheduler())
                .subscribe({ this.onDownloadReady(guid, code, it) }) { this.showDownloadError(it) }
    }

    private fun hideProgress(checked: Boolean) {
        if (!checked) {
            view?.showStoragePermissionError()
        }
    }

    private fun isChecked(checked: Boolean): Boolean {
        return checked
    }

    /**
     * Because of the filter in downloadReport, `success` is always true here. The method starts
     * the summary download for the given guid and code, then tells the view that a PDF is coming.
     */
    private fun onDownloadReady(guid: String, code: String, success: Boolean) {
        androidDownloadService.downloadSummary(guid, code)
        view?.showPdfMessage()
    }

    private fun showDownloadError(error: Throwable) {
        logger.errorWithThrowable(logTag, "onDownloadReportClick", error)
        view?.showStoragePermissionError()
    }

    /**
     * Returns the first user whose guid equals the given one, or null when none matches.
     */
    private fun findUserByGuid(guid: String?, users: List<UserEntity>): UserEntity? {
        return users.firstOrNull { it.guid == guid }
    }

    /**
     * The subscription is stored in disposables(). The task read and the combined repository work
     * run on the io scheduler, and the finished list is switched to the main scheduler for the
     * view. Because of flatMap, every emission of the task starts another combined stream.
     */
    @SuppressLint("CheckResult")
    fun loadTaskInfo(taskGuid: String) {
        disposables().add(taskRepository.getByGuid(taskGuid)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
                .observeOn(schedulerProvider.ioScheduler())
                .flatMap { t -> fetchTaskInfo(taskGuid, t) }
                .observeOn(schedulerProvider.mainScheduler())
                .subscribe({ this.showInfo(it) }) { this.showInfoError(it) })
    }

    /**
     * Taps on any row other than CompanyInfoItem or TaskCodeItem are ignored. A TaskCodeItem tap
     * carries its own task guid and code into downloadReport.
     */
    fun onItemClicked(taskGuid: String, item: InfoItem) {
        if (item !is CompanyInfoItem) {
            if (item !is TaskCodeItem) {
                return
            }
            downloadReport(item.taskGuid, item.code)
            return
        }
        view?.showAddressMenu(taskGuid, item)
    }

    /**
     * The value from observeAuthToken is paired with the task and compared as a user guid in
     * applyTaskState. The edit flags are recomputed whenever either the token or the task emits.
     */
    @SuppressLint("CheckResult")
    fun loadTaskState(taskGuid: String) {
        Observable
                .combineLatest(accountant.observeAuthToken(), taskRepository.getByGuid(taskGuid),
                        { userGuid: String, serverTask: TaskEntity -> this.pairWithTask(userGuid, serverTask) })
                .compose(schedulerProvider.applySchedulers())
                .subscribe({ this.applyTaskState(it) }) { this.showTaskStateError(it) }
    }

    private fun pairWithTask(userGuid: String, task: TaskEntity): Pair<String, TaskEntity> {
        return Pair(userGuid, task)
    }
}
