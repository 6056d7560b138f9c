/*
 * Helpers for input fields. They add or remove a "*" required marker on hints and labels, switch a
 * TextInputLayout's end icon between drop-down and clear, and toggle an autocomplete between
 * opening its list and clearing its text.
 */
package lt.telnolor.tasker.core.ui.commons.inputs

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.google.common.base.Strings
import java.util.Locale
import lt.telnolor.tasker.core.ui.commons.InstantAutoComplete
import lt.telnolor.tasker.core.utils.StringUtils
import lt.telnolor.tasker.demo.R

const val REQUIRED_FIELD_MARKER = "*"

/**
 * One tap does one of two things: a blank field opens its suggestion list, and a filled field is
 * cleared and keeps focus.
 */
fun handleAutoCompleteClick(view: InstantAutoComplete) {
    if (StringUtils.isBlank(view.text.toString())) {
        view.callOnClick()
        // The check skips opening the drop-down when the click has already shown it.
        if (!view.isPopupShowing) {
            view.showDropDown()
        }
    } else {
        view.text.clear()
        view.requestFocus()
    }
}

fun setRequiredHint(value: Boolean, view: TextInputLayout) {
    var hint: String = view.hint?.toString() ?: ""

    // An empty or missing hint is left as it is, so the marker is never added on its own.
    if (Strings.isNullOrEmpty(hint)) {
        return
    }

    if (value) {
        // The check keeps the marker from being added twice, so "Name" becomes "Name*" even after
        // repeated calls.
        if (!hint.contains(REQUIRED_FIELD_MARKER)) {
            hint = String.format(Locale.US, "%s$REQUIRED_FIELD_MARKER", view.hint)
            view.hint = hint
        }
    } else {
        if (hint?.contains(REQUIRED_FIELD_MARKER) == true) {
            // This removes every "*" in the hint, including any that belong to the label text
            // itself.
            hint = hint.replace(REQUIRED_FIELD_MARKER, "")
        }
        hint = String.format(Locale.US, "%s", hint)
        view.hint = hint
    }
}

fun setRequiredText(value: Boolean, view: TextView) {
    var text: String = view.text?.toString() ?: ""

    // As with hints, empty text is left untouched.
    if (Strings.isNullOrEmpty(text)) {
        return
    }

    if (value) {
        if (!text.contains(REQUIRED_FIELD_MARKER)) {
            text = String.format(Locale.US, "%s$REQUIRED_FIELD_MARKER", view.text)
            view.text = text
        }
    } else {
        if (text?.contains(REQUIRED_FIELD_MARKER) == true) {
            text = text.replace(REQUIRED_FIELD_MARKER, "")
        }
        text = String.format(Locale.US, "%s", text)
        view.text = text
    }
}

fun showDropDownEndIcon(view: TextInputLayout) {
    view.endIconDrawable = ContextCompat.getDrawable(view.context, R.drawable.ic_keyboard_arrow_down_black_24dp)
}

fun showClearEndIcon(view: TextInputLayout) {
    view.endIconDrawable = ContextCompat.getDrawable(view.context, R.drawable.ic_cancel_black_24dp)
}

fun setEndIconMode(view: TextInputLayout, dropDown: Boolean) {
    if (dropDown) {
        showDropDownEndIcon(view)
    } else {
        showClearEndIcon(view)
    }
}

fun updateEndIcon(view: TextInputLayout, noDropDownIcon: Boolean) {
    view.isEndIconVisible = !noDropDownIcon
    // The icon is the clear icon while the layout is enabled and none when it is disabled,
    // whatever noDropDownIcon says. That flag controls only visibility.
    view.endIconDrawable = if (view.isEnabled)
        ContextCompat.getDrawable(view.context, R.drawable.ic_cancel_black_24dp)
    else
        null
}

fun showDropDownEndIconFor(viewLayout: TextInputLayout, context: Context) {
    viewLayout.isEndIconVisible = true
    // The drawable comes from the context passed in, not from the layout's own context.
    viewLayout.endIconDrawable = context.getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp)
}

fun setHintText(viewLayout: TextInputLayout, value: String) {
    viewLayout.hint = String.format("%s", value)
}

fun setLabelText(view: TextView, value: String) {
    // Appends a colon: "Name" becomes "Name:".
    view.text = String.format(Locale.US, "%s:", value)
}

/**
 * An empty field offers the drop-down; a filled one offers clearing.
 */
fun setDrawableToRightOfView(view: TextInputLayout, isEmpty: Boolean) {
    setEndIconMode(view, isEmpty)
}

/**
 * The clear icon shows only while the field has text.
 */
fun setCancelDrawableToRightOfViewIfItIsEmpty(view: TextInputLayout, isEmpty: Boolean) {
    view.isEndIconVisible = !isEmpty
    if (!isEmpty) {
        showClearEndIcon(view)
    }
}
