package lt.telnolor.tasker.core.di.work

import app.di.chipdata.WorkInputFragmentComponent
import app.di.chipdata.WorkInputFragmentModule
import app.di.chipdata.WorkSearchFragmentComponent
import app.di.chipdata.WorkSearchFragmentModule
import dagger.Subcomponent
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.work.WorkActivity

/**
 * Activity-scoped component for the work screen, also the parent of the fragment components.
 */
@ActivityScope
@Subcomponent(modules = [WorkModule::class])
interface WorkComponent : BaseComponent {

    fun inject(workActivity: WorkActivity)

    /**
     * Creates the work search fragment subcomponent, which can use this component's bindings.
     */
    fun provideWorkSearchFragmentComponent(module: WorkSearchFragmentModule): WorkSearchFragmentComponent
    /**
     * Creates the work input fragment subcomponent from its own module.
     */
    fun provideWorkInputFragmentComponent(module: WorkInputFragmentModule): WorkInputFragmentComponent

}
