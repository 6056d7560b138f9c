/*
 * Stateless helpers that style views: they show a text view only when its text is non-blank and
 * set the swipe-refresh spinner's colors and position.
 */
package lt.telnolor.tasker.core.ui.commons

import android.view.View
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.demo.R

object ViewStyler {

    fun bindText(view: TextView, value: CharSequence) {
        view.text = value
        when {
            // Whitespace-only text counts as blank and also hides the view; the text is still
            // assigned first.
            value.isBlank() -> view.visibility = View.GONE
            else -> view.visibility = View.VISIBLE
        }
    }

    fun applySwipeStyle(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(
            AppUtils.getColorCompat(swipeRefreshLayout.context, R.color.green_button_default),
            AppUtils.getColorCompat(swipeRefreshLayout.context, android.R.color.black)
        )
        // With scale true the spinner grows as it appears, starting 2dp and resting 25dp from the
        // top, both converted through AppUtils.dpToPx.
        swipeRefreshLayout.setProgressViewOffset(
            true,
            AppUtils.dpToPx(swipeRefreshLayout.context, 2),
            AppUtils.dpToPx(swipeRefreshLayout.context, 25)
        )
    }
}
