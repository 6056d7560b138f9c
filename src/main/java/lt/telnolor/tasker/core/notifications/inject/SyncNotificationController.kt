/*
 * Keeps the sync notification current. After its dependencies are injected, it registers with
 * settings and reposts the notification whenever any setting changes. getNotification returns a
 * freshly built notification. unregister must be called to remove the listener and stop the
 * updates.
 */
package lt.telnolor.tasker.core.notifications.inject

import android.app.Notification
import android.content.Context
import javax.inject.Inject
import app.logging.Logger
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.di.AppComponentFactory
import lt.telnolor.tasker.core.utils.Preconditions
import lt.telnolor.tasker.core.utils.settings.AppSettings
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl
import lt.telnolor.tasker.core.utils.prefs.PreferenceStore

class SyncNotificationController(context: Context): PreferenceStore.PreferenceChangedCallback{

    @Inject
    lateinit var settings: AppSettings
    @Inject
    lateinit var accountant: AccountSession
    @Inject
    lateinit var logger: Logger

    private val notification: ForegroundNotification
    private val listener: lt.telnolor.tasker.core.utils.prefs.PreferenceStore.PreferenceChangeListener

    init {
        Preconditions.checkNotNull(context, "value is null")
        // Injection must run first, because the lines below read settings, accountant and logger.
        AppComponentFactory.getComponent(context).inject(this)
        // Settings changes are routed back to onChanged() through this listener
        listener = AppSettingsImpl.createObserver(this)
        settings.addChangeObserver(listener)
        notification = ForegroundNotification(context, settings, accountant, logger)
    }

    fun getNotification() : Notification {
        return notification.buildNotification()
    }

    override fun onChanged() {
        // Every change reposts the notification, whichever setting changed, because the callback
        // carries no details.
        notification.show()
    }

    fun unregister(){
        settings.removeChangeObserver(listener)
    }
}
