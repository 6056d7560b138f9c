/*
 * Detects presses on one of a TextView's four compound drawables and hands them to
 * onDrawableTouched. The constructor picks the drawable by index from the view's compound
 * drawables, which come in left, top, right, bottom order. Each nested subclass supplies the hit
 * test for its side, widened by fuzz pixels on every edge. onTouch checks only the initial press
 * and returns onDrawableTouched's result, so that callback decides whether the touch is consumed.
 * As a View.OnTouchListener, an instance does nothing until it is registered on a view.
 */
package lt.telnolor.tasker.core.ui.commons

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Usage:
 *    object : DrawableTouchListener.RightDrawableTouchListener(editText) {
 *
 *        override fun onDrawableTouched(): Boolean {
 *            doSomething();
 *            return true; //indicate processing complete - do not pass to the underlying listener
 *        }
 *    }
 */
abstract class DrawableTouchListener @JvmOverloads constructor(
        view: TextView,
        drawableIndex: Int,
        private val fuzz: Int = DrawableLocation.defaultFuzz
) : View.OnTouchListener {

    /**
     * Captured once in the constructor, so drawables set on the view later are not seen. It stays
     * null when the array does not have exactly four entries, and then onTouch always returns
     * false.
     */
    private var drawable: Drawable? = null

    init {
        view.compoundDrawables.let {
            if (it.size == 4) {
                this.drawable = it[drawableIndex]
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only ACTION_DOWN is tested. Move and up events, and every event when no drawable was
        // found, fall through to false so the view handles them normally.
        if (event.action == MotionEvent.ACTION_DOWN && drawable != null) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            // Only the drawable's width and height are used here; each subclass works out where
            // the drawable sits from the view's size and padding.
            val bounds = drawable!!.bounds

            if (isWithinDrawable(x, y, v, bounds, fuzz)) {
                // The subclass result becomes the onTouch result: true consumes the press, false
                // lets the view process it too.
                return onDrawableTouched()
            }
        }

        return false
    }

    abstract fun onDrawableTouched(): Boolean

    abstract fun isWithinDrawable(x: Int, y: Int, view: View, drawableBounds: Rect, fuzz: Int) : Boolean

    abstract class BottomDrawableTouchListener @JvmOverloads constructor(view: TextView, fuzz: Int = DrawableLocation.defaultFuzz) :
            DrawableTouchListener(view, DrawableLocation.bottom, fuzz) {
        override fun isWithinDrawable(x: Int, y: Int, view: View, drawableBounds: Rect, fuzz: Int): Boolean {
            // Hit area is the full width between the horizontal paddings, in a band one drawable
            // high that ends at the bottom padding.
            return x >= view.paddingLeft - fuzz && x <= view.width - view.paddingRight + fuzz &&
                    y >= view.height - view.paddingBottom - drawableBounds.height() - fuzz &&
                    y <= (view.height - view.paddingBottom) + fuzz
        }

    }

    abstract class TopDrawableTouchListener @JvmOverloads constructor(view: TextView, fuzz: Int = DrawableLocation.defaultFuzz) :
            DrawableTouchListener(view, DrawableLocation.top, fuzz) {
        override fun isWithinDrawable(x: Int, y: Int, view: View, drawableBounds: Rect, fuzz: Int): Boolean {
            return x >= view.paddingLeft - fuzz && x <= view.width - view.paddingRight + fuzz &&
                    y >= view.paddingTop - fuzz && y <= view.paddingTop + drawableBounds.height() + fuzz
        }
    }

    abstract class RightDrawableTouchListener @JvmOverloads constructor(view: TextView, fuzz: Int = DrawableLocation.defaultFuzz) :
            DrawableTouchListener(view, DrawableLocation.right, fuzz) {

        override fun isWithinDrawable(x: Int, y: Int, view: View, drawableBounds: Rect, fuzz: Int): Boolean {
            // Example: width 300, paddingRight 20, drawable width 40 and fuzz 10 accept x from 230
            // to 290, at any height between the vertical paddings widened by the fuzz.
            return x >= (view.width - view.paddingRight - drawableBounds.width() - fuzz) &&
                    x <= (view.width - view.paddingRight + fuzz) &&
                    y >= view.paddingTop - fuzz &&
                    y <= (view.height - view.paddingBottom) + fuzz
        }
    }

    abstract class LeftDrawableTouchListener @JvmOverloads constructor(view: TextView, fuzz: Int = DrawableLocation.defaultFuzz) :
            DrawableTouchListener(view, DrawableLocation.left, fuzz) {
        override fun isWithinDrawable(x: Int, y: Int, view: View, drawableBounds: Rect, fuzz: Int): Boolean {
            // The mirror of the right-side test: a band one drawable wide that starts at the left
            // padding and spans the padded height.
            return x >= view.paddingLeft - fuzz && x <= view.paddingLeft + drawableBounds.width() + fuzz &&
                    y >= view.paddingTop - fuzz && y <= (view.height - view.paddingBottom) + fuzz
        }
    }

    /**
     * The index constants follow the left, top, right, bottom order of
     * TextView.getCompoundDrawables. defaultFuzz is compared directly with touch coordinates, so
     * it is in pixels.
     */
    companion object DrawableLocation {
        private const val LEFT = 0
        private const val TOP = 1
        private const val RIGHT = 2
        private const val BOTTOM = 3

        private const val DEFAULT_FUZZ = 10

        val defaultFuzz get() = DEFAULT_FUZZ

        val top get() = TOP

        val left get() = LEFT

        val bottom get() = BOTTOM

        val right get() = RIGHT
    }

}
