/*
 * Dagger module that supplies one shared DataCleaner, built from a context, logger, settings and
 * local storage that the graph resolves, with AppModule and CoreModule included.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;
import lt.telnolor.tasker.core.auth2.DataCleaner;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

@Module(
        includes = {
                AppModule.class,
                CoreModule.class

        }
)
public class AuthModule {

    // @Singleton makes the component build the cleaner once and inject that same instance
    // everywhere it is requested.
    @Provides
    @Singleton
    public DataCleaner provideDataCleaner(
            Context context,
            DelegatingLogger logger,
            SettingsSingleton settings,
            Storage driver
    ) {
        return new DataCleaner(context, logger, settings, driver);
    }

}
