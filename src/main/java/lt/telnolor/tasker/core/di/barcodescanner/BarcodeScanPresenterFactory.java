package lt.telnolor.tasker.core.di.barcodescanner;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.barcodescanner.BarcodeScanPresenter;
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceScanner;

/**
 * A {@link dagger.internal.Factory Factory} for {@link BarcodeScannerModule}.
 */
public final class BarcodeScanPresenterFactory implements Factory<BarcodeScanPresenter> {
  private final BarcodeScannerModule module;

  private final Provider<SchedulerProvider> appConfig;

  private final Provider<Logger> logger;

  private final Provider<PlaceScanner> placesTab;

  /**
   * Holding the PlaceScanner provider rather than an instance defers building it, and its own
   * dependencies, until get().
   */
  public BarcodeScanPresenterFactory(BarcodeScannerModule module, Provider<SchedulerProvider> appConfig,
      Provider<Logger> logger, Provider<PlaceScanner> placesTab) {
    this.module = module;
    this.appConfig = appConfig;
    this.logger = logger;
    this.placesTab = placesTab;
  }

  public static BarcodeScanPresenterFactory create(BarcodeScannerModule module,
      Provider<SchedulerProvider> appConfig, Provider<Logger> logger,
      Provider<PlaceScanner> placesTab) {
    return new BarcodeScanPresenterFactory(module, appConfig, logger, placesTab);
  }

  public static BarcodeScanPresenter provideBarcodeScanPresenter(BarcodeScannerModule instance,
      SchedulerProvider appConfig, Logger logger, PlaceScanner placesTab) {
    // Delegates to the module's provideBarcodeScanPresenter; a null
    // presenter throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideBarcodeScanPresenter(appConfig, logger, placesTab), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BarcodeScanPresenter get() {
    // The scanner is resolved after the scheduler and logger, so a failure building it surfaces
    // only after those two succeeded.
    return provideBarcodeScanPresenter(module, appConfig.get(), logger.get(), placesTab.get());
  }
}
