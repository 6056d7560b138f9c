/*
 * Answers ClientConfiguration questions from the values in SettingsSingleton. Most methods pass
 * one setting straight through. Some invert a setting, some replace a missing value with a
 * default, and several derive different answers from one shared setting. Nothing is cached: each
 * call reads settings again, so a changed setting shows on the next call.
 */
package n.a.signature.validation

import lt.telnolor.tasker.core.config.ClientConfiguration
import lt.telnolor.tasker.core.config.MaterialFieldValidation
import lt.telnolor.tasker.core.utils.prefs.PastDueType
import lt.telnolor.tasker.core.utils.prefs.ResponsiblePersonType
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton

class ValidationSettingsAdapter(val settings: SettingsSingleton) : ClientConfiguration {

    override fun isTaskPhotoRequired(): Boolean = settings.isTaskPhotoRequired()

    override fun isCommentRequired(): Boolean = settings.isCommentRequired()

    override fun isMaterialEditingAllowed(): Boolean = settings.isMaterialEditingAllowed()

    /**
     * Editable is the inverse of locked: a locked work time gives false.
     */
    override fun isWorkTimeEditable(): Boolean = !settings.isWorkTimeLocked()

    override fun isSignatureRequired(): Boolean = settings.isSignatureRequired()

    override fun isEquipmentEnabled(): Boolean = settings.getEquipmentModuleStatus()

    override fun isRemoteSignatureAllowed(): Boolean = settings.getRemoteSignatureStatus()

    override fun isTaskRejectionAllowed(): Boolean = settings.isTaskRejectionAllowed()

    override fun isTaskReassignAllowed(): Boolean = settings.isTaskReassignAllowed()

    override fun isPriceVisible(): Boolean = settings.isPriceVisible()

    override fun getPastDueType(): PastDueType? = settings.getPastDueType()

    override fun isLocationTrackingEnabled(): Boolean = settings.isLocationTrackingEnabled()

    override fun isOfflineModeEnabled(): Boolean = settings.isOfflineModeEnabled()

    override fun isChecklistRequired(): Boolean = settings.isChecklistRequired()

    override fun isAttachmentUploadEnabled(): Boolean = settings.isAttachmentUploadEnabled()

    override fun isWorkReportEnabled(): Boolean = settings.isWorkReportEnabled()

    override fun isClientInfoVisible(): Boolean = settings.isClientInfoVisible()

    override fun isTaskCreationAllowed(): Boolean = settings.canCreateTask()

    override fun isBarcodeScanEnabled(): Boolean = settings.isBarcodeScanEnabled()

    /**
     * A missing responsible person type falls back to ALL_RESPONSIBLE_PERSON.
     */
    override fun getResponsiblePersonType(): ResponsiblePersonType =
        settings.getResponsiblePersonType() ?: ResponsiblePersonType.ALL_RESPONSIBLE_PERSON

    /**
     * Filled validation on gives VALIDATE_FILLED_OR_SELECTED; off or missing gives
     * VALIDATE_SELECTED.
     */
    override fun getValidationModeFilled(): MaterialFieldValidation = getValidationMode(settings.isFilledValidationEnabled())

    override fun getValidationModeNamed(): MaterialFieldValidation = getValidationMode(settings.isNamedValidationEnabled())

    /**
     * Returns true whatever the settings say.
     */
    override fun isEnabled(): Boolean = true

    override fun isUnassignedTasksEnabled(): Boolean = settings.isEnableUnassignedTasks()

    override fun isTaskRequestEnabled(): Boolean = settings.hasTaskRequestRole()

    override fun isClientsEnabled(): Boolean = settings.canEditClient()

    override fun isObjectsEnabled(): Boolean = settings.canEditObject()

    override fun isResponsiblePersonsEnabled(): Boolean = settings.canEditResponsiblePerson()

    override fun isClientCreationEnabled(): Boolean = settings.canCreateClient()

    override fun isObjectCreationEnabled(): Boolean = settings.canCreateObject()

    override fun isResponsiblePersonCreationEnabled(): Boolean = settings.canCreateResponsiblePerson()

    /**
     * Reports the auto-confirm setting as it is, while the three confirmation checks below report
     * its inverse. With auto-confirm on, this returns true and those return false.
     */
    override fun isConfirmStatusUsed(): Boolean = settings.isTaskAutoConfirm()

    /**
     * Tasks that are confirmed automatically need no confirmation step.
     */
    override fun taskConfirmationEnabled(): Boolean = !settings.isTaskAutoConfirm()

    override fun isConfirmationRequired(): Boolean = !settings.isTaskAutoConfirm()

    override fun isConfirmedFilterEnabled(): Boolean = !settings.isTaskAutoConfirm()

    /**
     * Whether a user is required follows the work user edit setting directly.
     */
    override fun isUserRequired(): Boolean = settings.getWorkUserEdit()

    /**
     * Several active tasks are allowed, so another active task is nothing to warn about. A
     * missing setting keeps the warning.
     */
    override fun isWarningDisabled(): Boolean = settings.getMultipleActiveTasks() == true

    /**
     * Follows the multiple active tasks setting; a missing setting allows one task at a time.
     */
    override fun isParallelWorkAllowed(): Boolean = settings.getMultipleActiveTasks() == true

    /**
     * Same multiple-active-tasks setting as the two checks above; editing stays always enabled
     * only when that setting is true.
     */
    override fun isEditingAlwaysEnabled(): Boolean = settings.getMultipleActiveTasks() == true

    override fun canAddFiles(): Boolean = settings.canCreateFiles()

    /**
     * Works and materials are checked the same way (see WorkSearchFragment and
     * MaterialSearchFragment).
     */
    override fun getValidationMode(): MaterialFieldValidation = getValidationModeFilled()

    /**
     * Material checking follows the filled mode; the named mode is reachable only through
     * getValidationModeNamed.
     */
    override fun getMaterialValidationMode(): MaterialFieldValidation = getValidationModeFilled()

    /**
     * The icon follows the same mode as the check, as in the new work dialog.
     */
    override fun getMaterialIconMode(): MaterialFieldValidation = getValidationModeFilled()

    /**
     * Takes a nullable flag so that a missing setting falls to the else branch and gets the
     * stricter VALIDATE_SELECTED mode.
     */
    private fun getValidationMode(validateAlsoSelect: Boolean?): MaterialFieldValidation = when (validateAlsoSelect) {
        true -> MaterialFieldValidation.VALIDATE_FILLED_OR_SELECTED
        else -> MaterialFieldValidation.VALIDATE_SELECTED
    }

}
