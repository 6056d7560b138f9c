/*
 * Fragment-scoped subcomponent that injects SummaryDetailsFragment, combining the activity binding
 * from TaskSummaryActivityModule with the type-specific presenter from SummaryFragmentModule.
 */
package app.di.summary

import dagger.Subcomponent
import lt.telnolor.tasker.core.di.base.BaseBindings
import lt.telnolor.tasker.core.di.scope.FragmentScope
import lt.telnolor.tasker.core.ui.summary.presenters.SummaryDetailsFragment

@FragmentScope
@Subcomponent(
    modules = [
        TaskSummaryActivityModule::class,
        SummaryFragmentModule::class
    ]
)
interface SummaryFragmentComponent : BaseBindings {

    fun inject(fragment: SummaryDetailsFragment)
}
