package lt.telnolor.tasker.core.di2;

/**
 * Dagger factory for StringProvider with no dependencies other than the AppModule.
 */
public final class LocationProviderFactory
    implements dagger.internal.Factory<lt.telnolor.tasker.core.geo.StringProvider> {
  private final AppModule module;

  public LocationProviderFactory(AppModule module) {
    this.module = module;
  }

  public static LocationProviderFactory create(AppModule module) {
    return new LocationProviderFactory(module);
  }

  /**
   * The binding comes from provideLocalStore despite the method names. A null return throws
   * NullPointerException.
   */
  public static lt.telnolor.tasker.core.geo.StringProvider provideLocationHelper(AppModule module) {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideLocalStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.geo.StringProvider get() {
    return provideLocationHelper(module);
  }
}
