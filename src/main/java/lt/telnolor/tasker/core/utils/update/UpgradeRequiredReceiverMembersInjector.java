package lt.telnolor.tasker.core.utils.update;

import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Members injector for UpgradeRequiredReceiver; it assigns the field directly, so it must stay
 * non-private.
 */
public final class UpgradeRequiredReceiverMembersInjector {

  /**
   * Holds only static helpers, so it is never instantiated.
   */
  private UpgradeRequiredReceiverMembersInjector() {
  }

  public static void injectSettings(UpgradeRequiredReceiver instance, SettingsSingleton settings) {
    instance.settings = settings;
  }
}
