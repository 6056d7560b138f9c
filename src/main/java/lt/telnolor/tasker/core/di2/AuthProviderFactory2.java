package lt.telnolor.tasker.core.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.SurveyTracker;
import lt.telnolor.tasker.core.auth2.AccountSession;

/**
 * Supplies a SurveyTracker via AppModule.provideSessionManager, built from a Context and an
 * AccountSession.
 */
public final class AuthProviderFactory2 implements Factory<SurveyTracker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AccountSession> authProvider;

  public AuthProviderFactory2(AppModule module, Provider<Context> contextProvider,
      Provider<AccountSession> authProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
  }

  public static AuthProviderFactory2 create(AppModule module, Provider<Context> contextProvider,
      Provider<AccountSession> authProvider) {
    return new AuthProviderFactory2(module, contextProvider, authProvider);
  }

  public static SurveyTracker provideAuthProvider(AppModule instance, Context context,
      AccountSession authProvider) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideSessionManager(context, authProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SurveyTracker get() {
    // Both dependencies are fetched fresh on each call, Context first, then AccountSession.
    return provideAuthProvider(module, contextProvider.get(), authProvider.get());
  }
}
