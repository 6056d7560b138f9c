/*
 * Activity-scoped Dagger subcomponent that injects NotificationsActivity, taking bindings from
 * NotificationsModule and from the parent graph.
 */
package app.di.info2

import dagger.Subcomponent
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.notifications.NotificationsActivity

@ActivityScope
@Subcomponent(
    modules = [NotificationsModule::class])
interface NotificationsComponent : BaseComponent {

    fun injectNotifications(activity: NotificationsActivity)
}
