package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.utils.prefs.AppVersionObserver;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Factory that binds AppVersionObserver through RepositoryModule.provideSettingsStore, built from
 * the settings singleton.
 */
public final class ProvideSettingsStoreFactory implements Factory<AppVersionObserver> {
    private final RepositoryModule repositoryModule;

    private final Provider<SettingsSingleton> settingsProvider;

    public ProvideSettingsStoreFactory(RepositoryModule repositoryModule,
            Provider<SettingsSingleton> settingsProvider) {
        this.repositoryModule = repositoryModule;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public AppVersionObserver get() {
        return provideSettingsStore(repositoryModule, settingsProvider.get());
    }

    public static ProvideSettingsStoreFactory create(
            RepositoryModule repositoryModule,
            Provider<SettingsSingleton> settingsProvider) {
        return new ProvideSettingsStoreFactory(repositoryModule, settingsProvider);
    }

    /**
     * Rejects a null result from the module.
     */
    public static AppVersionObserver provideSettingsStore(RepositoryModule repositoryModule,
            SettingsSingleton settings) {
        return Preconditions.checkNotNull(
                repositoryModule.provideSettingsStore(settings),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
