/*
 * Activity-scoped Dagger subcomponent whose only entry point injects a SignActivity using
 * SignModule and the parent graph.
 */
package app.di.sign

import dagger.Subcomponent
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.sign.SignActivity

@ActivityScope
@Subcomponent(
    modules = [SignModule::class])
interface SignComponent : BaseComponent {

    fun injectSign(activity: SignActivity)
}
