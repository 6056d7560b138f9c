/*
 * Declares the activity-scoped Dagger component that builds from AppInfoModule and injects
 * dependencies into an AppInfoActivity.
 */
package lt.telnolor.tasker.core.di.appinfo

import dagger.Component
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.appInfo.AppInfoActivity

@ActivityScope
@Component(modules = [AppInfoModule::class])
interface AppInfoComponent: BaseComponent {

    fun inject(appInfoActivity: AppInfoActivity)

}
