/*
 * Dagger members injector that fills GcmStatusView's package-private preferenceStore field from a
 * SettingsSingleton provider, taking a fresh get() result on every injectMembers call.
 */
package lt.telnolor.tasker.core.diagnostics;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class GcmStatusViewMembersInjector implements MembersInjector<GcmStatusView> {
  private final Provider<SettingsSingleton> provider;

  public GcmStatusViewMembersInjector(Provider<SettingsSingleton> provider) {

    this.provider = provider;
  }

  public static MembersInjector<GcmStatusView> create(Provider<SettingsSingleton> provider) {

    return new GcmStatusViewMembersInjector(provider);
  }

  @Override
  public void injectMembers(GcmStatusView instance) {

    injectPreferenceStore(instance, provider.get());
  }

  public static void injectPreferenceStore(
      GcmStatusView instance, SettingsSingleton preferenceStore) {

    // Direct assignment needs the field to stay non-private and in this package.
    instance.preferenceStore = preferenceStore;
  }
}
