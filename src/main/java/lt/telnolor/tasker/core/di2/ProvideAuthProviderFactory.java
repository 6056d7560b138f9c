/*
 * Resolves an AuthProvider on demand. get() pulls an AccountSession from its provider and hands it
 * to AppModule.provideAuthProvider, whose result must be non-null.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.auth2.AccountSession;

/**
 * Factory for AuthProvider. AppModule.provideAuthProvider builds it from an AccountSession.
 */
public final class ProvideAuthProviderFactory implements Factory<AuthProvider> {
  private final AppModule module;

  /**
   * This provider is read on each get() call, so every AuthProvider is built from whatever session
   * the provider returns at that moment.
   */
  private final Provider<AccountSession> accountSessionProvider;

  public ProvideAuthProviderFactory(AppModule module, Provider<AccountSession> accountSessionProvider) {
    this.module = module;
    this.accountSessionProvider = accountSessionProvider;
  }

  public static ProvideAuthProviderFactory create(AppModule module,
      Provider<AccountSession> accountSessionProvider) {
    return new ProvideAuthProviderFactory(module, accountSessionProvider);
  }

  public static AuthProvider provideAuthProvider(AppModule instance, AccountSession accountSession) {
    // A null return throws here.
    return Preconditions.checkNotNull(instance.provideAuthProvider(accountSession), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is cached here, so each call invokes the module method again.
   */
  @Override
  public AuthProvider get() {
    return provideAuthProvider(module, accountSessionProvider.get());
  }
}
