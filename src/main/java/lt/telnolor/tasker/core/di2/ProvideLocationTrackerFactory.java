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

  private final Provider<Context> contextProvider;

  private final Provider<Logger> serviceProvider;

  private final Provider<LocationSaver> providerProvider;

  public ProvideLocationTrackerFactory(FeatureModule module, Provider<Context> contextProvider,
      Provider<Logger> serviceProvider, Provider<LocationSaver> providerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.providerProvider = providerProvider;
  }

  public static ProvideLocationTrackerFactory create(FeatureModule module,
      Provider<Context> contextProvider, Provider<Logger> serviceProvider,
      Provider<LocationSaver> providerProvider) {
    return new ProvideLocationTrackerFactory(module, contextProvider, serviceProvider, providerProvider);
  }

  public static LocationTracker provideLocationTracker(FeatureModule instance, Context context,
      Logger service, LocationSaver provider) {
    // Preconditions.checkNotNull wraps the module result with the message that a non-@Nullable @Provides method cannot
    // return null.
    return Preconditions.checkNotNull(instance.provideLocationTracker(context, service, provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LocationTracker get() {
    // Argument order here is Context, Logger, LocationSaver. This differs from the DAO factories,
    // which take Logger before Context, so keep it aligned with this signature.
    return provideLocationTracker(module, contextProvider.get(), serviceProvider.get(),
        providerProvider.get());
  }
}
