/*
 * Builds LocationSaver objects from four providers: a DelegatingLogger, a CoordinatesDao, an
 * EventBus and a TaskerDeletableUploadTranslator. get() takes one value from each provider and
 * passes them to newInstance, which is the only place the LocationSaver constructor is called.
 * Callers that already hold the four values can call newInstance themselves. The factory keeps no
 * saver it has built, so whether two savers share parts depends only on how the providers are
 * scoped.
 */
package lt.telnolor.tasker.core.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;

import lt.telnolor.tasker.core.repository.CoordinatesDao;

import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;

import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Supplies a LocationSaver.
 */
public final class LocationSaverFactory implements Factory<LocationSaver> {
  /**
   * Holds the DelegatingLogger, which becomes the first argument of the LocationSaver constructor.
   */
  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  /**
   * Its CoordinatesDao is the second constructor argument.
   */
  private final Provider<CoordinatesDao> coordinatesDaoProvider;

  /**
   * The EventBus supplied here is the third argument.
   */
  private final Provider<EventBus> eventBusProvider;

  /**
   * The translator is passed last, after the event bus.
   */
  private final Provider<TaskerDeletableUploadTranslator> translatorProvider;

  public LocationSaverFactory(
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<CoordinatesDao> coordinatesDaoProvider,
      Provider<EventBus> eventBusProvider,
      Provider<TaskerDeletableUploadTranslator> translatorProvider) {
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.coordinatesDaoProvider = coordinatesDaoProvider;
    this.eventBusProvider = eventBusProvider;
    this.translatorProvider = translatorProvider;
  }

  /**
   * create checks nothing and forwards the four providers in the same order as the constructor.
   */
  public static LocationSaverFactory create(
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<CoordinatesDao> coordinatesDaoProvider,
      Provider<EventBus> eventBusProvider,
      Provider<TaskerDeletableUploadTranslator> translatorProvider) {
    return new LocationSaverFactory(delegatingLoggerProvider, coordinatesDaoProvider, eventBusProvider, translatorProvider);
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
    LocationSaver instance = newInstance(delegatingLoggerProvider.get(), coordinatesDaoProvider.get(), eventBusProvider.get(), translatorProvider.get());
    return instance;
  }
}
