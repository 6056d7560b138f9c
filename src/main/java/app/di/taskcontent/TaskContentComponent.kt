/*
 * Activity-scoped Dagger subcomponent for the task content screen, built from TaskContentModule
 * and TaskContentActivityModule. The activity and the many pieces it hosts are injected through
 * this one graph. Those pieces include tabs, bottom sheets, dialog fragments, screens and panel
 * views. Any binding scoped to this component is therefore a single instance shared by all of them
 * for as long as the component lives. Each method fills the @Inject members of its parameter's
 * declared type only, so a subclass instance passed in does not get its own extra fields injected.
 */
package app.di.taskcontent

import app.di.inject.EquipmentActionSheet
import dagger.Subcomponent
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity
import lt.telnolor.tasker.client.ui.task_content.equipment.EquipmentTabView
import lt.telnolor.tasker.client.ui.task_content.menu.StopTaskBottomSheetMenuDialogFragment
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.taskcontent.TaskContentModule
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.filelist.TabFileFragment
import lt.telnolor.tasker.core.ui.di.content.MaterialsScreen
import lt.telnolor.tasker.core.ui.model.TaskRemarksView
import lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryScreen
import lt.telnolor.tasker.core.ui.routehistory.RouteTabsController
import lt.telnolor.tasker.core.ui.j.a.service.EvaluationsScreen
import lt.telnolor.tasker.core.ui.work2.WorkPanelView
import lt.telnolor.tasker.core.ui.account.NavigationBottomSheet
import lt.telnolor.tasker.core.ui.task_content.tabs.info.AddressMenuBottomSheetDialogFragment
import lt.telnolor.tasker.core.ui.task_content.tabs.info.TaskInfoTab
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlacesTabView

@ActivityScope
@Subcomponent(
    modules = [
        TaskContentModule::class,
        TaskContentActivityModule::class
    ]
)
/**
 * Every view, sheet and fragment must be injected through the same component instance to share
 * activity-scoped state; a second instance would create separate copies.
 */
interface TaskContentComponent : BaseComponent {

    fun injectObjectHistoryScreen(screen: ObjectHistoryScreen)

    fun injectPlacesTab(view: PlacesTabView)

    fun injectInfoTab(taskFullInfoTabView: TaskInfoTab)

    fun injectAddressMenu(addressMenuBottomSheetDialogFragment: AddressMenuBottomSheetDialogFragment)

    fun injectEvaluationsScreen(evaluationsScreen: EvaluationsScreen)

    fun injectNoteTab(taskRemarksView: TaskRemarksView)

    fun injectTaskContent(activity: TaskContentActivity)

    fun injectEquipmentListView(equipmentListView: EquipmentTabView)

    fun inject(bottomSheet: NavigationBottomSheet)

    /**
     * The stop-task menu sheet draws from the same graph as the activity that shows it.
     */
    fun injectStopTaskMenu(stopTaskBottomSheetMenuDialogFragment: StopTaskBottomSheetMenuDialogFragment)

    fun injectMaterialsScreen(
        materialsScreen: MaterialsScreen
    )

    fun injectEquipmentActionSheet(equipmentActionSheet: EquipmentActionSheet)

    fun injectWorkPanelView(
        workPanelView: WorkPanelView
    )

    fun injectTabFileFragment(tabFileFragment: TabFileFragment)

    /**
     * RouteTabsController is injected like the views, from this activity's graph.
     */
    fun injectRouteTabsController(
        footer: RouteTabsController
    )
}
