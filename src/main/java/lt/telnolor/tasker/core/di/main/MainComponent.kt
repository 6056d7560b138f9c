/*
 * Injector interface under ActivityScope for the main screen. Besides MainActivity, it injects two
 * menu fragments, a navigation bottom sheet and a swipe-refresh controller, so all of them draw on
 * one activity-wide graph.
 */
package lt.telnolor.tasker.core.di.main

import lt.telnolor.tasker.client.ui.main.MainActivity
import lt.telnolor.tasker.client.ui.main.menu.TaskOptionMenuFragment
import lt.telnolor.tasker.client.ui.task_content.menu.StopTaskBottomSheetMenuDialogFragment
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.account.NavigationBottomSheet
import lt.telnolor.tasker.core.ui.commons.SwipeRefreshLayoutController

@ActivityScope
interface MainComponent : BaseComponent {
    fun injectMain(activity: MainActivity)

    fun injectStopTaskMenu(fragment: StopTaskBottomSheetMenuDialogFragment)

    fun injectTaskOptionMenu(fragment: TaskOptionMenuFragment)

    fun injectMenuWidget(widget: NavigationBottomSheet)

    /**
     * The controller is a plain object rather than an Android component, so its owner has to call
     * this before using any injected member.
     */
    fun injectSwipeRefresh(controller: SwipeRefreshLayoutController)
}
