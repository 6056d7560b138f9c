/*
 * A LinearLayoutManager that reports a single span to FlexibleAdapter and turns off predictive
 * item animations. Every smoothScrollToPosition call reuses one TopSnappedSmoothScroller: the call
 * sets the scroller's target position and then starts it.
 */
package lt.telnolor.tasker.core.ui.main.task_list.adapter

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.common.IFlexibleLayoutManager
import eu.davidea.flexibleadapter.common.TopSnappedSmoothScroller

class SmoothScrollLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = LinearLayout.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout), IFlexibleLayoutManager {

    override fun supportsPredictiveItemAnimations() = false

    override fun getSpanCount(): Int {
        return 1
    }

    /**
     * Made once per manager. Because it is shared between calls, the target must be set again
     * before each start.
     */
    private val smoothScroller: RecyclerView.SmoothScroller = TopSnappedSmoothScroller(context, this)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
