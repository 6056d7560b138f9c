/*
 * Dagger members injector that assigns a ClientConfiguration to a LateStatusLabelField's
 * statusCalculator field. Each injectMembers call takes a fresh get() from the provider; the
 * static injectStatusCalculator sets the field directly for callers that already hold a
 * configuration.
 */
package lt.telnolor.tasker.core.fields;

import javax.inject.Provider;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.config.ClientConfiguration;

public final class LateStatusLabelFieldMembersInjector implements MembersInjector<LateStatusLabelField> {
  private final Provider<ClientConfiguration> configProvider;

  public LateStatusLabelFieldMembersInjector(
      Provider<ClientConfiguration> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<LateStatusLabelField> create(
      Provider<ClientConfiguration> configProvider) {
    return new lt.telnolor.tasker.core.fields.LateStatusLabelFieldMembersInjector(configProvider);
  }

  @Override
  public void injectMembers(LateStatusLabelField instance) {
    injectStatusCalculator(instance, configProvider.get());
  }

  public static void injectStatusCalculator(LateStatusLabelField instance, ClientConfiguration helper) {
    instance.statusCalculator = helper;
  }
}
