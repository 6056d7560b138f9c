/*
 * Dagger module that binds ClientConfiguration to one ValidationSettingsAdapter built over
 * SettingsSingleton.
 */
package lt.telnolor.tasker.core.di2;

import n.a.signature.validation.ValidationSettingsAdapter;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

@Module(
        includes = {
                AppModule.class

        }
)
public class RequestModule {

    @Provides
    @Singleton
    public ClientConfiguration provideClientConfiguration(SettingsSingleton settings) {
        // Consumers injecting ClientConfiguration get this adapter without depending on its
        // concrete type.
        return new ValidationSettingsAdapter(settings);
    }

}
