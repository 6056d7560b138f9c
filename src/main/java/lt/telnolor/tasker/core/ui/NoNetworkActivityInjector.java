/*
 * Fills a NoNetworkActivity by writing a Logger into its presenter field and an EventBus into its
 * connectivity field. injectMembers takes one value from each provider, in that order, and hands
 * it to the static setters, which can also be called on their own.
 */
package lt.telnolor.tasker.core.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.logging.Logger;

import lt.telnolor.sync_abs.job.events.EventBus;

public final class NoNetworkActivityInjector implements MembersInjector<NoNetworkActivity> {
  private final Provider<Logger> presenterProvider;

  private final Provider<EventBus> connectivityProvider;

  public NoNetworkActivityInjector(
      Provider<Logger> presenterProvider, Provider<EventBus> connectivityProvider) {
    this.presenterProvider = presenterProvider;
    this.connectivityProvider = connectivityProvider;
  }

  public static MembersInjector<NoNetworkActivity> create(
      Provider<Logger> presenterProvider,
      Provider<EventBus> connectivityProvider) {
    return new NoNetworkActivityInjector(presenterProvider, connectivityProvider);
  }

  @Override
  public void injectMembers(NoNetworkActivity instance) {
    // The providers are queried on every injectMembers call. An unscoped binding therefore gives
    // each activity its own instance, while a singleton binding is shared.
    injectPresenter(instance, presenterProvider.get());
    injectConnectivity(instance, connectivityProvider.get());
  }

  public static void injectPresenter(NoNetworkActivity instance, Logger presenter) {
    instance.presenter = presenter;
  }

  public static void injectConnectivity(NoNetworkActivity instance, EventBus connectivity) {
    instance.connectivity = connectivity;
  }
}
