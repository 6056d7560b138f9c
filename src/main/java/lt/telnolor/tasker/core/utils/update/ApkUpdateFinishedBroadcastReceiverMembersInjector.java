/*
 * Fills the four injected fields of ApkUpdateFinishedBroadcastReceiver, each from its own
 * provider, and the receiver asks for this at the start of onReceive. The providers are named
 * after their types but the fields have other names. So the storage provider fills updateNotifier,
 * the logger provider fills analytics, the session provider fills session and the sync-helper
 * provider fills appState.
 */
package lt.telnolor.tasker.core.utils.update;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.android.SyncHelper;
import lt.telnolor.tasker.core.auth2.AccountSession;

public final class ApkUpdateFinishedBroadcastReceiverMembersInjector implements MembersInjector<ApkUpdateFinishedBroadcastReceiver> {
  private final Provider<Storage> storageProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<AccountSession> sessionProvider;
  private final Provider<SyncHelper> syncHelperProvider;

  public ApkUpdateFinishedBroadcastReceiverMembersInjector(Provider<Storage> storageProvider, Provider<Logger> loggerProvider, Provider<AccountSession> sessionProvider, Provider<SyncHelper> syncHelperProvider) {
    this.storageProvider = storageProvider;
    this.loggerProvider = loggerProvider;
    this.sessionProvider = sessionProvider;
    this.syncHelperProvider = syncHelperProvider;
  }

  /**
   * Static factory that gives the same result as calling the constructor with these four
   * providers.
   */
  public static MembersInjector<ApkUpdateFinishedBroadcastReceiver> create(Provider<Storage> storageProvider, Provider<Logger> loggerProvider, Provider<AccountSession> sessionProvider, Provider<SyncHelper> syncHelperProvider) {
    return new ApkUpdateFinishedBroadcastReceiverMembersInjector(storageProvider, loggerProvider, sessionProvider, syncHelperProvider);
  }

  /**
   * Each call asks every provider once, so whether two receivers share an instance depends on how
   * each provider is scoped.
   */
  @Override
  public void injectMembers(ApkUpdateFinishedBroadcastReceiver instance) {
    injectUpdateNotifier(instance, storageProvider.get());
    injectAnalytics(instance, loggerProvider.get());
    injectSession(instance, sessionProvider.get());
    injectAppState(instance, syncHelperProvider.get());
  }

  /**
   * Each static setter assigns one package-visible field directly, so it can be called on its own
   * to set a single dependency without touching the others.
   */
  public static void injectUpdateNotifier(
      ApkUpdateFinishedBroadcastReceiver instance, Storage updateNotifier) {
    instance.updateNotifier = updateNotifier;
  }

  public static void injectAnalytics(
      ApkUpdateFinishedBroadcastReceiver instance, Logger analytics) {
    instance.analytics = analytics;
  }

  public static void injectSession(
      ApkUpdateFinishedBroadcastReceiver instance, AccountSession session) {
    instance.session = session;
  }

  public static void injectAppState(
      ApkUpdateFinishedBroadcastReceiver instance, SyncHelper appState) {
    instance.appState = appState;
  }
}
