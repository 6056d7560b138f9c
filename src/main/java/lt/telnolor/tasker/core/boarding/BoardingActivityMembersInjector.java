/*
 * Sets BoardingActivity's two @Inject fields, logger and onboardingPreferences, from the providers
 * given at construction. injectMembers pulls a value from each provider on every call and writes
 * it through the static inject methods, which can also be called on their own. The fields are
 * package-private, which is why this class sits in the same package.
 */
package lt.telnolor.tasker.core.boarding;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

public final class BoardingActivityMembersInjector implements MembersInjector<BoardingActivity> {
  private final Provider<Logger> loggerProvider;

  private final Provider<AppSettings> preferencesProvider;

  public BoardingActivityMembersInjector(Provider<Logger> loggerProvider,
      Provider<AppSettings> preferencesProvider) {
    this.loggerProvider = loggerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BoardingActivity> create(Provider<Logger> loggerProvider,
      Provider<AppSettings> preferencesProvider) {
    return new BoardingActivityMembersInjector(loggerProvider, preferencesProvider);
  }

  public static void injectOnboardingPreferences(BoardingActivity instance,
      AppSettings onboardingPreferences) {
    instance.onboardingPreferences = onboardingPreferences;
  }

  public static void injectLogger(BoardingActivity instance, Logger logger) {
    instance.logger = logger;
  }

  @Override
  public void injectMembers(BoardingActivity instance) {
    injectLogger(instance, loggerProvider.get());
    injectOnboardingPreferences(instance, preferencesProvider.get());
  }
}
