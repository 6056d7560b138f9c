package lt.telnolor.tasker.core.di2;

import dagger.Module;

/**
 * The configuration module the app component is built with (AppComponentImpl.Builder.configModule).
 * It carries no bindings of its own: the Storage the component hands out comes from
 * AppModule.provideStorage.
 */
@Module
public class ConfigModule {
}
