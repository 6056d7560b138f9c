package lt.telnolor.tasker.core.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.fcm.FcmContextHelper;

/**
 * Supplies FcmContextHelper from FcmModule, built from the Context binding.
 */
public final class FcmServiceFactory implements Factory<FcmContextHelper>
{
    private final FcmModule module;
    private final Provider<Context> contextProvider;

    public FcmServiceFactory(FcmModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static FcmServiceFactory create(FcmModule module, Provider<Context> contextProvider){
        return new FcmServiceFactory(module, contextProvider);
    }

    /**
     * Throws a NullPointerException if provideFcmClient returns null.
     */
    public static FcmContextHelper proxyProvideFcmService(FcmModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideFcmClient(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FcmContextHelper get()
    {
        // Builds a new helper on every call; the Singleton on the module method takes effect only
        // where the component caches this factory.
        return proxyProvideFcmService(this.module, this.contextProvider.get());
    }
}
