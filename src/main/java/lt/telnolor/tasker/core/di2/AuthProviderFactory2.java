package lt.telnolor.tasker.core.di2;

import android.content.Context;
import g.l.g_2;
import g.l.p_2;
import app.annotations.c;
import lt.telnolor.tasker.core.SurveyTracker;
import lt.telnolor.tasker.core.auth2.AccountSession;

/**
 * Supplies a SurveyTracker via AppModule.provideSessionManager, built from a Context and an
 * AccountSession.
 */
public final class AuthProviderFactory2 implements g_2<SurveyTracker> {
  private final AppModule module;

  private final c<Context> contextProvider;

  private final c<AccountSession> authProvider;

  public AuthProviderFactory2(AppModule module, c<Context> contextProvider,
      c<AccountSession> authProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
  }

  public static AuthProviderFactory2 create(AppModule module, c<Context> contextProvider,
      c<AccountSession> authProvider) {
    return new AuthProviderFactory2(module, contextProvider, authProvider);
  }

  public static SurveyTracker provideAuthProvider(AppModule instance, Context context,
      AccountSession authProvider) {
    // p_2.c wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return p_2.c(instance.provideSessionManager(context, authProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SurveyTracker get() {
    // Both dependencies are fetched fresh on each call, Context first, then AccountSession.
    return provideAuthProvider(module, contextProvider.get(), authProvider.get());
  }
}
