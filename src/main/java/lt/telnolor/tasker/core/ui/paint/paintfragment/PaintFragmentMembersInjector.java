/*
 * Assigns a PaintFragment's logger and action logger through BaseFragmentMembersInjector, then
 * writes its Storage and SchedulerProvider fields directly. Each of the four providers is read
 * once per injectMembers call, in constructor order. The static inject methods let a caller set
 * the two local fields without providers.
 */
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
  private final Provider<Logger> logger;

  private final Provider<ActionLogger> analytics;

  private final Provider<Storage> storage;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Only stores the four providers; none is resolved until injectMembers runs.
   */
  public PaintFragmentMembersInjector(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<Storage> storage,
      Provider<SchedulerProvider> schedulerProvider) {
    this.logger = logger;
    this.analytics = analytics;
    this.storage = storage;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<PaintFragment> create(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<Storage> storage,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PaintFragmentMembersInjector(logger, analytics, storage, schedulerProvider);
  }

  @Override
  public void injectMembers(PaintFragment instance) {
    // The writes run one after another with no rollback, so a provider that throws leaves the
    // earlier fields set and the later ones untouched.
    BaseFragmentMembersInjector.setLogger(instance, logger.get());
    BaseFragmentMembersInjector.setAnalytics(instance, analytics.get());
    // Storage and SchedulerProvider go through this class's own static methods, the same ones a
    // caller can use by hand.
    injectStorage(instance, storage.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  /**
   * The parameter named storage is the Storage and is stored in the field storage.
   */
  public static void injectStorage(PaintFragment instance, Storage storage) {
    instance.storage = storage;
  }

  /**
   * The parameter named schedulerProvider is a SchedulerProvider and is stored in schedulerProvider.
   */
  public static void injectSchedulerProvider(PaintFragment instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
