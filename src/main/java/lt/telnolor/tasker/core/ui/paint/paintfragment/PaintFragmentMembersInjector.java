package lt.telnolor.tasker.core.ui.paint.paintfragment;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseFragmentMembersInjector;

/**
 * Injects PaintFragment, not a settings fragment: BaseFragment members first, then the Storage
 * and the SchedulerProvider.
 */
public final class PaintFragmentMembersInjector implements MembersInjector<PaintFragment> {
  private final Provider<Logger> eventBus;

  private final Provider<ActionLogger> preferences;

  private final Provider<Storage> config;

  private final Provider<SchedulerProvider> repository;

  public PaintFragmentMembersInjector(
      Provider<Logger> eventBus,
      Provider<ActionLogger> preferences,
      Provider<Storage> config,
      Provider<SchedulerProvider> repository) {
    this.eventBus = eventBus;
    this.preferences = preferences;
    this.config = config;
    this.repository = repository;
  }

  public static MembersInjector<PaintFragment> create(
      Provider<Logger> eventBus,
      Provider<ActionLogger> preferences,
      Provider<Storage> config,
      Provider<SchedulerProvider> repository) {
    return new PaintFragmentMembersInjector(eventBus, preferences, config, repository);
  }

  @Override
  public void injectMembers(PaintFragment instance) {
    BaseFragmentMembersInjector.setLogger(instance, eventBus.get());
    BaseFragmentMembersInjector.setAnalytics(instance, preferences.get());
    injectStorage(instance, config.get());
    injectSchedulerProvider(instance, repository.get());
  }

  /**
   * The parameter named config is the Storage and is stored in the field storage.
   */
  public static void injectStorage(PaintFragment instance, Storage config) {
    instance.storage = config;
  }

  /**
   * The parameter named repository is a SchedulerProvider and is stored in schedulerProvider.
   */
  public static void injectSchedulerProvider(PaintFragment instance, SchedulerProvider repository) {
    instance.schedulerProvider = repository;
  }
}
