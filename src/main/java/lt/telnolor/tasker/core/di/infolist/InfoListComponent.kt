/*
 * Declares the activity-scoped Dagger component, built from InfoListModule, that injects
 * dependencies into an InfoListActivity.
 */
package lt.telnolor.tasker.core.di.infolist

import dagger.Component
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.info.list.InfoListActivity

@ActivityScope
@Component(modules = [InfoListModule::class])
interface InfoListComponent: BaseComponent {
    fun inject(activity: InfoListActivity)
}
