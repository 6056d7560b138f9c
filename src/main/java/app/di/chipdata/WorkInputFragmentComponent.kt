/*
 * Dagger component that joins WorkModule with a WorkInputFragmentModule and also inherits whatever
 * BaseBindings declares.
 */
package app.di.chipdata

import dagger.Component
import lt.telnolor.tasker.core.di.base.BaseBindings
import lt.telnolor.tasker.core.di.work.WorkModule
import lt.telnolor.tasker.core.di.scope.FragmentScope
import lt.telnolor.tasker.core.ui.work.contract.WorkInputFragment

/**
 * Fragment-scoped: the bindings from WorkModule and WorkInputFragmentModule live as long as this
 * component instance.
 */
@FragmentScope
@Component(modules = [(WorkModule::class), (WorkInputFragmentModule::class)])
interface WorkInputFragmentComponent : BaseBindings {

    /**
     * Fills the fragment's injectable members from this graph.
     */
    fun inject(fragment: WorkInputFragment)
}
