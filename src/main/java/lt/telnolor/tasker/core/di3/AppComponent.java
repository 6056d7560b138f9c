package lt.telnolor.tasker.core.di3;

import dagger.Module;

import lt.telnolor.tasker.core.di2.AppModule;
import lt.telnolor.tasker.core.di2.CoreModule;

/**
 * Despite its name, this is a Dagger module rather than a component; it only bundles AppModule and
 * CoreModule so they can be included together.
 */
@Module(
        includes = {
                AppModule.class,
                CoreModule.class,
        }
)
public class AppComponent {
}
