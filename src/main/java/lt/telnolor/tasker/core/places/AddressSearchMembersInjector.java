/*
 * Fills an AddressSearch from a Logger provider and an EventLogger provider. injectMembers hands
 * the Logger to injectPlacesApi, which stores it in the placesApi field. It hands the EventLogger
 * to injectSettings, which stores it in the settings field.
 */
package lt.telnolor.tasker.core.places;

import javax.inject.Provider;

import app.logging.Logger;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;

/**
 * Sets the two injected fields of AddressSearch, fetching one fresh value from each provider per
 * injectMembers call.
 */
public final class AddressSearchMembersInjector implements MembersInjector<AddressSearch> {
  private final Provider<Logger> loggerProvider;
  private final Provider<EventLogger> eventLoggerProvider;

  public AddressSearchMembersInjector(Provider<Logger> loggerProvider, Provider<EventLogger> eventLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<AddressSearch> create(Provider<Logger> loggerProvider, Provider<EventLogger> eventLoggerProvider) {
    return new AddressSearchMembersInjector(loggerProvider, eventLoggerProvider);
  }

  /**
   * Whatever Logger is passed is stored in placesApi as is, including null.
   */
  public static void injectPlacesApi(AddressSearch instance, Logger placesApi) {
    instance.placesApi = placesApi;
  }

  /**
   * The EventLogger is kept in the field named settings.
   */
  public static void injectSettings(AddressSearch instance, EventLogger settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(AddressSearch instance) {
    injectPlacesApi(instance, loggerProvider.get());
    injectSettings(instance, eventLoggerProvider.get());
  }
}
