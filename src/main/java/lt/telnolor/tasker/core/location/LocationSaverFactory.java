package lt.telnolor.tasker.core.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;

import lt.telnolor.tasker.core.repository.CoordinatesDao;

import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;

import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Supplies a LocationSaver; the field names do not match the types they hold, so follow the types
 * when rewiring.
 */
public final class LocationSaverFactory implements Factory<LocationSaver> {
  /**
   * Holds the DelegatingLogger, despite the name, and becomes the first argument of the
   * LocationSaver constructor.
   */
  private final Provider<DelegatingLogger> contextProvider;

  private final Provider<CoordinatesDao> locationRepositoryProvider;

  private final Provider<EventBus> syncApiProvider;

  private final Provider<TaskerDeletableUploadTranslator> translatorProvider;

  public LocationSaverFactory(
      Provider<DelegatingLogger> contextProvider,
      Provider<CoordinatesDao> locationRepositoryProvider,
      Provider<EventBus> syncApiProvider,
      Provider<TaskerDeletableUploadTranslator> translatorProvider) {
    this.contextProvider = contextProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.syncApiProvider = syncApiProvider;
    this.translatorProvider = translatorProvider;
  }

  public static LocationSaverFactory create(
      Provider<DelegatingLogger> contextProvider,
      Provider<CoordinatesDao> locationRepositoryProvider,
      Provider<EventBus> syncApiProvider,
      Provider<TaskerDeletableUploadTranslator> translatorProvider) {
    return new LocationSaverFactory(contextProvider, locationRepositoryProvider, syncApiProvider, translatorProvider);
  }

  /**
   * The argument order must match the LocationSaver constructor: logger, coordinates DAO, event
   * bus, translator.
   */
  public static LocationSaver newInstance(DelegatingLogger delegatingLogger,
      CoordinatesDao coordinatesDao, EventBus eventBus, TaskerDeletableUploadTranslator translator) {
    return new LocationSaver(delegatingLogger, coordinatesDao, eventBus, translator);
  }

  @Override
  public LocationSaver get() {
    // Each get() builds a new LocationSaver from values freshly taken from the providers.
    LocationSaver instance = newInstance(contextProvider.get(), locationRepositoryProvider.get(), syncApiProvider.get(), translatorProvider.get());
    return instance;
  }
}
