/*
 * Assigns a RouteTabsController's two dependencies. The SnackBarShower is passed to
 * PageViewHolderMembersInjector.injectSnackBarShower, and the RouteHistoryPresenter is written
 * into the routePresenter field. Each provider is read once per injectMembers call.
 */
package lt.telnolor.tasker.core.ui.routehistory;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolderMembersInjector;

/**
 * Fills the fields of a RouteTabsController. It needs only the snackbar shower and the route
 * history presenter.
 */
public final class RouteTabsControllerMembersInjector implements MembersInjector<RouteTabsController> {
  /**
   * Yields the SnackBarShower; this class never writes it to the controller itself.
   */
  private final Provider<SnackBarShower> commonsProvider;

  /**
   * Yields the RouteHistoryPresenter stored in routePresenter.
   */
  private final Provider<RouteHistoryPresenter> listModelProvider;

  /**
   * Stores both providers without calling them.
   */
  public RouteTabsControllerMembersInjector(
      Provider<SnackBarShower> commonsProvider,
      Provider<RouteHistoryPresenter> listModelProvider) {
    this.commonsProvider = commonsProvider;
    this.listModelProvider = listModelProvider;
  }

  public static MembersInjector<RouteTabsController> create(
      Provider<SnackBarShower> commonsProvider,
      Provider<RouteHistoryPresenter> listModelProvider) {
    return new RouteTabsControllerMembersInjector(commonsProvider, listModelProvider);
  }

  @Override
  public void injectMembers(RouteTabsController instance) {
    // The shared context goes in first, and then the presenter field is set.
    PageViewHolderMembersInjector.injectSnackBarShower(instance, commonsProvider.get());
    // A second injection asks the provider again and replaces the earlier presenter.
    instance.routePresenter = listModelProvider.get();
  }

  /**
   * Replaces only the presenter field, so a caller can supply its own presenter.
   */
  public static void setRoutePresenter(
      RouteTabsController instance, RouteHistoryPresenter routeHistoryPresenter) {
    // The value is written as is, with no null check.
    instance.routePresenter = routeHistoryPresenter;
  }
}
