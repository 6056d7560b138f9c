/*
 * Dagger members injector that fills the presenter field of an ObjectHistoryViewImpl from a
 * Provider. injectMembers asks the provider for a presenter on every call and assigns it through
 * injectPresenter. injectPresenter writes the package-private field directly, so this class has to
 * stay in the view's package.
 */
package lt.telnolor.tasker.core.mvp.view;

import javax.inject.Provider;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.history.HistoryPresenter;

public final class ObjectHistoryViewMembersInjector implements MembersInjector<ObjectHistoryViewImpl> {

    private final Provider<HistoryPresenter> provider;

    public ObjectHistoryViewMembersInjector(Provider<HistoryPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<ObjectHistoryViewImpl> create(Provider<HistoryPresenter> provider) {
        return new ObjectHistoryViewMembersInjector(provider);
    }

    public static void injectPresenter(ObjectHistoryViewImpl instance, HistoryPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(ObjectHistoryViewImpl instance) {
        injectPresenter(instance, provider.get());
    }
}
