/*
 * Four static setters, each assigning its argument to the matching package-visible
 * FeedbackActivity field with no check, so a null argument leaves that field null and a second
 * call replaces the earlier value.
 */
package lt.telnolor.tasker.core.activities;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.diagnostics.DeviceInfo;
import lt.telnolor.tasker.core.sync2.SyncStarter;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

/**
 * Field writers for FeedbackActivity, one per injected field.
 */
public final class FeedbackActivityMembersInjector {
  /**
   * The private constructor keeps the class static-only.
   */
  private FeedbackActivityMembersInjector() {
  }

  public static void injectAppSettings(FeedbackActivity instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectSyncStarter(FeedbackActivity instance, SyncStarter syncStarter) {
    instance.syncStarter = syncStarter;
  }

  public static void injectDeviceInfo(FeedbackActivity instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectAccountSession(FeedbackActivity instance, AccountSession accountSession) {
    instance.accountSession = accountSession;
  }
}
