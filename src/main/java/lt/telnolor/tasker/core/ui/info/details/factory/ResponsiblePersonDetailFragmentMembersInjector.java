/*
 * Writes four members into a ResponsiblePersonDetailFragment. The Logger and ActionLogger go
 * through BaseFragmentMembersInjector's setters. The presenter and snack bar shower are written
 * into the fragment's own fields by the two static inject methods here. The constructor and
 * create() only store the providers, and each injectMembers call draws one value from each.
 */
package lt.telnolor.tasker.core.ui.info.details.factory;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.logging.Logger;

import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.ui.base.BaseFragmentMembersInjector;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;

/**
 * Fills the injected fields of ResponsiblePersonDetailFragment: two fields inherited from
 * BaseFragment, then the presenter and the snack bar shower.
 */
public final class ResponsiblePersonDetailFragmentMembersInjector implements MembersInjector<ResponsiblePersonDetailFragment> {
  /**
   * Supplies the Logger; these provider field names do not describe their types, so wire them by
   * the type argument.
   */
  private final Provider<Logger> sessionProvider;

  /**
   * Supplies the ActionLogger handed to setAnalytics.
   */
  private final Provider<ActionLogger> queryProvider;

  /**
   * Supplies the ResponsiblePersonPresenter for the presenter field.
   */
  private final Provider<ResponsiblePersonPresenter> itemProvider;

  /**
   * Supplies the SnackBarShower, which this fragment keeps in its own snackBarShower field rather
   * than setting it through PageViewHolderMembersInjector.
   */
  private final Provider<SnackBarShower> contextProvider;

  public ResponsiblePersonDetailFragmentMembersInjector(Provider<Logger> sessionProvider,
      Provider<ActionLogger> queryProvider, Provider<ResponsiblePersonPresenter> itemProvider,
      Provider<SnackBarShower> contextProvider) {
    this.sessionProvider = sessionProvider;
    this.queryProvider = queryProvider;
    this.itemProvider = itemProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ResponsiblePersonDetailFragment> create(
      Provider<Logger> sessionProvider, Provider<ActionLogger> queryProvider,
      Provider<ResponsiblePersonPresenter> itemProvider,
      Provider<SnackBarShower> contextProvider) {
    return new ResponsiblePersonDetailFragmentMembersInjector(sessionProvider, queryProvider, itemProvider, contextProvider);
  }

  /**
   * Sets the field directly, so the presenter field must stay visible to this package. Making it
   * private breaks the build.
   */
  public static void injectPresenter(ResponsiblePersonDetailFragment instance,
      ResponsiblePersonPresenter detailItem) {
    instance.presenter = detailItem;
  }

  /**
   * A direct field write like injectPresenter, so snackBarShower must also stay visible to this
   * package.
   */
  public static void injectSnackBarShower(ResponsiblePersonDetailFragment instance,
      SnackBarShower context) {
    instance.snackBarShower = context;
  }

  @Override
  public void injectMembers(ResponsiblePersonDetailFragment instance) {
    // Each provider is asked once per call, so a provider that is not scoped gives this fragment
    // fresh instances on every injection.
    BaseFragmentMembersInjector.setLogger(instance, sessionProvider.get());
    BaseFragmentMembersInjector.setAnalytics(instance, queryProvider.get());
    // The presenter is set only after the inherited fields from BaseFragment, so any base-class
    // setup goes in first.
    ResponsiblePersonDetailFragmentMembersInjector.injectPresenter(instance, itemProvider.get());
    // The snack bar shower is set last, so it is still unset on this instance while the presenter
    // provider runs.
    ResponsiblePersonDetailFragmentMembersInjector.injectSnackBarShower(instance, contextProvider.get());
  }
}
