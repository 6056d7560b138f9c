/*
 * Activity-scoped subcomponent for the task summary screen. It injects the activity, its overview
 * and remark-image fragments and summary events, and it creates the per-fragment
 * SummaryFragmentComponent.
 */
package app.di.summary

import dagger.Subcomponent
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.summary.TaskSummaryActivity
import lt.telnolor.tasker.core.ui.summary.component.RemarkImageFragment
import lt.telnolor.tasker.core.ui.summary.events.SummaryEvent
import lt.telnolor.tasker.core.ui.summary.overview.SummaryOverviewFragment

@ActivityScope
@Subcomponent(
    modules = [TaskSummaryActivityModule::class])
interface TaskSummaryComponent : BaseComponent {

    fun injectTaskSummary(activity: TaskSummaryActivity)

    /**
     * Calling plus builds a child graph for one details fragment, and that graph inherits this
     * component's bindings.
     */
    fun plus(
        fragmentModule: SummaryFragmentModule
    ): SummaryFragmentComponent

    fun inject(overviewFragment: SummaryOverviewFragment)

    fun inject(remarkImageFragment: RemarkImageFragment)

    /**
     * Injecting SummaryEvent through this component gives events access to the same
     * activity-scoped bindings as the screen itself.
     */
    fun injectSummaryEvent(summaryEvent: SummaryEvent)
}
