/*
 * Builds a LocationTracker by passing a Context, a Logger and a LocationSaver to
 * FeatureModule.provideLocationTracker. The constructor and create only store the module and three
 * providers. get() resolves the providers in that order and hands them to the static
 * provideLocationTracker, which makes the single module call and throws if it returns null.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.location.LocationSaver;
import lt.telnolor.tasker.core.location.LocationTracker;
import app.logging.Logger;

/**
 * Supplies a LocationTracker via FeatureModule.provideLocationTracker, built from a Context, an
 * Logger and a LocationSaver.
 */
public final class ProvideLocationTrackerFactory implements Factory<LocationTracker> {
  private final FeatureModule module;

  /**
   * Supplies the Context, the first argument to the module.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the Logger, passed second.
   */
  private final Provider<Logger> loggerProvider;

  /**
   * Supplies the LocationSaver, passed third.
   */
  private final Provider<LocationSaver> locationSaverProvider;

  /**
   * The constructor's parameter order is the same as the module call's argument order.
   */
  public ProvideLocationTrackerFactory(FeatureModule module, Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<LocationSaver> locationSaverProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.locationSaverProvider = locationSaverProvider;
  }

  /**
   * Same as the constructor. No tracker is created until get().
   */
  public static ProvideLocationTrackerFactory create(FeatureModule module,
      Provider<Context> contextProvider, Provider<Logger> loggerProvider,
      Provider<LocationSaver> locationSaverProvider) {
    return new ProvideLocationTrackerFactory(module, contextProvider, loggerProvider, locationSaverProvider);
  }

  /**
   * Usable directly by callers that already hold all three dependencies. It makes one module call
   * per invocation.
   */
  public static LocationTracker provideLocationTracker(FeatureModule instance, Context context,
      Logger logger, LocationSaver locationSaver) {
    // Preconditions.checkNotNull wraps the module result with the message that a non-@Nullable @Provides method cannot
    // return null.
    return Preconditions.checkNotNull(instance.provideLocationTracker(context, logger, locationSaver), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LocationTracker get() {
    // Argument order here is Context, Logger, LocationSaver. This differs from the DAO factories,
    // which take Logger before Context, so keep it aligned with this signature.
    return provideLocationTracker(module, contextProvider.get(), loggerProvider.get(),
        locationSaverProvider.get());
  }
}
