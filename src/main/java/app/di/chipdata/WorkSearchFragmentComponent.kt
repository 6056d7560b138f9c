/*
 * Dagger component that pairs WorkModule with WorkSearchFragmentModule and inherits BaseBindings.
 */
package app.di.chipdata

import dagger.Component
import lt.telnolor.tasker.core.di.base.BaseBindings
import lt.telnolor.tasker.core.di.work.WorkModule
import lt.telnolor.tasker.core.di.scope.FragmentScope
import lt.telnolor.tasker.core.ui.work.details.WorkSearchFragment

/**
 * Same WorkModule bindings as the equipment component, but injected into WorkSearchFragment.
 */
@FragmentScope
@Component(modules = [(WorkModule::class), (WorkSearchFragmentModule::class)])
interface WorkSearchFragmentComponent : BaseBindings {

    /**
     * Injects the fragment's members from this graph.
     */
    fun inject(fragment: WorkSearchFragment)
}
