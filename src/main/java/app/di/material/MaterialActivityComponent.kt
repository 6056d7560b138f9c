/*
 * Activity-scoped Dagger subcomponent for MaterialActivity that also creates the fragment
 * subcomponents for its screens. Those child graphs inherit every binding visible here, including
 * the activity and SnackBarShower from MaterialActivityModule.
 */
package app.di.material

import app.shared.client.core.setup.di.fragment.InjectableFragmentComponent
import app.shared.client.core.setup.di.fragment.InjectableFragmentModule
import app.shared.client.core.setup.di.fragment.MaterialSearchFragmentComponent
import app.shared.client.core.setup.di.fragment.MaterialSearchFragmentModule
import dagger.Subcomponent
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.materials.MaterialActivity

@ActivityScope
@Subcomponent(
    modules = [MaterialActivityModule::class])
interface MaterialActivityComponent : BaseComponent {

    fun injectMaterialActivity(materialActivity: MaterialActivity)

    /**
     * The caller must pass a module instance because MaterialSearchFragmentModule takes the
     * fragment as a constructor argument.
     */
    fun createMaterialSearchComponent(
        fragmentModule: MaterialSearchFragmentModule
    ): MaterialSearchFragmentComponent

    /**
     * The InjectableFragmentModule passed in carries the fragment that the child graph is built
     * for.
     */
    fun createInjectableFragmentComponent(
        fragmentModule: InjectableFragmentModule
    ): InjectableFragmentComponent
}
