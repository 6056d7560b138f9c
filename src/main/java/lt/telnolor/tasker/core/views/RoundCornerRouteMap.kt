/*
 * Map view with rounded corners that keeps its touch gestures from being taken by its parent. Each
 * draw clips the children to a rounded rectangle the size of the view, and touch events ask the
 * parent not to intercept before the map handles them.
 */
package lt.telnolor.tasker.core.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent

import com.google.android.gms.maps.MapView

import lt.telnolor.tasker.demo.R

class RoundCornerRouteMap @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null
): MapView(context, attributes) {

    /**
     * The corner radius comes from a dimension resource and is read once, in pixels, when the view
     * is built.
     */
    private val cornerRadius: Float = context.resources
            .getDimensionPixelSize(R.dimen.app_button_corner_radius)
            .toFloat()

    override fun dispatchDraw(canvas: Canvas) {
        val clipPath = Path()
        // Saving first and restoring to this count afterwards keeps the clip from affecting
        // anything the canvas draws after this view.
        val save = canvas.save()
        val rect = RectF(0f, 0f, this.width.toFloat(), this.height.toFloat())
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    // Asks the parent not to intercept touches on press and release, so the map keeps its gestures.
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Makes the same request as dispatchTouchEvent on press and release.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.onTouchEvent(event)
    }

    fun clearRoute() {

    }

}
