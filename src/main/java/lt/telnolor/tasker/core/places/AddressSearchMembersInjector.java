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
  private final Provider<Logger> apiProvider;
  private final Provider<EventLogger> settingsProvider;

  public AddressSearchMembersInjector(Provider<Logger> apiProvider, Provider<EventLogger> settingsProvider) {
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<AddressSearch> create(Provider<Logger> apiProvider, Provider<EventLogger> settingsProvider) {
    return new AddressSearchMembersInjector(apiProvider, settingsProvider);
  }

  public static void injectPlacesApi(AddressSearch instance, Logger placesApi) {
    instance.placesApi = placesApi;
  }

  public static void injectSettings(AddressSearch instance, EventLogger settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(AddressSearch instance) {
    injectPlacesApi(instance, apiProvider.get());
    injectSettings(instance, settingsProvider.get());
  }
}
