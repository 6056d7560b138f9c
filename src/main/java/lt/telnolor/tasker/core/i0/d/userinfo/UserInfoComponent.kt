/*
 * Activity-scoped Dagger subcomponent that injects UserInfoActivity; its module provides nothing,
 * so dependencies resolve from the parent graph.
 */
package lt.telnolor.tasker.core.i0.d.userinfo

import dagger.Subcomponent
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.userInfo.UserInfoActivity

@ActivityScope
@Subcomponent(modules = [UserInfoModule::class])
interface UserInfoComponent : BaseComponent {

    fun inject(infoActivity: UserInfoActivity)

}
