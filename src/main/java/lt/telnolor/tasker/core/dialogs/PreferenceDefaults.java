package lt.telnolor.tasker.core.dialogs;

import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Starting values of new notes and materials, taken from the settings the server sent. The shared
 * settings instance is created at program start, so the arguments of getInstance are not used
 * here.
 */
final class PreferenceDefaults {

    private PreferenceDefaults() {
    }

    private static SettingsSingleton settings() {
        // Settings are read on every call; this class keeps no copy.
        return SettingsSingleton.getInstance(null, null, null, null);
    }

    static double getVat() {
        return settings().getVat();
    }

    static boolean isNoteVisibleByDefault() {
        return settings().isDefaultNoteVisible();
    }
}
