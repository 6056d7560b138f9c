package lt.telnolor.tasker.core.di3;

import dagger.Module;

import lt.telnolor.tasker.core.di2.AppModule;
import lt.telnolor.tasker.core.di2.CoreModule;

/**
 * A Dagger module that only bundles AppModule and CoreModule so they can be included together.
 */
@Module(
        includes = {
                AppModule.class,
                CoreModule.class,
        }
)
public class AppCoreModule {
}
