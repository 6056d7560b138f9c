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

  private final Provider<PrinterResolver> taskRepoProvider;

  private final Provider<BluetoothStateSource> printerProvider;

  public PrinterInteractorFactory(
      PrinterModule module,
      Provider<Application> applicationProvider,
      Provider<PrinterResolver> taskRepoProvider,
      Provider<BluetoothStateSource> printerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.taskRepoProvider = taskRepoProvider;
    this.printerProvider = printerProvider;
  }

  public static PrinterInteractorFactory create(PrinterModule module,
      Provider<Application> applicationProvider,
      Provider<PrinterResolver> taskRepoProvider,
      Provider<BluetoothStateSource> printerProvider) {
    return new PrinterInteractorFactory(module, applicationProvider, taskRepoProvider, printerProvider);
  }

  /**
   * Any PrinterFileProvider inside the interactor is created per call, so caching relies on the
   * component's singleton scope.
   */
  public static PrinterInteractor proxyProvidePrinterInteractor(PrinterModule instance,
      Application application, PrinterResolver taskRepo, BluetoothStateSource printer) {
    return Preconditions.checkNotNull(instance.providePrinterInteractor(application, taskRepo, printer), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PrinterInteractor get() {
    return proxyProvidePrinterInteractor(module, applicationProvider.get(), taskRepoProvider.get(), printerProvider.get());
  }
}
