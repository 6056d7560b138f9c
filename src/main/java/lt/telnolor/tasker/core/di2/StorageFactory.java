/*
 * Dagger factory for the local Storage. Each get takes a Context from the provider and passes it,
 * with the held AppModule, to the static provideStorage. That method calls
 * AppModule.provideStorage and throws a NullPointerException with the given message if the result
 * is null.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.storage.local.Storage;

/**
 * Supplies the local Storage from AppModule.provideStorage, built on the application context.
 */
public final class StorageFactory implements Factory<Storage> {
  private final AppModule module;

  /**
   * Read in get, on every call, rather than in the constructor.
   */
  private final Provider<Context> contextProvider;

  public StorageFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static StorageFactory create(AppModule module, Provider<Context> contextProvider) {
    return new StorageFactory(module, contextProvider);
  }

  public static Storage provideStorage(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideStorage(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Storage get() {
    return provideStorage(module, contextProvider.get());
  }
}
