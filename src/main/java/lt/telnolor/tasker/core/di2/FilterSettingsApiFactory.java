/*
 * Wraps AppModule.provideFilterSettingsApi as a Provider. get() reads a Context from its provider
 * and passes it, with the stored module, to the static method, which calls the module and throws
 * NullPointerException on a null result. No instance is kept, so repeated get() calls reach the
 * module each time.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.utils.factory.FilterSettingsApi;

/**
 * Supplies a FilterSettingsApi from AppModule.provideFilterSettingsApi.
 */
public final class FilterSettingsApiFactory implements Factory<FilterSettingsApi> {
  private final AppModule module;

  /**
   * Asked once per get(); the Context it yields goes straight to the module method.
   */
  private final Provider<Context> contextProvider;

  public FilterSettingsApiFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Equivalent to calling the constructor directly.
   */
  public static FilterSettingsApiFactory create(AppModule module, Provider<Context> contextProvider) {
    return new FilterSettingsApiFactory(module, contextProvider);
  }

  public static FilterSettingsApi provideFilterSettingsApi(AppModule instance, Context context) {
    // The result is passed through Preconditions.checkNotNull with a message that a non-@Nullable @Provides method
    // cannot return null.
    return Preconditions.checkNotNull(instance.provideFilterSettingsApi(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FilterSettingsApi get() {
    // The Context is read from its provider on each call.
    return provideFilterSettingsApi(module, contextProvider.get());
  }
}
