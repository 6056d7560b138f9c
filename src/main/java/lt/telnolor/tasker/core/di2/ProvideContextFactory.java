/*
 * Supplies the application Context by calling AppModule.provideAppContext and throws if that
 * returns null.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  public ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideContextFactory create(AppModule module) {
    return new ProvideContextFactory(module);
  }

  /**
   * The module method is provideAppContext, not provideContext, so renaming either side means
   * updating this call.
   */
  public static Context provideContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
