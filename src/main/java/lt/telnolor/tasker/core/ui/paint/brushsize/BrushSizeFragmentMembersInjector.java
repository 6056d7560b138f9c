/*
 * Assigns a BrushSizeFragment's dependencies in a fixed order. The logger and action logger go
 * through BaseFragmentMembersInjector's static setters, and then the PaintActivity is written
 * straight into the fragment's activity field. Each provider is read once per injectMembers call.
 */
package lt.telnolor.tasker.core.ui.paint.brushsize;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.ui.base.BaseFragmentMembersInjector;
import lt.telnolor.tasker.core.ui.paint.PaintActivity;

/**
 * Injects BrushSizeFragment; it fills the two BaseFragment members and
 * then the owning PaintActivity.
 */
public final class BrushSizeFragmentMembersInjector implements MembersInjector<BrushSizeFragment> {
  private final Provider<Logger> logger;

  private final Provider<ActionLogger> analytics;

  private final Provider<PaintActivity> activity;

  /**
   * Keeps the three providers unresolved; nothing is fetched at construction.
   */
  public BrushSizeFragmentMembersInjector(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<PaintActivity> activity) {
    this.logger = logger;
    this.analytics = analytics;
    this.activity = activity;
  }

  public static MembersInjector<BrushSizeFragment> create(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<PaintActivity> activity) {
    return new BrushSizeFragmentMembersInjector(logger, analytics, activity);
  }

  /**
   * The activity provider is queried at each injection, so which PaintActivity the fragment gets
   * depends on how that provider is bound.
   */
  @Override
  public void injectMembers(BrushSizeFragment instance) {
    // The writes have no rollback, so if a provider throws, the fields already set stay set and
    // the rest are left untouched.
    BaseFragmentMembersInjector.setLogger(instance, logger.get());
    BaseFragmentMembersInjector.setAnalytics(instance, analytics.get());
    injectActivity(instance, activity.get());
  }

  /**
   * Can also be used without providers. It writes the field and nothing else, so passing null
   * simply leaves the field null.
   */
  public static void injectActivity(BrushSizeFragment instance, PaintActivity activity) {
    instance.activity = activity;
  }
}
