/*
 * Dagger members injector for TaskerApplication. It holds one Provider per injected field.
 * injectMembers calls get on each provider in a fixed order and passes each value to a static
 * inject method, which assigns the field directly. The static methods can also be called on their
 * own to set a single field.
 */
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
 * Fills TaskerApplication's injected fields from their providers. Method names do
 * not match the types they carry, so go by the types.
 */
public final class TaskerApplicationInjector implements MembersInjector<TaskerApplication> {
  /**
   * Each provider's get runs once per injectMembers call; whether that gives a new or a shared
   * instance depends on how the binding is scoped.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  private final Provider<AuthProvider> authProviderProvider;

  private final Provider<PrinterSettings> printerSettingsProvider;

  private final Provider<PrinterService> printerServiceProvider;

  private final Provider<BluetoothStateSource> bluetoothStateSourceProvider;

  private final Provider<LocationScheduler> locationSchedulerProvider;

  private final Provider<MemoryStore> memoryStoreProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public TaskerApplicationInjector(Provider<Logger> loggerProvider,
                                   Provider<DelegatingLogger> delegatingLoggerProvider,
                                   Provider<AuthProvider> authProviderProvider,
                                   Provider<PrinterSettings> printerSettingsProvider,
                                   Provider<PrinterService> printerServiceProvider,
                                   Provider<BluetoothStateSource> bluetoothStateSourceProvider,
                                   Provider<LocationScheduler> locationSchedulerProvider,
                                   Provider<MemoryStore> memoryStoreProvider) {
    this.loggerProvider = loggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.authProviderProvider = authProviderProvider;
    this.printerSettingsProvider = printerSettingsProvider;
    this.printerServiceProvider = printerServiceProvider;
    this.bluetoothStateSourceProvider = bluetoothStateSourceProvider;
    this.locationSchedulerProvider = locationSchedulerProvider;
    this.memoryStoreProvider = memoryStoreProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<TaskerApplication> create(Provider<Logger> loggerProvider,
                                                          Provider<DelegatingLogger> delegatingLoggerProvider,
                                                          Provider<AuthProvider> authProviderProvider,
                                                          Provider<PrinterSettings> printerSettingsProvider,
                                                          Provider<PrinterService> printerServiceProvider,
                                                          Provider<BluetoothStateSource> bluetoothStateSourceProvider,
                                                          Provider<LocationScheduler> locationSchedulerProvider,
                                                          Provider<MemoryStore> memoryStoreProvider) {
    return new TaskerApplicationInjector(loggerProvider, delegatingLoggerProvider, authProviderProvider, printerSettingsProvider, printerServiceProvider, bluetoothStateSourceProvider, locationSchedulerProvider, memoryStoreProvider);
  }

  /**
   * Assigns the field directly, so accountant and the other target fields must be visible to this
   * package; the value is stored as given, including null.
   */
  public static void injectAccountant(TaskerApplication instance, AuthProvider authProvider) {
    instance.accountant = authProvider;
  }

  /**
   * Sets btStateReporter from a BluetoothStateSource.
   */
  public static void injectBtStateReporter(TaskerApplication instance,
                                       BluetoothStateSource bluetoothStateSource) {
    instance.btStateReporter = bluetoothStateSource;
  }

  /**
   * eventLogger takes a DelegatingLogger while logger takes a Logger, so the two fields come from
   * separate providers and may hold different objects.
   */
  public static void injectEventLogger(TaskerApplication instance, DelegatingLogger delegatingLogger) {
    instance.eventLogger = delegatingLogger;
  }

  /**
   * Takes the value from locationSchedulerProvider, which supplies LocationScheduler.
   */
  public static void injectLocationController(TaskerApplication instance,
                                           LocationScheduler locationTracker) {
    instance.locationController = locationTracker;
  }

  /**
   * Sets the Logger field.
   */
  public static void injectLogger(TaskerApplication instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectMemoryStore(TaskerApplication instance, MemoryStore memoryStore) {
    instance.memoryStore = memoryStore;
  }

  public static void injectPrefsPrinter(TaskerApplication instance,
                                          PrinterSettings printerSettings) {
    instance.prefsPrinter = printerSettings;
  }

  public static void injectPrinterService(TaskerApplication instance,
                                         PrinterService printerService) {
    instance.printerService = printerService;
  }

  /**
   * Fields are filled in the order below, logger first. If a provider's get throws, the fields
   * after it stay unset. A repeated call overwrites every field set by an earlier call.
   */
  @Override
  public void injectMembers(TaskerApplication instance) {
    injectLogger(instance, loggerProvider.get());
    injectEventLogger(instance, delegatingLoggerProvider.get());
    injectAccountant(instance, authProviderProvider.get());
    injectPrefsPrinter(instance, printerSettingsProvider.get());
    injectPrinterService(instance, printerServiceProvider.get());
    injectBtStateReporter(instance, bluetoothStateSourceProvider.get());
    injectLocationController(instance, locationSchedulerProvider.get());
    injectMemoryStore(instance, memoryStoreProvider.get());
  }
}
