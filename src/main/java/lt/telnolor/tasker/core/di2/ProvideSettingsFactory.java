/*
 * Builds a SettingsSingleton by passing a Context, a Logger, an AuthProvider and a Jackson
 * ObjectMapper to NetworkModule.provideSettings. The constructor and create store the module and
 * four providers. get() resolves the providers in that order and delegates to the static
 * provideSettings, which performs the one module call and throws if it returns null. Despite the
 * type's name, nothing in this factory keeps an instance between calls.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Dagger factory that builds the SettingsSingleton through NetworkModule; every call to get asks
 * the module again, so any caching is up to the module or a scoped wrapper.
 */
public final class ProvideSettingsFactory implements Factory<SettingsSingleton> {
  private final NetworkModule module;

  /**
   * Supplies the Context, the first module argument.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the Logger, passed second.
   */
  private final Provider<Logger> loggerProvider;

  /**
   * Supplies the AuthProvider, passed third. The doubled name comes from appending Provider to the
   * type name.
   */
  private final Provider<AuthProvider> authProviderProvider;

  /**
   * Supplies the Jackson ObjectMapper, the last module argument.
   */
  private final Provider<ObjectMapper> objectMapperProvider;

  /**
   * Parameter order matches both the field order and the order in which get() resolves the
   * providers.
   */
  public ProvideSettingsFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<AuthProvider> authProviderProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.authProviderProvider = authProviderProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  /**
   * Providers are resolved in parameter order on each call, so each dependency is looked up
   * afresh.
   */
  @Override
  public SettingsSingleton get() {
    return provideSettings(module, contextProvider.get(), loggerProvider.get(), authProviderProvider.get(),
        objectMapperProvider.get());
  }

  /**
   * Same effect as the constructor; no settings object is built here.
   */
  public static ProvideSettingsFactory create(NetworkModule module, Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<AuthProvider> authProviderProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new ProvideSettingsFactory(module, contextProvider, loggerProvider, authProviderProvider, objectMapperProvider);
  }

  /**
   * Fails with a NullPointerException carrying the message below if the module returns null, since
   * the binding is not marked nullable.
   */
  public static SettingsSingleton provideSettings(NetworkModule module, Context context, Logger logger,
      AuthProvider authProvider, ObjectMapper objectMapper) {
    // A non-null result is returned as the same reference.
    return Preconditions.checkNotNull(
        module.provideSettings(context, logger, authProvider, objectMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
