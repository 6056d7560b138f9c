package lt.telnolor.tasker.core.fields.labels;

import dagger.MembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Supplies DistanceLabelField with its unit settings by writing the field directly.
 */
public final class DistanceLabelFieldInjector implements MembersInjector<DistanceLabelField> {
    private final javax.inject.Provider<SettingsSingleton> statusProvider;

    public DistanceLabelFieldInjector(
            javax.inject.Provider<SettingsSingleton> statusProvider) {
        this.statusProvider = statusProvider;
    }

    public static MembersInjector<DistanceLabelField> create(javax.inject.Provider<SettingsSingleton> statusProvider) {
        return new DistanceLabelFieldInjector(statusProvider);
    }

    public static void injectUnitSettings(DistanceLabelField object, SettingsSingleton unitSettings) {
        object.unitSettings = unitSettings;
    }

    @Override
    public void injectMembers(DistanceLabelField instance) {
        // A fresh provider lookup happens on every injection.
        injectUnitSettings(instance, statusProvider.get());
    }
}
