/*
 * Fills the single injected member of an EvaluationAdapterItemView, its app.logging.Logger. The
 * provider is kept from construction or create and is read only in injectMembers, which passes the
 * value to the static injectLogger. Callers that already hold a Logger can call injectLogger
 * directly.
 */
package lt.telnolor.tasker.core.evaluations.view;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the logger on EvaluationAdapterItemView instances via the logger field.
 */
@SuppressWarnings("WeakerAccess")
public final class EvaluationAdapterItemViewMembersInjector implements MembersInjector<EvaluationAdapterItemView> {

    private final Provider<Logger> loggerProvider;

    public EvaluationAdapterItemViewMembersInjector(Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    public static MembersInjector<EvaluationAdapterItemView> create(Provider<Logger> loggerProvider) {
        return new EvaluationAdapterItemViewMembersInjector(loggerProvider);
    }

    /**
     * Writes straight to the view's logger field, which must be visible from this package. A null
     * logger is stored as given.
     */
    public static void injectLogger(EvaluationAdapterItemView instance, Logger logger) {
        instance.logger = logger;
    }

    @Override
    public void injectMembers(EvaluationAdapterItemView instance) {
        // Gets a new logger from the provider for each injected instance.
        injectLogger(instance, loggerProvider.get());
    }
}
