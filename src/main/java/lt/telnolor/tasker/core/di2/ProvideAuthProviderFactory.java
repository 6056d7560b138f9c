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

  private final Provider<AccountSession> provider;

  public ProvideAuthProviderFactory(AppModule module, Provider<AccountSession> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideAuthProviderFactory create(AppModule module,
      Provider<AccountSession> provider) {
    return new ProvideAuthProviderFactory(module, provider);
  }

  public static AuthProvider provideAuthProvider(AppModule instance, AccountSession result) {
    // The module method name differs from the AuthProvider binding it supplies. A null return
    // throws here.
    return Preconditions.checkNotNull(instance.provideAuthProvider(result), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthProvider get() {
    // The AccountSession provider is resolved on each get() call.
    return provideAuthProvider(module, provider.get());
  }
}
