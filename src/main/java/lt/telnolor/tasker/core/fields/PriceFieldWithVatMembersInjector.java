/*
 * Dagger members injector that supplies a PriceFieldWithVat's settings field. Each injectMembers
 * call takes one SettingsSingleton from the provider and passes it to the static injectSettings,
 * which callers can also invoke directly.
 */
package lt.telnolor.tasker.core.fields;

import javax.inject.Provider;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class PriceFieldWithVatMembersInjector implements MembersInjector<PriceFieldWithVat> {

    private final Provider<SettingsSingleton> settingsProvider;


    public PriceFieldWithVatMembersInjector(Provider<SettingsSingleton> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static void injectSettings(PriceFieldWithVat instance, SettingsSingleton helper) {
        instance.settings = helper;
    }

    public static MembersInjector<PriceFieldWithVat> create(Provider<SettingsSingleton> settingsProvider) {
        return new PriceFieldWithVatMembersInjector(settingsProvider);
    }

    @Override
    public void injectMembers(PriceFieldWithVat instance) {
        injectSettings(instance, settingsProvider.get());
    }
}
