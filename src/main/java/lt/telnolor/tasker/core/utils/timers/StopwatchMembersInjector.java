/*
 * Sets the injected logger field of a Stopwatch from a provider, and Stopwatch's constructor asks
 * for this through the app component. The static setter writes the field directly, so
 * Stopwatch.settings must not be private and both classes must share this package.
 */
package lt.telnolor.tasker.core.utils.timers;

import javax.inject.Provider;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public final class StopwatchMembersInjector implements MembersInjector<Stopwatch> {
  private final Provider<DelegatingLogger> settingsProvider;

  public StopwatchMembersInjector(Provider<DelegatingLogger> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<Stopwatch> create(Provider<DelegatingLogger> settingsProvider) {
    return new StopwatchMembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(Stopwatch instance) {
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectSettings(
      Stopwatch instance, DelegatingLogger settings) {
    instance.settings = settings;
  }
}
