/*
 * Abstract vertical layout that inflates a shared layout with a label, a hint and an error text
 * view, then hands its inner container to subclasses through initContainer so they can add their
 * own input. The label and the hint always carry the same text, taken from android:hint or from
 * setLabelHint, and toggleLabelHint shows exactly one of them. Enabling the view puts a right
 * chevron on both text views and disabling removes it, while both touch listeners take their
 * result from shouldInterceptTouch. Any error message shown is carried across a state save and
 * restore in SavedState.
 */
package lt.telnolor.tasker.core.ui.commons.elements.selection

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import lt.telnolor.tasker.core.ui.commons.DrawableTouchListener
import lt.telnolor.tasker.core.ui.commons.makeInvisible
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.demo.R

import lt.telnolor.tasker.demo.R.styleable as Styleables
import lt.telnolor.tasker.demo.R.id as ViewIds

abstract class BaseLabelledView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Text written into both the label and the hint view; it starts empty and changes only through
     * setLabelHint.
     */
    private var labelHint: String? = ""

    init {
        orientation = LinearLayout.VERTICAL

        // Inflating with this as the root adds the layout as children, so every later findViewById
        // in this class searches the inflated views; R.id.container must exist in that layout or
        // the cast fails.
        val containerView = View.inflate(context, R.layout.base_labelled_view, this)
            .findViewById<View>(R.id.container) as ViewGroup

        // Runs inside the base constructor, so a subclass's own property initializers have not run
        // yet when its initContainer is called.
        initContainer(containerView)
        // Both start hidden until a subclass calls toggleLabelHint, which makes exactly one of
        // them visible.
        findViewById<AppCompatTextView>(ViewIds.labelTextView).visibility = GONE
        findViewById<AppCompatTextView>(ViewIds.hintTextView).visibility = GONE

        // Must come after inflation, because setLabelHint writes into the inflated text views.
        loadAttributes(attrs)
        bindTouchListeners()

        gravity = Gravity.BOTTOM
    }

    private fun bindTouchListeners() {
        findViewById<AppCompatTextView>(ViewIds.labelTextView)
            .setOnTouchListener(LabelTouchHandler(findViewById(ViewIds.labelTextView)))

        findViewById<AppCompatTextView>(ViewIds.hintTextView)
            .setOnTouchListener(HintTouchHandler(findViewById(ViewIds.hintTextView)))
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        // Views built in code with no XML attributes keep the empty labelHint.
        if (attrs == null) {
            return
        }

        val attributesArray = context.theme.obtainStyledAttributes(
            attrs, Styleables.BaseLabelledView, 0, 0
        )

        try {
            val hint = attributesArray.getString(Styleables.BaseLabelledView_android_hint)
            if (hint != null) {
                setLabelHint(hint)
            }
        } finally {
            // Recycling in finally returns the typed array even when reading the hint throws.
            attributesArray.recycle()
        }
    }

    abstract fun initContainer(container: ViewGroup)

    abstract fun isValid(): Boolean

    /**
     * Hook with no default behaviour; subclasses override it to clear their own input.
     */
    open fun onReset() {

    }

    fun clearError() {
        findViewById<AppCompatTextView>(ViewIds.errorMessageView).makeInvisible()
        findViewById<AppCompatTextView>(ViewIds.errorMessageView).text = null
    }

    /**
     * Both LabelTouchHandler and HintTouchHandler return this value from onDrawableTouched, so
     * subclasses change touch handling for both views by overriding it.
     */
    protected open fun shouldInterceptTouch() = false

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        // Only a SavedState carries an error message; any other state goes straight to the
        // superclass.
        if (state !is BaseLabelledView.SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        // The error view is shown only when the saved message is non-empty.
        findViewById<AppCompatTextView>(ViewIds.errorMessageView).text = state.labelHint
        if (findViewById<AppCompatTextView>(ViewIds.errorMessageView).text.toString().isNotEmpty()) {
            findViewById<AppCompatTextView>(ViewIds.errorMessageView).show()
        }
    }

    /**
     * Wraps the state only when the error view has text: an empty error returns the superclass
     * state unchanged, while "Required" yields a SavedState whose labelHint is "Required".
     */
    override fun onSaveInstanceState(): Parcelable? {
        val st = super.onSaveInstanceState()
        val savedState = BaseLabelledView.SavedState(st)
        val errorMessage = findViewById<AppCompatTextView>(ViewIds.errorMessageView).text.toString()
        return if (errorMessage.isNotEmpty()) {
            savedState.setLabelHint2(errorMessage)
            savedState
        } else {
            st
        }
    }

    /**
     * Passing null for all four sides removes every compound drawable from both the label and the
     * hint view.
     */
    protected fun clearDrawables() {
        findViewById<AppCompatTextView>(ViewIds.labelTextView)
            .setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        findViewById<AppCompatTextView>(ViewIds.hintTextView)
            .setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
    }

    /**
     * The third argument is the right-hand drawable, so the chevron sits at the end of both the
     * label and the hint view.
     */
    protected fun showChevrons() {
        findViewById<AppCompatTextView>(ViewIds.labelTextView)
            .setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, R.drawable.ic_chevron_right_grey_24dp),
                null
            )
        findViewById<AppCompatTextView>(ViewIds.hintTextView)
            .setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, R.drawable.ic_chevron_right_grey_24dp),
                null
            )
    }

    /**
     * true shows the label and hides the hint, false does the reverse; the hidden view is GONE, so
     * it takes no space.
     */
    protected fun toggleLabelHint(isShowTextView: Boolean) {
        if (!isShowTextView) {
            findViewById<AppCompatTextView>(ViewIds.labelTextView).visibility = GONE
            findViewById<AppCompatTextView>(ViewIds.hintTextView).visibility = VISIBLE
        } else {
            findViewById<AppCompatTextView>(ViewIds.labelTextView).visibility = VISIBLE
            findViewById<AppCompatTextView>(ViewIds.hintTextView).visibility = GONE
        }
    }

    /**
     * 0 means no message was given, so the error view falls back to err_fields_required.
     */
    fun showValueNotSelectedError(@StringRes messageId: Int = 0) {
        if (messageId == 0) {
            findViewById<AppCompatTextView>(ViewIds.errorMessageView).setText(R.string.err_fields_required)
        } else {
            findViewById<AppCompatTextView>(ViewIds.errorMessageView).setText(messageId)
        }
        findViewById<AppCompatTextView>(ViewIds.errorMessageView).show()
    }

    fun setLabelHint(label: String) {
        this.labelHint = label
        applyLabelHint()
    }

    /**
     * Public so callers can write the stored text back into both views without changing it.
     */
    fun applyLabelHint() {
        findViewById<AppCompatTextView>(ViewIds.labelTextView).text = labelHint
        findViewById<AppCompatTextView>(ViewIds.hintTextView).text = labelHint
    }

    /**
     * Parcel layout is the superclass fields followed by one string, and the Parcel constructor
     * reads them in that same order.
     */
    class SavedState : BaseSavedState {

        // Holds the error message that was shown when the state was saved
        var labelHint: String = ""
            private set

        constructor(superState: Parcelable?) : super(superState)

        fun setLabelHint2(labelHint: String) {
            this.labelHint = labelHint
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(labelHint)
        }

        constructor(`in`: Parcel) : super(`in`) {
            // A null string in the parcel becomes an empty message, which onRestoreInstanceState
            // then leaves hidden.
            this.labelHint = `in`.readString() ?: ""
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Chevrons follow the enabled state: they are removed when disabled and set again when
     * enabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            clearDrawables()
        } else {
            showChevrons()
        }
    }

    /**
     * Inner, so it can reach the outer view's shouldInterceptTouch; a view that is not an
     * AppCompatTextView makes the cast throw.
     */
    inner class LabelTouchHandler(view: View) : DrawableTouchListener.RightDrawableTouchListener(view as AppCompatTextView) {

        public override fun onDrawableTouched(): Boolean {
            return shouldInterceptTouch()
        }
    }

    inner class HintTouchHandler(view: View) : DrawableTouchListener.RightDrawableTouchListener(view as AppCompatTextView) {

        public override fun onDrawableTouched(): Boolean {
            return shouldInterceptTouch()
        }
    }
}
