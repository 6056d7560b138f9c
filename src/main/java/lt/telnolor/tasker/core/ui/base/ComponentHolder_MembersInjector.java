package lt.telnolor.tasker.core.ui.base;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.di.base.BaseBindings;
import lt.telnolor.tasker.core.di.base.BaseComponent;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;

/**
 * Handles any BaseFragment, whatever its component and activity type parameters. It sets only the
 * fields BaseFragment declares.
 */
public final class ComponentHolder_MembersInjector<AComponent extends BaseComponent, FComponent extends BaseBindings, T extends BaseActivity<AComponent>> implements MembersInjector<BaseFragment<AComponent, FComponent, T>> {
  private final Provider<Logger> apiProvider;

  private final Provider<ActionLogger> repositoryProvider;

  public ComponentHolder_MembersInjector(Provider<Logger> apiProvider,
      Provider<ActionLogger> repositoryProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The type parameters are inferred at the call site and bound only the instance type the
   * injector accepts.
   */
  public static <AComponent extends BaseComponent, FComponent extends BaseBindings, T extends BaseActivity<AComponent>> MembersInjector<BaseFragment<AComponent, FComponent, T>> create(
      Provider<Logger> apiProvider, Provider<ActionLogger> repositoryProvider) {
    return new ComponentHolder_MembersInjector<AComponent, FComponent, T>(apiProvider, repositoryProvider);
  }

  /**
   * The logger is set before the ActionLogger. Neither setter reads the other's field, so the
   * order has no effect on the result.
   */
  @Override
  public void injectMembers(BaseFragment<AComponent, FComponent, T> instance) {
    setApi(instance, apiProvider.get());
    setRepository(instance, repositoryProvider.get());
  }

  /**
   * The ActionLogger lands in the analytics field even though the parameter is named repository.
   * Callers should go by the field, not the parameter name.
   */
  public static <AComponent extends BaseComponent, FComponent extends BaseBindings, T extends BaseActivity<AComponent>> void setRepository(
      BaseFragment<AComponent, FComponent, T> instance, ActionLogger repository) {
    instance.analytics = repository;
  }

  public static <AComponent extends BaseComponent, FComponent extends BaseBindings, T extends BaseActivity<AComponent>> void setApi(
      BaseFragment<AComponent, FComponent, T> instance, Logger api) {
    instance.logger = api;
  }
}
