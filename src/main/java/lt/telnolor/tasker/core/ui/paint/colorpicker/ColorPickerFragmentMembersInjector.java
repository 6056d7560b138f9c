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
  private final Provider<Logger> eventBus;

  private final Provider<ActionLogger> preferences;

  private final Provider<PaintActivity> activity;

  public ColorPickerFragmentMembersInjector(
      Provider<Logger> eventBus,
      Provider<ActionLogger> preferences,
      Provider<PaintActivity> activity) {
    this.eventBus = eventBus;
    this.preferences = preferences;
    this.activity = activity;
  }

  public static MembersInjector<ColorPickerFragment> create(
      Provider<Logger> eventBus,
      Provider<ActionLogger> preferences,
      Provider<PaintActivity> activity) {
    return new ColorPickerFragmentMembersInjector(eventBus, preferences, activity);
  }

  /**
   * The Logger goes to setLogger and the ActionLogger goes to setAnalytics, as in the other
   * BaseFragment injectors.
   */
  @Override
  public void injectMembers(ColorPickerFragment instance) {
    BaseFragmentMembersInjector.setLogger(instance, eventBus.get());
    BaseFragmentMembersInjector.setAnalytics(instance, preferences.get());
    injectActivity(instance, activity.get());
  }

  public static void injectActivity(ColorPickerFragment instance, PaintActivity activity) {
    instance.activity = activity;
  }
}
