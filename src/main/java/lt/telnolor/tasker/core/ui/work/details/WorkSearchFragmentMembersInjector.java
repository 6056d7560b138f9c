/*
 * Fills a WorkSearchFragment's injected fields from seven providers. The Logger and the
 * ActionLogger go to BaseFragmentMembersInjector's setters. The StandardWorkPresenter,
 * WorkActivity, ClientConfiguration, SnackBarShower and SettingsSingleton go through this class's
 * static setters into the fragment's own fields. create and the constructor only store the
 * providers, and injectMembers resolves each one once per call.
 */
package lt.telnolor.tasker.core.ui.work.details;

import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.ui.base.BaseFragmentMembersInjector;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.ui.work.WorkActivity;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Injects a WorkSearchFragment; injectClientConfiguration stores the ClientConfiguration, and
 * injectPresenter stores the presenter.
 */
public final class WorkSearchFragmentMembersInjector implements MembersInjector<WorkSearchFragment> {
  /**
   * Named eventBus, but it supplies the Logger passed to setLogger.
   */
  private final Provider<Logger> eventBus;

  /**
   * Named clock, but it supplies the ActionLogger passed to setAnalytics.
   */
  private final Provider<ActionLogger> clock;

  /**
   * Named stateProvider. It supplies the StandardWorkPresenter written by injectPresenter.
   */
  private final Provider<StandardWorkPresenter> stateProvider;

  private final Provider<WorkActivity> activity;

  /**
   * Named clockProvider, but it supplies the ClientConfiguration. It has nothing to do with the
   * clock field.
   */
  private final Provider<ClientConfiguration> clockProvider;

  /**
   * Named commonsInjector. It supplies the SnackBarShower for injectSnackBarShower.
   */
  private final Provider<SnackBarShower> commonsInjector;

  /**
   * Named helper, but it supplies the SettingsSingleton for injectSettings.
   */
  private final Provider<SettingsSingleton> helper;

  public WorkSearchFragmentMembersInjector(
      Provider<Logger> eventBus,
      Provider<ActionLogger> clock,
      Provider<StandardWorkPresenter> stateProvider,
      Provider<WorkActivity> activity,
      Provider<ClientConfiguration> clockProvider,
      Provider<SnackBarShower> commonsInjector,
      Provider<SettingsSingleton> helper) {
    this.eventBus = eventBus;
    this.clock = clock;
    this.stateProvider = stateProvider;
    this.activity = activity;
    this.clockProvider = clockProvider;
    this.commonsInjector = commonsInjector;
    this.helper = helper;
  }

  public static MembersInjector<WorkSearchFragment> create(
      Provider<Logger> eventBus,
      Provider<ActionLogger> clock,
      Provider<StandardWorkPresenter> stateProvider,
      Provider<WorkActivity> activity,
      Provider<ClientConfiguration> clockProvider,
      Provider<SnackBarShower> commonsInjector,
      Provider<SettingsSingleton> helper) {
    return new WorkSearchFragmentMembersInjector(
        eventBus, clock, stateProvider, activity, clockProvider, commonsInjector, helper);
  }

  /**
   * A plain field write with no null check.
   */
  public static void injectActivity(WorkSearchFragment instance, WorkActivity activity) {
    instance.activity = activity;
  }

  /**
   * Writes the clientConfiguration field.
   */
  public static void injectClientConfiguration(
      WorkSearchFragment instance, ClientConfiguration clientConfiguration) {
    instance.clientConfiguration = clientConfiguration;
  }

  public static void injectPresenter(WorkSearchFragment instance, StandardWorkPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSettings(WorkSearchFragment instance, SettingsSingleton settings) {
    instance.settings = settings;
  }

  public static void injectSnackBarShower(WorkSearchFragment instance, SnackBarShower snackBarShower) {
    instance.snackBarShower = snackBarShower;
  }

  @Override
  public void injectMembers(WorkSearchFragment instance) {
    // Holder members first, then the presenter, then the remaining fragment fields; each provider
    // is queried once.
    BaseFragmentMembersInjector.setLogger(instance, eventBus.get());
    BaseFragmentMembersInjector.setAnalytics(instance, clock.get());
    injectPresenter(instance, stateProvider.get());
    // The activity comes from a provider, so the fragment gets whatever WorkActivity the scope
    // supplies at the moment of injection.
    injectActivity(instance, activity.get());
    injectClientConfiguration(instance, clockProvider.get());
    injectSnackBarShower(instance, commonsInjector.get());
    injectSettings(instance, helper.get());
  }
}
