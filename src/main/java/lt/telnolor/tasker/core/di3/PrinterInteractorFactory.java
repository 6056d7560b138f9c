/*
 * Builds a PrinterInteractor for the dependency graph. get() pulls an Application, a
 * PrinterResolver and a BluetoothStateSource from their providers and passes them, in that order,
 * to the module's providePrinterInteractor. The static create and proxy methods mirror the
 * constructor and get(), so the component can either hold this factory or call the module itself.
 */
package lt.telnolor.tasker.core.di3;

import android.app.Application;

import javax.inject.Provider;

import app.printer.PrinterResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import printer.bluetooth.BluetoothStateSource;
import printer.bluetooth.PrinterInteractor;

/**
 * This factory builds the PrinterInteractor from the Application, the resolver and the Bluetooth
 * source.
 */
public final class PrinterInteractorFactory implements Factory<PrinterInteractor> {
  private final PrinterModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PrinterResolver> printerResolverProvider;

  private final Provider<BluetoothStateSource> bluetoothStateSourceProvider;

  public PrinterInteractorFactory(
      PrinterModule module,
      Provider<Application> applicationProvider,
      Provider<PrinterResolver> printerResolverProvider,
      Provider<BluetoothStateSource> bluetoothStateSourceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.printerResolverProvider = printerResolverProvider;
    this.bluetoothStateSourceProvider = bluetoothStateSourceProvider;
  }

  public static PrinterInteractorFactory create(PrinterModule module,
      Provider<Application> applicationProvider,
      Provider<PrinterResolver> printerResolverProvider,
      Provider<BluetoothStateSource> bluetoothStateSourceProvider) {
    return new PrinterInteractorFactory(module, applicationProvider, printerResolverProvider, bluetoothStateSourceProvider);
  }

  /**
   * Any PrinterFileProvider inside the interactor is created per call, so caching relies on the
   * component's singleton scope.
   */
  public static PrinterInteractor proxyProvidePrinterInteractor(PrinterModule instance,
      Application application, PrinterResolver printerResolver, BluetoothStateSource bluetoothStateSource) {
    // A null from the module fails here with a NullPointerException carrying the message below,
    // rather than handing null to whatever receives the interactor.
    return Preconditions.checkNotNull(instance.providePrinterInteractor(application, printerResolver, bluetoothStateSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PrinterInteractor get() {
    // Each get() asks all three providers afresh before calling the module, so whether these
    // dependencies are shared depends on the providers' own scoping. A provider that throws stops
    // the build before the module is reached.
    return proxyProvidePrinterInteractor(module, applicationProvider.get(), printerResolverProvider.get(), bluetoothStateSourceProvider.get());
  }
}
