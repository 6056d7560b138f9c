/*
 * Creates a BarcodeScanPresenter through BarcodeScannerModule from a SchedulerProvider, a Logger
 * and a PlaceScanner. get() resolves the three providers in that order. It then passes their
 * values to the static provideBarcodeScanPresenter, which calls the module and rejects a null. The
 * factory keeps no presenter, so each get() asks the module again.
 */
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
  /**
   * The module whose provideBarcodeScanPresenter is called on every get().
   */
  private final BarcodeScannerModule module;

  /**
   * Resolved first in get() and passed as the module's first argument.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The app.logging Logger, resolved second.
   */
  private final Provider<Logger> logger;

  private final Provider<PlaceScanner> placeScanner;

  /**
   * Holding the PlaceScanner provider rather than an instance defers building it, and its own
   * dependencies, until get().
   */
  public BarcodeScanPresenterFactory(BarcodeScannerModule module, Provider<SchedulerProvider> schedulerProvider,
      Provider<Logger> logger, Provider<PlaceScanner> placeScanner) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.logger = logger;
    this.placeScanner = placeScanner;
  }

  /**
   * Only forwards to the constructor. The three Provider types differ, so a swapped pair fails to
   * compile.
   */
  public static BarcodeScanPresenterFactory create(BarcodeScannerModule module,
      Provider<SchedulerProvider> schedulerProvider, Provider<Logger> logger,
      Provider<PlaceScanner> placeScanner) {
    return new BarcodeScanPresenterFactory(module, schedulerProvider, logger, placeScanner);
  }

  /**
   * Takes ready values, so a caller that holds them can skip both the providers and a factory
   * instance.
   */
  public static BarcodeScanPresenter provideBarcodeScanPresenter(BarcodeScannerModule instance,
      SchedulerProvider schedulerProvider, Logger logger, PlaceScanner placeScanner) {
    // Delegates to the module's provideBarcodeScanPresenter; a null
    // presenter throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideBarcodeScanPresenter(schedulerProvider, logger, placeScanner), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BarcodeScanPresenter get() {
    // The scanner is resolved after the scheduler and logger, so a failure building it surfaces
    // only after those two succeeded.
    return provideBarcodeScanPresenter(module, schedulerProvider.get(), logger.get(), placeScanner.get());
  }
}
