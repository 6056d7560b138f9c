/*
 * Supplies PageViewHolder's snackBarShower field from one provider. The static writer is the
 * shared piece: subclass injectors call it, so the inherited field is set the same way everywhere.
 * The constructor and create only store the provider, and nothing is resolved until injectMembers
 * runs.
 */
package lt.telnolor.tasker.core.ui.j.a.config;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.ui.commons.SnackBarShower;

/**
 * Injects only the snack bar shower into PageViewHolder. Other injectors reuse its static
 * injectSnackBarShower, so changing its signature affects their subclasses too.
 */
public final class PageViewHolderMembersInjector implements MembersInjector<PageViewHolder> {
    /**
     * The provider is asked once per injectMembers call, not when it is stored here.
     */
    private final Provider<SnackBarShower> contextProvider;

    public PageViewHolderMembersInjector(Provider<SnackBarShower> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<PageViewHolder> create(Provider<SnackBarShower> contextProvider) {
        return new PageViewHolderMembersInjector(contextProvider);
    }

    /**
     * This static helper also serves subclasses such as EvaluationsScreen and TabFileFragment, so
     * the snackBarShower field must stay visible to them.
     */
    public static void injectSnackBarShower(PageViewHolder instance, SnackBarShower context) {
        // A plain field write with no null check, so a null shower is stored as given.
        instance.snackBarShower = context;
    }

    @Override
    public void injectMembers(PageViewHolder instance) {
        // A fresh get on every injection means each holder receives whatever instance the provider
        // hands out at that moment.
        injectSnackBarShower(instance, contextProvider.get());
    }
}
