package lt.telnolor.tasker.core.application;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.logging.Logger;

import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.location.LocationScheduler;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

import app.printer.PrinterService;
import app.printer.PrinterSettings;
import printer.bluetooth.BluetoothStateSource;

/**
 * Fills TaskerApplication's injected fields from their providers. Parameter and method names do
 * not match the types they carry, so go by the types.
 */
public final class TaskerApplicationInjector implements MembersInjector<TaskerApplication> {
  private final Provider<Logger> loggerProvider;

  private final Provider<DelegatingLogger> utilsProvider;

  private final Provider<AuthProvider> syncManagerProvider;

  private final Provider<PrinterSettings> printerSettingsProvider;

  private final Provider<PrinterService> printerServiceProvider;

  private final Provider<BluetoothStateSource> bluetoothStateSourceProvider;

  private final Provider<LocationScheduler> preferencesProvider;

  private final Provider<MemoryStore> memoryStoreProvider;

  public TaskerApplicationInjector(Provider<Logger> loggerProvider,
                                   Provider<DelegatingLogger> utilsProvider,
                                   Provider<AuthProvider> syncManagerProvider,
                                   Provider<PrinterSettings> printerSettingsProvider,
                                   Provider<PrinterService> printerServiceProvider,
                                   Provider<BluetoothStateSource> bluetoothStateSourceProvider,
                                   Provider<LocationScheduler> preferencesProvider,
                                   Provider<MemoryStore> memoryStoreProvider) {
    this.loggerProvider = loggerProvider;
    this.utilsProvider = utilsProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.printerSettingsProvider = printerSettingsProvider;
    this.printerServiceProvider = printerServiceProvider;
    this.bluetoothStateSourceProvider = bluetoothStateSourceProvider;
    this.preferencesProvider = preferencesProvider;
    this.memoryStoreProvider = memoryStoreProvider;
  }

  public static MembersInjector<TaskerApplication> create(Provider<Logger> loggerProvider,
                                                          Provider<DelegatingLogger> utilsProvider,
                                                          Provider<AuthProvider> syncManagerProvider,
                                                          Provider<PrinterSettings> printerSettingsProvider,
                                                          Provider<PrinterService> printerServiceProvider,
                                                          Provider<BluetoothStateSource> bluetoothStateSourceProvider,
                                                          Provider<LocationScheduler> preferencesProvider,
                                                          Provider<MemoryStore> memoryStoreProvider) {
    // Argument order must match the constructor exactly; several providers have similar names but
    // different types.
    return new TaskerApplicationInjector(loggerProvider, utilsProvider, syncManagerProvider, printerSettingsProvider, printerServiceProvider, bluetoothStateSourceProvider, preferencesProvider, memoryStoreProvider);
  }

  /**
   * The fields are assigned directly, so they must stay visible from this package and must not be
   * private.
   */
  public static void injectAccountant(TaskerApplication instance, AuthProvider syncManager) {
    instance.accountant = syncManager;
  }

  /**
   * Sets btStateReporter from a BluetoothStateSource.
   */
  public static void injectBtStateReporter(TaskerApplication instance,
                                       BluetoothStateSource preferences) {
    instance.btStateReporter = preferences;
  }

  public static void injectEventLogger(TaskerApplication instance, DelegatingLogger storage) {
    instance.eventLogger = storage;
  }

  /**
   * Takes the value from preferencesProvider, which supplies LocationScheduler.
   */
  public static void injectLocationController(TaskerApplication instance,
                                           LocationScheduler locationTracker) {
    instance.locationController = locationTracker;
  }

  /**
   * Sets the Logger field.
   */
  public static void injectLogger(TaskerApplication instance, Logger taskRepository) {
    instance.logger = taskRepository;
  }

  public static void injectMemoryStore(TaskerApplication instance, MemoryStore settings) {
    instance.memoryStore = settings;
  }

  public static void injectPrefsPrinter(TaskerApplication instance,
                                          PrinterSettings sessionManager) {
    instance.prefsPrinter = sessionManager;
  }

  public static void injectPrinterService(TaskerApplication instance,
                                         PrinterService subscriptions) {
    instance.printerService = subscriptions;
  }

  /**
   * Each provider's get() is called once per injection, so a provider without scoping hands over a
   * new instance every time.
   */
  @Override
  public void injectMembers(TaskerApplication instance) {
    // The order only matters if a provider's get() has side effects; each field is set
    // independently.
    injectLogger(instance, loggerProvider.get());
    injectEventLogger(instance, utilsProvider.get());
    injectAccountant(instance, syncManagerProvider.get());
    injectPrefsPrinter(instance, printerSettingsProvider.get());
    injectPrinterService(instance, printerServiceProvider.get());
    injectBtStateReporter(instance, bluetoothStateSourceProvider.get());
    injectLocationController(instance, preferencesProvider.get());
    injectMemoryStore(instance, memoryStoreProvider.get());
  }
}
