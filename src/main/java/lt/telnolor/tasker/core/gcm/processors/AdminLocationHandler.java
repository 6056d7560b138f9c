/*
 * Handles an administrator's location request. It posts a high-priority notification, tries to
 * bring MainActivity forward with a flag marking the request, and registers a delete-sync job for
 * the triggering event if that event exists locally. The notification tap and the direct launch
 * build the same intent, so MainActivity sees the FROM_ADMIN_LOCATION extra either way. The
 * constructor injects the bus, logger, translator and DAO; context and the notification manager
 * are set right after and used by process and buildNotification.
 */
package lt.telnolor.tasker.core.gcm.processors;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.sync.events.SyncEventBus;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.client.ui.main.MainActivity;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dao.EventDao;
import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.models.event.EventEntity;
import lt.telnolor.tasker.core.notifications.NotificationPublisher;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.sync2.upload.events.EventDeleteSync;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.demo.R;

/**
 * Takes action for events received from server
 */
public class AdminLocationHandler implements GcmProcessor {
    @Inject
    EventBus eventBus;
    @Inject
    DelegatingLogger logger;
    @Inject
    TaskerDeletableUploadTranslator deletableUploadTranslator;
    @Inject
    EventDao eventDao;
    Context context;
    NotificationManagerCompat notificationManager;

    public AdminLocationHandler(Context context) {
        // Injection reads the constructor argument, not the field, so running it before the
        // assignment below is harmless.
        AppComponentFactory.getComponent(context).injectViewHelper(this);
        this.context = context;
        notificationManager = NotificationManagerCompat.from(context);
    }

    private Intent createLocationIntent() {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is required when starting an activity from a non-activity context. SINGLE_TOP
        // reuses an existing MainActivity on top instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("FROM_ADMIN_LOCATION", true);
        return intent;
    }

    private PendingIntent createPendingIntent() {
        // Request code 200 is fixed and FLAG_UPDATE_CURRENT is set, so repeated requests share one
        // PendingIntent and overwrite its extras rather than adding new ones.
        return PendingIntent.getActivity(context, 200, createLocationIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void process(EventData eventData) throws IllegalArgumentException {
        // The lookup happens before anything is shown. A missing event only skips the delete job;
        // the notification and launch still happen.
        final EventEntity eventEntity = eventDao.getByGuid(eventData.getEventGuid());

        // Notification id 20 is fixed, so a new request replaces an earlier one still on screen.
        notificationManager.notify(20, buildNotification());

        try {
            // Any exception from the launch is swallowed, so the delete job below is still
            // registered and the posted notification remains as the way in.
            context.startActivity(createLocationIntent());
        } catch (Exception ignored) {
        }

        // eventEntity is final so the anonymous source can capture it. The list is built when the
        // bus asks for items and holds exactly one EventDeleteSync keyed by the event's index.
        if (eventEntity != null)
            eventBus.post(SyncEventBus.COMMAND_REGISTER, new ItemSource<Job>() {
                @Override
                public List<Job> getItems() {
                    return new ArrayList<Job>() {
                        {
                            add(new EventDeleteSync(logger, deletableUploadTranslator, EventEntity.class, eventEntity.index()));
                        }
                    };
                }
            });
    }

    /**
     * Public and free of side effects beyond decoding the launcher bitmap. The vibration array
     * alternates a 100 ms pause with a 250 ms buzz, four times. The light blinks green 500 ms on
     * and 500 ms off. PRIORITY_MAX governs devices that ignore channels.
     */
    public Notification buildNotification() {
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationPublisher.CHANNEL_ID);

        builder.setSmallIcon(R.drawable.ic_stat_onesignal_default)
                .setLargeIcon(largeIcon)
                .setLights(Color.GREEN, 500, 500)
                .setVibrate(new long[]{100, 250, 100, 250, 100, 250, 100, 250})
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(context.getString(R.string.lbl_location_request))
                .setContentText(context.getString(R.string.lbl_admin_ask_location))
                .setContentIntent(createPendingIntent())
                .setChannelId(NotificationPublisher.CHANNEL_ID)
                .setPriority(Notification.PRIORITY_MAX);

        return builder.build();
    }
}
