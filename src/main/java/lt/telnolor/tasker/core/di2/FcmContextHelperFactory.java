/*
 * Wraps FcmModule.provideFcmContextHelper as a Dagger Factory for FcmContextHelper. The factory
 * stores the module and a Context provider. get() resolves the Context and passes it to the static
 * proxy, which calls the module and throws on a null result. The class itself keeps no helper
 * between calls.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.fcm.FcmContextHelper;

/**
 * Supplies FcmContextHelper from FcmModule, built from the Context binding.
 */
public final class FcmContextHelperFactory implements Factory<FcmContextHelper>
{
    /**
     * Module that builds the helper on each get().
     */
    private final FcmModule module;
    private final Provider<Context> contextProvider;

    /**
     * Stores references only, so the Context is not resolved until get().
     */
    public FcmContextHelperFactory(FcmModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Static creation path matching the constructor.
     */
    public static FcmContextHelperFactory create(FcmModule module, Provider<Context> contextProvider){
        return new FcmContextHelperFactory(module, contextProvider);
    }

    /**
     * Throws a NullPointerException if provideFcmContextHelper returns null.
     */
    public static FcmContextHelper proxyProvideFcmContextHelper(FcmModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideFcmContextHelper(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FcmContextHelper get()
    {
        // Builds a new helper on every call; the Singleton on the module method takes effect only
        // where the component caches this factory.
        return proxyProvideFcmContextHelper(this.module, this.contextProvider.get());
    }
}
