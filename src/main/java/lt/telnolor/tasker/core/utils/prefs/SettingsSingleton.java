package lt.telnolor.tasker.core.utils.prefs;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.logging.Logger;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.models.core.SettingsEntity;

/**
 * Keeps the most recently constructed instance as the shared one. The class also exposes its own
 * constructor.
 */
public class SettingsSingleton extends SettingsManager {

    private static SettingsSingleton instance;

    public SettingsSingleton(Context context, Logger logger, AuthProvider currentUser, ObjectMapper objectMapper) {
        super(context, logger, currentUser, objectMapper);
        loadFromPreferences();
        // Any direct construction replaces the shared instance, even if one already exists.
        instance = this;
    }

    /**
     * There is no synchronization, so concurrent first calls may create more than one instance.
     * The arguments are ignored once an instance exists.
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

    @Override
    protected void loadFromPreferences() {
        super.loadFromPreferences();
    }

    @Override
    protected void saveToPreferences(SettingsEntity settingsFromResponse) {
        super.saveToPreferences(settingsFromResponse);
    }
}
