/*
 * Declares the activity-scoped Dagger component, built from EvaluationsFormModule, that injects
 * dependencies into an EvaluationsFormActivity.
 */
package lt.telnolor.tasker.core.di.evaluations

import dagger.Component
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.evaluations.form.EvaluationsFormActivity

@ActivityScope
@Component(modules = [EvaluationsFormModule::class])
interface EvaluationsFormComponent : BaseComponent {
    fun inject(activity: EvaluationsFormActivity)
}
