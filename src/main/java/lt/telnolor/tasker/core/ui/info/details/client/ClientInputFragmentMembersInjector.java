/*
 * Prepares a ClientInputFragment by asking each of four providers once per injectMembers call and
 * storing what it returns. Logger and analytics reach base-class fields through
 * BaseFragmentMembersInjector's static setters. The ClientDetailPresenter and SnackBarShower are
 * assigned here directly, so those two fields must be visible from this package.
 */
package lt.telnolor.tasker.core.ui.info.details.client;

import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.ui.base.BaseFragmentMembersInjector;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;

/**
 * Fills a ClientInputFragment: first the two fields from BaseFragment, then the presenter and
 * the snackbar shower.
 */
public final class ClientInputFragmentMembersInjector implements MembersInjector<ClientInputFragment> {
    private final Provider<Logger> loggerProvider;
    private final Provider<ActionLogger> actionLoggerProvider;
    /**
     * Asked once per injection, so the fragment receives whatever presenter the provider returns
     * at that moment.
     */
    private final Provider<ClientDetailPresenter> presenterProvider;
    private final Provider<SnackBarShower> snackBarShowerProvider;

    public ClientInputFragmentMembersInjector(Provider<Logger> loggerProvider, Provider<ActionLogger> actionLoggerProvider, Provider<ClientDetailPresenter> presenterProvider, Provider<SnackBarShower> snackBarShowerProvider) {
        this.loggerProvider = loggerProvider;
        this.actionLoggerProvider = actionLoggerProvider;
        this.presenterProvider = presenterProvider;
        this.snackBarShowerProvider = snackBarShowerProvider;
    }

    public static MembersInjector<ClientInputFragment> create(Provider<Logger> loggerProvider, Provider<ActionLogger> actionLoggerProvider, Provider<ClientDetailPresenter> presenterProvider, Provider<SnackBarShower> snackBarShowerProvider) {
        return new ClientInputFragmentMembersInjector(loggerProvider, actionLoggerProvider, presenterProvider, snackBarShowerProvider);
    }

    /**
     * Plain assignment with no null check. Calling it again after injection replaces the presenter
     * the fragment holds.
     */
    public static void setPresenter(ClientInputFragment instance, ClientDetailPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setSnackBarShower(ClientInputFragment instance, SnackBarShower snackBarShower) {
        instance.snackBarShower = snackBarShower;
    }

    @Override
    public void injectMembers(ClientInputFragment instance) {
        // The Logger goes through setLogger and the ActionLogger through setAnalytics.
        BaseFragmentMembersInjector.setLogger(instance, loggerProvider.get());
        BaseFragmentMembersInjector.setAnalytics(instance, actionLoggerProvider.get());
        // Logger and analytics are already in place when the presenter is set. A throw from
        // presenterProvider leaves both presenter and snackBarShower unset.
        setPresenter(instance, presenterProvider.get());
        setSnackBarShower(instance, snackBarShowerProvider.get());
    }
}
