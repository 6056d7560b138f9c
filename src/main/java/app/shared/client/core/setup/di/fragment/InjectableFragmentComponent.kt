/*
 * Fragment-scoped subcomponent that injects an InjectableFragment. It includes
 * MaterialActivityModule, so the fragment can receive the MaterialActivity and SnackBarShower
 * bindings.
 */
package app.shared.client.core.setup.di.fragment

import app.di.material.MaterialActivityModule
import app.inject.activity.InjectableFragment
import dagger.Subcomponent
import lt.telnolor.tasker.core.di.base.BaseBindings
import lt.telnolor.tasker.core.di.scope.FragmentScope

@FragmentScope
@Subcomponent(
    modules = [
        MaterialActivityModule::class,
        InjectableFragmentModule::class
    ]
)
interface InjectableFragmentComponent : BaseBindings {

    fun injectFragment(fragment: InjectableFragment)
}
