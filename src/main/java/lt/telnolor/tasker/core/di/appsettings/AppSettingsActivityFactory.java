/*
 * Hands the AppSettingsActivity that an AppSettingsModule provides to the Dagger graph, asking the
 * module again on every get() call and failing fast if it yields null.
 */
package lt.telnolor.tasker.core.di.appsettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.ui.appsettings.AppSettingsActivity;

/**
 * A {@link dagger.internal.Factory Factory} for {@link AppSettingsModule}.
 */
public final class AppSettingsActivityFactory implements Factory<AppSettingsActivity> {
  private final AppSettingsModule module;

  public AppSettingsActivityFactory(AppSettingsModule module) {
    this.module = module;
  }

  public static AppSettingsActivity getActivity(AppSettingsModule instance) {
    // Throws NullPointerException with this message when the module returns null, so a null
    // activity never reaches a place that injects it.
    return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppSettingsActivityFactory create(AppSettingsModule module) {
    return new AppSettingsActivityFactory(module);
  }

  @Override
  public AppSettingsActivity get() {
    return getActivity(module);
  }
}
