package lt.telnolor.tasker.core.ui.notifications;

import javax.inject.Provider;

import dagger.internal.Factory;

import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.usecase.factory.NotificationsInteractor;

/**
 * Builds a NotificationsPresenter from two providers; each get() asks both providers again, so
 * scoping is decided by the providers passed in.
 */
public final class NotificationsPresenter_Factory
    implements Factory<NotificationsPresenter> {
  private final Provider<SchedulerProvider> repository;

  private final Provider<NotificationsInteractor> useCase;

  public NotificationsPresenter_Factory(
      Provider<SchedulerProvider> repository, Provider<NotificationsInteractor> useCase) {
    this.repository = repository;
    this.useCase = useCase;
  }

  public static NotificationsPresenter_Factory create(
      Provider<SchedulerProvider> repository, Provider<NotificationsInteractor> useCase) {
    return new NotificationsPresenter_Factory(repository, useCase);
  }

  @Override
  public NotificationsPresenter get() {
    // Field names do not match their types: the one named repository supplies the
    // SchedulerProvider.
    return newInstance(repository.get(), useCase.get());
  }

  /**
   * Static so callers can build the presenter without a Factory instance; argument order must
   * match the presenter constructor.
   */
  public static NotificationsPresenter newInstance(
      SchedulerProvider schedulerProvider, NotificationsInteractor useCase) {
    return new NotificationsPresenter(schedulerProvider, useCase);
  }
}
