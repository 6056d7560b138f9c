/*
 * Dagger component under ActivityScope that uses RouteModule to inject the fields of a
 * RouteActivity.
 */
package lt.telnolor.tasker.core.di.places

import dagger.Component
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.route.RouteActivity

@ActivityScope
@Component(modules = [RouteModule::class])
interface RouteComponent: BaseComponent {
    fun injectRoute(activity: RouteActivity)
}
