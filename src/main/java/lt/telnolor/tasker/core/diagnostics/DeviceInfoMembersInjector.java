/*
 * Dagger members injector for DeviceInfo. It holds providers for the Logger and AppSettings; on
 * injectMembers, it takes one instance from each and writes it straight into the matching
 * DeviceInfo field. The static inject methods assign the package-private fields directly, so this
 * class must stay in DeviceInfo's package.
 */
package lt.telnolor.tasker.core.diagnostics;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.utils.settings.AppSettings;
import app.logging.Logger;

public final class DeviceInfoMembersInjector implements MembersInjector<DeviceInfo> {
  private final Provider<Logger> loggerProvider;

  private final Provider<AppSettings> registrationIdProviderProvider;

  public DeviceInfoMembersInjector(
      Provider<Logger> loggerProvider,
      Provider<AppSettings> registrationIdProviderProvider) {

    this.loggerProvider = loggerProvider;
    this.registrationIdProviderProvider = registrationIdProviderProvider;
  }

  public static MembersInjector<DeviceInfo> create(
      Provider<Logger> loggerProvider,
      Provider<AppSettings> registrationIdProviderProvider) {

    return new DeviceInfoMembersInjector(loggerProvider, registrationIdProviderProvider);
  }

  @Override
  public void injectMembers(DeviceInfo instance) {

    // Provider.get is called on every injection, so the provider's scoping decides whether
    // instances are shared.
    injectLogger(instance, loggerProvider.get());
    injectRegistrationIdProvider(instance, registrationIdProviderProvider.get());
  }

  public static void injectRegistrationIdProvider(
      DeviceInfo instance, AppSettings registrationIdProvider) {

    instance.registrationIdProvider = registrationIdProvider;
  }

  public static void injectLogger(DeviceInfo instance, Logger logger) {

    instance.logger = logger;
  }
}
