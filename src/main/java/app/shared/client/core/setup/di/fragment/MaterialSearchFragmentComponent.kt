/*
 * Fragment-scoped subcomponent that injects MaterialSearchFragment. Its graph draws on
 * MaterialActivityModule for the activity and SnackBarShower, plus MaterialSearchFragmentModule.
 */
package app.shared.client.core.setup.di.fragment

import app.di.material.MaterialActivityModule
import dagger.Subcomponent
import lt.telnolor.tasker.core.di.base.BaseBindings
import lt.telnolor.tasker.core.di.scope.FragmentScope
import lt.telnolor.tasker.core.ui.materials.search.MaterialSearchFragment

@FragmentScope
@Subcomponent(
    modules = [
        MaterialActivityModule::class,
        MaterialSearchFragmentModule::class
    ]
)
interface MaterialSearchFragmentComponent : BaseBindings {

    fun injectFragment(fragment: MaterialSearchFragment)
}
