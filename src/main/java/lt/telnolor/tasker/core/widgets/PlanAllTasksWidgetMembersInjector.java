/*
 * Dagger members injector that fills PlanAllTasksWidget's package-visible locationTracker and
 * session fields from providers. injectMembers reads each provider once per call, the tracker
 * first and then the session. The static inject methods let a caller set one field directly
 * without a provider.
 */
package lt.telnolor.tasker.core.widgets;

import javax.inject.Provider;
import dagger.MembersInjector;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.location.LocationTracker;

public final class PlanAllTasksWidgetMembersInjector implements MembersInjector<PlanAllTasksWidget> {
  private final Provider<LocationTracker> locationTrackerProvider;

  private final Provider<AccountSession> sessionProvider;

  public PlanAllTasksWidgetMembersInjector(
      Provider<LocationTracker> locationTrackerProvider, Provider<AccountSession> sessionProvider) {
    this.locationTrackerProvider = locationTrackerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<PlanAllTasksWidget> create(
      Provider<LocationTracker> locationTrackerProvider, Provider<AccountSession> sessionProvider) {
    return new PlanAllTasksWidgetMembersInjector(locationTrackerProvider, sessionProvider);
  }

  @Override
  public void injectMembers(PlanAllTasksWidget instance) {
    // Providers are read on every injection, so their scoping decides whether widgets share one
    // tracker instance.
    injectLocationTracker(instance, locationTrackerProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectLocationTracker(PlanAllTasksWidget instance,
      LocationTracker locationTracker) {
    // These direct field writes need the fields to stay non-private and in this package.
    instance.locationTracker = locationTracker;
  }

  public static void injectSession(PlanAllTasksWidget instance, AccountSession session) {
    instance.session = session;
  }
}
