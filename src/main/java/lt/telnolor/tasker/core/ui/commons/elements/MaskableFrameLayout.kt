/*
 * Clips all child drawing to a shape with rounded top corners and square bottom corners; the clip
 * path is built once inside dispatchDraw, on the first draw where the view has a nonzero width,
 * and is reused for every later draw.
 */
package lt.telnolor.tasker.core.ui.commons.elements

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import lt.telnolor.tasker.demo.R

/**
 * Custom FrameLayout that clips its children to a path with rounded top corners;
 * the bottom corners stay square.
 */
class MaskableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val path = Path()

    init {
        path.fillType = Path.FillType.WINDING
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The path is only built when it is still empty, so it keeps the size the view had on that
        // first draw.
        if (path.isEmpty && width != 0) {
            val radius = context.resources
                .getDimensionPixelSize(R.dimen.tasks_recycler_view_rounded_corners)
                .toFloat()

            val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            path.addRoundRect(rect, radius, radius, Path.Direction.CW)
            // This strip covers the bottom radius band, and with WINDING fill its union with the
            // rounded rectangle fills in the bottom corners.
            path.addRect(0f, height - radius, width.toFloat(), height.toFloat(), Path.Direction.CW)
        }

        canvas.clipPath(path)
        super.dispatchDraw(canvas)
    }
}
