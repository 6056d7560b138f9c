/*
 * Builds a SurveyTracker on demand. get() resolves a Context and an AccountSession from its
 * providers and passes them, with AppModule, to the static provide method, which calls the module
 * and throws NullPointerException on a null result. Nothing is cached, so each get() reaches the
 * module again.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.SurveyTracker;
import lt.telnolor.tasker.core.auth2.AccountSession;

/**
 * Supplies a SurveyTracker via AppModule.provideSurveyTracker, built from a Context and an
 * AccountSession.
 */
public final class SurveyTrackerFactory implements Factory<SurveyTracker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the AccountSession. On every get() it is resolved after the Context.
   */
  private final Provider<AccountSession> authProvider;

  public SurveyTrackerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<AccountSession> authProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
  }

  public static SurveyTrackerFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<AccountSession> authProvider) {
    return new SurveyTrackerFactory(module, contextProvider, authProvider);
  }

  /**
   * The parameter authProvider is an already-resolved AccountSession and is passed to the module
   * unchecked.
   */
  public static SurveyTracker provideSurveyTracker(AppModule instance, Context context,
      AccountSession authProvider) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideSurveyTracker(context, authProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SurveyTracker get() {
    // Both dependencies are fetched fresh on each call, Context first, then AccountSession.
    return provideSurveyTracker(module, contextProvider.get(), authProvider.get());
  }
}
