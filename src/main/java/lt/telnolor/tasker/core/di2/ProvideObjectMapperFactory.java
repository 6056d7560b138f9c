/*
 * Supplies the Jackson ObjectMapper built by NetworkModule.provideObjectMapper, which takes no
 * dependencies.
 */
package lt.telnolor.tasker.core.di2;

import com.fasterxml.jackson.databind.ObjectMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideObjectMapperFactory implements Factory<ObjectMapper> {
  private final NetworkModule module;

  public ProvideObjectMapperFactory(NetworkModule module) {
    this.module = module;
  }

  public static ProvideObjectMapperFactory create(NetworkModule module) {
    return new ProvideObjectMapperFactory(module);
  }

  public static ObjectMapper provideObjectMapper(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No caching occurs here, so each get() asks the module again. A null from the module throws
   * NullPointerException.
   */
  @Override
  public ObjectMapper get() {
    return provideObjectMapper(module);
  }
}
