/*
 * Yields the Toaster bound by AppModule.provideToaster. get() delegates to the static
 * provideToaster, and create() mirrors the constructor.
 */
package lt.telnolor.tasker.core.di2;

/**
 * Dagger factory for common.Toaster. It has no dependencies, so it only needs the AppModule.
 */
public final class ToasterFactory implements dagger.internal.Factory<common.Toaster> {
  private final AppModule module;

  public ToasterFactory(AppModule module) {
    this.module = module;
  }

  public static ToasterFactory create(AppModule module) {
    return new ToasterFactory(module);
  }

  /**
   * provideToaster is the binding for Toaster. A null result throws
   * NullPointerException.
   */
  public static common.Toaster provideToaster(AppModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.provideToaster(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public common.Toaster get() {
    // Calls the module afresh on every get(), because this class keeps no cached Toaster.
    return provideToaster(module);
  }
}
