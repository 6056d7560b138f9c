/*
 * TabsAdapter is a RecyclerView adapter that shows task content tabs as pages and supplies each
 * tab's title to a TabLayoutMediator. The tab list decides the item count, titles and view types,
 * and the view type is the tab's layout resource. When a page is created, the adapter inflates
 * that layout and looks up the tab that uses it. It then picks a page holder class from the tab's
 * section key and restores the page position saved for that layout. When a page is recycled, its
 * position is saved under the same key, and restoreTabPositions can seed these positions from an
 * earlier state.
 */
package lt.telnolor.tasker.core.ui.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.taskcontent.TaskContentComponent
import com.google.android.material.tabs.TabLayout
import java.util.HashMap
import java.util.LinkedList
import lt.telnolor.tasker.client.ui.task_content.equipment.EquipmentTabView
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.ui.commons.tablayout.TabLayoutMediator
import lt.telnolor.tasker.core.ui.di.content.MaterialsScreen
import lt.telnolor.tasker.core.ui.filelist.TabFileFragment
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolder
import lt.telnolor.tasker.core.ui.j.a.service.EvaluationsScreen
import lt.telnolor.tasker.core.ui.model.TaskRemarksView
import lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryScreen
import lt.telnolor.tasker.core.ui.routehistory.RouteTabsController
import lt.telnolor.tasker.core.ui.task_content.tabs.info.TaskInfoTab
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlacesTabView
import lt.telnolor.tasker.core.ui.work2.WorkPanelView

open class TabsAdapter(
    val taskContentComponent: TaskContentComponent,
    val taskGuid: String) : RecyclerView.Adapter<PageViewHolder>(), TabLayoutMediator.ConfigureTabCallback {
    val tabs = LinkedList<TabItemViewModel>()
    // saved page positions, keyed by the tab's layout (view type)
    val tabPositions = HashMap<Int, Int>()
    override fun getItemCount(): Int {
        return tabs.size
    }

    /**
     * The layout resource doubles as the view type, so pages that share a layout also share a
     * saved position and a recycled holder pool.
     */
    override fun getItemViewType(position: Int): Int {
        return tabs[position].layoutRes
    }

    /**
     * The passed list is copied into the adapter's own list, and notifyDataSetChanged then rebinds
     * every page.
     */
    fun replaceTabs(tabs: LinkedList<TabItemViewModel>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
        this.notifyDataSetChanged()
    }

    /**
     * This is open so subclasses can map more section keys. A key with no branch here gets a plain
     * PageViewHolder around the inflated view.
     */
    open fun createTabViewHolder(
        tabType: SectionKey,
        taskContentComponent: TaskContentComponent,
        view: ViewGroup,
        taskGuid: String,
        isRequired: Boolean): PageViewHolder {
        return when(tabType) {
            SectionKey.KEY_WORK -> WorkPanelView(taskContentComponent, view, taskGuid, isRequired)
            SectionKey.KEY_MATERIAL -> MaterialsScreen(taskContentComponent, view, taskGuid, isRequired)
            SectionKey.KEY_ROUTE -> RouteTabsController(taskContentComponent, view, taskGuid, isRequired)
            SectionKey.KEY_FILES -> TabFileFragment(taskContentComponent, view, taskGuid, isRequired)
            SectionKey.KEY_INFO -> TaskInfoTab(taskContentComponent, view, taskGuid, isRequired)
            SectionKey.KEY_NOTE -> TaskRemarksView(taskContentComponent, view, taskGuid, isRequired)
            SectionKey.KEY_EVAL -> EvaluationsScreen(taskContentComponent, view, taskGuid, isRequired)
            SectionKey.KEY_PLACES -> PlacesTabView(taskContentComponent, view, taskGuid, isRequired)
            SectionKey.KEY_OBJECT_HISTORY -> ObjectHistoryScreen(taskContentComponent, view, taskGuid, isRequired)
            SectionKey.KEY_EQUIPMENTS -> EquipmentTabView(taskContentComponent, view, taskGuid, isRequired)
            else -> PageViewHolder(pageView = view, isRequired = isRequired)
        }
    }
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The mediator asks for the title by position, so the titles follow the current order of
        // the tabs list.
        tab.text = tabs[position].title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = inflater.inflate(viewType, parent, false) as ViewGroup
        // The first tab using this layout is used; checkNotNull throws IllegalStateException if
        // none does, for example after the tabs were replaced.
        val tab = checkNotNull(tabs.find { it.layoutRes == viewType })
        val viewHolder = createTabViewHolder(
            taskContentComponent = taskContentComponent,
            view = root,
            tabType = tab.tabType,
            taskGuid = taskGuid,
            isRequired = tab.isRequired
        )
        // With no saved entry for this layout, the page starts at position 0.
        viewHolder.positionIndex = tabPositions.get(viewType)?:0
        return viewHolder
    }

    fun restoreTabPositions(hashMap: HashMap<Int, Int>) {
        // Entries from the given map overwrite positions already saved for the same layout.
        tabPositions.putAll(hashMap)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // Only the chip's filled state is refreshed on bind; everything else about the page is
        // fixed when the holder is created.
        holder.updateChipState(tabs[position].isFilled)
    }

    override fun onViewRecycled(holder: PageViewHolder) {
        // The position is read before clear() and stored under the holder's view type, so the next
        // holder made for this layout resumes there.
        tabPositions[holder.itemViewType] = holder.pagePosition()
        holder.clear()
    }

}
