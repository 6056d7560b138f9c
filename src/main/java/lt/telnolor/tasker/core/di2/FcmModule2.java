/*
 * Exposes one FcmRegistrar per component built from seven collaborators taken from the graph:
 * Context, Application, logger, event bus, app settings, account session and notification handler.
 */
package lt.telnolor.tasker.core.di2;

import android.app.Application;
import android.content.Context;
import lt.telnolor.tasker.core.fcm.FcmRegistrar;

/**
 * Including AppModule and CoreModule makes their bindings, such as Context and Logger, available
 * to provideFcmRegistrar.
 */
@dagger.Module(includes = {AppModule.class, CoreModule.class})
public class FcmModule2 {
    // @Singleton makes the component build the registrar once and hand that same instance to every
    // injection site.
    @dagger.Provides
    @javax.inject.Singleton
    public FcmRegistrar provideFcmRegistrar(
            Context context,
            Application application,
            app.logging.Logger logger,
            lt.telnolor.sync_abs.job.events.EventBus eventBus,
            lt.telnolor.tasker.core.utils.settings.AppSettings appSettings,
            lt.telnolor.tasker.core.auth2.AccountSession accountSession,
            lt.telnolor.tasker.core.notifications.NotificationHandler notNotificationHandler) {
        return new FcmRegistrar(context, application, logger, eventBus, appSettings, accountSession, notNotificationHandler);
    }
}
