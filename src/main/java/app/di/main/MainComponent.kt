/*
 * Activity-scoped main screen graph, extending the core MainComponent and built from the app's
 * MainModule.
 */
package app.di.main

import app.di.main.sync.TaskListModule
import app.di.main.sync.TaskListSubcomponent
import dagger.Subcomponent
import lt.telnolor.tasker.client.ui.main.menu.MainMenu
import lt.telnolor.tasker.core.di.scope.ActivityScope

@ActivityScope
@Subcomponent(
    modules = [MainModule::class]
)
interface MainComponent : lt.telnolor.tasker.core.di.main.MainComponent {

    fun injectMain(menu: MainMenu?)

    /**
     * Creates the fragment-scoped child for the task list, which reuses this graph's MainModule
     * instance.
     */
    fun createTaskListSubcomponent(module: TaskListModule): TaskListSubcomponent
}
