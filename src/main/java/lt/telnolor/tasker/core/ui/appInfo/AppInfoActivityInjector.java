/*
 * Injects an AppInfoActivity. The six base-activity dependencies go through the
 * BaseActivityMembersInjector setters, and then the AppInfoPresenter goes into the navigator
 * field. The provider field names do not match the types they supply: storeProvider yields an
 * ActionLogger, configProvider a SchedulerProvider, analyticsProvider a SettingsSingleton and
 * sessionProvider a MemoryStore. The constructor and create take the providers in the same order
 * as the fields are declared.
 */
package lt.telnolor.tasker.core.ui.appInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.logging.Logger;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class AppInfoActivityInjector implements MembersInjector<AppInfoActivity> {
  private final Provider<Logger> presenterProvider;

  private final Provider<ActionLogger> storeProvider;

  private final Provider<EventBus> connectivityProvider;

  private final Provider<SchedulerProvider> configProvider;

  private final Provider<SettingsSingleton> analyticsProvider;

  private final Provider<MemoryStore> sessionProvider;

  private final Provider<AppInfoPresenter> navigatorProvider;

  /**
   * The constructor only stores the providers. Nothing is created until injectMembers calls get()
   * on each one.
   */
  public AppInfoActivityInjector(
      Provider<Logger> presenterProvider, Provider<ActionLogger> storeProvider,
      Provider<EventBus> connectivityProvider, Provider<SchedulerProvider> configProvider,
      Provider<SettingsSingleton> analyticsProvider, Provider<MemoryStore> sessionProvider,
      Provider<AppInfoPresenter> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.storeProvider = storeProvider;
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<AppInfoActivity> create(Provider<Logger> presenterProvider,
      Provider<ActionLogger> storeProvider, Provider<EventBus> connectivityProvider,
      Provider<SchedulerProvider> configProvider, Provider<SettingsSingleton> analyticsProvider,
      Provider<MemoryStore> sessionProvider, Provider<AppInfoPresenter> navigatorProvider) {
    // create passes its arguments straight to the constructor in the same order, so the two
    // signatures must change together.
    return new AppInfoActivityInjector(presenterProvider, storeProvider, connectivityProvider, configProvider, analyticsProvider, sessionProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(AppInfoActivity instance) {
    // Each setter receives the value whose type it expects: Logger to setLogger, ActionLogger to
    // setAnalytics, EventBus to setEventBusRx2, SchedulerProvider to setSchedulerProvider, SettingsSingleton to
    // setCoreSettings and MemoryStore to setMemoryStore.
    BaseActivityMembersInjector.setLogger(instance, presenterProvider.get());
    BaseActivityMembersInjector.setAnalytics(instance, storeProvider.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, connectivityProvider.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, configProvider.get());
    BaseActivityMembersInjector.setCoreSettings(instance, analyticsProvider.get());
    BaseActivityMembersInjector.setMemoryStore(instance, sessionProvider.get());
    // The navigator is whatever AppInfoPresenter binding the graph supplies, such as one from
    // AppInfoPresenterFactory.
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Assigns the field directly, so navigator must stay visible to this package. It can be called
   * alone to set only the navigator without touching the base-activity fields.
   */
  public static void injectNavigator(AppInfoActivity instance, AppInfoPresenter navigator) {
    instance.navigator = navigator;
  }
}
