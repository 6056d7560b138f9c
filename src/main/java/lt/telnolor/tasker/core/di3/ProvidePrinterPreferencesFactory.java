/*
 * A Dagger factory for the printer SharedPreferences. Each get() takes an Application from its
 * provider and calls PrinterModule.providePrinterPreferences through the static proxy. The factory
 * caches nothing, so every get() calls the module again.
 */
package lt.telnolor.tasker.core.di3;

import android.app.Application;
import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePrinterPreferencesFactory implements Factory<SharedPreferences> {
  private final PrinterModule module;

  private final Provider<Application> applicationProvider;

  public ProvidePrinterPreferencesFactory(PrinterModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ProvidePrinterPreferencesFactory create(PrinterModule module,
      Provider<Application> applicationProvider) {
    return new ProvidePrinterPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences proxyProvidePrinterPreferences(PrinterModule instance,
      Application app) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never get a null preferences object.
    return Preconditions.checkNotNull(instance.providePrinterPreferences(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharedPreferences get() {
    return proxyProvidePrinterPreferences(module, applicationProvider.get());
  }
}
