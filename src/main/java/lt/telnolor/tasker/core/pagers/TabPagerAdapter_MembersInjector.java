/*
 * Fills a TabPagerAdapter's injectable fields from three providers. A ClientConfiguration and a
 * MaterialBase go into TaskTabsPagerAdapter fields through that class's injector, then a Logger
 * goes into tabConfigurator. Each provider is asked for a value on every injectMembers call.
 */
package lt.telnolor.tasker.core.pagers;

import app.logging.Logger;
import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.config.ClientConfiguration;

public final class TabPagerAdapter_MembersInjector implements MembersInjector<TabPagerAdapter> {
  private final Provider<ClientConfiguration> clientConfigurationProvider;

  private final Provider<MaterialBase> taskRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  public TabPagerAdapter_MembersInjector(Provider<ClientConfiguration> clientConfigurationProvider,
                                         Provider<MaterialBase> taskRepositoryProvider, Provider<Logger> loggerProvider) {
    this.clientConfigurationProvider = clientConfigurationProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<TabPagerAdapter> create(
      Provider<ClientConfiguration> clientConfigurationProvider, Provider<MaterialBase> taskRepositoryProvider, Provider<Logger> loggerProvider) {
    return new TabPagerAdapter_MembersInjector(clientConfigurationProvider, taskRepositoryProvider, loggerProvider);
  }

  @Override
  public void injectMembers(TabPagerAdapter instance) {
    // Superclass fields are set first, then this class's own field; the ClientConfiguration goes
    // through injectTaskStore and the MaterialBase through injectTaskDao.
    TaskTabsPagerAdapter_MembersInjector.injectTaskStore(instance, clientConfigurationProvider.get());
    TaskTabsPagerAdapter_MembersInjector.injectTaskDao(instance, taskRepositoryProvider.get());
    injectTabConfigurator(instance, loggerProvider.get());
  }

  /**
   * Assigns the package-private field directly, which works because this class shares the
   * adapter's package.
   */
  public static void injectTabConfigurator(TabPagerAdapter instance, Logger tabConfigurator) {
    instance.tabConfigurator = tabConfigurator;
  }
}
