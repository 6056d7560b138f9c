/*
 * Fills a TaskRemarksView. The inherited snack bar shower is set through
 * PageViewHolderMembersInjector's static writer. The presenter and logger fields are then written
 * directly by injectMembers, rather than through the local setLogger and setPresenter. Each of the
 * three providers is asked once per injection.
 */
package lt.telnolor.tasker.core.ui.model;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolderMembersInjector;

/**
 * Fills the fields of a TaskRemarksView. Its presenter comes from TaskRemarksPresenterFactory's product,
 * so a new presenter is made for each injection unless the binding is scoped.
 */
public final class TaskRemarksViewMembersInjector implements MembersInjector<TaskRemarksView> {
  /**
   * Despite the name, this yields the SnackBarShower for the inherited field.
   */
  private final Provider<SnackBarShower> commonsProvider;

  /**
   * Despite the name, this yields the TaskRemarksPresenter stored in the presenter field.
   */
  private final Provider<TaskRemarksPresenter> settingsModelProvider;

  /**
   * Despite the name, this yields the Logger for the logger field.
   */
  private final Provider<Logger> clientProvider;

  public TaskRemarksViewMembersInjector(
      Provider<SnackBarShower> commonsProvider,
      Provider<TaskRemarksPresenter> settingsModelProvider,
      Provider<Logger> clientProvider) {
    this.commonsProvider = commonsProvider;
    this.settingsModelProvider = settingsModelProvider;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<TaskRemarksView> create(
      Provider<SnackBarShower> commonsProvider,
      Provider<TaskRemarksPresenter> settingsModelProvider,
      Provider<Logger> clientProvider) {
    return new TaskRemarksViewMembersInjector(commonsProvider, settingsModelProvider, clientProvider);
  }

  @Override
  public void injectMembers(TaskRemarksView instance) {
    // The config injection is applied before the presenter and logger fields, the same as in the
    // other screen injectors.
    PageViewHolderMembersInjector.injectSnackBarShower(instance, commonsProvider.get());
    // These direct field writes have the same effect as setPresenter and setLogger, but a change
    // to either setter does not reach this path.
    instance.presenter = settingsModelProvider.get();
    instance.logger = clientProvider.get();
  }

  /**
   * Static helper that sets just the logger and needs no injector instance.
   */
  public static void setLogger(TaskRemarksView instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * Sets only the presenter field and leaves the logger untouched.
   */
  public static void setPresenter(TaskRemarksView instance, TaskRemarksPresenter settingsModel) {
    instance.presenter = settingsModel;
  }
}
