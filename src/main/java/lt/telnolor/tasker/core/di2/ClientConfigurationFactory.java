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

    private final RequestModule module;
    /**
     * The SettingsSingleton provider is read on every get(), not in the constructor.
     */
    private final Provider<SettingsSingleton> requestProvider;

    public ClientConfigurationFactory(RequestModule module, Provider<SettingsSingleton> request) {
        this.module = module;
        this.requestProvider = request;
    }

    /**
     * This returns the module's ClientConfiguration; a null result throws
     * instead of being injected.
     */
    public static ClientConfiguration provideClientConfiguration(RequestModule module, SettingsSingleton request) {
        return Preconditions.checkNotNull(module.provideClientConfiguration(request), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ClientConfigurationFactory create(RequestModule module, Provider<SettingsSingleton> request) {
        return new ClientConfigurationFactory(module, request);
    }

    @Override
    public ClientConfiguration get() {
        // Delegates to the static method so both entry points share the same null check.
        return provideClientConfiguration(module,
                requestProvider.get());
    }
}
