/*
 * Declares the activity-scoped Dagger component, built from AddEvaluationModule, that injects
 * dependencies into an AddEvaluationActivity.
 */
package lt.telnolor.tasker.core.di.evaluations

import dagger.Component
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.evaluations.add.AddEvaluationActivity

@ActivityScope
@Component(modules = [AddEvaluationModule::class])
interface AddEvaluationComponent : BaseComponent {

    fun inject(activity: AddEvaluationActivity)
}
