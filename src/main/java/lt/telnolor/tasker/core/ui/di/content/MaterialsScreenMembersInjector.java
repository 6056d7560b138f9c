/*
 * Sets the snackbar shower, presenter and logger on a MaterialsScreen from three stored providers.
 * injectMembers takes one value from each provider per call. It writes the shower through
 * PageViewHolderMembersInjector and the other two straight into the screen's fields. The static
 * setters make the same writes one field at a time.
 */
package lt.telnolor.tasker.core.ui.di.content;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialsPresenter;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolderMembersInjector;

/**
 * Fills the fields of a MaterialsScreen that the container cannot set through a constructor. Each
 * call asks every provider afresh, so scoping decides whether screens share instances.
 */
public final class MaterialsScreenMembersInjector implements MembersInjector<MaterialsScreen> {
  /**
   * Yields the SnackBarShower; these provider field names do not describe their types, so wire
   * them by the type argument.
   */
  private final Provider<SnackBarShower> commonsProvider;

  /**
   * Yields the MaterialsPresenter that lands in materialsPresenter.
   */
  private final Provider<MaterialsPresenter> taskContentProvider;

  /**
   * Yields the Logger that lands in logger.
   */
  private final Provider<Logger> clientProvider;

  public MaterialsScreenMembersInjector(
      Provider<SnackBarShower> commonsProvider,
      Provider<MaterialsPresenter> taskContentProvider,
      Provider<Logger> clientProvider) {
    this.commonsProvider = commonsProvider;
    this.taskContentProvider = taskContentProvider;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<MaterialsScreen> create(
      Provider<SnackBarShower> commonsProvider,
      Provider<MaterialsPresenter> taskContentProvider,
      Provider<Logger> clientProvider) {
    return new MaterialsScreenMembersInjector(commonsProvider, taskContentProvider, clientProvider);
  }

  @Override
  public void injectMembers(MaterialsScreen instance) {
    // The snackbar shower goes in first through the shared config injector, before the presenter
    // and logger fields are set.
    PageViewHolderMembersInjector.injectSnackBarShower(instance, commonsProvider.get());
    // These direct writes need materialsPresenter and logger to stay visible to this package,
    // which MaterialsScreen shares.
    instance.materialsPresenter = taskContentProvider.get();
    instance.logger = clientProvider.get();
  }

  /**
   * Sets only the logger, for callers that build the screen by hand; other fields stay as they
   * were.
   */
  public static void setLogger(MaterialsScreen instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * Sets only the presenter field and leaves the snackbar shower and logger unchanged.
   */
  public static void setMaterialsPresenter(MaterialsScreen instance, MaterialsPresenter materialsPresenter) {
    instance.materialsPresenter = materialsPresenter;
  }
}
