package lt.telnolor.tasker.core.di.module;

import dagger.Module;

/**
 * Task module kept by the application component; the component hands it to the selection mapper
 * binding. It declares no providers of its own.
 */
@Module
public class TaskModule {
}
