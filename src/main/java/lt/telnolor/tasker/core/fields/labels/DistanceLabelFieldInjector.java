/*
 * Implements Dagger's MembersInjector for DistanceLabelField. It holds a provider of
 * SettingsSingleton, and each injectMembers call takes one instance from that provider and assigns
 * it to the field's unitSettings.
 */
package lt.telnolor.tasker.core.fields.labels;

import dagger.MembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class DistanceLabelFieldInjector implements MembersInjector<DistanceLabelField> {
    private final javax.inject.Provider<SettingsSingleton> settingsProvider;

    public DistanceLabelFieldInjector(
            javax.inject.Provider<SettingsSingleton> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<DistanceLabelField> create(javax.inject.Provider<SettingsSingleton> settingsProvider) {
        return new DistanceLabelFieldInjector(settingsProvider);
    }

    /**
     * Writes the field directly, so unitSettings must be reachable from this package.
     */
    public static void injectUnitSettings(DistanceLabelField object, SettingsSingleton unitSettings) {
        object.unitSettings = unitSettings;
    }

    @Override
    public void injectMembers(DistanceLabelField instance) {
        injectUnitSettings(instance, settingsProvider.get());
    }
}
