/*
 * Supplies the app module's InternetChecker: get() passes the stored module to the static proxy,
 * which calls provideInternetChecker and throws a NullPointerException with the message below when
 * it gets null.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.android.internet.InternetChecker;

public final class InternetCheckerFactory implements Factory<InternetChecker>
{
    private final AppModule module;

    public InternetCheckerFactory(AppModule module) {
        this.module = module;
    }

    public static InternetCheckerFactory create(AppModule module){
        return new InternetCheckerFactory(module);
    }

    /**
     * Needs no providers because provideInternetChecker takes no arguments, so a caller holding a
     * module can use it without building a factory.
     */
    public static InternetChecker proxyProvideInternetChecker(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideInternetChecker(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InternetChecker get()
    {
        return proxyProvideInternetChecker(this.module);
    }
}
