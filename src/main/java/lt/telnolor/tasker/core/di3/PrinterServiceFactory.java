/*
 * Builds a PrinterService by collecting seven dependencies from their providers and handing them
 * to the module's providePrinterService, refusing a null result. The constructor, create and get()
 * all carry the providers in one fixed sequence: settings, toaster, Bluetooth state, scheduler,
 * connection listeners, interactor, strings. The PrinterInteractor and ConnectionListeners arrive
 * through providers like every other input, so whether the service shares them with other
 * consumers depends on how the component scopes those bindings.
 */
package lt.telnolor.tasker.core.di3;

import javax.inject.Provider;

import common.Toaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

import app.printer.PrinterService;
import app.printer.PrinterSettings;
import app.printer.PrinterStrings;

import printer.bluetooth.BluetoothStateSource;
import printer.bluetooth.PrinterInteractor;
import printer.listener.ConnectionListeners;

/**
 * This factory builds PrinterService from seven dependencies. Their fields follow the parameter
 * order of the module method, not the constructor order.
 */
public final class PrinterServiceFactory implements Factory<PrinterService> {
  private final PrinterModule module;

  private final Provider<PrinterSettings> printerSettingsProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<BluetoothStateSource> bluetoothStateSourceProvider;

  /**
   * Holds a Provider of SchedulerProvider; get() calls it once per build to obtain the
   * SchedulerProvider value that the module receives.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ConnectionListeners> connectionListenersProvider;

  private final Provider<PrinterInteractor> printerInteractorProvider;

  private final Provider<PrinterStrings> printerStringsProvider;

  public PrinterServiceFactory(
      PrinterModule module,
      Provider<PrinterSettings> printerSettingsProvider,
      Provider<Toaster> toasterProvider,
      Provider<BluetoothStateSource> bluetoothStateSourceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConnectionListeners> connectionListenersProvider,
      Provider<PrinterInteractor> printerInteractorProvider,
      Provider<PrinterStrings> printerStringsProvider) {
    this.module = module;
    this.printerSettingsProvider = printerSettingsProvider;
    this.toasterProvider = toasterProvider;
    this.bluetoothStateSourceProvider = bluetoothStateSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.connectionListenersProvider = connectionListenersProvider;
    this.printerInteractorProvider = printerInteractorProvider;
    this.printerStringsProvider = printerStringsProvider;
  }

  public static PrinterServiceFactory create(PrinterModule module,
      Provider<PrinterSettings> printerSettingsProvider,
      Provider<Toaster> toasterProvider,
      Provider<BluetoothStateSource> bluetoothStateSourceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConnectionListeners> connectionListenersProvider,
      Provider<PrinterInteractor> printerInteractorProvider,
      Provider<PrinterStrings> printerStringsProvider) {
    // Arguments pass through positionally. Every parameter has a distinct provider type, so
    // swapping two of them here would fail to compile rather than wire the wrong dependency.
    return new PrinterServiceFactory(module, printerSettingsProvider, toasterProvider, bluetoothStateSourceProvider, schedulerProvider, connectionListenersProvider, printerInteractorProvider, printerStringsProvider);
  }

  /**
   * The arguments must keep the module method's order (printerSettings, toaster, bluetoothStateSource, schedulerProvider, connectionListeners,
   * printerInteractor, printerStrings). Several of them could be confused if positions were swapped, so they
   * are passed straight through without reordering.
   */
  public static PrinterService proxyProvidePrinterService(PrinterModule instance, PrinterSettings printerSettings,
      Toaster toaster, BluetoothStateSource bluetoothStateSource, SchedulerProvider schedulerProvider,
      ConnectionListeners connectionListeners, PrinterInteractor printerInteractor, PrinterStrings printerStrings) {
    // A null return throws NullPointerException here with the message below instead of reaching
    // the code that injects the service.
    return Preconditions.checkNotNull(instance.providePrinterService(printerSettings, toaster, bluetoothStateSource, schedulerProvider, connectionListeners, printerInteractor, printerStrings), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PrinterService get() {
    // Providers are read left to right in argument order. If one throws, the later ones are never
    // asked and the module is not called.
    return proxyProvidePrinterService(module, printerSettingsProvider.get(), toasterProvider.get(), bluetoothStateSourceProvider.get(), schedulerProvider.get(), connectionListenersProvider.get(), printerInteractorProvider.get(), printerStringsProvider.get());
  }
}
