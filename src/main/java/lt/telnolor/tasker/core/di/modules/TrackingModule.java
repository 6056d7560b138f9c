package lt.telnolor.tasker.core.di.modules;

import dagger.Module;

/**
 * Tracking module kept by the application component. It declares no providers of its own.
 */
@Module
public class TrackingModule {
}
