/*
 * Fragment-scoped child of InfoDetailsSubcomponent that shares the parent's
 * InfoDetailsActivityModule instance and adds FragmentModule, exposing only BaseBindings.
 */
package di.infodetails.component

import app.di.info.FragmentModule
import app.di.info.InfoDetailsActivityModule
import dagger.Subcomponent
import lt.telnolor.tasker.core.di.base.BaseBindings
import lt.telnolor.tasker.core.di.scope.FragmentScope

@FragmentScope
@Subcomponent(
    modules = [
        InfoDetailsActivityModule::class,
        FragmentModule::class
    ]
)
interface InfoDetailsComponent : BaseBindings
