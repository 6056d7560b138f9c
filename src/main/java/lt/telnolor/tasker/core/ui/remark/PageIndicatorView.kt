package lt.telnolor.tasker.core.ui.remark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of dots under the image pager: one dot per page, the current page drawn darker. The count
 * is set by the screen; the selection follows the pager handed to setViewPager.
 */
class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The sizes are dp converted to pixels. At density 2 the radius is 8 px and the spacing 24 px.
     */
    private val dotRadius = 4 * resources.displayMetrics.density
    private val dotSpacing = 12 * resources.displayMetrics.density

    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }

    private var selection = 0

    var count: Int = 0
        set(value) {
            field = value
            // Keeps the selection inside the new range, so removing the last page moves it back.
            if (selection >= value) selection = maxOf(0, value - 1)
            // The measured width depends on count, so a new layout is needed.
            requestLayout()
            invalidate()
        }

    fun setViewPager(viewPager: ViewPager2) {
        selection = viewPager.currentItem
        // The selection follows the pager only after this is called.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selection = position
                invalidate()
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each dot gets one spacing slot, so 3 dots at 24 px spacing with no padding need 72 px.
        val desiredWidth = (count * dotSpacing + paddingLeft + paddingRight).toInt()
        val desiredHeight = (2 * dotRadius + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The row of slots is centered, and each dot sits in the middle of its slot. Width 100
        // with 3 dots at spacing 24 puts the first dot at 14 + 12 = 26.
        val startX = (width - count * dotSpacing) / 2f + dotSpacing / 2f
        val centerY = height / 2f
        for (index in 0 until count) {
            val paint = if (index == selection) selectedPaint else unselectedPaint
            canvas.drawCircle(startX + index * dotSpacing, centerY, dotRadius, paint)
        }
    }
}
