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

  private final Provider<PrinterSettings> prefsProvider;

  private final Provider<Toaster> dbProvider;

  private final Provider<BluetoothStateSource> printerProvider;

  private final Provider<SchedulerProvider> configProvider;

  private final Provider<ConnectionListeners> bufferProvider;

  private final Provider<PrinterInteractor> printServiceProvider;

  private final Provider<PrinterStrings> appStateProvider;

  public PrinterServiceFactory(
      PrinterModule module,
      Provider<PrinterSettings> prefsProvider,
      Provider<Toaster> dbProvider,
      Provider<BluetoothStateSource> printerProvider,
      Provider<SchedulerProvider> configProvider,
      Provider<ConnectionListeners> bufferProvider,
      Provider<PrinterInteractor> printServiceProvider,
      Provider<PrinterStrings> appStateProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.dbProvider = dbProvider;
    this.printerProvider = printerProvider;
    this.configProvider = configProvider;
    this.bufferProvider = bufferProvider;
    this.printServiceProvider = printServiceProvider;
    this.appStateProvider = appStateProvider;
  }

  public static PrinterServiceFactory create(PrinterModule module,
      Provider<PrinterSettings> prefsProvider,
      Provider<Toaster> dbProvider,
      Provider<BluetoothStateSource> printerProvider,
      Provider<SchedulerProvider> configProvider,
      Provider<ConnectionListeners> bufferProvider,
      Provider<PrinterInteractor> printServiceProvider,
      Provider<PrinterStrings> appStateProvider) {
    return new PrinterServiceFactory(module, prefsProvider, dbProvider, printerProvider, configProvider, bufferProvider, printServiceProvider, appStateProvider);
  }

  /**
   * The arguments must keep the module method's order (prefs, db, printer, config, buffer,
   * printService, appState). Several of them could be confused if positions were swapped, so they
   * are passed straight through without reordering.
   */
  public static PrinterService proxyProvidePrinterService(PrinterModule instance, PrinterSettings prefs,
      Toaster db, BluetoothStateSource printer, SchedulerProvider config,
      ConnectionListeners buffer, PrinterInteractor printService, PrinterStrings appState) {
    return Preconditions.checkNotNull(instance.providePrinterService(prefs, db, printer, config, buffer, printService, appState), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PrinterService get() {
    return proxyProvidePrinterService(module, prefsProvider.get(), dbProvider.get(), printerProvider.get(), configProvider.get(), bufferProvider.get(), printServiceProvider.get(), appStateProvider.get());
  }
}
