/*
 * Dagger component under ActivityScope that injects a PinActivity using PinModule.
 */
package lt.telnolor.tasker.core.di.pin

import dagger.Component
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.pin.PinActivity

@ActivityScope
@Component(modules = [PinModule::class])
interface PinComponent: BaseComponent {
    fun injectPin(activity: PinActivity)
}
