/*
 * Exposes the DAO module's resolver looper thread as a HandlerThread binding: get() calls
 * provideResolverLooperThread through the static proxy, which throws a NullPointerException if the
 * module returns null. This factory keeps no copy, so each get() calls the module again.
 */
package lt.telnolor.tasker.core.di2;

import android.os.HandlerThread;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerThreadFactory implements Factory<HandlerThread>
{
    private final DaoModule module;

    public HandlerThreadFactory(DaoModule module) {
        this.module = module;
    }

    public static HandlerThreadFactory create(DaoModule module){
        return new HandlerThreadFactory(module);
    }

    public static HandlerThread proxyProvideHandlerThread(DaoModule instance) {
        return Preconditions.checkNotNull(instance.provideResolverLooperThread(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HandlerThread get()
    {
        return proxyProvideHandlerThread(this.module);
    }
}
