/*
 * Binds NotificationDispatcher as a singleton, so every injection point in the component shares
 * the one object that NotificationPublisher.create builds from the logger and context.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import app.logging.Logger;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.notifications.NotificationPublisher;

@Module(includes = {CoreModule.class, AppModule.class})
public class NotificationModule {

    @Provides @Singleton
    public NotificationDispatcher provideNotificationDispatcher(Logger logger, Context context) {
        return NotificationPublisher.create(logger, context);
    }
}
