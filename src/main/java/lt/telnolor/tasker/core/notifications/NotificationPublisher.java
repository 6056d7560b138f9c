/*
 * Posts Android notifications for tasks and messages and plays alarm sounds for urgent ones.
 * Server tasks go to a TaskNotificationCollector and messages to a PendingMessageNotifications
 * queue. show drains both into the pending list after any entries added through addNotification,
 * posts each entry through postNotification, then clears the list. postNotification makes sure the
 * high-importance channel exists on Android O and later, builds the notification and picks the
 * sound path from the urgent flag and the active audio output. The count of running max-volume
 * alarms and the saved volume are shared across calls, so overlapping alarms restore the volume
 * once.
 */
package lt.telnolor.tasker.core.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.logging.Logger;
import lt.telnolor.tasker.core.models.ServerTaskEntity;
import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.models.event.EventType;
import lt.telnolor.tasker.demo.R;

public  class NotificationPublisher implements NotificationDispatcher {
    /**
     * Used both when creating the channel and by every builder; a different id would create a
     * separate channel.
     */
    public static String CHANNEL_ID = "tasker_info";
    private EventType currentType = EventType.MESSAGE;
    private NotificationManager mNotificationManager;
    private Context context;
    private Logger analytics;
    /**
     * Number of max-volume alarms still playing; the stream volume is restored only when it drops
     * back to zero.
     */
    private int activeMaxVolumeAlarms = 0;
    /**
     * Music stream volume captured when the first of any overlapping max-volume alarms starts.
     */
    private int savedAlarmVolume;

    private TaskNotificationCollector taskCollector;
    private PendingMessageNotifications messageQueue;

    /**
     * Entries queued by addNotification, joined by task and message entries in show and emptied
     * after each show.
     */
    private ArrayList<NotificationData> pendingNotifications = new ArrayList<>();

    NotificationPublisher(Context context, Logger analytics) {
        this.context = context;
        this.analytics = analytics;
        mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        taskCollector = new TaskNotificationCollector(this.context);
        messageQueue = new PendingMessageNotifications(this.context);
    }

    public static Uri getResourceUri(Context context, int resId) {
        return Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE
                        + "://" + context.getResources().getResourcePackageName(resId)
                        + '/' + context.getResources().getResourceTypeName(resId)
                        + '/' + context.getResources().getResourceEntryName(resId));
    }

    public static NotificationDispatcher create(Logger analytics, Context context) {
        return new NotificationPublisher(context, analytics);
    }

    private Uri getDefaultSoundUri() {
        return getResourceUri(context, R.raw.sunny);
    }

    /**
     * Plays the alarm at the current volume; the completion listener resets and releases the
     * player so each call's player is freed once it finishes.
     */
    private void playAlarmSound() {
        final MediaPlayer mp = MediaPlayer.create(context, R.raw.alarm_frenzy);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
        mp.start();
    }

    /**
     * The volume is saved only when no other max-volume alarm is playing. Take two overlapping
     * alarms with a starting volume of 5. The first call saves 5 and sets the count to 1. The
     * second raises the count to 2 without overwriting the saved 5 with the maximum. The first
     * completion drops the count to 1 and keeps the maximum, and the second drops it to 0 and
     * restores 5.
     */
    private void playAlarmAtMaxVolume() {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        final int streamType = AudioManager.STREAM_MUSIC;
        if (activeMaxVolumeAlarms == 0) {
            savedAlarmVolume = audioManager.getStreamVolume(streamType); // to restore later
        }
        activeMaxVolumeAlarms++;
        // Flags 0 change the volume without showing the system volume UI.
        audioManager.setStreamVolume(streamType, audioManager.getStreamMaxVolume(streamType), 0);
        MediaPlayer mp = MediaPlayer.create(context, R.raw.alarm_frenzy);


        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
                activeMaxVolumeAlarms--;
                if (activeMaxVolumeAlarms == 0) {
                    audioManager.setStreamVolume(streamType, savedAlarmVolume, 0);
                }
            }
        });

        mp.start();
    }

    @Override
    public void handleServerTasks(List<ServerTaskEntity> res) {
        // A null list is ignored; an empty one is passed on and rejected by the collector.
        if (res == null) {
            return;
        }
        taskCollector.processServerTasks(res);
    }

    @Override
    public void addNotification(NotificationData data) {
        pendingNotifications.add(data);
    }

    @Override
    public void addMessages(List<MessageEntity> msgs) {
        messageQueue.addMessages(msgs);
    }

    @Override
    public void postNotification(NotificationData data) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only if the lookup finds none, so its lights, vibration and
            // importance are set once. Android keeps an existing channel's settings, so later
            // edits here won't reach devices that already have it.
            NotificationChannel notificationChannel = mNotificationManager.getNotificationChannel(CHANNEL_ID);
            if (notificationChannel == null) {
                CharSequence channelName = context.getString(R.string.lbl_task_info);                                 // The user-visible name of the channel.
                notificationChannel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 250, 100, 250, 100, 250, 100, 250});
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setSmallIcon(2131231195)
                .setLargeIcon(bitmap)
                .setLights(Color.GREEN, 500, 500)
                .setVibrate(new long[]{100, 250, 100, 250, 100, 250, 100, 250})
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(data.title)
                .setContentText(data.text)
                .setContentIntent(data.contentIntent)
                .setChannelId(CHANNEL_ID)
                .setPriority(android.app.Notification.PRIORITY_MAX);
        // Non-urgent entries use the default sound. Urgent ones use the alarm as the notification
        // sound (played directly on Android O and later, where the channel governs sound) when a
        // wired headset or Bluetooth A2DP output is active; otherwise the alarm is
        // played directly at maximum volume.
        if (!data.urgent) {
            builder.setSound(getDefaultSoundUri());
        } else {
            if (isWiredHeadsetActive()) {
                builder.setSound(getAlarmSoundUri());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) playAlarmSound();
            } else if (isBluetoothAudioActive()) {
                builder.setSound(getAlarmSoundUri());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) playAlarmSound();
            } else {
                playAlarmAtMaxVolume();
            }
        }

        Notification mNotification = builder.build();
        // A random id keeps each notification separate instead of replacing an earlier one with
        // the same id.
        mNotificationManager.notify(new Random().nextInt(), mNotification);
    }

    public Uri getAlarmSoundUri() {
        return getResourceUri(context, R.raw.alarm_frenzy);
    }

    public boolean isBluetoothAudioActive() {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return manager.isBluetoothA2dpOn();
    }

    public boolean isWiredHeadsetActive() {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return mAudioManager.isWiredHeadsetOn();
    }

    /**
     * Posting order is entries from addNotification first, then task entries, then messages; the
     * list is cleared afterwards so nothing is posted twice.
     */
    @Override
    public void show() {
        List<NotificationData> tasks = taskCollector.drainNotifications();
        List<NotificationData> messages = messageQueue.buildNotifications();
        pendingNotifications.addAll(tasks);
        pendingNotifications.addAll(messages);
        for (NotificationData data : pendingNotifications) {
            postNotification(data);
        }
        pendingNotifications.clear();
    }

}
