/*
 * Turns a TextInputLayout into a picker field whose edit text takes no focus and shows the
 * description of the selected Describable value. The trailing icon follows state: none while
 * disabled, a chevron while empty, and a close icon once a value is set. Touching the close icon
 * clears the value and emits on clearSubject. Save and restore carry the value through
 * SavedPickerState, and restoring goes through setData so text, listener and icon are rebuilt.
 */
package lt.telnolor.tasker.core.ui.commons.elements.selection

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlin.jvm.JvmOverloads
import lt.telnolor.tasker.core.model.Describable
import lt.telnolor.tasker.core.ui.commons.DrawableTouchListener
import lt.telnolor.tasker.demo.R

class SelectionView<T : Describable> @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    private val TAG by lazy { SelectionView::class.java.simpleName }

    /**
     * Emits true only when the user clears the value with the close icon; setData(null) from code
     * emits nothing, and a PublishSubject replays nothing to late subscribers.
     */
    val clearSubject: Subject<Boolean> = PublishSubject.create()

    private var data: T? = null

    private fun clearDrawable() {
        editText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    private fun showChevron() {
        editText?.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_chevron_right_grey_24dp), null)
    }

    private fun showClose() {
        editText?.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_close_grey_24dp), null)
    }

    private fun refreshIcon() {
        // Disabled wins over data, so a disabled field holding a value still shows no icon.
        if (!isEnabled) {
            clearDrawable()
            return
        }

        if (data != null) {
            showClose()
        } else {
            showChevron()
        }
    }

    open fun reset() {
    }

    fun getData(): T? {
        return data
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // editText exists only once the children are inflated, which is why it is set up here;
        // without focus no keyboard opens, so the field acts as a tap target.
        editText?.isFocusable = false
        editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        refreshIcon()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state == null) {
            super.onRestoreInstanceState(state)
            return
        }

        if (state !is SavedPickerState<*>) {
            super.onRestoreInstanceState(state)
            return
        }

        // An unchecked cast: the type argument is erased, so a state saved by a view with another
        // T is not detected here. The icon and clear listener are refreshed after restoring.
        val atm = state as SavedPickerState<T>
        super.onRestoreInstanceState(atm.getSuperState())
        setData(atm.value)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val ret = SavedPickerState<T>(superState)
        ret.value = data
        return ret

    }

    @SuppressLint("ClickableViewAccessibility")
    fun setData(value: T?) {
        if (value != null) {
            editText?.setText(value.getDescription())
            editText?.let {
                it.setOnTouchListener(object : DrawableTouchListener.RightDrawableTouchListener(it) {
                    override fun onDrawableTouched(): Boolean {
                        // Clearing happens before the emit, so subscribers already see getData()
                        // return null; returning true consumes the touch.
                        setData(null)
                        clearSubject.onNext(true)
                        return true
                    }
                })
            }
        } else {
            editText?.setOnTouchListener(null)
            editText?.setText(null)
        }

        // data must be assigned before refreshIcon, which reads it to choose between close and
        // chevron.
        data = value
        refreshIcon()
    }

    override fun setEnabled(enabled: Boolean) {
        // The icon is refreshed after super so isEnabled already holds the new value.
        super.setEnabled(enabled)
        refreshIcon()
    }
}
