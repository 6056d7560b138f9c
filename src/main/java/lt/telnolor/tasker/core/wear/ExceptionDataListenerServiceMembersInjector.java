/*
 * Dagger members injector that fills the logger field of ExceptionDataListenerService: create
 * wraps a Provider of DelegatingLogger, and injectMembers asks that provider for a logger on each
 * call and assigns it through injectLogger.
 */
package lt.telnolor.tasker.core.wear;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public final class ExceptionDataListenerServiceMembersInjector implements MembersInjector<ExceptionDataListenerService> {
  private final Provider<DelegatingLogger> provider;

  public ExceptionDataListenerServiceMembersInjector(Provider<DelegatingLogger> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ExceptionDataListenerService> create(Provider<DelegatingLogger> provider) {
    return new ExceptionDataListenerServiceMembersInjector(provider);
  }

  /**
   * Writes the field directly, so the field cannot be private and must be reachable from this
   * package.
   */
  public static void injectLogger(ExceptionDataListenerService instance, DelegatingLogger dependency) {
    instance.logger = dependency;
  }

  @Override
  public void injectMembers(ExceptionDataListenerService instance) {
    injectLogger(instance, provider.get());
  }
}
