/*
 * Sets the four injected fields of a PlacesTabView. The SnackBarShower goes through the shared
 * PageViewHolderMembersInjector setter, and the presenter, the PlaceScanner and the logger go
 * through this class's own static setters. A container builds the injector with create, which only
 * stores the four providers. injectMembers then resolves each provider once per call and writes
 * the result straight into the view's fields. The static inject methods can also be called alone,
 * with a ready instance, to set one field without touching the providers.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.places;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.ui.commons.SnackBarShower;

import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolderMembersInjector;

/**
 * Fills the injectable fields of a PlacesTabView from four providers.
 */
public final class PlacesTabViewMembersInjector implements MembersInjector<PlacesTabView> {
    private final Provider<SnackBarShower> snackBarShowerProvider;

    private final Provider<PlacesPresenter> presenterProvider;

    /**
     * Holds a PlaceScanner provider, even though the field it fills is named placeScanUseCase.
     */
    private final Provider<PlaceScanner> placeScanUseCaseProvider;

    private final Provider<Logger> loggerProvider;

    /**
     * Only stores the providers. Nothing is resolved until injectMembers runs.
     */
    public PlacesTabViewMembersInjector(Provider<SnackBarShower> snackBarShowerProvider, Provider<PlacesPresenter> presenterProvider, Provider<PlaceScanner> placeScanUseCaseProvider, Provider<Logger> loggerProvider) {
        this.snackBarShowerProvider = snackBarShowerProvider;
        this.presenterProvider = presenterProvider;
        this.placeScanUseCaseProvider = placeScanUseCaseProvider;
        this.loggerProvider = loggerProvider;
    }

    public static MembersInjector<PlacesTabView> create(Provider<SnackBarShower> snackBarShowerProvider, Provider<PlacesPresenter> presenterProvider, Provider<PlaceScanner> placeScanUseCaseProvider, Provider<Logger> loggerProvider) {
        return new PlacesTabViewMembersInjector(snackBarShowerProvider, presenterProvider, placeScanUseCaseProvider, loggerProvider);
    }

    /**
     * The fields are written in a fixed order. A second call on the same view overwrites every
     * field with newly resolved values.
     */
    @Override
    public void injectMembers(PlacesTabView instance) {
        // The first provider yields a SnackBarShower, and it is passed to the config injector's
        // context slot. Keep this pairing if providers are reordered.
        PageViewHolderMembersInjector.injectSnackBarShower(instance, snackBarShowerProvider.get());
        // Each get() is called once per injection, so a non-scoped provider gives every view its
        // own instance.
        injectPresenter(instance, presenterProvider.get());
        injectPlaceScanUseCase(instance, placeScanUseCaseProvider.get());
        injectLogger(instance, loggerProvider.get());
    }

    /**
     * Sets the logger field.
     */
    public static void injectLogger(PlacesTabView instance, Logger logger) {
        // A plain field write with no null check, so passing null leaves the view's logger field
        // null.
        instance.logger = logger;
    }

    /**
     * Sets placeScanUseCase from a PlaceScanner.
     */
    public static void injectPlaceScanUseCase(PlacesTabView instance, PlaceScanner placeScanUseCase) {
        instance.placeScanUseCase = placeScanUseCase;
    }

    /**
     * Sets the presenter field.
     */
    public static void injectPresenter(PlacesTabView instance, PlacesPresenter presenter) {
        instance.presenter = presenter;
    }
}
