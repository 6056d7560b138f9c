package lt.telnolor.tasker.core.di2;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;

/**
 * Supplies a ScreenLogger from CoreModule, wrapping the Logger taken from coreProvider. Every
 * get() call runs the module method again.
 */
public final class ScreenLoggerFactory implements Factory<ScreenLogger> {
    private final CoreModule module;

    private final Provider<Logger> coreProvider;

    public ScreenLoggerFactory(CoreModule module, Provider<Logger> coreProvider) {
        this.module = module;
        this.coreProvider = coreProvider;
    }

    public static ScreenLoggerFactory create(CoreModule module, Provider<Logger> coreProvider) {
        return new ScreenLoggerFactory(module, coreProvider);
    }

    /**
     * A null result from the module fails at once with NullPointerException rather than being
     * passed on to injection sites.
     */
    public static ScreenLogger provideScreenLogger(CoreModule definitions, Logger core) {
        return Preconditions.checkNotNull(definitions.provideScreenLogger(core), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ScreenLogger get() {
        return provideScreenLogger(module, coreProvider.get());
    }

}
