/*
 * Supplies an Android Handler by passing a HandlerThread, taken from its own provider, to
 * DaoModule.provideResolverHandler. The constructor and create only store the module and provider.
 * get() resolves the HandlerThread and delegates to the static proxy, which makes the module call
 * and rejects a null Handler.
 */
package lt.telnolor.tasker.core.di2;

import android.os.Handler;
import android.os.HandlerThread;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the Handler built by DaoModule.provideResolverHandler from a HandlerThread.
 */
public final class ResolverHandlerFactory implements Factory<Handler>
{
    private final DaoModule module;
    /**
     * Supplies the HandlerThread passed to the module. Nothing here starts or stops that thread.
     */
    private final Provider<HandlerThread> handlerThreadProvider;

    public ResolverHandlerFactory(DaoModule module, Provider<HandlerThread> handlerThreadProvider) {
        this.module = module;
        this.handlerThreadProvider = handlerThreadProvider;
    }

    /**
     * Same effect as the constructor. No Handler is created until get().
     */
    public static ResolverHandlerFactory create(DaoModule module, Provider<HandlerThread> handlerThreadProvider){
        return new ResolverHandlerFactory(module, handlerThreadProvider);
    }

    /**
     * A null Handler from the module triggers a NullPointerException.
     */
    public static Handler proxyProvideResolverHandler(DaoModule instance, HandlerThread handlerThread) {
        // Calls DaoModule.provideResolverHandler once per invocation and returns its non-null
        // result unchanged.
        return Preconditions.checkNotNull(instance.provideResolverHandler(handlerThread),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Handler get()
    {
        // The HandlerThread comes from its own provider, so its lifetime is set where that
        // provider is bound.
        return proxyProvideResolverHandler(this.module, this.handlerThreadProvider.get());
    }
}
