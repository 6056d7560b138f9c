package app.inject.activity;

import app.logging.Logger;
import g.g_2;
import app.annotations.c;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.ui.base.ComponentHolder_MembersInjector;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.ui.materials.MaterialActivity;

/**
 * Fills the fields of an InjectableFragment that it does not set itself. Five values are read, one
 * from each dependency passed to the constructor.
 */
public final class InjectableFragmentMembersInjector implements g_2<InjectableFragment> {
  private final c<Logger> loggerProvider;

  private final c<ActionLogger> taskProvider;

  private final c<MaterialEditPresenter> presenterProvider;

  private final c<SnackBarShower> snackBarShowerProvider;

  private final c<MaterialActivity> activityProvider;

  /**
   * Stores the five dependencies as given. Nothing is read from them until injectMembers runs.
   */
  public InjectableFragmentMembersInjector(c<Logger> loggerProvider, c<ActionLogger> taskProvider,
      c<MaterialEditPresenter> presenterProvider, c<SnackBarShower> snackBarShowerProvider,
      c<MaterialActivity> activityProvider) {
    this.loggerProvider = loggerProvider;
    this.taskProvider = taskProvider;
    this.presenterProvider = presenterProvider;
    this.snackBarShowerProvider = snackBarShowerProvider;
    this.activityProvider = activityProvider;
  }

  /**
   * Static entry point that only forwards to the constructor. The parameter order must stay the
   * same as the constructor's.
   */
  public static g_2<InjectableFragment> create(c<Logger> loggerProvider,
      c<ActionLogger> taskProvider, c<MaterialEditPresenter> presenterProvider,
      c<SnackBarShower> snackBarShowerProvider, c<MaterialActivity> activityProvider) {
    return new InjectableFragmentMembersInjector(loggerProvider, taskProvider, presenterProvider, snackBarShowerProvider, activityProvider);
  }

  /**
   * Static so the field can be set for one instance without building an injector, for example in
   * tests.
   */
  public static void setActivity(InjectableFragment instance, MaterialActivity activity) {
    instance.activity = activity;
  }

  public static void setPresenter(InjectableFragment instance, MaterialEditPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setSnackBarShower(InjectableFragment instance, SnackBarShower snackBarShower) {
    instance.snackBarShower = snackBarShower;
  }

  /**
   * Reads every dependency again on each call, so injecting a second fragment calls get() five
   * more times.
   */
  @Override
  public void injectMembers(InjectableFragment instance) {
    // The logger value goes to setApi and the ActionLogger value to setRepository. The pairing
    // follows the code, not the setter names. Both are set through
    // ComponentHolder_MembersInjector, before this class's own fields.
    ComponentHolder_MembersInjector.setApi(instance, loggerProvider.get());
    ComponentHolder_MembersInjector.setRepository(instance, taskProvider.get());
    // The presenter, snack bar shower and activity are the fragment's own fields. Each is set
    // through the static setters below.
    setPresenter(instance, presenterProvider.get());
    setSnackBarShower(instance, snackBarShowerProvider.get());
    setActivity(instance, activityProvider.get());
  }
}
