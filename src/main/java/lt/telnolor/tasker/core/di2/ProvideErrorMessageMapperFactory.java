/*
 * Hands out an ErrorMessageMapper. Each get() fetches a Context from its provider and passes it to
 * NetworkModule.provideErrorMessageMapper.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.scheduling.ErrorMessageMapper;

/**
 * Factory for ErrorMessageMapper. NetworkModule.provideErrorMessageMapper builds it from a Context.
 */
public final class ProvideErrorMessageMapperFactory implements Factory<ErrorMessageMapper> {
  private final NetworkModule module;

  /**
   * This provider is queried on every get() rather than once at construction, so the factory keeps
   * only the provider and not a Context.
   */
  private final Provider<Context> contextProvider;

  public ProvideErrorMessageMapperFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProvideErrorMessageMapperFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new ProvideErrorMessageMapperFactory(module, contextProvider);
  }

  public static ErrorMessageMapper provideErrorMessageMapper(NetworkModule instance, Context context) {
    // A null result throws here.
    return Preconditions.checkNotNull(instance.provideErrorMessageMapper(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * With no caching here, two calls mean two module invocations, and they may return distinct
   * mappers.
   */
  @Override
  public ErrorMessageMapper get() {
    return provideErrorMessageMapper(module, contextProvider.get());
  }
}
