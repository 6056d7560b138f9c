package lt.telnolor.tasker.core.gcm;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import app.logging.Logger;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.gcm.processors.AdminLocationHandler;
import lt.telnolor.tasker.core.gcm.processors.AbortedTaskHandler;
import lt.telnolor.tasker.core.gcm.processors.DatabaseBackupProcessor;
import lt.telnolor.tasker.core.gcm.processors.DeleteFcmTokenProcessor;
import lt.telnolor.tasker.core.gcm.processors.FcmCheckProcessor;
import lt.telnolor.tasker.core.gcm.processors.GcmOnlineRequestProcessor;
import lt.telnolor.tasker.core.gcm.processors.GcmProcessor;
import lt.telnolor.tasker.core.gcm.processors.MessageProcessor;
import lt.telnolor.tasker.core.gcm.processors.NotificationReassignHandler;
import lt.telnolor.tasker.core.gcm.processors.QueryLogHandler;
import lt.telnolor.tasker.core.gcm.processors.SendDatabaseToServerProcessor;
import lt.telnolor.tasker.core.gcm.processors.TaskSignatureSentProcessor;
import lt.telnolor.tasker.core.gcm.processors.TaskSyncHandler;
import lt.telnolor.tasker.core.gcm.processors.UserDataChangedProcessor;
import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.models.event.EventType;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLog;

/**
 * Routes incoming push events to one GcmProcessor per EventType. Event types with no registered
 * processor are ignored without logging.
 */
public class GcmSyncInitiator {
    public static final String TAG = "a";
    public static final Uri GCM_URI = ProviderSchema.getUriForPath("gcm_uri");

    @Inject
    DelegatingLogger logger;
    @Inject
    Logger syncClient;
    @Inject
    Storage userSession;
    @Inject
    NotificationDispatcher notificationHandler;

    protected final Context context;
    protected final ContentResolver contentResolver;
    protected final Map<EventType, GcmProcessor> processors;

    /**
     * Injection runs before createProcessors because several processors are built from the
     * injected notificationHandler. Swapping those steps would hand them a null dispatcher, and
     * MessageProcessor would throw.
     */
    public GcmSyncInitiator(Context context) {
        this.context = context;

        Preconditions.checkNotNull(context, "Context can not be null");

        // This fills logger, syncClient, userSession and notificationHandler. All four are still
        // null before this call.
        AppComponentFactory.getComponent(context).injectGcmSyncInitiator(this);

        this.contentResolver = context.getContentResolver();
        Preconditions.checkNotNull(contentResolver, "GcmSyncInitiator's ContentResolver can not be null");

        this.processors = createProcessors();
        Preconditions.checkNotNull(processors, "GcmSyncInitiator's GcmProcessors can not be null");
    }

    /**
     * A null event is logged as a warning and dropped.
     */
    public void handle(EventData data) {
        if (data == null) {
            TaskLog.logToCrashlytics(Log.WARN, TAG, "method: handle, notification is null");
            return;
        }

        // An IllegalArgumentException is recorded rather than rethrown, so one bad push cannot
        // crash the caller. Such an exception can come from an unknown type code or from a
        // processor's own checks. Any other exception type still propagates.
        try {
            EventType type = EventType.fromCode(data.getType());
            if (processors.containsKey(type)) {
                processors.get(type).process(data);
            }
        } catch (IllegalArgumentException e) {
            TaskLog.recordException(e);
        }
    }

    /**
     * Builds a new map on every call, with one processor instance per event type. Putting the same
     * EventType twice keeps only the last processor.
     */
    Map<EventType, GcmProcessor> createProcessors() {
        Map<EventType, GcmProcessor> processors = new HashMap<>();
        // These four take the injected notificationHandler, so it must already be set when this
        // runs.
        processors.put(EventType.MESSAGE, new MessageProcessor(context, notificationHandler));
        processors.put(EventType.TASK_STATUS, new AbortedTaskHandler(context, notificationHandler));
        processors.put(EventType.ASSIGNED, new NotificationReassignHandler(context, notificationHandler));
        processors.put(EventType.USER_DATA_CHANGED, new UserDataChangedProcessor(context, notificationHandler));

        processors.put(EventType.SEND_SIGNATURE, new TaskSyncHandler(context));
        processors.put(EventType.FORCE_TASK_SYNC, new TaskSignatureSentProcessor(context));

        // try to send database to the Server
        processors.put(EventType.SEND_DATABASE_TO_SERVER, new SendDatabaseToServerProcessor(context));
        processors.put(EventType.GCM_ONLINE_REQUEST, new GcmOnlineRequestProcessor(context));

        // backups
        processors.put(EventType.DATABASE_BACKUPS, new DatabaseBackupProcessor(context));
        processors.put(EventType.FCM_CHECK, new FcmCheckProcessor(context));

        processors.put(EventType.RAW_QUERY, new QueryLogHandler(context));
        processors.put(EventType.DELETE_GOOGLE_FCM_CASHED_TOKEN_CREATE_NEW, new DeleteFcmTokenProcessor(context));
        processors.put(EventType.FCM_LOCATION_UPDATE, new AdminLocationHandler(context));

        return processors;
    }
}
