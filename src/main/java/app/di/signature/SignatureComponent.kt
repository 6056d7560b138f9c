/*
 * Activity-scoped Dagger subcomponent that injects SignatureActivity, drawing on SignatureModule
 * and whatever the parent graph provides.
 */
package app.di.signature

import dagger.Subcomponent
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.signature.SignatureActivity

@ActivityScope
@Subcomponent(
    modules = [SignatureModule::class])
interface SignatureComponent : BaseComponent {

    fun injectSignature(activity: SignatureActivity)
}
