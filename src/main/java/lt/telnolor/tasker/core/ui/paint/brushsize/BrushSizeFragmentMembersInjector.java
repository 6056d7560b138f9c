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
  private final Provider<Logger> eventBus;

  private final Provider<ActionLogger> preferences;

  private final Provider<PaintActivity> activity;

  public BrushSizeFragmentMembersInjector(
      Provider<Logger> eventBus,
      Provider<ActionLogger> preferences,
      Provider<PaintActivity> activity) {
    this.eventBus = eventBus;
    this.preferences = preferences;
    this.activity = activity;
  }

  public static MembersInjector<BrushSizeFragment> create(
      Provider<Logger> eventBus,
      Provider<ActionLogger> preferences,
      Provider<PaintActivity> activity) {
    return new BrushSizeFragmentMembersInjector(eventBus, preferences, activity);
  }

  /**
   * The activity provider is queried at each injection, so which PaintActivity the fragment gets
   * depends on how that provider is bound.
   */
  @Override
  public void injectMembers(BrushSizeFragment instance) {
    BaseFragmentMembersInjector.setLogger(instance, eventBus.get());
    BaseFragmentMembersInjector.setAnalytics(instance, preferences.get());
    injectActivity(instance, activity.get());
  }

  public static void injectActivity(BrushSizeFragment instance, PaintActivity activity) {
    instance.activity = activity;
  }
}
