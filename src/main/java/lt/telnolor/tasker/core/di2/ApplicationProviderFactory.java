package lt.telnolor.tasker.core.di2;

/**
 * This factory returns the MemoryStore from AppModule.provideAppNavigator. That method takes no
 * dependencies, so only the module is held.
 */
public final class ApplicationProviderFactory implements dagger.internal.Factory<lt.telnolor.tasker.core.application.MemoryStore> {
    private final AppModule module;

    public ApplicationProviderFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public lt.telnolor.tasker.core.application.MemoryStore get() {
        // No caching happens here. Whether the same MemoryStore is reused depends on that
        // binding's scope in AppModule.
        return provideAppNavigator(module);
    }

    public static ApplicationProviderFactory create(AppModule module) {
        return new ApplicationProviderFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideAppNavigator()}.
     */
    public static lt.telnolor.tasker.core.application.MemoryStore provideAppNavigator(AppModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideAppNavigator(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
