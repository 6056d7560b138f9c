/*
 * Fills a WorkInputFragment's injected fields from six providers. A Logger and an ActionLogger are
 * handed to BaseFragmentMembersInjector's setters. The other four go through this class's static
 * setters into the presenter, snackBar, workActivity and accountant fields. injectMembers resolves
 * every provider once per call, in a fixed order.
 */
package lt.telnolor.tasker.core.ui.work.contract;

import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.ui.base.BaseFragmentMembersInjector;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.ui.work.WorkActivity;

/**
 * Injects a WorkInputFragment; injectAccountant sets the account session.
 */
public final class WorkInputFragmentMembersInjector implements MembersInjector<WorkInputFragment> {
  /**
   * Named eventBus, but it supplies the Logger passed to setLogger.
   */
  private final Provider<Logger> eventBus;

  /**
   * Named clock, but it supplies the ActionLogger passed to setAnalytics.
   */
  private final Provider<ActionLogger> clock;

  /**
   * Named stateFactory. It supplies the WorkEditPresenter stored in the presenter field.
   */
  private final Provider<WorkEditPresenter> stateFactory;

  /**
   * Named commonsInjector. It supplies the SnackBarShower for injectSnackBar.
   */
  private final Provider<SnackBarShower> commonsInjector;

  private final Provider<WorkActivity> activity;

  /**
   * Named presenter, but it supplies the AccountSession. The fragment's presenter field is filled
   * from stateFactory instead.
   */
  private final Provider<AccountSession> presenter;

  public WorkInputFragmentMembersInjector(
      Provider<Logger> eventBus,
      Provider<ActionLogger> clock,
      Provider<WorkEditPresenter> stateFactory,
      Provider<SnackBarShower> commonsInjector,
      Provider<WorkActivity> activity,
      Provider<AccountSession> presenter) {
    this.eventBus = eventBus;
    this.clock = clock;
    this.stateFactory = stateFactory;
    this.commonsInjector = commonsInjector;
    this.activity = activity;
    this.presenter = presenter;
  }

  public static MembersInjector<WorkInputFragment> create(
      Provider<Logger> eventBus,
      Provider<ActionLogger> clock,
      Provider<WorkEditPresenter> stateFactory,
      Provider<SnackBarShower> commonsInjector,
      Provider<WorkActivity> activity,
      Provider<AccountSession> presenter) {
    return new WorkInputFragmentMembersInjector(
        eventBus, clock, stateFactory, commonsInjector, activity, presenter);
  }

  /**
   * Stores the AccountSession in the accountant field.
   */
  public static void injectAccountant(WorkInputFragment instance, AccountSession accountant) {
    instance.accountant = accountant;
  }

  /**
   * This is the method that sets the fragment's presenter field.
   */
  public static void injectPresenter(
      WorkInputFragment instance, WorkEditPresenter workEditPresenter) {
    instance.presenter = workEditPresenter;
  }

  public static void injectSnackBar(WorkInputFragment instance, SnackBarShower snackBar) {
    // A plain field write with no null check. It can be called alone to put a different shower on
    // an injected fragment.
    instance.snackBar = snackBar;
  }

  public static void injectActivity(WorkInputFragment instance, WorkActivity workActivity) {
    instance.workActivity = workActivity;
  }

  @Override
  public void injectMembers(WorkInputFragment instance) {
    // Holder-level members go in before the fragment's own fields.
    BaseFragmentMembersInjector.setLogger(instance, eventBus.get());
    BaseFragmentMembersInjector.setAnalytics(instance, clock.get());
    injectPresenter(instance, stateFactory.get());
    injectSnackBar(instance, commonsInjector.get());
    // The activity is drawn from a provider, so this only works inside a scope that can supply the
    // current WorkActivity.
    injectActivity(instance, activity.get());
    // The session is written last, from the provider named presenter.
    injectAccountant(instance, presenter.get());
  }
}
