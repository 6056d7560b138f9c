/*
 * Activity-scoped Dagger subcomponent that injects UserAssignActivity, using bindings from
 * UserAssignModule together with those of BaseComponent.
 */
package lt.telnolor.tasker.core.di.list

import dagger.Subcomponent
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.userAssign.UserAssignActivity

@ActivityScope
@Subcomponent(modules = [UserAssignModule::class])
interface UserAssignComponent : BaseComponent {

    fun inject(userAssignActivity: UserAssignActivity)

}
