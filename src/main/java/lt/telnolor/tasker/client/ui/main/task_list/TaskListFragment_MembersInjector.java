/*
 * Injects a TaskListFragment: two members go through the base fragment's setters, and this class's
 * static helpers assign four fields directly. injectMembers reads each of the six providers once
 * per call in a fixed order, so a failing provider leaves every later member unset.
 */
package lt.telnolor.tasker.client.ui.main.task_list;

import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.client.ui.main.MainActivity;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.ui.base.BaseFragmentMembersInjector;
import lt.telnolor.tasker.core.ui.main.task_list.header.TaskHeaderPresenter;

/**
 * BaseFragment members are set first, then the fragment's own fields.
 */
public final class TaskListFragment_MembersInjector
    implements MembersInjector<TaskListFragment> {
  /**
   * Supplies the Logger passed to setLogger.
   */
  private final Provider<Logger> apiProvider;

  /**
   * Supplies the ActionLogger passed to setAnalytics.
   */
  private final Provider<ActionLogger> preferencesProvider;

  private final Provider<TaskListPresenter> presenterProvider;

  private final Provider<TaskHeaderPresenter> headerPresenterProvider;

  /**
   * Supplies the ClientConfiguration that injectSettings stores in the fragment's config field.
   */
  private final Provider<ClientConfiguration> settingsProvider;

  /**
   * The fragment keeps whatever MainActivity instance this provider returns at injection time.
   */
  private final Provider<MainActivity> mainActivityProvider;

  public TaskListFragment_MembersInjector(
      Provider<Logger> apiProvider,
      Provider<ActionLogger> preferencesProvider,
      Provider<TaskListPresenter> presenterProvider,
      Provider<TaskHeaderPresenter> headerPresenterProvider,
      Provider<ClientConfiguration> settingsProvider,
      Provider<MainActivity> mainActivityProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.presenterProvider = presenterProvider;
    this.headerPresenterProvider = headerPresenterProvider;
    this.settingsProvider = settingsProvider;
    this.mainActivityProvider = mainActivityProvider;
  }

  public static MembersInjector<TaskListFragment> create(
      Provider<Logger> apiProvider,
      Provider<ActionLogger> preferencesProvider,
      Provider<TaskListPresenter> presenterProvider,
      Provider<TaskHeaderPresenter> headerPresenterProvider,
      Provider<ClientConfiguration> settingsProvider,
      Provider<MainActivity> mainActivityProvider) {
    return new TaskListFragment_MembersInjector(
        apiProvider,
        preferencesProvider,
        presenterProvider,
        headerPresenterProvider,
        settingsProvider,
        mainActivityProvider);
  }

  @Override
  public void injectMembers(TaskListFragment instance) {
    BaseFragmentMembersInjector.setLogger(instance, apiProvider.get());
    BaseFragmentMembersInjector.setAnalytics(instance, preferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectHeaderPresenter(instance, headerPresenterProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectMainActivity(instance, mainActivityProvider.get());
  }

  /**
   * Public and static, so one field can be set without running a full injectMembers; the settings
   * parameter lands in the field named config.
   */
  public static void injectSettings(TaskListFragment instance,
      ClientConfiguration settings) {
    instance.config = settings;
  }

  public static void injectHeaderPresenter(TaskListFragment instance,
      TaskHeaderPresenter headerPresenter) {
    instance.headerPresenter = headerPresenter;
  }

  public static void injectMainActivity(TaskListFragment instance,
      MainActivity mainActivity) {
    instance.mainActivity = mainActivity;
  }

  /**
   * Writes the presenter field directly, so that field must be visible to this package.
   */
  public static void injectPresenter(TaskListFragment instance,
      TaskListPresenter presenter) {
    instance.presenter = presenter;
  }
}
