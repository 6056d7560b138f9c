/*
 * Adapts RepositoryModule.provideAppVersionObserver to Dagger's Factory. The factory keeps the
 * module and a SettingsSingleton provider. get() resolves the settings and calls the static
 * provideAppVersionObserver, which asks the module for the observer and throws
 * NullPointerException on null.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.utils.prefs.AppVersionObserver;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Factory that binds AppVersionObserver through RepositoryModule.provideAppVersionObserver, built from
 * the settings singleton.
 */
public final class AppVersionObserverFactory implements Factory<AppVersionObserver> {
    /**
     * Supplies the observer. RepositoryModule is imported from the di.module package, while this
     * factory sits in di2.
     */
    private final RepositoryModule repositoryModule;

    /**
     * Read once per get(); whether the same SettingsSingleton comes back each time depends on that
     * provider.
     */
    private final Provider<SettingsSingleton> settingsProvider;

    public AppVersionObserverFactory(RepositoryModule repositoryModule,
            Provider<SettingsSingleton> settingsProvider) {
        this.repositoryModule = repositoryModule;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public AppVersionObserver get() {
        // Settings are resolved before the module is invoked, so if the settings provider fails,
        // the module is never called.
        return provideAppVersionObserver(repositoryModule, settingsProvider.get());
    }

    /**
     * Static alternative to the constructor, taking the same two arguments.
     */
    public static AppVersionObserverFactory create(
            RepositoryModule repositoryModule,
            Provider<SettingsSingleton> settingsProvider) {
        return new AppVersionObserverFactory(repositoryModule, settingsProvider);
    }

    /**
     * Rejects a null result from the module.
     */
    public static AppVersionObserver provideAppVersionObserver(RepositoryModule repositoryModule,
            SettingsSingleton settings) {
        return Preconditions.checkNotNull(
                repositoryModule.provideAppVersionObserver(settings),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
