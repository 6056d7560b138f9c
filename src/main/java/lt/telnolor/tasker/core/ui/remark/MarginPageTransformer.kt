/*
 * Shifts each ViewPager2 page along the paging axis by an amount that grows with its distance from
 * the current page, so neighbouring pages are pulled in over the sides. The amount comes from two
 * dimension resources.
 */
package lt.telnolor.tasker.core.ui.remark

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import lt.telnolor.tasker.demo.R

class MarginPageTransformer(context: Context): ViewPager2.PageTransformer {
    val pageMargin = context.resources.getDimensionPixelOffset(R.dimen.view_pager_page_margin)
    val pageOffset = context.resources.getDimensionPixelOffset(R.dimen.view_pager_page_offset)

    override fun transformPage(page: View, position: Float) {
        // A page's parent is ViewPager2's internal RecyclerView, whose parent is the pager itself.
        val parent = page.parent.parent as ViewPager2
        // Pull neighbouring pages in so that their edges stay visible.
        val offset = position * -(2 * pageOffset + pageMargin)

        // Example: with a margin of 16 and an offset of 24 pixels, the page at position 1 gets -64
        // and moves 64 left, while position 0 stays put. In RTL the sign flips because pages are
        // laid out mirrored.
        if (parent.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                page.translationX = -offset
            } else {
                page.translationX = offset
            }
        } else {
            page.translationY = offset
        }
    }
}
