package lt.telnolor.tasker.core.di3;

import dagger.Module;

/**
 * Application module listed on the component. It declares no providers of its own; the component
 * keeps one instance of it for its lifetime.
 */
@Module
public class ApplicationModule {
}
