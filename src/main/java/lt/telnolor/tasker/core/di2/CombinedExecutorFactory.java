package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.logging.e_2;

/**
 * Provides the instance that CoreModule builds from two provided ones.
 */
public final class CombinedExecutorFactory implements Factory<e_2> {

    /**
     * The module is held as given; the factory never builds or replaces it.
     */
    private final CoreModule module;
    private final Provider<e_2> primaryExecutorProvider;
    private final Provider<e_2> secondaryExecutorProvider;

    public CombinedExecutorFactory(CoreModule module, Provider<e_2> primaryExecutorProvider, Provider<e_2> secondaryExecutorProvider) {
        this.module = module;
        this.primaryExecutorProvider = primaryExecutorProvider;
        this.secondaryExecutorProvider = secondaryExecutorProvider;
    }

    @Override
    public e_2 get() {
        // Primary is always resolved before secondary; swapping the two arguments would change
        // which instance the module treats as primary.
        return provideCombinedExecutor(module,
                primaryExecutorProvider.get(),
                secondaryExecutorProvider.get());
    }

    public static CombinedExecutorFactory create(CoreModule module, Provider<e_2> primaryExecutorProvider, Provider<e_2> secondaryExecutorProvider) {
        return new CombinedExecutorFactory(module, primaryExecutorProvider, secondaryExecutorProvider);
    }

    /**
     * Both arguments share the type e_2, so the compiler cannot catch them being passed in the
     * wrong order.
     */
    public static e_2 provideCombinedExecutor(CoreModule module, e_2 primary, e_2 secondary) {
        return Preconditions.checkNotNull(module.combineExecutors(primary, secondary),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
