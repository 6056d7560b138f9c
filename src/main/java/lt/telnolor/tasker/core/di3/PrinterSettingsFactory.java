/*
 * Produces PrinterSettings by fetching a SharedPreferences from its provider on each get() and
 * passing it to the module's providePrinterSettings. The static create and proxy methods let the
 * component either build this factory or call the module with preferences it has already resolved.
 * Either way a null result is refused.
 */
package lt.telnolor.tasker.core.di3;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.printer.PrinterSettings;

/**
 * This factory builds PrinterSettings from the named printer preferences.
 */
public final class PrinterSettingsFactory implements Factory<PrinterSettings> {
  private final PrinterModule module;

  /**
   * This provider must be bound to the PRINTER_PREFS_QUALIFIER SharedPreferences; an unqualified
   * binding would supply a different preferences file.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PrinterSettingsFactory(PrinterModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static PrinterSettingsFactory create(PrinterModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PrinterSettingsFactory(module, sharedPreferencesProvider);
  }

  /**
   * A null PrinterSettings from the module is rejected with the standard message.
   */
  public static PrinterSettings proxyProvidePrinterSettings(PrinterModule instance,
      SharedPreferences prefs) {
    return Preconditions.checkNotNull(instance.providePrinterSettings(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PrinterSettings get() {
    // The preferences are requested anew on each get(), so a settings object built later receives
    // whatever SharedPreferences the provider returns at that time.
    return proxyProvidePrinterSettings(module, sharedPreferencesProvider.get());
  }
}
