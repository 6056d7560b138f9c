/*
 * Builds a NoteRepository through DaoModule.provideNoteRepository from a Logger, a Context, a
 * Handler and an ImageDao. get() resolves the four providers in that order and delegates to the
 * static provideNoteRepository, which calls the module and turns a null return into a
 * NullPointerException. Compared with the other DaoModule factories, the ImageDao is a fifth
 * dependency, and it comes last in every signature.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.ImageDao;
import lt.telnolor.tasker.core.dao.NoteRepository;

/**
 * Factory for NoteRepository via DaoModule; it also needs an ImageDao on top of the usual logger,
 * context and handler.
 */
public final class NoteRepositoryFactory implements Factory<NoteRepository> {
  private final DaoModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Queried last in get(), after the logger, context and handler providers, so a failure in any
   * earlier provider means it is never asked.
   */
  private final Provider<ImageDao> imageDaoProvider;

  public NoteRepositoryFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider,
      Provider<ImageDao> imageDaoProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.imageDaoProvider = imageDaoProvider;
  }

  @Override
  public NoteRepository get() {
    return provideNoteRepository(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get(),
        imageDaoProvider.get());
  }

  public static NoteRepositoryFactory create(DaoModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<Handler> handlerProvider, Provider<ImageDao> imageDaoProvider) {
    // Argument order must match the constructor, with imageDaoProvider last.
    return new NoteRepositoryFactory(module, loggerProvider, contextProvider, handlerProvider, imageDaoProvider);
  }

  /**
   * A null NoteRepository from the module fails here with the message below.
   */
  public static NoteRepository provideNoteRepository(DaoModule module, Logger logger, Context context,
      Handler handler, ImageDao imageDao) {
    return Preconditions.checkNotNull(
        module.provideNoteRepository(logger, context, handler, imageDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
