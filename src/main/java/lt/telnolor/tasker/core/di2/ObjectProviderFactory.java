package lt.telnolor.tasker.core.di2;

/**
 * Dagger factory for common.Toaster. It has no dependencies, so it only needs the AppModule.
 */
public final class ObjectProviderFactory implements dagger.internal.Factory<common.Toaster> {
  private final AppModule module;

  public ObjectProviderFactory(AppModule module) {
    this.module = module;
  }

  public static ObjectProviderFactory create(AppModule module) {
    return new ObjectProviderFactory(module);
  }

  /**
   * Despite its name, provideHttpClientConfig is the binding for Toaster. A null result throws
   * NullPointerException.
   */
  public static common.Toaster provideObject(AppModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.provideHttpClientConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public common.Toaster get() {
    return provideObject(module);
  }
}
