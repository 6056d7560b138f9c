package lt.telnolor.tasker.core.ui.factory;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.di.main.MainComponent;
import lt.telnolor.tasker.core.fcm.FcmRegistrar;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.SurveyTracker;

/**
 * Injects a SearchActivity over a MainComponent: the six base members first, then four members of
 * its own.
 */
public final class SearchActivityMembersInjector<Component extends MainComponent> implements MembersInjector<SearchActivity<Component>> {
  private final Provider<Logger> apiProvider;

  private final Provider<ActionLogger> repositoryProvider;

  private final Provider<EventBus> syncProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  private final Provider<SettingsSingleton> analyticsProvider;

  private final Provider<MemoryStore> applicationProvider;

  private final Provider<FcmRegistrar> fcmProvider;

  private final Provider<SurveyTracker> helperProvider;

  private final Provider<AccountSession> presenterProvider;

  /**
   * There are nine providers. The SettingsSingleton provider is held once but is used for two
   * different fields.
   */
  public SearchActivityMembersInjector(Provider<Logger> apiProvider,
      Provider<ActionLogger> repositoryProvider, Provider<EventBus> syncProvider,
      Provider<SchedulerProvider> settingsProvider, Provider<SettingsSingleton> analyticsProvider,
      Provider<MemoryStore> applicationProvider, Provider<FcmRegistrar> fcmProvider,
      Provider<SurveyTracker> helperProvider, Provider<AccountSession> presenterProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.syncProvider = syncProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.applicationProvider = applicationProvider;
    this.fcmProvider = fcmProvider;
    this.helperProvider = helperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static <Component extends MainComponent> MembersInjector<SearchActivity<Component>> create(
      Provider<Logger> apiProvider, Provider<ActionLogger> repositoryProvider,
      Provider<EventBus> syncProvider, Provider<SchedulerProvider> settingsProvider,
      Provider<SettingsSingleton> analyticsProvider, Provider<MemoryStore> applicationProvider,
      Provider<FcmRegistrar> fcmProvider, Provider<SurveyTracker> helperProvider,
      Provider<AccountSession> presenterProvider) {
    return new SearchActivityMembersInjector<Component>(apiProvider, repositoryProvider, syncProvider, settingsProvider, analyticsProvider, applicationProvider, fcmProvider, helperProvider, presenterProvider);
  }

  /**
   * The base setters run first so the subclass fields are assigned on top of a fully injected
   * BaseActivity.
   */
  @Override
  public void injectMembers(SearchActivity<Component> instance) {
    BaseActivityMembersInjector.setLogger(instance, apiProvider.get());
    BaseActivityMembersInjector.setAnalytics(instance, repositoryProvider.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, syncProvider.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, settingsProvider.get());
    BaseActivityMembersInjector.setCoreSettings(instance, analyticsProvider.get());
    BaseActivityMembersInjector.setMemoryStore(instance, applicationProvider.get());
    // The activity-level setters follow the base ones; reordering them changes nothing, because
    // each writes a separate field.
    setFcm(instance, fcmProvider.get());
    // This is a second analyticsProvider.get(), so settings and coreSettings hold the same object
    // only if the SettingsSingleton binding is scoped. Otherwise they can be two separate
    // instances.
    setAnalytics(instance, analyticsProvider.get());
    setHelper(instance, helperProvider.get());
    setPresenter(instance, presenterProvider.get());
  }

  /**
   * The AccountSession is stored as accountant, although the provider and the setter are named
   * presenter.
   */
  public static <Component extends MainComponent> void setPresenter(
      SearchActivity<Component> instance, AccountSession presenter) {
    instance.accountant = presenter;
  }

  public static <Component extends MainComponent> void setFcm(SearchActivity<Component> instance,
      FcmRegistrar fcm) {
    instance.fcmService = fcm;
  }

  /**
   * This setAnalytics hides the base setAnalytics of the same name, and it writes the settings
   * field, not coreSettings.
   */
  public static <Component extends MainComponent> void setAnalytics(SearchActivity<Component> instance,
      SettingsSingleton analytics) {
    instance.settings = analytics;
  }

  /**
   * The SurveyTracker goes into surveyService through the setter named setHelper.
   */
  public static <Component extends MainComponent> void setHelper(SearchActivity<Component> instance,
      SurveyTracker helper) {
    instance.surveyService = helper;
  }
}
