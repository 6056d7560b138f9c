package lt.telnolor.tasker.core.fields.labels;

import g.g_2;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Supplies DistanceLabelField with its unit settings by writing the field directly.
 */
public final class DistanceLabelFieldInjector implements g_2<DistanceLabelField> {
    private final l.a.c<SettingsSingleton> statusProvider;

    public DistanceLabelFieldInjector(
            l.a.c<SettingsSingleton> statusProvider) {
        this.statusProvider = statusProvider;
    }

    public static g_2<DistanceLabelField> create(l.a.c<SettingsSingleton> statusProvider) {
        return new DistanceLabelFieldInjector(statusProvider);
    }

    public static void injectService(DistanceLabelField object, SettingsSingleton unitSettings) {
        object.unitSettings = unitSettings;
    }

    @Override
    public void injectMembers(DistanceLabelField instance) {
        // A fresh provider lookup happens on every injection.
        injectService(instance, statusProvider.get());
    }
}
