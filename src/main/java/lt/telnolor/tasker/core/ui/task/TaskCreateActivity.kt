/*
 * Concrete task-creation screen. It builds its Dagger subcomponent from the app component and
 * injects itself into it.
 */
package lt.telnolor.tasker.core.ui.task

import app.di.chips.TaskCreateModule as TaskCreateActivityModule
import app.di.chips.TaskCreateComponent
import app.di.component.AppComponent

class TaskCreateActivity : CreateTaskActivity<TaskCreateComponent>() {

    override fun onInjectionReady() {

    }

    /**
     * The module is built from this activity, and injection happens inside also. As a result, the
     * fields are filled before the component is returned.
     */
    override fun setupActivityComponent(appComponent: AppComponent): TaskCreateComponent {
        return appComponent
                .plus(TaskCreateActivityModule(this))
                .also {
                    it.inject(this)
                }
    }
}
