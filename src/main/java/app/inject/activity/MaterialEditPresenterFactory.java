/*
 * Builds MaterialEditPresenter instances from ten dependencies. The constructor or create stores
 * one provider per dependency; get then asks each provider for a value and passes the values, in
 * the presenter's constructor order, into a new presenter. newInstance does the same with values
 * the caller already holds. The factory keeps no presenter, so every get returns a fresh one;
 * whether the dependencies themselves are shared depends on the providers passed in.
 */
package app.inject.activity;

import app.logging.Logger;
import app.material.repository.MaterialSyncRepository;
import app.material.repository.MaterialTabRepository;
import app.material.repository.TaskMaterialRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.repository.MaterialTypeDao;
import lt.telnolor.tasker.core.repository.StandartizedMaterialRepository;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class MaterialEditPresenterFactory implements Factory<MaterialEditPresenter> {
  /**
   * There is one provider per presenter constructor argument, in the same order as that
   * constructor, and none is called before get.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<StandartizedMaterialRepository> standardizedMaterialRepositoryProvider;

  private final Provider<SettingsSingleton> settingsProvider;

  private final Provider<MaterialTypeDao> materialTypeRepositoryProvider;

  private final Provider<AuthProvider> authProviderProvider;

  private final Provider<MaterialSyncRepository> materialSyncRepositoryProvider;

  private final Provider<TaskMaterialRepository> taskMaterialRepositoryProvider;

  private final Provider<MaterialTabRepository> materialTabRepositoryProvider;

  private final Provider<ClientConfiguration> clientConfigurationProvider;

  /**
   * Only stores the providers and validates nothing, so a null provider fails at the first get
   * with a NullPointerException.
   */
  public MaterialEditPresenterFactory(Provider<SchedulerProvider> schedulerProvider, Provider<Logger> loggerProvider,
      Provider<StandartizedMaterialRepository> standardizedMaterialRepositoryProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<MaterialTypeDao> materialTypeRepositoryProvider,
      Provider<AuthProvider> authProviderProvider,
      Provider<MaterialSyncRepository> materialSyncRepositoryProvider,
      Provider<TaskMaterialRepository> taskMaterialRepositoryProvider,
      Provider<MaterialTabRepository> materialTabRepositoryProvider,
      Provider<ClientConfiguration> clientConfigurationProvider) {
    this.schedulerProvider = schedulerProvider;
    this.loggerProvider = loggerProvider;
    this.standardizedMaterialRepositoryProvider = standardizedMaterialRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.materialTypeRepositoryProvider = materialTypeRepositoryProvider;
    this.authProviderProvider = authProviderProvider;
    this.materialSyncRepositoryProvider = materialSyncRepositoryProvider;
    this.taskMaterialRepositoryProvider = taskMaterialRepositoryProvider;
    this.materialTabRepositoryProvider = materialTabRepositoryProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
  }

  /**
   * Equivalent to the constructor and adds no caching, so calling it twice yields two independent
   * factories.
   */
  public static MaterialEditPresenterFactory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<Logger> loggerProvider,
      Provider<StandartizedMaterialRepository> standardizedMaterialRepositoryProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<MaterialTypeDao> materialTypeRepositoryProvider,
      Provider<AuthProvider> authProviderProvider,
      Provider<MaterialSyncRepository> materialSyncRepositoryProvider,
      Provider<TaskMaterialRepository> taskMaterialRepositoryProvider,
      Provider<MaterialTabRepository> materialTabRepositoryProvider,
      Provider<ClientConfiguration> clientConfigurationProvider) {
    return new MaterialEditPresenterFactory(schedulerProvider, loggerProvider, standardizedMaterialRepositoryProvider, settingsProvider, materialTypeRepositoryProvider, authProviderProvider, materialSyncRepositoryProvider, taskMaterialRepositoryProvider, materialTabRepositoryProvider, clientConfigurationProvider);
  }

  /**
   * Builds a presenter from already resolved values and skips the providers entirely; the argument
   * order matches the one used in get.
   */
  public static MaterialEditPresenter newInstance(SchedulerProvider schedulerProvider,
      Logger logger, StandartizedMaterialRepository standardizedMaterialRepository,
      SettingsSingleton settings, MaterialTypeDao materialTypeRepository,
      AuthProvider authProvider, MaterialSyncRepository materialSyncRepository,
      TaskMaterialRepository taskMaterialRepository, MaterialTabRepository materialTabRepository,
      ClientConfiguration clientConfiguration) {
    return new MaterialEditPresenter(schedulerProvider, logger, standardizedMaterialRepository, settings, materialTypeRepository, authProvider, materialSyncRepository, taskMaterialRepository, materialTabRepository, clientConfiguration);
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in field order, from
   * the scheduler first to the client configuration last. If one throws, the later ones are never
   * called and no presenter is created. Each successful call builds a new presenter.
   */
  @Override
  public MaterialEditPresenter get() {
    return new MaterialEditPresenter(schedulerProvider.get(), loggerProvider.get(), standardizedMaterialRepositoryProvider.get(), settingsProvider.get(), materialTypeRepositoryProvider.get(), authProviderProvider.get(), materialSyncRepositoryProvider.get(), taskMaterialRepositoryProvider.get(), materialTabRepositoryProvider.get(), clientConfigurationProvider.get());
  }
}
