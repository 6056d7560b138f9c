/*
 * Dagger members injector for LocationSaveIntentService. injectMembers takes a LocationSaver and a
 * DelegatingLogger from their providers and assigns them to the service's locationSaveUseCase and
 * logger fields, in that order.
 */
package lt.telnolor.tasker.core.services;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.location.LocationSaver;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public final class LocationSaveIntentServiceMembersInjector implements MembersInjector<LocationSaveIntentService> {
  private final Provider<LocationSaver> locationProvider;

  private final Provider<DelegatingLogger> loggerProvider;

  public LocationSaveIntentServiceMembersInjector(Provider<LocationSaver> locationProvider,
      Provider<DelegatingLogger> loggerProvider) {
    this.locationProvider = locationProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<LocationSaveIntentService> create(
      Provider<LocationSaver> locationProvider, Provider<DelegatingLogger> loggerProvider) {
    return new LocationSaveIntentServiceMembersInjector(locationProvider, loggerProvider);
  }

  @Override
  public void injectMembers(LocationSaveIntentService instance) {
    injectLocationSaveUseCase(instance, locationProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * The LocationSaver value goes into the field named locationSaveUseCase; the parameter and field
   * names differ but hold the same value.
   */
  public static void injectLocationSaveUseCase(LocationSaveIntentService instance, LocationSaver location) {
    instance.locationSaveUseCase = location;
  }

  public static void injectLogger(LocationSaveIntentService instance, DelegatingLogger logger) {
    instance.logger = logger;
  }
}
