/*
 * Adds even spacing around items in a RecyclerView grid, deriving each item's offsets from its
 * adapter position and column. With includeEdge the outer edges also get spacing; without it only
 * the gaps between items do.
 */
package lt.telnolor.tasker.core.ui.commons

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration internal constructor(
        val spanCount: Int,
        val spacing: Int,
        val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val position = parent.getChildAdapterPosition(view) // item position
        // Assumes every item takes one span, so position 7 with 3 spans lands in column 1.
        val column = position % spanCount // item column

        if (includeEdge) {
            // Each column's left plus right adds up to spacing. With spanCount 3 and spacing 30,
            // columns 0 to 2 get left/right of 30/10, 20/20 and 10/30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // With spanCount 3 and spacing 30, columns 0 to 2 get left/right of 0/20, 10/10 and
            // 20/0, so the outer edges stay bare.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // The first row gets no top offset, so the grid starts flush with the top.
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}
