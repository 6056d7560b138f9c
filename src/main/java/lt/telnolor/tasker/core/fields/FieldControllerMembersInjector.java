/*
 * Dagger members injector that sets a FieldController's logger and settings fields from two
 * providers. Each injectMembers call asks each provider once, the logger first and then the
 * settings, and assigns the results through the static inject methods, which can also set a single
 * dependency directly.
 */
package lt.telnolor.tasker.core.fields;

import javax.inject.Provider;
import dagger.MembersInjector;
import app.logging.Logger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class FieldControllerMembersInjector implements MembersInjector<FieldController> {

    private final Provider<Logger> loggerProvider;

    private final Provider<SettingsSingleton> settingsProvider;


    public FieldControllerMembersInjector(Provider<Logger> loggerProvider,
                                          Provider<SettingsSingleton> settingsProvider) {
        this.loggerProvider = loggerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static void injectLogger(FieldController instance, Logger helper) {
        instance.logger = helper;
    }

    public static void injectSettings(FieldController instance, SettingsSingleton helper) {
        instance.settings = helper;
    }

    public static MembersInjector<FieldController> create(Provider<Logger> loggerProvider,
                                                          Provider<SettingsSingleton> settingsProvider) {
        return new FieldControllerMembersInjector(loggerProvider, settingsProvider);
    }

    @Override
    public void injectMembers(FieldController instance) {
        // Whether repeated injections receive the same objects depends on how the providers are
        // scoped, not on this class.
        injectLogger(instance, loggerProvider.get());
        injectSettings(instance, settingsProvider.get());
    }
}
