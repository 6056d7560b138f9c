/*
 * Dagger factory for AppSettings. Each get asks the context provider for a Context and passes it,
 * with the held AppModule, to the static provideAppSettings. That method calls
 * AppModule.provideAppSettings and throws a NullPointerException with the given message if the
 * module returns null.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

/**
 * Supplies AppSettings from AppModule.provideAppSettings, built on the application context.
 */
public final class AppSettingsFactory implements Factory<AppSettings> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppSettingsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppSettingsFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppSettingsFactory(module, contextProvider);
  }

  /**
   * Needs no factory instance, so a caller holding only the module and a Context gets the same
   * null check.
   */
  public static AppSettings provideAppSettings(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAppSettings(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppSettings get() {
    return provideAppSettings(module, contextProvider.get());
  }
}
