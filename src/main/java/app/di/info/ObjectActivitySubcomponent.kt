/*
 * Activity-scoped subcomponent that injects an InjectedActivity, with ObjectActivityModule as its
 * only module.
 */
package app.di.info

import dagger.Subcomponent
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.activity.InjectedActivity

@ActivityScope
@Subcomponent(
    modules = [
        ObjectActivityModule::class
    ]
)
interface ObjectActivitySubcomponent : BaseComponent {

    fun injectObjectActivity(activity: InjectedActivity)
}
