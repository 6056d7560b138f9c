package lt.telnolor.tasker.core.di2;

import dagger.Module;

/**
 * Second network module of the application component. It adds no bindings of its own: the
 * component lists it and the builder hands it to the component, which passes it on to its init
 * calls.
 */
@Module(includes = {NetworkModule.class})
public class NetworkModule2 {
}
