/*
 * Declares the activity-scoped Dagger component, built from AppSettingsModule, that injects
 * dependencies into an AppSettingsActivity.
 */
package lt.telnolor.tasker.core.di.appsettings

import dagger.Component
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.appsettings.AppSettingsActivity

@ActivityScope
@Component(modules = [AppSettingsModule::class])
interface AppSettingsComponent: BaseComponent {

    fun inject(appSettingsActivity: AppSettingsActivity)

}
