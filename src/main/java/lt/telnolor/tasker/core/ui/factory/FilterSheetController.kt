/*
 * Slides a sheet view down over the screen and back by animating its translationY, and keeps the
 * toolbar navigation icon in step. While expanded the icon is a close icon; otherwise it is a
 * filter icon carrying a count badge when the count is above zero. Taps on the navigation icon
 * toggle the state through onClick, while expand and collapseIfExpanded act only when the state
 * differs. Each change stops the running animation first. The filter view is shown as expansion
 * starts and hidden when collapse finishes, and the listener hears the new state only when an
 * animation ends.
 */
package lt.telnolor.tasker.core.ui.factory

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.animation.Interpolator
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import butterknife.ButterKnife
import lt.telnolor.tasker.core.BadgeDrawable
import lt.telnolor.tasker.core.ui.commons.makeInvisible
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.main.filter.FilterViewImpl
import lt.telnolor.tasker.core.utils.CrashReporter as ExceptionLogger
import lt.telnolor.tasker.demo.R

class FilterSheetController(private val activity: Activity,
                            private val sheet: View,
                            private val interpolator: Interpolator?,
                            private val listener: SearchFocusListener?,
                            private val toolbar: Toolbar,
                            private val filterViewImpl: FilterViewImpl) : View.OnClickListener {
    /**
     * Rebuilt when the badge count changes and shown whenever the sheet is collapsed.
     */
    private var navigationIcon: LayerDrawable
    private var expanded: Boolean = false
    private var badgeCount: Int = 0

    private val animatorSet = AnimatorSet()
    private var currentAnimator: Animator? = null
    private val screenHeight: Int

    /**
     * This one filterIcon instance is tinted and reused by every navigation icon built from it.
     */
    val filterIcon: Drawable? by lazy { ContextCompat.getDrawable(activity, R.drawable.filter_icons) }
    val closeIcon: Drawable? by lazy { ContextCompat.getDrawable(activity, R.drawable.ic_close_grey_24dp) }

    companion object {
        private val TAG: String by lazy { FilterSheetController::class.java.simpleName }
    }

    /**
     * Null when the font resource is missing, and the badge then keeps its default font.
     */
    val boldFont: Typeface? by lazy {
        try {
            ResourcesCompat.getFont(activity, R.font.roboto_bold)
        } catch (ex: Resources.NotFoundException) {
            ExceptionLogger.logException(ex)
            null
        }

    }

    /**
     * Declared above init so it already holds the color when init builds the first icon. Property
     * initializers and init blocks run in declaration order.
     */
    @ColorInt
    private val primaryColor = ContextCompat.getColor(activity, R.color.colorPrimary)

    @ColorInt
    private val filterColor = ContextCompat.getColor(activity, R.color.filter_color)

    val isExpanded: Boolean
        get() = expanded

    /**
     * Top of the window's visible frame, measured on the first setExpanded call and cached after
     * that.
     */
    private val visibleTop: Int by lazy {
        val visibleFrameRect: Rect = Rect()
        val window: Window = activity.window
        window.decorView.getWindowVisibleDisplayFrame(visibleFrameRect)
        val top = visibleFrameRect.top
        window.findViewById<View>(android.R.id.content).top
        top
    }

    /**
     * The badge text is the count, drawn in the primary color at size 30 on a transparent
     * rectangle.
     */
    private fun buildBadge(count: Int): BadgeDrawable {
        return BadgeDrawable
                .builder()
                .beginConfig()
                .textColor(primaryColor)
                .fontSize(30)
                .let {
                    boldFont?.run { it.useFont(this) }
                    it
                }
                .endConfig()
                .buildRect(count.toString(), ContextCompat.getColor(activity, android.R.color.transparent))
    }

    private fun createNavigationIcon(drawable: Drawable?, count: Int): LayerDrawable {
        // A positive count tints the icon in the primary color and adds the badge; zero or a
        // negative count uses the filter color with no badge.
        return if (count > 0) {
            drawable?.setTint(primaryColor)
            LayerDrawable(arrayOf(drawable, buildBadge(count))).apply {
                // Insets the badge layer 30 px from the left and 60 px from the bottom, which
                // places it toward the icon's upper right.
                setLayerInset(1, 30, 0, 0, 60)
            }
        } else {
            drawable?.setTint(filterColor)
            LayerDrawable(arrayOf(drawable))
        }
    }

    init {
        ButterKnife.bind(this, activity)

        navigationIcon = createNavigationIcon(filterIcon, badgeCount)
        updateNavigationIcon()

        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels

        this.toolbar.setNavigationOnClickListener(this)
    }

    /**
     * Returns 0 when the theme defines no action bar size.
     */
    private fun measureActionBarHeight(context: Context): Int {
        val tv = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        val actionBarHeight = tv.getDimensionPixelSize(0, 0)
        tv.recycle()
        return actionBarHeight
    }

    private fun notifyListener(expanded: Boolean) {
        listener?.onFocusChanged(expanded)
    }

    private fun updateNavigationIcon() {
        if (expanded) {
            toolbar.navigationIcon = closeIcon
        } else if (toolbar.navigationIcon != navigationIcon) {
            toolbar.navigationIcon = navigationIcon
        }
    }

    fun collapseIfExpanded() {
        if (isExpanded) {
            setExpanded(false)
        }
    }

    fun expand() {
        if (!isExpanded) {
            setExpanded(true)
        }
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        // Earlier animations lose their listeners before they are stopped, so a stale end callback
        // cannot report the old state or hide the filter view.
        animatorSet.removeAllListeners()
        animatorSet.end()
        animatorSet.cancel()
        currentAnimator?.removeAllListeners()
        currentAnimator?.cancel()
        updateNavigationIcon()
        // Example: a 1920 px screen, a 168 px action bar doubled to 336, and a visible top of 72
        // give 1920 - 336 - 72 = 1512 px of downward travel when expanded; collapsing returns to
        // 0.
        val toolbarHeight = measureActionBarHeight(activity) * 2
        val height = screenHeight - toolbarHeight - visibleTop
        val animator = ObjectAnimator.ofFloat(sheet, "translationY", (if (expanded) height else 0).toFloat())
        animator.apply {
            duration = 400
            this@FilterSheetController.interpolator?.let { interpolator = it }
        }
        if (expanded) {
            filterViewImpl.show()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                notifyListener(expanded)
                if (!expanded) {
                    filterViewImpl.makeInvisible()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animatorSet.play(animator)
        currentAnimator = animator
        animator.start()
    }

    /**
     * While expanded the close icon stays, and the rebuilt badge icon appears on the next
     * collapse.
     */
    fun setBadgeCount(count: Int) {
        if (badgeCount != count) {
            badgeCount = count
            navigationIcon = createNavigationIcon(filterIcon, count)
            updateNavigationIcon()
        }
    }

    override fun onClick(view: View) {
        // The flag is flipped here, and setExpanded then stores the same value again.
        expanded = !expanded
        setExpanded(expanded)
    }
}
