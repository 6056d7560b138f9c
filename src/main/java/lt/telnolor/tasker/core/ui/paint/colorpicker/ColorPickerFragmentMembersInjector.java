/*
 * Assigns a ColorPickerFragment's logger, action logger and PaintActivity, in that order, reading
 * each of three providers once per injectMembers call. The first two go through
 * BaseFragmentMembersInjector's setters; only the activity field is written by this class.
 */
package lt.telnolor.tasker.core.ui.paint.colorpicker;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.ui.base.BaseFragmentMembersInjector;
import lt.telnolor.tasker.core.ui.paint.PaintActivity;

/**
 * Injects ColorPickerFragment; it sets the BaseFragment members and then
 * the PaintActivity reference.
 */
public final class ColorPickerFragmentMembersInjector implements MembersInjector<ColorPickerFragment> {
  private final Provider<Logger> logger;

  private final Provider<ActionLogger> analytics;

  private final Provider<PaintActivity> activity;

  /**
   * The providers are stored as given and not called here; resolution waits for injectMembers.
   */
  public ColorPickerFragmentMembersInjector(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<PaintActivity> activity) {
    this.logger = logger;
    this.analytics = analytics;
    this.activity = activity;
  }

  public static MembersInjector<ColorPickerFragment> create(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<PaintActivity> activity) {
    return new ColorPickerFragmentMembersInjector(logger, analytics, activity);
  }

  /**
   * The Logger goes to setLogger and the ActionLogger goes to setAnalytics, as in the other
   * BaseFragment injectors.
   */
  @Override
  public void injectMembers(ColorPickerFragment instance) {
    BaseFragmentMembersInjector.setLogger(instance, logger.get());
    BaseFragmentMembersInjector.setAnalytics(instance, analytics.get());
    // The activity is fetched last, so a failure in the logger or analytics provider stops
    // injection before the activity provider is asked.
    injectActivity(instance, activity.get());
  }

  /**
   * Static, so a caller can set the activity on its own; it does not touch the BaseFragment
   * members.
   */
  public static void injectActivity(ColorPickerFragment instance, PaintActivity activity) {
    instance.activity = activity;
  }
}
