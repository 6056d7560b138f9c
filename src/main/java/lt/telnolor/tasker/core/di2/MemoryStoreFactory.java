/*
 * Exposes AppModule.provideMemoryStore as a Provider of MemoryStore. get() forwards to the static
 * provideMemoryStore, which calls the module and turns a null return into a NullPointerException
 * with a fixed message.
 */
package lt.telnolor.tasker.core.di2;

/**
 * This factory returns the MemoryStore from AppModule.provideMemoryStore. That method takes no
 * dependencies, so only the module is held.
 */
public final class MemoryStoreFactory implements dagger.internal.Factory<lt.telnolor.tasker.core.application.MemoryStore> {
    private final AppModule module;

    public MemoryStoreFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public lt.telnolor.tasker.core.application.MemoryStore get() {
        // No caching happens here. Whether the same MemoryStore is reused depends on that
        // binding's scope in AppModule.
        return provideMemoryStore(module);
    }

    /**
     * Same as the constructor.
     */
    public static MemoryStoreFactory create(AppModule module) {
        return new MemoryStoreFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideMemoryStore()}.
     */
    public static lt.telnolor.tasker.core.application.MemoryStore provideMemoryStore(AppModule instance) {
        // checkNotNull passes a non-null MemoryStore through unchanged.
        return dagger.internal.Preconditions.checkNotNull(instance.provideMemoryStore(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
