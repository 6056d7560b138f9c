/*
 * Fills an EvaluationsScreen in two steps. First the inherited snackBarShower field is set through
 * PageViewHolderMembersInjector's static writer, then the screen's own evaluationsPresenter is set
 * through the local static writer. The two providers are stored at construction, and each is asked
 * exactly once per injectMembers call.
 */
package lt.telnolor.tasker.core.ui.j.a.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolderMembersInjector;

/**
 * Injects EvaluationsScreen. It reuses PageViewHolderMembersInjector for the shared snackBarShower field,
 * which requires EvaluationsScreen to remain a PageViewHolder subtype.
 */
public final class EvaluationsScreenMembersInjector implements MembersInjector<EvaluationsScreen> {
    /**
     * Feeds only the inherited snackBarShower field, through the base injector's writer.
     */
    private final Provider<SnackBarShower> contextProvider;

    /**
     * Its get runs on every injection, so if it is backed by a factory that builds on each call,
     * every screen receives its own presenter.
     */
    private final Provider<TaskFormsPresenter> serviceProvider;

    public EvaluationsScreenMembersInjector(Provider<SnackBarShower> contextProvider,
                                  Provider<TaskFormsPresenter> serviceProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<EvaluationsScreen> create(
            Provider<SnackBarShower> contextProvider, Provider<TaskFormsPresenter> serviceProvider) {
        return new EvaluationsScreenMembersInjector(contextProvider, serviceProvider);
    }

    /**
     * Direct field write, so the presenter field must stay visible to this package.
     */
    public static void injectEvaluationsPresenter(EvaluationsScreen instance, TaskFormsPresenter service) {
        instance.evaluationsPresenter = service;
    }

    @Override
    public void injectMembers(EvaluationsScreen instance) {
        // The inherited field is set before the presenter, in the same base-then-subclass order
        // used by the other injectors here.
        PageViewHolderMembersInjector.injectSnackBarShower(instance, contextProvider.get());
        // It is called through the class name although it is in this same class. If the presenter
        // provider throws, the snack bar shower written on the line above stays set and the
        // presenter field does not.
        EvaluationsScreenMembersInjector.injectEvaluationsPresenter(instance, serviceProvider.get());
    }
}
