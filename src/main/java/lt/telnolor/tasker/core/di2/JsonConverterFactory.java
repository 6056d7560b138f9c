/*
 * Supplies Retrofit's JacksonConverterFactory by passing a Jackson ObjectMapper from
 * mapperProvider to NetworkModule.provideConverterFactory. Each get() resolves the mapper and
 * calls the module again, and a null result raises NullPointerException.
 */
package lt.telnolor.tasker.core.di2;

import com.fasterxml.jackson.databind.ObjectMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * This class and Retrofit's JacksonConverterFactory are different types; get() returns the
 * imported Retrofit type, not an instance of this class.
 */
public final class JsonConverterFactory implements Factory<JacksonConverterFactory> {
    private final NetworkModule module;
    private final Provider<ObjectMapper> mapperProvider;

    public JsonConverterFactory(NetworkModule module, Provider<ObjectMapper> mapperProvider) {
        this.module = module;
        this.mapperProvider = mapperProvider;
    }

    public static JsonConverterFactory create(NetworkModule module, Provider<ObjectMapper> mapperProvider) {
        return new JsonConverterFactory(module, mapperProvider);
    }

    public static JacksonConverterFactory provideJsonConverter(NetworkModule module, ObjectMapper mapper) {
        return Preconditions.checkNotNull(module.provideConverterFactory(mapper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public JacksonConverterFactory get() {
        return provideJsonConverter(module, mapperProvider.get());
    }

}
