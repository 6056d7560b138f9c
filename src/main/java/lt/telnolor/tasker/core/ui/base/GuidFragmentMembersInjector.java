package lt.telnolor.tasker.core.ui.base;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;

/**
 * Injects a GuidFragment with only the two members BaseFragment declares: the logger and the
 * ActionLogger.
 */
public final class GuidFragmentMembersInjector implements MembersInjector<GuidFragment> {
  private final Provider<Logger> apiProvider;

  private final Provider<ActionLogger> repositoryProvider;

  public GuidFragmentMembersInjector(Provider<Logger> apiProvider, Provider<ActionLogger> repositoryProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GuidFragment> create(Provider<Logger> apiProvider, Provider<ActionLogger> repositoryProvider) {
    return new GuidFragmentMembersInjector(apiProvider, repositoryProvider);
  }

  /**
   * Delegates to BaseFragmentMembersInjector's setters so the field assignments live with
   * BaseFragment's own injector.
   */
  @Override
  public void injectMembers(GuidFragment instance) {
    BaseFragmentMembersInjector.setLogger(instance, apiProvider.get());
    BaseFragmentMembersInjector.setAnalytics(instance, repositoryProvider.get());
  }
}
