/*
 * Dagger component under ActivityScope that builds its graph from RemarkModule and injects the
 * fields of a RemarkActivity.
 */
package lt.telnolor.tasker.core.di.android

import dagger.Component
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.remark.RemarkActivity

@ActivityScope
@Component(modules = [RemarkModule::class])
interface RemarkComponent : BaseComponent{
    fun injectRemark(activity: RemarkActivity)
}
