package lt.telnolor.tasker.core.ui.task_content.tabs.places;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.ui.commons.SnackBarShower;

import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolderMembersInjector;

/**
 * Fills the injectable fields of a PlacesTabView from four providers. The field names do not match
 * the types they hold, so the constructor order, not the names, decides what goes where.
 */
public final class PlacesTabViewMembersInjector implements MembersInjector<PlacesTabView> {
    private final Provider<SnackBarShower> repositoryProvider;

    private final Provider<PlacesPresenter> syncProvider;

    private final Provider<PlaceScanner> presenterProvider;

    private final Provider<Logger> commonsProvider;

    public PlacesTabViewMembersInjector(Provider<SnackBarShower> syncProvider, Provider<PlacesPresenter> presenterProvider, Provider<PlaceScanner> logger, Provider<Logger> analyticsProvider) {
        this.repositoryProvider = syncProvider;
        this.syncProvider = presenterProvider;
        this.presenterProvider = logger;
        this.commonsProvider = analyticsProvider;
    }

    public static MembersInjector<PlacesTabView> create(Provider<SnackBarShower> syncProvider, Provider<PlacesPresenter> presenterProvider, Provider<PlaceScanner> logger, Provider<Logger> analyticsProvider) {
        return new PlacesTabViewMembersInjector(syncProvider, presenterProvider, logger, analyticsProvider);
    }

    @Override
    public void injectMembers(PlacesTabView instance) {
        // The first provider yields a SnackBarShower, and it is passed to the config injector's
        // context slot. Keep this pairing if providers are reordered.
        PageViewHolderMembersInjector.injectSnackBarShower(instance, repositoryProvider.get());
        // Each get() is called once per injection, so a non-scoped provider gives every view its
        // own instance.
        injectPresenter(instance, syncProvider.get());
        injectPlaceScanUseCase(instance, presenterProvider.get());
        injectLogger(instance, commonsProvider.get());
    }

    /**
     * Despite its name, this sets the logger field.
     */
    public static void injectLogger(PlacesTabView instance, Logger logger) {
        instance.logger = logger;
    }

    /**
     * Despite its name, this sets placeScanUseCase from a PlaceScanner.
     */
    public static void injectPlaceScanUseCase(PlacesTabView instance, PlaceScanner useCase) {
        instance.placeScanUseCase = useCase;
    }

    /**
     * Despite its name, this sets the presenter field.
     */
    public static void injectPresenter(PlacesTabView instance, PlacesPresenter presenter) {
        instance.presenter = presenter;
    }
}
