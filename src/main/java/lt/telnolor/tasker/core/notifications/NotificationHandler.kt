/*
 * Turns Firebase push messages into Android notifications. createChannels subscribes the device to
 * a topic and, on API 26+, registers the two high-importance channels the notifications post to.
 * onMessageReceived parses the data field "body" into EventPayload and branches on its type. An
 * "unassigned_task_created" event posts a notification that opens UnassignedTasksActivity and then
 * sends a refresh broadcast. If parsing or showing throws, the message's own notification part, if
 * any, is posted instead and opens MainActivity. Both paths copy the message's data map into the
 * intent extras.
 */
package lt.telnolor.tasker.core.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject
import app.logging.Logger
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import lt.telnolor.tasker.client.ui.main.MainActivity
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.ui.unassigned.UnassignedTasksActivity
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.demo.R

class NotificationHandler @Inject constructor(val context: Context,
                                              val logger: Logger,
                                              val eventLogger: DelegatingLogger,
                                              val accountant: AccountSession,
                                              val settings: SettingsSingleton,
                                              val objectMapper: ObjectMapper) {
  /**
   * Created on first use and shared by the channel checks and both notify calls.
   */
  private val notificationManager by lazy {
    NotificationManagerCompat.from(context)
  }

  @RequiresApi(Build.VERSION_CODES.O)
  private fun createDataUpdatedChannel(context: Context) {
    // The channel is created only when missing, so calling createChannels repeatedly adds nothing.
    if (notificationManager.getNotificationChannel(DATA_UPDATED_CHANNEL_ID) == null) {
      val channelName = context.getString(R.string.notification_channel_necessary)
      // With IMPORTANCE_HIGH, notifications on this channel make sound and appear in the
      // shade.
      val channel = NotificationChannel(
          DATA_UPDATED_CHANNEL_ID,
          channelName,
          NotificationManager.IMPORTANCE_HIGH)
      channel.setShowBadge(true)
      notificationManager.createNotificationChannel(channel)
    }
  }

  @RequiresApi(Build.VERSION_CODES.O)
  private fun createUnassignedChannel(context: Context) {
    if (notificationManager.getNotificationChannel(UNASSIGNED_CHANNEL_ID) == null) {
      val channelName = context.getString(R.string.notification_channel_unassigned_tasks)
      val channel = NotificationChannel(
          UNASSIGNED_CHANNEL_ID,
          channelName,
          NotificationManager.IMPORTANCE_HIGH)
      channel.setShowBadge(true)
      notificationManager.createNotificationChannel(channel)
    }
  }

  private fun showUnassignedNotification(title: String, text: String, data: MutableMap<String, String>) {
    val unassignedBuilder = NotificationCompat.Builder(context, UNASSIGNED_CHANNEL_ID)

    val intent = Intent(context, UnassignedTasksActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    // Every data entry becomes a String extra, so the opened activity receives the same keys as
    // the push.
    data.keys.forEach { k ->
      intent.putExtra(k, data[k])
    }
    // Request code 125 + 29 = 154 keeps this PendingIntent apart from the one built with code 11
    // in showMainNotification. FLAG_ONE_SHOT lets it fire only once.
    val pendingIntent = PendingIntent.getActivity(context, UNASSIGNED_NOTIFICATION_ID + 29, intent, PendingIntent.FLAG_ONE_SHOT)

    unassignedBuilder
        .setSmallIcon(R.mipmap.ic_notification)
        .setAutoCancel(true)
        .setContentTitle(title)
        .setContentText(text)
        .setContentIntent(pendingIntent)
        .setLights(Color.GREEN, 500, 500)
        .setVibrate(longArrayOf(100, 250, 100, 250, 100, 250, 100, 250))
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setWhen(System.currentTimeMillis())
        .setChannelId(UNASSIGNED_CHANNEL_ID)

    logger.debug(TAG, "show unassigned notification")
    // A fixed ID of 125 makes each new unassigned-task notification replace the previous one
    // instead of stacking.
    notificationManager.notify(UNASSIGNED_NOTIFICATION_ID, unassignedBuilder.build())

    // Sent after posting, so any receiver listening for this action can reload its list.
    context.sendBroadcast(Intent("lt.telnolor.tasker.unassigned_task_refresh"))
  }

  private fun showMainNotification(title: String, text: String, data: MutableMap<String, String>) {
    val intent = Intent(context, MainActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    data.keys.forEach { k ->
      intent.putExtra(k, data[k])
    }
    val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 11, intent, PendingIntent.FLAG_ONE_SHOT)
    // The channel is set through the builder constructor here, so no separate setChannelId call is
    // made.
    val builder = NotificationCompat.Builder(context, DATA_UPDATED_CHANNEL_ID)
        .setSmallIcon(R.mipmap.ic_notification)
        .setAutoCancel(true)
        .setContentTitle(title)
        .setContentText(text)
        .setContentIntent(pendingIntent)
        .setLights(Color.GREEN, 500, 500)
        .setVibrate(longArrayOf(100, 250, 100, 250, 100, 250, 100, 250))
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setWhen(System.currentTimeMillis())

    logger.debug(TAG, "showMainActivityNotification")
    // ID 0 means each main notification replaces the previous one.
    notificationManager.notify(0, builder.build())
  }

  fun createChannels() {
    // The topic subscription runs on every call, before and apart from the API check; channels
    // exist only from API 26.
    subscribeToTopic2()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createUnassignedChannel(context)
      createDataUpdatedChannel(context)
    }
  }

  fun onMessageReceived(message: RemoteMessage) {
    val notification = message.notification
    val data = message.data

    // The title comes from the data map, not the notification part, and falls back to "" for
    // unassigned notifications.
    val title = message.data["title"]

    try {
      val evtBody = data["body"]
      // A malformed body, or any exception thrown in this block, goes to the catch and its
      // fallback notification.
      val event = objectMapper.readValue(evtBody, EventPayload::class.java)
      logger.debug(TAG, "event: $evtBody")
      // Unassigned tasks get an empty text. A "data_updated" event or any other type posts
      // nothing.
      when {
        event.type == "unassigned_task_created" -> showUnassignedNotification(title ?: "", "", data)
        event.type == "data_updated" -> {
        }
      }
    } catch (e: Exception) {
      logger.debugWithThrowable(TAG, "error in parsing", e)
      // The fallback needs a notification part; a data-only message that fails parsing shows
      // nothing.
      notification?.let {
        showMainNotification(it.title ?: "", it.body ?: "", data)
      }
    }
  }

  fun subscribeToTopic2() {
    // Without a stored topic, the subdomain of the account's server address is used
    val topicName = settings.getNotificationTopic()
        ?: accountant.domain?.replace("https://", "")?.replace(".workspace.example", "") ?: return

    // The completion listener only logs the result; a failed subscription is not retried here.
    FirebaseMessaging.getInstance().subscribeToTopic(topicName).addOnCompleteListener { task ->
      if (task.isSuccessful) {
        eventLogger.debug(TAG, "subscribeToTopic $topicName success ")
      } else {
        eventLogger.debug(TAG, "subscribeToTopic $topicName failed: ")
      }
    }
  }

  fun release() {
  }

  companion object {
    const val TAG = "TaskerNotification"
    const val DATA_UPDATED_CHANNEL_ID = "data_updated"
    const val UNASSIGNED_CHANNEL_ID = "unassigned_task_created"
    const val MESSAGES_CHANNEL_ID = "messages"

    /**
     * Also the base of the unassigned PendingIntent request code (125 + 29).
     */
    const val UNASSIGNED_NOTIFICATION_ID = 125
  }
}
