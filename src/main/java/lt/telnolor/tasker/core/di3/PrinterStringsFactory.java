/*
 * Supplies PrinterStrings by resolving the Application from its provider on each get() and handing
 * it to the module's providePrinterStrings. No other state is held, so every call yields whatever
 * the module builds for that Application unless the component caches the binding.
 */
package lt.telnolor.tasker.core.di3;

import android.app.Application;

import javax.inject.Provider;

import app.printer.PrinterStrings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This factory builds the PrinterStrings binding from the Application.
 */
public final class PrinterStringsFactory implements Factory<PrinterStrings> {
  private final PrinterModule module;

  private final Provider<Application> applicationProvider;

  public PrinterStringsFactory(PrinterModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static PrinterStringsFactory create(PrinterModule module,
      Provider<Application> applicationProvider) {
    return new PrinterStringsFactory(module, applicationProvider);
  }

  /**
   * The module method is declared non-null, so a null return fails here with the given message
   * instead of further downstream.
   */
  public static PrinterStrings proxyProvidePrinterStrings(PrinterModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.providePrinterStrings(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PrinterStrings get() {
    // If applicationProvider throws, the module method is never called and no PrinterStrings is
    // produced.
    return proxyProvidePrinterStrings(module, applicationProvider.get());
  }
}
