package lt.telnolor.tasker.core.ui.paint.colorpicker;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.ui.base.ComponentHolder_MembersInjector;
import lt.telnolor.tasker.core.ui.paint.PaintActivity;

/**
 * Injects ColorPickerFragment despite the class name; it sets the ComponentHolder members and then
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
   * The Logger goes to setApi and the ActionLogger goes to setRepository, as in the other
   * ComponentHolder injectors.
   */
  @Override
  public void injectMembers(ColorPickerFragment instance) {
    ComponentHolder_MembersInjector.setApi(instance, eventBus.get());
    ComponentHolder_MembersInjector.setRepository(instance, preferences.get());
    injectActivity(instance, activity.get());
  }

  public static void injectActivity(ColorPickerFragment instance, PaintActivity activity) {
    instance.activity = activity;
  }
}
