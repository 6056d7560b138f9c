package lt.telnolor.tasker.core.ui.info.details.client;

import app.logging.Logger;

import g.g_2;

import app.annotations.c;

import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.ui.base.ComponentHolder_MembersInjector;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;

/**
 * Fills a ClientInputFragment: first the two fields from ComponentHolder, then the presenter and
 * the snackbar shower.
 */
public final class ClientInputFragmentMembersInjector implements g_2<ClientInputFragment> {
    private final c<Logger> loggerProvider;
    private final c<ActionLogger> actionLoggerProvider;
    private final c<ClientDetailPresenter> presenterProvider;
    private final c<SnackBarShower> snackBarShowerProvider;

    public ClientInputFragmentMembersInjector(c<Logger> loggerProvider, c<ActionLogger> actionLoggerProvider, c<ClientDetailPresenter> presenterProvider, c<SnackBarShower> snackBarShowerProvider) {
        this.loggerProvider = loggerProvider;
        this.actionLoggerProvider = actionLoggerProvider;
        this.presenterProvider = presenterProvider;
        this.snackBarShowerProvider = snackBarShowerProvider;
    }

    public static g_2<ClientInputFragment> create(c<Logger> loggerProvider, c<ActionLogger> actionLoggerProvider, c<ClientDetailPresenter> presenterProvider, c<SnackBarShower> snackBarShowerProvider) {
        return new ClientInputFragmentMembersInjector(loggerProvider, actionLoggerProvider, presenterProvider, snackBarShowerProvider);
    }

    public static void setPresenter(ClientInputFragment instance, ClientDetailPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setSnackBarShower(ClientInputFragment instance, SnackBarShower snackBarShower) {
        instance.snackBarShower = snackBarShower;
    }

    @Override
    public void injectMembers(ClientInputFragment instance) {
        // The Logger goes through setApi and the ActionLogger through setRepository. The pairing
        // follows the setters as written, not their names.
        ComponentHolder_MembersInjector.setApi(instance, loggerProvider.get());
        ComponentHolder_MembersInjector.setRepository(instance, actionLoggerProvider.get());
        // Each injection asks the provider again. The fragment gets a new presenter unless the
        // provider is scoped.
        setPresenter(instance, presenterProvider.get());
        setSnackBarShower(instance, snackBarShowerProvider.get());
    }
}
