/*
 * Binds one FcmContextHelper per singleton component, built around the injected Context, and pulls
 * in AppModule's bindings.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;
import lt.telnolor.tasker.core.fcm.FcmContextHelper;

@Module(includes = {AppModule.class})
public class FcmModule {

    @Provides
    @Singleton
    public FcmContextHelper provideFcmContextHelper(Context context){
        return new FcmContextHelper(context);
    }
}
