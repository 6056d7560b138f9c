/*
 * Fills the dao field of ResponsiblePersonChips with a repository taken from a Dagger Provider.
 * injectMembers calls the static injectDao, which writes the package-private field directly; that
 * is why the class sits in the same package. A new repository is requested from the provider on
 * each injectMembers call.
 */
package lt.telnolor.tasker.core.fields.controllers;

import dagger.MembersInjector;
import javax.inject.Provider;

import lt.telnolor.tasker.core.dao.ResponsiblePersonRepository;

public final class ResponsiblePersonChipsInjector implements MembersInjector<ResponsiblePersonChips> {

    private final Provider<ResponsiblePersonRepository> provider;

    public ResponsiblePersonChipsInjector(Provider<ResponsiblePersonRepository> provider) {
        this.provider = provider;
    }

    public static MembersInjector<ResponsiblePersonChips> create(Provider<ResponsiblePersonRepository> provider) {
        return new ResponsiblePersonChipsInjector(provider);
    }

    public static void injectDao(ResponsiblePersonChips instance, ResponsiblePersonRepository dao) {
        instance.dao = dao;
    }

    @Override
    public void injectMembers(ResponsiblePersonChips instance) {
        injectDao(instance, this.provider.get());
    }
}
