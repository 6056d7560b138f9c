/*
 * Fragment-scoped child of MainComponent that injects TaskListFragment, combining the reused
 * MainModule with TaskListModule's travel bindings.
 */
package app.di.main.sync

import app.di.main.MainModule
import dagger.Subcomponent
import lt.telnolor.tasker.client.ui.main.task_list.TaskListFragment
import lt.telnolor.tasker.core.di.base.BaseBindings
import lt.telnolor.tasker.core.di.scope.FragmentScope

@FragmentScope
@Subcomponent(
    modules = [
        MainModule::class,
        TaskListModule::class
    ]
)
interface TaskListSubcomponent : BaseBindings {

    fun injectTaskList(fragment: TaskListFragment)
}
