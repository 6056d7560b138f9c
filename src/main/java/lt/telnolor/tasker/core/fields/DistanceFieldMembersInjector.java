/*
 * Dagger members injector that fills a DistanceField's settings field. Each injectMembers call
 * fetches a SettingsSingleton from the provider and assigns it through the static injectSettings,
 * which callers holding an instance already can also use directly.
 */
package lt.telnolor.tasker.core.fields;

import javax.inject.Provider;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class DistanceFieldMembersInjector implements MembersInjector<DistanceField> {
    private final Provider<SettingsSingleton> dependencyProvider;

    public DistanceFieldMembersInjector(Provider<SettingsSingleton> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<DistanceField> create(Provider<SettingsSingleton> dependencyProvider) {
        return new lt.telnolor.tasker.core.fields.DistanceFieldMembersInjector(dependencyProvider);
    }

    @Override
    public void injectMembers(DistanceField instance) {
        injectSettings(instance, dependencyProvider.get());
    }

    public static void injectSettings(DistanceField instance, SettingsSingleton helper) {
        instance.settings = helper;
    }
}
