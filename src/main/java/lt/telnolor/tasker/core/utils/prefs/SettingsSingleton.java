/*
 * Gives the app one shared settings object that loads its fields from preferences when it is
 * built, and that reads further client flags directly from the same preference store. getInstance
 * creates the instance on the first call and returns it afterwards. The public constructor also
 * records itself as the instance, so building one directly replaces the shared object. The flag
 * getters call getBoolean2 each time instead of caching, so they reflect the store at the moment
 * of the call.
 */
package lt.telnolor.tasker.core.utils.prefs;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.logging.Logger;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.models.core.SettingsEntity;

public class SettingsSingleton extends SettingsManager {

    private static SettingsSingleton instance;

    /**
     * The fields are loaded from preferences before this object is stored as the shared instance.
     */
    public SettingsSingleton(Context context, Logger logger, AuthProvider currentUser, ObjectMapper objectMapper) {
        super(context, logger, currentUser, objectMapper);
        loadFromPreferences();
        instance = this;
    }

    /**
     * Once an instance exists, its arguments are ignored: later calls get the same object even
     * with a different context, logger or user.
     */
    public static SettingsSingleton getInstance(Context context, Logger logger, AuthProvider currentUser, ObjectMapper objectMapper) {
        if (instance == null) {
            instance = new SettingsSingleton(context, logger, currentUser, objectMapper);
        }
        return instance;
    }

    /**
     * Push topic stored for this device, or null when none is stored and the caller picks one.
     */
    public String getNotificationTopic() {
        return getString("notificationTopic");
    }

    /**
     * With the guard module on, executors unlock the app with their PIN, so another one may take
     * over on the same device.
     */
    public boolean isChangeUserEnabled() {
        return getGuardModuleStatus();
    }

    // Client flags that ClientConfiguration reads; each one is kept under its own name in the
    // settings preferences and is off until stored.

    public boolean isTaskPhotoRequired() {
        return getBoolean2("taskPhotoRequired");
    }

    public boolean isCommentRequired() {
        return getBoolean2("commentRequired");
    }

    public boolean isMaterialEditingAllowed() {
        return getBoolean2("materialEditingAllowed");
    }

    public boolean isWorkTimeLocked() {
        return getBoolean2("workTimeLocked");
    }

    public boolean isSignatureRequired() {
        return getBoolean2("signatureRequired");
    }

    public boolean isTaskRejectionAllowed() {
        return getBoolean2("taskRejectionAllowed");
    }

    public boolean isTaskReassignAllowed() {
        return getBoolean2("taskReassignAllowed");
    }

    public boolean isPriceVisible() {
        return getBoolean2("priceVisible");
    }

    public boolean isLocationTrackingEnabled() {
        return getBoolean2("locationTrackingEnabled");
    }

    public boolean isOfflineModeEnabled() {
        return getBoolean2("offlineModeEnabled");
    }

    public boolean isChecklistRequired() {
        return getBoolean2("checklistRequired");
    }

    public boolean isAttachmentUploadEnabled() {
        return getBoolean2("attachmentUploadEnabled");
    }

    public boolean isWorkReportEnabled() {
        return getBoolean2("workReportEnabled");
    }

    public boolean isClientInfoVisible() {
        return getBoolean2("clientInfoVisible");
    }

    public boolean isBarcodeScanEnabled() {
        return getBoolean2("barcodeScanEnabled");
    }

    public boolean isFilledValidationEnabled() {
        return getBoolean2("filledValidationEnabled");
    }

    public boolean isNamedValidationEnabled() {
        return getBoolean2("namedValidationEnabled");
    }

    /**
     * Both overrides only delegate to SettingsManager and add no behavior of their own.
     */
    @Override
    protected void loadFromPreferences() {
        super.loadFromPreferences();
    }

    @Override
    protected void saveToPreferences(SettingsEntity settingsFromResponse) {
        super.saveToPreferences(settingsFromResponse);
    }
}
