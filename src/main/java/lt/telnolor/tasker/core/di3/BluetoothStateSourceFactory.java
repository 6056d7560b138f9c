/*
 * Produces a BluetoothStateSource by passing the Application and a SchedulerProvider to
 * PrinterModule.provideBluetoothStateSource. get() resolves applicationProvider and then
 * schedulerProvider, and forwards both through the static proxyProvideBluetoothStateSource, which
 * applies the null check. create() mirrors the constructor.
 */
package lt.telnolor.tasker.core.di3;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import printer.bluetooth.BluetoothStateSource;

public final class BluetoothStateSourceFactory implements Factory<BluetoothStateSource> {
  private final PrinterModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Despite its name, this field is a Provider of SchedulerProvider, not a scheduler. get() calls
   * it to obtain the SchedulerProvider.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Stores references only, so neither the Application nor the SchedulerProvider is requested
   * here.
   */
  public BluetoothStateSourceFactory(
      PrinterModule module,
      Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static BluetoothStateSourceFactory create(PrinterModule module,
      Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new BluetoothStateSourceFactory(module, applicationProvider, schedulerProvider);
  }

  /**
   * Calling this static form creates a new monitor on each call and bypasses scoping; the null
   * check turns a null from the module into an immediate NullPointerException.
   */
  public static BluetoothStateSource proxyProvideBluetoothStateSource(PrinterModule instance,
      Application application, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideBluetoothStateSource(application, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BluetoothStateSource get() {
    return proxyProvideBluetoothStateSource(module, applicationProvider.get(), schedulerProvider.get());
  }
}
