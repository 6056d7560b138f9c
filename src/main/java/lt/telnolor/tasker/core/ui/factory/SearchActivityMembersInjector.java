/*
 * Fills a SearchActivity with ten fields taken from nine providers. injectMembers first passes six
 * values to BaseActivityMembersInjector's setters for the inherited logger, analytics, event bus,
 * scheduler provider, core settings and memory store. It then writes the activity's own FCM
 * registrar, settings, survey tracker and account session through the static setters below. The
 * injector is generic over the activity's MainComponent type but never uses a component; the type
 * parameter only passes through to SearchActivity. Every call queries each provider afresh, and
 * settingsProvider twice.
 */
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
  private final Provider<Logger> loggerProvider;

  private final Provider<ActionLogger> analyticsProvider;

  private final Provider<EventBus> eventBusRx2Provider;

  /**
   * Supplies the SchedulerProvider object itself, which is handed to setSchedulerProvider.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<SettingsSingleton> settingsProvider;

  private final Provider<MemoryStore> memoryStoreProvider;

  /**
   * Supplies the FcmRegistrar that is stored in the fcmService field.
   */
  private final Provider<FcmRegistrar> fcmServiceProvider;

  /**
   * Supplies the SurveyTracker that is stored in surveyService.
   */
  private final Provider<SurveyTracker> surveyServiceProvider;

  /**
   * Supplies the AccountSession that is stored in accountant.
   */
  private final Provider<AccountSession> accountantProvider;

  /**
   * There are nine providers. The SettingsSingleton provider is held once but is used for two
   * different fields.
   */
  public SearchActivityMembersInjector(Provider<Logger> loggerProvider,
      Provider<ActionLogger> analyticsProvider, Provider<EventBus> eventBusRx2Provider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<SettingsSingleton> settingsProvider,
      Provider<MemoryStore> memoryStoreProvider, Provider<FcmRegistrar> fcmServiceProvider,
      Provider<SurveyTracker> surveyServiceProvider, Provider<AccountSession> accountantProvider) {
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusRx2Provider = eventBusRx2Provider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.settingsProvider = settingsProvider;
    this.memoryStoreProvider = memoryStoreProvider;
    this.fcmServiceProvider = fcmServiceProvider;
    this.surveyServiceProvider = surveyServiceProvider;
    this.accountantProvider = accountantProvider;
  }

  /**
   * Only fixes the Component type argument and calls the constructor. All nine Provider type
   * arguments are different types, so passing two of them in the wrong order fails to compile
   * instead of miswiring the activity.
   */
  public static <Component extends MainComponent> MembersInjector<SearchActivity<Component>> create(
      Provider<Logger> loggerProvider, Provider<ActionLogger> analyticsProvider,
      Provider<EventBus> eventBusRx2Provider, Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<SettingsSingleton> settingsProvider, Provider<MemoryStore> memoryStoreProvider,
      Provider<FcmRegistrar> fcmServiceProvider, Provider<SurveyTracker> surveyServiceProvider,
      Provider<AccountSession> accountantProvider) {
    return new SearchActivityMembersInjector<Component>(loggerProvider, analyticsProvider, eventBusRx2Provider, schedulerProviderProvider, settingsProvider, memoryStoreProvider, fcmServiceProvider, surveyServiceProvider, accountantProvider);
  }

  /**
   * The base setters run first so the subclass fields are assigned on top of a fully injected
   * BaseActivity.
   */
  @Override
  public void injectMembers(SearchActivity<Component> instance) {
    // These six calls write the fields SearchActivity inherits. The assignments themselves live in
    // BaseActivityMembersInjector, so a change to an inherited field belongs there.
    BaseActivityMembersInjector.setLogger(instance, loggerProvider.get());
    BaseActivityMembersInjector.setAnalytics(instance, analyticsProvider.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, eventBusRx2Provider.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
    BaseActivityMembersInjector.setCoreSettings(instance, settingsProvider.get());
    BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
    // The activity-level setters follow the base ones; reordering them changes nothing, because
    // each writes a separate field.
    setFcmService(instance, fcmServiceProvider.get());
    // This is a second settingsProvider.get(), so settings and coreSettings hold the same object
    // only if the SettingsSingleton binding is scoped. Otherwise they can be two separate
    // instances.
    setSettings(instance, settingsProvider.get());
    // If a provider throws here, the fields written above are already set, so a failed injection
    // can leave the activity partly filled.
    setSurveyService(instance, surveyServiceProvider.get());
    setAccountant(instance, accountantProvider.get());
  }

  /**
   * Writes accountant directly, so the field must not be private, since SearchActivity sits in
   * this package.
   */
  public static <Component extends MainComponent> void setAccountant(
      SearchActivity<Component> instance, AccountSession accountant) {
    instance.accountant = accountant;
  }

  /**
   * Stores the FcmRegistrar in fcmService and changes no other field.
   */
  public static <Component extends MainComponent> void setFcmService(SearchActivity<Component> instance,
      FcmRegistrar fcmService) {
    instance.fcmService = fcmService;
  }

  /**
   * Writes the settings field, not coreSettings.
   */
  public static <Component extends MainComponent> void setSettings(SearchActivity<Component> instance,
      SettingsSingleton settings) {
    instance.settings = settings;
  }

  /**
   * The SurveyTracker goes into surveyService.
   */
  public static <Component extends MainComponent> void setSurveyService(SearchActivity<Component> instance,
      SurveyTracker surveyService) {
    instance.surveyService = surveyService;
  }
}
