/*
 * Builds the PlaceScanner bound in BarcodeScannerModule by calling its providePlaceScanUseCase
 * with a Logger, a PlaceDao, a PlaceRecordDao and an AuthProvider. get() resolves the four
 * providers in that order and passes the values to the static providePlaceScanUseCase, which calls
 * the module and rejects a null result. The value returned has type PlaceScanner, even though the
 * module method and this class use the name PlaceScanUseCase.
 */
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
  /**
   * The module whose providePlaceScanUseCase builds every scanner.
   */
  private final BarcodeScannerModule module;

  /**
   * The app.logging Logger, resolved first in get().
   */
  private final Provider<Logger> logger;

  /**
   * PlaceDao comes from core.repository and is resolved second.
   */
  private final Provider<PlaceDao> placeDao;

  /**
   * Resolved third, right after PlaceDao.
   */
  private final Provider<PlaceRecordDao> placeRecordDao;

  /**
   * The sync_abs AuthProvider type, wrapped in a Provider like the others and resolved last.
   */
  private final Provider<AuthProvider> authProvider;

  /**
   * The constructor order, not the names, decides which provider feeds which argument.
   */
  public PlaceScanUseCaseFactory(BarcodeScannerModule module, Provider<Logger> logger,
      Provider<PlaceDao> placeDao, Provider<PlaceRecordDao> placeRecordDao,
      Provider<AuthProvider> authProvider) {
    this.module = module;
    this.logger = logger;
    this.placeDao = placeDao;
    this.placeRecordDao = placeRecordDao;
    this.authProvider = authProvider;
  }

  /**
   * Only forwards to the constructor. The four Provider types differ, so a swapped pair fails to
   * compile.
   */
  public static PlaceScanUseCaseFactory create(BarcodeScannerModule module, Provider<Logger> logger,
      Provider<PlaceDao> placeDao, Provider<PlaceRecordDao> placeRecordDao,
      Provider<AuthProvider> authProvider) {
    return new PlaceScanUseCaseFactory(module, logger, placeDao, placeRecordDao, authProvider);
  }

  public static PlaceScanner providePlaceScanUseCase(BarcodeScannerModule instance, Logger logger,
      PlaceDao placeDao, PlaceRecordDao placeRecordDao, AuthProvider authProvider) {
    // The argument order must match providePlaceScanUseCase; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.providePlaceScanUseCase(logger, placeDao, placeRecordDao, authProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlaceScanner get() {
    // Four providers resolve on each call, so each PlaceScanner gets whatever instances those
    // providers hand out at that moment.
    return providePlaceScanUseCase(module, logger.get(), placeDao.get(), placeRecordDao.get(), authProvider.get());
  }
}
