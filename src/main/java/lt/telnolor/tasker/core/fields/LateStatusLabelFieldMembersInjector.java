package lt.telnolor.tasker.core.fields;

import javax.inject.Provider;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.config.ClientConfiguration;

/**
 * Sets LateStatusLabelField.statusCalculator to the provided ClientConfiguration.
 */
public final class LateStatusLabelFieldMembersInjector implements MembersInjector<LateStatusLabelField> {
  private final Provider<ClientConfiguration> helperProvider;

  public LateStatusLabelFieldMembersInjector(
      Provider<ClientConfiguration> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<LateStatusLabelField> create(
      Provider<ClientConfiguration> helperProvider) {
    return new lt.telnolor.tasker.core.fields.LateStatusLabelFieldMembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(LateStatusLabelField instance) {
    injectStatusCalculator(instance, helperProvider.get());
  }

  /**
   * Assigns the field directly, so statusCalculator must be visible within this package.
   */
  public static void injectStatusCalculator(LateStatusLabelField instance, ClientConfiguration helper) {
    instance.statusCalculator = helper;
  }
}
