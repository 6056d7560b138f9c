/*
 * Supplies a StringProvider by calling AppModule.provideStringProvider through a static method
 * that turns a null result into a NullPointerException. get() simply delegates to it with the
 * stored module, so each call asks the module again and nothing is cached here.
 */
package lt.telnolor.tasker.core.di2;

/**
 * Dagger factory for StringProvider with no dependencies other than the AppModule.
 */
public final class StringProviderFactory
    implements dagger.internal.Factory<lt.telnolor.tasker.core.geo.StringProvider> {
  private final AppModule module;

  public StringProviderFactory(AppModule module) {
    this.module = module;
  }

  public static StringProviderFactory create(AppModule module) {
    return new StringProviderFactory(module);
  }

  /**
   * The binding comes from provideStringProvider. A null return throws
   * NullPointerException.
   */
  public static lt.telnolor.tasker.core.geo.StringProvider provideStringProvider(AppModule module) {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideStringProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.geo.StringProvider get() {
    return provideStringProvider(module);
  }
}
