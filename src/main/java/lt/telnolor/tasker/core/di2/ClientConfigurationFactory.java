/*
 * Adapts RequestModule.provideClientConfiguration to Dagger's Factory. get() resolves a
 * SettingsSingleton and passes it, with the module, to the static provideClientConfiguration. That
 * method returns the module's ClientConfiguration after rejecting null.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Provides ClientConfiguration instance.
 */
public final class ClientConfigurationFactory implements Factory<ClientConfiguration> {

    /**
     * RequestModule builds the configuration from the settings; the reference is held for the
     * factory's lifetime.
     */
    private final RequestModule module;
    /**
     * The SettingsSingleton provider is read on every get(), not in the constructor.
     */
    private final Provider<SettingsSingleton> settingsProvider;

    /**
     * The parameter named settings holds a provider; it is stored without calling get().
     */
    public ClientConfigurationFactory(RequestModule module, Provider<SettingsSingleton> settings) {
        this.module = module;
        this.settingsProvider = settings;
    }

    /**
     * This returns the module's ClientConfiguration; a null result throws
     * instead of being injected.
     */
    public static ClientConfiguration provideClientConfiguration(RequestModule module, SettingsSingleton settings) {
        return Preconditions.checkNotNull(module.provideClientConfiguration(settings), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alternative to the constructor, taking the same arguments.
     */
    public static ClientConfigurationFactory create(RequestModule module, Provider<SettingsSingleton> settings) {
        return new ClientConfigurationFactory(module, settings);
    }

    @Override
    public ClientConfiguration get() {
        // Delegates to the static method so both entry points share the same null check.
        return provideClientConfiguration(module,
                settingsProvider.get());
    }
}
