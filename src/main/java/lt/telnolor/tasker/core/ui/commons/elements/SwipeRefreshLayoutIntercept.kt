package lt.telnolor.tasker.core.ui.commons.elements

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Custom SwipeRefreshLayout that can intercept user input.
 * While [intercepting] is set, this layout takes all touch events
 * and keeps them from its children.
 */
class SwipeRefreshLayoutIntercept @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {
    var intercepting: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true sends the gesture to this view's onTouchEvent instead of to the children.
        return if (intercepting) true else super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (intercepting) {
            // While intercepting, every event of the gesture calls performClick, not only the
            // release. The refresh gesture of super is never started.
            performClick()
            return true
        }
        return super.onTouchEvent(ev)
    }
}
