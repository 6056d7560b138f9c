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
  private final SummaryFragmentModule module;

  /**
   * Field names do not match their types here, so the constructor order, not the names, decides
   * which value goes where.
   */
  private final Provider<Logger> entityProvider;

  private final Provider<WorkDao> taskProvider;

  private final Provider<TaskMaterialRepository> taskSummaryProvider;

  private final Provider<RouteHistoryDao> queryProvider;

  private final Provider<SchedulerProvider> sessionProvider;

  private final Provider<SettingsSingleton> resourceProvider;

  private final Provider<StringProvider> settingsProvider;

  public SummaryPresenterFactory(SummaryFragmentModule module,
      Provider<Logger> entityProvider, Provider<WorkDao> taskProvider,
      Provider<TaskMaterialRepository> taskSummaryProvider,
      Provider<RouteHistoryDao> queryProvider,
      Provider<SchedulerProvider> sessionProvider,
      Provider<SettingsSingleton> resourceProvider,
      Provider<StringProvider> settingsProvider) {
    this.module = module;
    this.entityProvider = entityProvider;
    this.taskProvider = taskProvider;
    this.taskSummaryProvider = taskSummaryProvider;
    this.queryProvider = queryProvider;
    this.sessionProvider = sessionProvider;
    this.resourceProvider = resourceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SummaryDetailsPresenter get() {
    // Every get() pulls a fresh value from each provider and asks the module for a new presenter,
    // so no instance is shared between calls unless a provider itself returns one.
    return createSummaryPresenter(module, entityProvider.get(), taskProvider.get(), taskSummaryProvider.get(), queryProvider.get(), sessionProvider.get(), resourceProvider.get(), settingsProvider.get());
  }

  public static SummaryPresenterFactory create(SummaryFragmentModule module,
      Provider<Logger> entityProvider, Provider<WorkDao> taskProvider,
      Provider<TaskMaterialRepository> taskSummaryProvider,
      Provider<RouteHistoryDao> queryProvider,
      Provider<SchedulerProvider> sessionProvider,
      Provider<SettingsSingleton> resourceProvider,
      Provider<StringProvider> settingsProvider) {
    return new SummaryPresenterFactory(module, entityProvider, taskProvider, taskSummaryProvider, queryProvider, sessionProvider, resourceProvider, settingsProvider);
  }

  /**
   * Argument order must match createSummaryPresenter exactly: logger, work repository, material
   * repository, route history, schedulers, settings, strings.
   */
  public static SummaryDetailsPresenter createSummaryPresenter(SummaryFragmentModule instance,
      Logger entity, WorkDao task, TaskMaterialRepository taskSummary,
      RouteHistoryDao query, SchedulerProvider session, SettingsSingleton resource,
      StringProvider settings) {
    // A null presenter from the module fails here with this message.
    return Preconditions.checkNotNull(instance.createSummaryPresenter(entity, task, taskSummary, query, session, resource, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
