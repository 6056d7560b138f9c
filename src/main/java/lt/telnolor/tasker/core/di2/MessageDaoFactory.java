/*
 * Produces a MessageDao by handing a Logger, a Context and a Handler to
 * DaoModule.provideMessageDao. get() takes one value from each provider, in that order, and calls
 * the static provideMessageDao, which does the module call and the null check. Code that already
 * holds the three dependencies can call the static method directly. No instance is stored.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.MessageDao;

/**
 * Factory for MessageDao via DaoModule, using the logger, context and handler.
 */
public final class MessageDaoFactory implements Factory<MessageDao> {
  private final DaoModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  public MessageDaoFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MessageDao get() {
    // A provider failure stops get() before the module is called, and the later providers are not
    // asked.
    return provideMessageDao(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }

  public static MessageDaoFactory create(DaoModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<Handler> handlerProvider) {
    // Plain alias for the constructor.
    return new MessageDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * Throws with the message below if the module returns null.
   */
  public static MessageDao provideMessageDao(DaoModule module, Logger logger, Context context,
      Handler handler) {
    return Preconditions.checkNotNull(
        module.provideMessageDao(logger, context, handler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
