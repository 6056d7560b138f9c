/*
 * Draws a drawable divider under every visible RecyclerView child. The divider spans the list's
 * width inside its left and right padding, and its height is the drawable's intrinsic height.
 */
package lt.telnolor.tasker.core.ui.commons.adapter.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.demo.R

class DividerItemDecoration(
    context: Context,
    res: Int
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable

    /**
     * If the given resource yields null, the default divider is used. If that is also null, the !!
     * throws.
     */
    init {
        // Falls back to the default divider when the given resource is missing
        divider = ContextCompat.getDrawable(context, res)
            ?: ContextCompat.getDrawable(context, R.drawable.divider_recycler)!!
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Worked example: with a width of 1080 and padding of 16 on each side, the divider runs
        // from x=16 to x=1064.
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The divider starts just below the child's bottom margin. This means the layout must
            // leave that much room, or the next row covers it.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
