/*
 * Chooses and builds the presenter for a SummaryDetailsFragment according to the summary type the
 * fragment reports. Dagger calls createSummaryPresenter while the fragment is being injected. It
 * hands over loggers, repositories, schedulers, settings and strings from the parent graph, and
 * the chosen branch keeps only the ones its presenter needs.
 */
package app.di.summary

import app.material.repository.TaskMaterialRepository
import app.logging.Logger
import dagger.Module
import dagger.Provides
import lt.telnolor.tasker.core.repository.RouteHistoryDao as RouteHistoryRepository
import lt.telnolor.tasker.core.repository.WorkDao as WorkRepository
import lt.telnolor.tasker.core.geo.StringProvider
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.summary.model.type.TaskSummaryType
import lt.telnolor.tasker.core.ui.summary.presenters.RouteHistorySummaryPresenter
import lt.telnolor.tasker.core.ui.summary.presenters.SummaryDetailsFragment
import lt.telnolor.tasker.core.ui.summary.presenters.SummaryDetailsPresenter
import lt.telnolor.tasker.core.ui.summary.presenters.SummaryDetailsPresenterImpl
import lt.telnolor.tasker.core.ui.summary.presenters.WorkSummaryPresenter
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton

@Module
class SummaryFragmentModule(
    private val summaryFragment: SummaryDetailsFragment
) {

    /**
     * Dagger resolves every parameter before the body runs, so the work, material and
     * route-history repositories and the StringProvider must all be bound even though each branch
     * uses only some of them.
     */
    @Provides
    fun createSummaryPresenter(
        logger: Logger,
        workRepository: WorkRepository,
        materialRepository: TaskMaterialRepository,
        routeHistoryRepository: RouteHistoryRepository,
        provider: SchedulerProvider,
        setting: SettingsSingleton,
        translationResolver: StringProvider
    ): SummaryDetailsPresenter {
        // getType() is read when the presenter is provided, so the fragment must already know its
        // type when it is injected. For example, MATERIAL yields a SummaryDetailsPresenterImpl
        // backed by TaskMaterialRepository.
        return when (summaryFragment.getType()) {
            TaskSummaryType.WORK -> WorkSummaryPresenter(logger, workRepository, provider, setting)
            TaskSummaryType.MATERIAL -> SummaryDetailsPresenterImpl(logger, materialRepository, provider, setting)
            // Only the route-history presenter also receives the StringProvider.
            TaskSummaryType.ROUTE -> RouteHistorySummaryPresenter(logger, routeHistoryRepository, provider, setting, translationResolver)
            // The total summary has no details presenter
            TaskSummaryType.TOTAL -> throw IllegalArgumentException()
            else -> throw IllegalArgumentException()
        }
    }
}
