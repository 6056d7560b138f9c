/*
 * Holds the material edit form's state and saves it as a MaterialEntity of the task. start stores
 * the guids, subscribes to the view's input streams and loads material types, equipment and, for
 * an existing material, the entity itself. User input updates the private fields, which save
 * copies onto a loaded or newly built entity before inserting or updating it. The view must be set
 * before start, and all subscriptions go into disposables. Prices are currency units here and
 * whole cents on the entity.
 */
package app.inject.activity

import app.logging.Logger
import app.material.repository.MaterialSyncRepository
import app.material.repository.MaterialTabRepository
import app.material.repository.TaskMaterialRepository
import app.task.material.MaterialItem
import io.reactivex.Observable
import java.math.BigDecimal
import java.math.RoundingMode
import lt.telnolor.sync_abs.service.AuthProvider
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedMaterial
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.config.ClientConfiguration
import lt.telnolor.tasker.core.models.MaterialEntity
import lt.telnolor.tasker.core.repository.MaterialTypeDao
import lt.telnolor.tasker.core.repository.StandartizedMaterialRepository
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.MoneyFormat
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import org.threeten.bp.OffsetDateTime

/**
 * Drives the material edit form: loads the material being edited (or starts an empty one), keeps
 * the values the user types, and saves them as a MaterialEntity of the task. Prices are kept in
 * cents on the entity and in currency units on the form.
 */
class MaterialEditPresenter(
    private val schedulerProvider: SchedulerProvider,
    private val logger: Logger,
    private val standardizedMaterialRepository: StandartizedMaterialRepository,
    private val settings: SettingsSingleton,
    private val materialTypeRepository: MaterialTypeDao,
    private val accountant: AuthProvider,
    private val materialSyncRepository: MaterialSyncRepository,
    private val taskMaterialRepository: TaskMaterialRepository,
    private val materialTabRepository: MaterialTabRepository,
    private val clientConfiguration: ClientConfiguration
) : BasePresenter<MaterialEditView>() {

    /**
     * Log tag, the class's simple name.
     */
    private val TAG by lazy { MaterialEditPresenter::class.java.simpleName }

    /**
     * Set by start. save reads it for a new material, so calling save first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var taskGuid: String
    private var materialGuid: String? = null
    private var equipmentGuid: String? = null

    /**
     * The form's current values, updated from view input and from the loaded entity, and copied
     * onto the entity by fill.
     */
    private var selectedMaterial: StandardizedMaterial? = null
    private var quantity: BigDecimal? = null
    private var price: BigDecimal? = null
    private var vat: Double? = null
    private var note: String? = null
    private var serialNumber: String? = null
    private var materialTypeGuid: String? = null

    /**
     * Loads the form for one task. A null material guid means a new material; an equipment guid
     * ties the material to that equipment of the task.
     */
    fun start(taskGuid: String, materialGuid: String?, equipmentGuid: String?) {
        // The guids are stored before the view check, so they are kept even when no view is
        // attached.
        this.taskGuid = taskGuid
        this.materialGuid = materialGuid
        this.equipmentGuid = equipmentGuid
        val view = view ?: return

        // Stays busy until the new form is ready or onMaterialLoaded finishes loading the existing
        // one.
        view.setBusy(true)
        view.setSaveVisible(true)
        view.setVatEnabled(true)
        observeInput(view)

        // A failure here is only logged; the form stays usable without types.
        disposables.add(materialTypeRepository.getAllItems(false)
            .map { types -> types.map { MaterialItem(it) } }
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ getView()?.showMaterials(it) },
                { logger.errorWithThrowable(TAG, "Failed to load material types", it) }))

        // For an existing material, showMaterial loads equipment again, preferring the entity's
        // own equipment guid.
        equipmentGuid?.let { loadEquipment(it) }

        if (materialGuid == null) {
            // A new material starts with the default VAT from settings. Save stays disabled until
            // a material is picked and the quantity is positive.
            vat = settings.vat
            view.setVat(vat)
            view.setBusy(false)
            updateSaveEnabled()
            return
        }

        disposables.add(taskMaterialRepository.getByGuid(materialGuid)
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ showMaterial(it) }, { onError(it) }))
    }

    /**
     * Takes a material picked on the search screen: the form shows it, and its VAT and serial
     * number become the values to save.
     */
    fun onMaterialSelected(item: StandardizedMaterial) {
        selectedMaterial = item
        // The picked item's VAT wins, otherwise the setting; for example, an item without VAT and
        // a setting of 21.0 give 21.0. A null serial number clears the stored one.
        vat = item.vat ?: settings.vat
        serialNumber = item.serialNumber
        view?.showMaterialItem(item)
        view?.setVat(vat)
        view?.setSerialNumber(item.serialNumber.orEmpty())
        updateSaveEnabled()
    }

    /**
     * Keeps the material type picked in the form's type list; null clears it.
     */
    fun onMaterialTypeSelected(guid: String?) {
        materialTypeGuid = guid
    }

    /**
     * Saves the form. A new material is inserted for the logged in user and the task's object; an
     * existing one is updated in place. With closeAfter the screen closes, otherwise the form is
     * emptied for the next material.
     */
    fun save(closeAfter: Boolean) {
        val material = selectedMaterial
        // Nothing is saved without a material; the view is told none was found.
        if (material == null) {
            view?.showNotFound()
            return
        }
        view?.setBusy(true)
        // An edit reloads the stored entity. A new material looks up the task by taskGuid and
        // builds an entity with a random guid, the task's object and the current user. An
        // exception thrown inside map reaches the error handler and onError.
        val existing: Observable<MaterialEntity> = materialGuid?.let { taskMaterialRepository.getByGuid(it) }
            ?: materialSyncRepository.getByGuid(taskGuid).map { task ->
                MaterialEntity().apply {
                    guid = AppUtils.randomUuid()
                    setTaskGuid(this@MaterialEditPresenter.taskGuid)
                    objectGuid = task.objectGuid
                    userGuid = accountant.getUserIdOrThrow()
                }
            }
        disposables.add(existing
            .flatMap { entity ->
                fill(entity, material)
                // materialGuid decides between insert and update, and it is still null for a new
                // material when flatMap runs.
                if (materialGuid == null) {
                    entity.setDataCreated()
                    taskMaterialRepository.insert(entity)
                } else {
                    entity.setUpdated(OffsetDateTime.now())
                    entity.setDataModified()
                    taskMaterialRepository.update(entity)
                }
            }
            .compose(schedulerProvider.applySchedulers())
            .subscribe({
                // resetForm clears materialGuid, so the next save after save(false) inserts
                // another entity.
                getView()?.setBusy(false)
                getView()?.showSuccess()
                if (closeAfter) {
                    getView()?.closeActivity()
                } else {
                    resetForm()
                }
            }, { onError(it) }))
    }

    private fun fill(entity: MaterialEntity, material: StandardizedMaterial) {
        entity.standartizedMaterialGuid = material.standardizedMaterialGuid
        // Free-text materials have no standardized guid, so their title is stored on the entity.
        entity.title = if (material.standardizedMaterialGuid == null) material.title else null
        entity.serialNumber = serialNumber
        entity.amount = quantity?.toDouble()
        entity.vat = vat
        entity.description = note
        // A null type or equipment keeps the entity's stored value instead of clearing it.
        entity.materialTypeGuid = materialTypeGuid ?: entity.materialTypeGuid
        entity.equipmentGuid = equipmentGuid ?: entity.equipmentGuid
        // The price goes to cents with HALF_UP, so 12.345 becomes 1234.5 and then 1235. VAT is
        // added through MoneyFormat.percentOf of the cents, using 0.0 when no VAT is set. A null
        // price leaves both fields null.
        val cents = price?.multiply(BigDecimal(100))?.setScale(0, RoundingMode.HALF_UP)?.toInt()
        entity.price = cents
        entity.priceWithVat = cents?.let { it + MoneyFormat.percentOf(it.toLong(), vat ?: 0.0) }
    }

    /**
     * Copies the entity into the form state and shows it. The fields are filled at once, while
     * busy is only cleared by onMaterialLoaded, which may run later after the standardized lookup.
     */
    private fun showMaterial(entity: MaterialEntity) {
        val view = view ?: return
        // The entity's own equipment wins over the guid from the arguments.
        equipmentGuid = entity.equipmentGuid ?: equipmentGuid
        quantity = entity.amount?.let { BigDecimal.valueOf(it) }
        // Cents back to currency units: 1235 becomes 12.35.
        price = entity.price?.let { BigDecimal(it).movePointLeft(2) }
        vat = entity.vat ?: settings.vat
        note = entity.description
        serialNumber = entity.serialNumber
        materialTypeGuid = entity.materialTypeGuid
        // A free-text material is rebuilt from the stored title. A standardized one is looked up
        // once with take(1), falling back to the stored title when it is not found.
        if (entity.standartizedMaterialGuid == null) {
            onMaterialLoaded(StandardizedMaterial(null, entity.title.orEmpty(), entity.serialNumber, vat))
        } else {
            disposables.add(standardizedMaterialRepository.observeMaterials(entity.standartizedMaterialGuid)
                .take(1)
                .map { found ->
                    StandardizedMaterial(entity.standartizedMaterialGuid,
                        if (found.isPresent) found.get().title.orEmpty() else entity.title.orEmpty(),
                        entity.serialNumber, vat)
                }
                .compose(schedulerProvider.applySchedulers())
                .subscribe({ onMaterialLoaded(it) }, { onError(it) }))
        }
        view.setQuantity(quantity)
        view.setPrice(price)
        view.setVat(vat)
        view.setSerialNumber(serialNumber.orEmpty())
        equipmentGuid?.let { loadEquipment(it) }
    }

    private fun onMaterialLoaded(material: StandardizedMaterial) {
        // Only from here on can save proceed, because selectedMaterial is set.
        selectedMaterial = material
        view?.showMaterialItem(material)
        view?.showTitle(material.title)
        view?.setBusy(false)
        updateSaveEnabled()
    }

    private fun loadEquipment(guid: String) {
        // Equipment is built from the tab entity, with the current time when it has no creation
        // time. Errors are only logged.
        disposables.add(materialTabRepository.getByGuid(guid)
            .map { entity ->
                Equipment(entity.guid, entity.objectGuid.orEmpty(), "", entity.title, entity.serialNumber,
                    entity.installDate, entity.warrantyExpirationDate, entity.nextMaintenanceDate, null,
                    entity.created ?: OffsetDateTime.now(), arrayListOf(), entity.note.orEmpty(), entity.location)
            }
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ getView()?.showTaskContent(it) },
                { logger.errorWithThrowable(TAG, "Failed to load equipment", it) }))
    }

    private fun observeInput(view: MaterialEditView) {
        // Only a quantity change re-checks the save button; the other inputs are just stored.
        disposables.add(view.quantity.subscribe { quantity = it; updateSaveEnabled() })
        disposables.add(view.price.subscribe { price = it })
        disposables.add(view.vat.subscribe { vat = it })
        disposables.add(view.note.subscribe { note = it })
        disposables.add(view.serialNumber.subscribe { serialNumber = it })
        // A scan replaces the serial number and writes it into the form. That write goes through
        // fill, so it does not come back on serialNumber.
        disposables.add(view.barcode.subscribe { serialNumber = it; getView()?.setSerialNumber(it) })
    }

    private fun updateSaveEnabled() {
        // Enabled only with a picked material and a quantity above zero: for example, null or 0
        // disable it and 0.5 enables it.
        view?.setSaveEnabled(selectedMaterial != null && (quantity?.signum() ?: 0) > 0)
    }

    private fun resetForm() {
        // Clearing materialGuid turns the next save into an insert. taskGuid, equipmentGuid and
        // materialTypeGuid are kept for the next material.
        materialGuid = null
        selectedMaterial = null
        quantity = null
        price = null
        note = null
        serialNumber = null
        vat = settings.vat
        view?.resetFields()
        view?.showMaterialItem(null)
        view?.setVat(vat)
        updateSaveEnabled()
    }

    private fun onError(throwable: Throwable) {
        // Logs, clears busy and shows the error; this is shared by the load and save paths.
        logger.errorWithThrowable(TAG, "Material edit failed", throwable)
        view?.setBusy(false)
        view?.showError(throwable)
    }
}
