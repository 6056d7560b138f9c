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
}
