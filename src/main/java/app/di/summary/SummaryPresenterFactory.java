/*
 * Turns a SummaryFragmentModule and seven Providers into a SummaryDetailsPresenter. get() resolves
 * the providers in declaration order and hands the values to the static createSummaryPresenter.
 * That method asks the module for the presenter and throws if the module returns null. create only
 * forwards to the constructor, and the fields never change after it runs.
 */
package app.di.summary;

import app.logging.Logger;
import app.material.repository.TaskMaterialRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.geo.StringProvider;
import lt.telnolor.tasker.core.repository.RouteHistoryDao;
import lt.telnolor.tasker.core.repository.WorkDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.summary.presenters.SummaryDetailsPresenter;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Builds a SummaryDetailsPresenter from seven provided dependencies plus the module.
 */
public final class SummaryPresenterFactory implements Factory<SummaryDetailsPresenter> {
  /**
   * The module's createSummaryPresenter decides how the seven values become a presenter, and this
   * class only gathers them.
   */
  private final SummaryFragmentModule module;

  /**
   * The constructor order, not the names, decides which value goes where.
   */
  private final Provider<Logger> loggerProvider;

  /**
   * workDao and taskMaterialRepository sit next to each other in every list, and because their
   * types differ, swapping them fails to compile.
   */
  private final Provider<WorkDao> workDaoProvider;

  private final Provider<TaskMaterialRepository> taskMaterialRepositoryProvider;

  private final Provider<RouteHistoryDao> routeHistoryDaoProvider;

  /**
   * The name is schedulerProvider although the field is a Provider of SchedulerProvider, so get()
   * unwraps one level and the module receives the SchedulerProvider itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<SettingsSingleton> settingsSingletonProvider;

  /**
   * This is last in every list, so it is resolved after the settings and passed as the module's
   * strings argument.
   */
  private final Provider<StringProvider> stringProvider;

  public SummaryPresenterFactory(SummaryFragmentModule module,
      Provider<Logger> loggerProvider, Provider<WorkDao> workDaoProvider,
      Provider<TaskMaterialRepository> taskMaterialRepositoryProvider,
      Provider<RouteHistoryDao> routeHistoryDaoProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<StringProvider> stringProvider) {
    // The providers get no null checks, so a missing one only fails when get() first calls it.
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.workDaoProvider = workDaoProvider;
    this.taskMaterialRepositoryProvider = taskMaterialRepositoryProvider;
    this.routeHistoryDaoProvider = routeHistoryDaoProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsSingletonProvider = settingsSingletonProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * If any of the seven providers throws, the module is never called and no presenter is made.
   */
  @Override
  public SummaryDetailsPresenter get() {
    // Every get() pulls a fresh value from each provider and asks the module for a new presenter,
    // so no instance is shared between calls unless a provider itself returns one.
    return createSummaryPresenter(module, loggerProvider.get(), workDaoProvider.get(), taskMaterialRepositoryProvider.get(), routeHistoryDaoProvider.get(), schedulerProvider.get(), settingsSingletonProvider.get(), stringProvider.get());
  }

  /**
   * Keeps the constructor's module-then-seven order, which is also the order in which get()
   * resolves the providers.
   */
  public static SummaryPresenterFactory create(SummaryFragmentModule module,
      Provider<Logger> loggerProvider, Provider<WorkDao> workDaoProvider,
      Provider<TaskMaterialRepository> taskMaterialRepositoryProvider,
      Provider<RouteHistoryDao> routeHistoryDaoProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<StringProvider> stringProvider) {
    return new SummaryPresenterFactory(module, loggerProvider, workDaoProvider, taskMaterialRepositoryProvider, routeHistoryDaoProvider, schedulerProvider, settingsSingletonProvider, stringProvider);
  }

  /**
   * Argument order must match createSummaryPresenter exactly: logger, work repository, material
   * repository, route history, schedulers, settings, strings.
   */
  public static SummaryDetailsPresenter createSummaryPresenter(SummaryFragmentModule instance,
      Logger logger, WorkDao workDao, TaskMaterialRepository taskMaterialRepository,
      RouteHistoryDao routeHistoryDao, SchedulerProvider scheduler, SettingsSingleton settingsSingleton,
      StringProvider strings) {
    // A null presenter from the module fails here with this message.
    return Preconditions.checkNotNull(instance.createSummaryPresenter(logger, workDao, taskMaterialRepository, routeHistoryDao, scheduler, settingsSingleton, strings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
