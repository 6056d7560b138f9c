/*
 * Builds NotificationsPresenter objects: get resolves the scheduler and interactor providers and
 * passes the values to newInstance, which calls the presenter constructor.
 */
package lt.telnolor.tasker.core.ui.notifications;

import javax.inject.Provider;

import dagger.internal.Factory;

import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.usecase.factory.NotificationsInteractor;

public final class NotificationsPresenter_Factory
    implements Factory<NotificationsPresenter> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<NotificationsInteractor> messageUseCase;

  public NotificationsPresenter_Factory(
      Provider<SchedulerProvider> schedulerProvider, Provider<NotificationsInteractor> messageUseCase) {
    this.schedulerProvider = schedulerProvider;
    this.messageUseCase = messageUseCase;
  }

  public static NotificationsPresenter_Factory create(
      Provider<SchedulerProvider> schedulerProvider, Provider<NotificationsInteractor> messageUseCase) {
    return new NotificationsPresenter_Factory(schedulerProvider, messageUseCase);
  }

  @Override
  public NotificationsPresenter get() {
    // Each call resolves both providers again and always constructs a new presenter.
    return newInstance(schedulerProvider.get(), messageUseCase.get());
  }

  /**
   * Lets code that already holds both values build a presenter without providers, with arguments
   * in constructor order.
   */
  public static NotificationsPresenter newInstance(
      SchedulerProvider schedulerProvider, NotificationsInteractor messageUseCase) {
    return new NotificationsPresenter(schedulerProvider, messageUseCase);
  }
}
