package lt.telnolor.tasker.core.ui.paint.brushsize

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Shows the picked brush size as a filled circle in the middle of the view, so the user sees the
 * stroke width before confirming.
 */
class BrushSizePreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }

    /**
     * Starts at one pixel until a size is set.
     */
    private var circleSize = 1

    /**
     * The size is the stroke width in pixels, so the circle drawn has it as its diameter.
     */
    fun setCircleSize(size: Int) {
        circleSize = size
        // Only a redraw is needed, because the view's own size does not change.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The circle is centered, and a size wider than the view is cut at its edges. Size 20
        // gives a radius of 10.
        canvas.drawCircle(width / 2f, height / 2f, circleSize / 2f, paint)
    }
}
