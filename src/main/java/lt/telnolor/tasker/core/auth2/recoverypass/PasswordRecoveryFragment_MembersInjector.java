package lt.telnolor.tasker.core.auth2.recoverypass;

import javax.inject.Provider;

import app.task.repository.MaterialBase;
import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Fills the BaseDialogFragment fields first, then syncBus, for a PasswordRecoveryFragment.
 */
public final class PasswordRecoveryFragment_MembersInjector implements MembersInjector<PasswordRecoveryFragment> {
  /**
   * The provider names do not match the types they supply; the types decide what is injected.
   */
  private final Provider<EventLogger> utilsProvider;

  private final Provider<MaterialBase> apiProvider;

  private final Provider<ScreenLogger> prefsProvider;

  private final Provider<Logger> sessionProvider;

  private final Provider<DelegatingLogger> analyticsProvider;

  private final Provider<SettingsSingleton> resourcesProvider;

  private final Provider<EventBus> syncBusProvider;

  public PasswordRecoveryFragment_MembersInjector(
      Provider<EventLogger> utilsProvider,
      Provider<MaterialBase> apiProvider,
      Provider<ScreenLogger> prefsProvider,
      Provider<Logger> sessionProvider,
      Provider<DelegatingLogger> analyticsProvider,
      Provider<SettingsSingleton> resourcesProvider,
      Provider<EventBus> syncBusProvider) {
    this.utilsProvider = utilsProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourcesProvider = resourcesProvider;
    this.syncBusProvider = syncBusProvider;
  }

  public static MembersInjector<PasswordRecoveryFragment> create(
      Provider<EventLogger> utilsProvider,
      Provider<MaterialBase> apiProvider,
      Provider<ScreenLogger> prefsProvider,
      Provider<Logger> sessionProvider,
      Provider<DelegatingLogger> analyticsProvider,
      Provider<SettingsSingleton> resourcesProvider,
      Provider<EventBus> syncBusProvider) {
    return new PasswordRecoveryFragment_MembersInjector(
        utilsProvider,
        apiProvider,
        prefsProvider,
        sessionProvider,
        analyticsProvider,
        resourcesProvider,
        syncBusProvider);
  }

  @Override
  public void injectMembers(PasswordRecoveryFragment instance) {
    // Each provider is asked again on every injection, so scoping decides whether instances are
    // shared.
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, utilsProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, apiProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, prefsProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, sessionProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, analyticsProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, resourcesProvider.get());
    // Must run on every instance, because onResume uses syncBus without a null check.
    injectSyncBus(instance, syncBusProvider.get());
  }

  public static void injectSyncBus(
      PasswordRecoveryFragment instance, EventBus syncBus) {
    instance.syncBus = syncBus;
  }
}
