/*
 * Pages are child views that already exist in the pager, found by id, not inflated. The map goes
 * from page position to view id.
 */
package lt.telnolor.tasker.core.ui.task

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import java.util.HashMap

class TaskPagerAdapter(val pageIds: HashMap<Int, Int>): PagerAdapter() {

    /**
     * The count equals the map size, so the keys must run from 0 to size-1, or some positions have
     * no id.
     */
    override fun getCount(): Int {
        return this.pageIds.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Either non-null assertion throws a NullPointerException if the position has no id or the
        // container has no such view.
        val id = pageIds[position]!!
        return container.findViewById<View>(id)!!
    }

    /**
     * Left empty, so page views stay in the layout when the pager would destroy them.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
