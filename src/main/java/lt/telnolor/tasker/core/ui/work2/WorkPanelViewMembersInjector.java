/*
 * Fills a WorkPanelView with two values. The SnackBarShower goes through the shared
 * PageViewHolderMembersInjector setter, and the WorkTimerPresenter goes into the view's
 * workPresenter field. injectMembers resolves both providers once per call, and setWorkPresenter
 * writes only the presenter.
 */
package lt.telnolor.tasker.core.ui.work2;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolderMembersInjector;

/**
 * Fills the fields of a WorkPanelView with the snackbar shower and a WorkTimerPresenter from
 * WorkTimerPresenterFactory.
 */
public final class WorkPanelViewMembersInjector implements MembersInjector<WorkPanelView> {
  /**
   * Named commonsProvider. It supplies the SnackBarShower.
   */
  private final Provider<SnackBarShower> commonsProvider;

  /**
   * Named dialogModelProvider, but it supplies the WorkTimerPresenter.
   */
  private final Provider<WorkTimerPresenter> dialogModelProvider;

  public WorkPanelViewMembersInjector(
      Provider<SnackBarShower> commonsProvider,
      Provider<WorkTimerPresenter> dialogModelProvider) {
    this.commonsProvider = commonsProvider;
    this.dialogModelProvider = dialogModelProvider;
  }

  public static MembersInjector<WorkPanelView> create(
      Provider<SnackBarShower> commonsProvider,
      Provider<WorkTimerPresenter> dialogModelProvider) {
    return new WorkPanelViewMembersInjector(commonsProvider, dialogModelProvider);
  }

  @Override
  public void injectMembers(WorkPanelView instance) {
    // The context from the config injector is set before the presenter field.
    PageViewHolderMembersInjector.injectSnackBarShower(instance, commonsProvider.get());
    // Writes the field directly instead of calling setWorkPresenter. Both do the same assignment.
    instance.workPresenter = dialogModelProvider.get();
  }

  /**
   * Replaces only the presenter field and leaves the injected context as it was.
   */
  public static void setWorkPresenter(WorkPanelView instance, WorkTimerPresenter workTimerPresenter) {
    instance.workPresenter = workTimerPresenter;
  }
}
