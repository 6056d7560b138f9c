/*
 * Dagger component under ActivityScope that uses TaskRequestModule to inject the fields of a
 * TaskRequestActivity.
 */
package lt.telnolor.tasker.core.di.nfc

import dagger.Component
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.request.TaskRequestActivity

@ActivityScope
@Component(modules = [TaskRequestModule::class])
interface TaskRequestComponent: BaseComponent {
    fun injectTaskRequest(activity: TaskRequestActivity)
}
