/*
 * Builds and posts the ongoing sync-service notification, whose text shows the last sync time from
 * settings or a not-synchronized message. The constructor gets the NotificationManager and
 * prepares one shared builder that alerts only once. On Android O and later, it also creates the
 * low-importance channel if that channel is missing. buildNotification fills that same builder
 * again on each call. Every show() posts under one fixed id, so each call replaces the shown
 * notification rather than adding another.
 */
package lt.telnolor.tasker.core.notifications.inject

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import app.logging.Logger
import lt.telnolor.tasker.client.ui.main.MainActivity
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.core.utils.Preconditions
import lt.telnolor.tasker.core.utils.settings.AppSettings
import lt.telnolor.tasker.demo.R

class ForegroundNotification(
        private val context: Context,
        private val settings: AppSettings,
        private val accountant: AccountSession,
        private val logger: Logger
    ) {
    private val tag = ForegroundNotification::class.java.simpleName

    private val notificationManager: NotificationManager
    private val builder: NotificationCompat.Builder

    init {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        Preconditions.checkNotNull(notificationManager, "mNotificationManager is null")
        builder = NotificationCompat.Builder(context, CHANNEL_ID)
        // Later updates to a notification already on screen make no sound or vibration again.
        builder.setOnlyAlertOnce(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context)
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createChannel(context: Context) {
        // The existence check means the channel is created once, and later instances reuse it.
        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            val name = context.getString(lt.telnolor.tasker.demo.R.string.lbl_sync_service)
            // IMPORTANCE_LOW keeps the channel silent while still showing the foreground
            // notification.
            val channel = NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun buildNotification(): Notification {
        val tapIntent = Intent(context, MainActivity::class.java)
        tapIntent.action = Intent.ACTION_MAIN
        tapIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        tapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 with FLAG_UPDATE_CURRENT makes each build update the same pending intent
        // instead of adding another.
        val mOperation = PendingIntent.getActivity(context, 0, tapIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val msg: String
        val syncTime = settings.getLastSyncTime()
        if (syncTime != null) {
            // The formatted time comes first, followed by ": " and the last-sync label.
            msg = DateTimeFormats.dateTimeMinutesFormatter().format(syncTime) + ": " + context.getString(lt.telnolor.tasker.demo.R.string.lbl_last_sync_time)
        } else {
            msg = context.getString(lt.telnolor.tasker.demo.R.string.dev_not_synchronized)
        }
        // The launcher bitmap is decoded again on every build.
        val largeIcon = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
        val smallIcon = R.drawable.ic_earth
        builder.setSmallIcon(smallIcon)
                .setLargeIcon(largeIcon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(context.getString(lt.telnolor.tasker.demo.R.string.lbl_notification_tasker_active))
                .setContentText(msg)
                .setContentIntent(mOperation)
                .setChannelId(CHANNEL_ID)
                .priority = NotificationCompat.PRIORITY_LOW
        return builder.build()
    }

    fun show(){
        notificationManager.notify(NOTIFICATION_ID, buildNotification())
    }

    companion object {
        private const val NOTIFICATION_ID = 44565
        const val CHANNEL_ID = "tasker_service"
    }
}
