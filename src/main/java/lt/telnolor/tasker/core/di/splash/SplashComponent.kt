/*
 * Dagger component under ActivityScope that injects a SplashActivity using SplashModule.
 */
package lt.telnolor.tasker.core.di.splash

import dagger.Component
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.splash.SplashActivity

@ActivityScope
@Component(modules = [SplashModule::class])
interface SplashComponent : BaseComponent {
    fun injectSplash(activity: SplashActivity)
}
