/*
 * Supplies the Application from AppModule.provideApplication as a Dagger Factory and rejects a
 * null result.
 */
package lt.telnolor.tasker.core.di2;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideApplicationFactory create(AppModule module) {
    return new ProvideApplicationFactory(module);
  }

  /**
   * Being static, this method reaches the module without a factory instance. A null return throws
   * NullPointerException with the message shown.
   */
  public static Application provideApplication(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }
}
