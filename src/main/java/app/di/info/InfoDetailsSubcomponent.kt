/*
 * Activity-scoped subcomponent for the info details screen. The same graph injects the activity
 * and its fragments, so those fragments share one set of activity-scoped objects.
 * createInfoDetailsComponent opens a narrower fragment-scoped child.
 */
package app.di.info

import app.di.component2.EquipmentInputFragment
import dagger.Subcomponent
import di.infodetails.component.InfoDetailsComponent
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.info.details.InfoDetailsActivity
import lt.telnolor.tasker.core.ui.info.details.client.ClientInputFragment
import lt.telnolor.tasker.core.ui.info.details.factory.ResponsiblePersonDetailFragment
import lt.telnolor.tasker.core.ui.info.details.injectors.ObjectDetailsFragment

@ActivityScope
@Subcomponent(
    modules = [
        InfoDetailsActivityModule::class
    ]
)
interface InfoDetailsSubcomponent : BaseComponent {

    /**
     * The child also lists InfoDetailsActivityModule, so Dagger reuses this parent's module
     * instance, and the factory takes only the FragmentModule.
     */
    fun createInfoDetailsComponent(module: FragmentModule): InfoDetailsComponent

    fun injectClientInputFragment(view: ClientInputFragment)

    fun injectInfoDetailsActivity(activity: InfoDetailsActivity)

    fun injectObjectDetailsFragment(item: ObjectDetailsFragment)

    fun injectResponsiblePersonDetailFragment(fragment: ResponsiblePersonDetailFragment)

    fun injectEquipmentInputFragment(item: EquipmentInputFragment)
}
