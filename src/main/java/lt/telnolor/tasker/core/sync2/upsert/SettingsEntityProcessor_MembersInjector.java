/*
 * Dagger members injector for SettingsEntityProcessor. It holds a single provider, and each
 * injection takes one value from it. That value is written straight to the package-private
 * notifier field, so this class must share the processor's package.
 */
package lt.telnolor.tasker.core.sync2.upsert;

import javax.inject.Provider;

import dagger.MembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class SettingsEntityProcessor_MembersInjector implements MembersInjector<SettingsEntityProcessor> {
  private final Provider<SettingsSingleton> settingsProvider;

  public SettingsEntityProcessor_MembersInjector(Provider<SettingsSingleton> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<SettingsEntityProcessor> create(Provider<SettingsSingleton> settingsProvider) {
    return new SettingsEntityProcessor_MembersInjector(settingsProvider);
  }

  public static void setNotifier(SettingsEntityProcessor instance, SettingsSingleton notifier) {
    instance.notifier = notifier;
  }

  @Override
  public void injectMembers(SettingsEntityProcessor instance) {
    // Runs during the processor's constructor, after context and remotePath are set.
    setNotifier(instance, settingsProvider.get());
  }
}
