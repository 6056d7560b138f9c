package lt.telnolor.tasker.core.ui.commons.tablayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.logging.Logger
import com.google.android.material.tabs.TabLayout

/**
 * Keeps a TabLayout in step with a ViewPager2: one tab per page, configured by the callback,
 * selection following the pager and the pager following tab clicks. With autoRefresh the tabs are
 * rebuilt whenever the adapter's data changes.
 */
class TabLayoutMediator(
        private val tabLayout: TabLayout,
        private val viewPager: ViewPager2,
        private val autoRefresh: Boolean,
        private val onConfigureTabCallback: ConfigureTabCallback,
        private val logger: Logger
) {

    /**
     * Gives each new tab its text or icon for the page at position.
     */
    interface ConfigureTabCallback {
        fun onConfigureTab(tab: TabLayout.Tab, position: Int)
    }

    private var adapter: RecyclerView.Adapter<*>? = null
    private var attached = false

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Selecting a tab calls setCurrentItem back, and the position check stops that from
            // looping. Positions with no tab yet are skipped.
            if (tabLayout.selectedTabPosition != position && position < tabLayout.tabCount) {
                tabLayout.selectTab(tabLayout.getTabAt(position))
            }
        }
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            viewPager.setCurrentItem(tab.position, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        // Any change, however small, rebuilds every tab.
        override fun onChanged() = populateTabsFromPagerAdapter()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = populateTabsFromPagerAdapter()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = populateTabsFromPagerAdapter()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = populateTabsFromPagerAdapter()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = populateTabsFromPagerAdapter()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = populateTabsFromPagerAdapter()
    }

    /**
     * The pager must have its adapter before this is called.
     */
    fun attach() {
        // A second attach would register every listener twice.
        check(!attached) { "TabLayoutMediator is already attached" }
        val pagerAdapter = viewPager.adapter
                ?: throw IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter")
        adapter = pagerAdapter
        attached = true
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
        // Without autoRefresh the tabs stay as built here and do not follow adapter changes.
        if (autoRefresh) {
            pagerAdapter.registerAdapterDataObserver(dataObserver)
        }
        populateTabsFromPagerAdapter()
        // Moves the indicator to the current page at once instead of waiting for a scroll.
        tabLayout.setScrollPosition(viewPager.currentItem, 0f, true)
    }

    fun detach() {
        if (autoRefresh) {
            // The adapter saved at attach is used, so the observer is removed even if the pager's
            // adapter has changed since.
            adapter?.unregisterAdapterDataObserver(dataObserver)
        }
        tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        adapter = null
        attached = false
    }

    private fun populateTabsFromPagerAdapter() {
        // Tabs are added unselected, and the selection is set once at the end so it matches the
        // pager.
        tabLayout.removeAllTabs()
        // With no adapter, as after detach, the tab row ends up empty.
        val count = adapter?.itemCount ?: 0
        logger.debug(TAG, "populate tabs: $count")
        for (i in 0 until count) {
            val tab = tabLayout.newTab()
            onConfigureTabCallback.onConfigureTab(tab, i)
            tabLayout.addTab(tab, false)
        }
        if (count > 0) {
            // The pager may point past the new last page. For example, item 5 with 3 pages selects
            // tab 2.
            val current = viewPager.currentItem.coerceAtMost(count - 1)
            if (current != tabLayout.selectedTabPosition) {
                tabLayout.selectTab(tabLayout.getTabAt(current))
            }
        }
    }

    private companion object {
        const val TAG = "TabLayoutMediator"
    }
}
