/*
 * Holds the static setters for BaseActivity's injected fields, each call writing one field or one
 * pair of fields; the class keeps no state of its own.
 */
package lt.telnolor.tasker.core.activities;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;

/**
 * Static field writers for BaseActivity, called first by the members injector of every screen
 * built on it. Each writes one field directly, so the fields stay package-visible.
 */
public final class ActivityMembersInjector {
  /**
   * The private constructor means the class cannot be instantiated; only its static methods can be
   * called.
   */
  private ActivityMembersInjector() {
  }

  public static void injectEventLogger(BaseActivity instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  /**
   * The configuration serves both as the settings and as the edit permissions of the screen.
   */
  public static void injectSettings(BaseActivity instance, ClientConfiguration settings) {
    instance.settings = settings;
    // This is the same object as settings, so a change made through one field is seen through the
    // other.
    instance.permissions = settings;
  }

  public static void injectScreenLogger(BaseActivity instance, ScreenLogger screenLogger) {
    instance.screenLogger = screenLogger;
  }

  /**
   * log and delegatingLogger are separate fields with separate setters; they hold one object only
   * if the caller passes the same logger to both.
   */
  public static void injectLog(BaseActivity instance, DelegatingLogger log) {
    instance.log = log;
  }

  public static void injectDelegatingLogger(BaseActivity instance, DelegatingLogger delegatingLogger) {
    instance.delegatingLogger = delegatingLogger;
  }

  public static void injectSyncEventBus(BaseActivity instance, EventBus syncEventBus) {
    instance.syncEventBus = syncEventBus;
  }

  /**
   * The one session serves both names the screens use for it.
   */
  public static void injectAuth(BaseActivity instance, AccountSession accountSession) {
    instance.accountant = accountSession;
    // Both fields point at one session, so state changes made through either field are visible
    // through the other.
    instance.userSession = accountSession;
  }
}
