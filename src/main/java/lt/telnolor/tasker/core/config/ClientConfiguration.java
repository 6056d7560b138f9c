package lt.telnolor.tasker.core.config;

import androidx.annotation.Nullable;

import lt.telnolor.tasker.core.utils.prefs.PastDueType;
import lt.telnolor.tasker.core.utils.prefs.ResponsiblePersonType;

/**
 * What the client's server settings allow or require on this device. Backed by the synced
 * settings (see ValidationSettingsAdapter).
 */
public interface ClientConfiguration {

    boolean isTaskPhotoRequired();

    boolean isCommentRequired();

    boolean isMaterialEditingAllowed();

    boolean isWorkTimeEditable();

    boolean isSignatureRequired();

    boolean isEquipmentEnabled();

    boolean isRemoteSignatureAllowed();

    boolean isTaskRejectionAllowed();

    boolean isTaskReassignAllowed();

    boolean isPriceVisible();

    /**
     * The only getter here marked nullable, so callers must handle a missing past-due type.
     */
    @Nullable
    PastDueType getPastDueType();

    boolean isLocationTrackingEnabled();

    boolean isOfflineModeEnabled();

    boolean isChecklistRequired();

    boolean isAttachmentUploadEnabled();

    boolean isWorkReportEnabled();

    boolean isClientInfoVisible();

    boolean isTaskCreationAllowed();

    boolean isBarcodeScanEnabled();

    ResponsiblePersonType getResponsiblePersonType();

    /**
     * Check for a material line that may be typed in.
     */
    MaterialFieldValidation getValidationModeFilled();

    /**
     * Check for a material line that is named.
     */
    MaterialFieldValidation getValidationModeNamed();

    boolean isEnabled();

    boolean isUnassignedTasksEnabled();

    boolean isTaskRequestEnabled();

    /**
     * The user may see the clients (view, modify or create rights).
     */
    boolean isClientsEnabled();

    boolean isObjectsEnabled();

    boolean isResponsiblePersonsEnabled();

    boolean isClientCreationEnabled();

    boolean isObjectCreationEnabled();

    boolean isResponsiblePersonCreationEnabled();

    /**
     * True when new tasks start as confirmed (the client's task auto-confirm setting).
     */
    boolean isConfirmStatusUsed();

    /**
     * Starting an unconfirmed task first asks the user to confirm it (tasks are not confirmed
     * automatically).
     */
    boolean taskConfirmationEnabled();

    /**
     * Opening an unconfirmed task shows the confirmation dialog first.
     */
    boolean isConfirmationRequired();

    /**
     * The task list offers the "confirmed" filter.
     */
    boolean isConfirmedFilterEnabled();

    /**
     * A new work line names the user who did it (picked in the dialog) instead of the signed-in
     * user.
     */
    boolean isUserRequired();

    /**
     * No warning about the user's other active task.
     */
    boolean isWarningDisabled();

    /**
     * The user may have several tasks in progress at once, so starting one needs no check for
     * another active task.
     */
    boolean isParallelWorkAllowed();

    /**
     * Editing a task never depends on the user's other active task.
     */
    boolean isEditingAlwaysEnabled();

    /**
     * The user may attach new files.
     */
    boolean canAddFiles();

    /**
     * Check for a work line in the new work dialog.
     */
    MaterialFieldValidation getValidationMode();

    /**
     * Check for a material line in the add material dialog.
     */
    MaterialFieldValidation getMaterialValidationMode();

    /**
     * Mode that picks the icon of the material field in the add material dialog.
     */
    MaterialFieldValidation getMaterialIconMode();
}
