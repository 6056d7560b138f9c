package lt.telnolor.tasker.core.di.barcodescanner;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.repository.PlaceDao;
import lt.telnolor.tasker.core.repository.PlaceRecordDao;
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceScanner;

/**
 * A {@link dagger.internal.Factory Factory} for {@link BarcodeScannerModule}.
 */
public final class PlaceScanUseCaseFactory implements Factory<PlaceScanner> {
  private final BarcodeScannerModule module;

  private final Provider<Logger> session;

  private final Provider<PlaceDao> placesSource;

  private final Provider<PlaceRecordDao> placeStore;

  private final Provider<AuthProvider> syncClient;

  /**
   * Field names do not match the types they hold; the constructor order, not the names, decides
   * which provider feeds which argument.
   */
  public PlaceScanUseCaseFactory(BarcodeScannerModule module, Provider<Logger> session,
      Provider<PlaceDao> placesSource, Provider<PlaceRecordDao> placeStore,
      Provider<AuthProvider> syncClient) {
    this.module = module;
    this.session = session;
    this.placesSource = placesSource;
    this.placeStore = placeStore;
    this.syncClient = syncClient;
  }

  public static PlaceScanUseCaseFactory create(BarcodeScannerModule module, Provider<Logger> session,
      Provider<PlaceDao> placesSource, Provider<PlaceRecordDao> placeStore,
      Provider<AuthProvider> syncClient) {
    return new PlaceScanUseCaseFactory(module, session, placesSource, placeStore, syncClient);
  }

  public static PlaceScanner providePlaceScanUseCase(BarcodeScannerModule instance, Logger session,
      PlaceDao placesSource, PlaceRecordDao placeStore, AuthProvider syncClient) {
    // The argument order must match providePlaceScanUseCase; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.providePlaceScanUseCase(session, placesSource, placeStore, syncClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlaceScanner get() {
    // Four providers resolve on each call, so each PlaceScanner gets whatever instances those
    // providers hand out at that moment.
    return providePlaceScanUseCase(module, session.get(), placesSource.get(), placeStore.get(), syncClient.get());
  }
}
