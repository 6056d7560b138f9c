/*
 * Dagger factory that builds a ContextProvider from an injected Context. get() creates a new
 * ContextProvider on every call and fetches the Context from the provider each time. newInstance
 * does the same from a Context the caller already holds.
 */
package lt.telnolor.tasker.core.android;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextProviderFactory implements Factory<ContextProvider> {
  private final Provider<Context> contextProvider;

  public ContextProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextProviderFactory create(Provider<Context> contextProvider) {
      return new ContextProviderFactory(contextProvider);
  }

  public static ContextProvider newInstance(Context context) {
    return new ContextProvider(context);
  }

  @Override public ContextProvider get() {
    return new ContextProvider(
        contextProvider.get());
  }
}
