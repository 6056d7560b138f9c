/*
 * Supplies the notifications screen with an ItemViewHolderFactory built from the activity it was
 * constructed with.
 */
package app.di.info2

import android.view.LayoutInflater
import dagger.Module
import dagger.Provides
import lt.telnolor.tasker.core.ui.activity.info.InfoType
import lt.telnolor.tasker.core.ui.info.list.base.ItemViewHolderFactory
import lt.telnolor.tasker.core.ui.notifications.NotificationsActivity

@Module
class NotificationsModule(
    private val notificationsActivity: NotificationsActivity
) {

    @Provides
    fun createNotificationsList(): ItemViewHolderFactory {
        // The provider is unscoped, so each request builds a new factory whose inflater is bound
        // to the activity's context.
        return ItemViewHolderFactory(
            inflater = LayoutInflater.from(notificationsActivity),
            type = InfoType.NOTIFICATIONS
        )
    }
}
