/*
 * Helpers for view visibility, layout inflation and TextInputLayout errors. Each setter first
 * compares against the current value and writes only when it differs, which skips redundant
 * updates.
 */
package lt.telnolor.tasker.core.ui.commons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.google.android.material.textfield.TextInputLayout

import lt.telnolor.tasker.core.validators.results.ValidationResult

fun View.show() {
    if (visibility != View.VISIBLE) visibility = View.VISIBLE
}

fun View.hide() {
    if (visibility != View.GONE) visibility = View.GONE
}

/**
 * Shows every view given, the same as calling show() on each.
 */
fun show(vararg views: View) {
    views.forEach { it.show() }
}

/**
 * Hides (GONE) every view given, the same as calling hide() on each.
 */
fun hide(vararg views: View) {
    views.forEach { it.hide() }
}

/**
 * INVISIBLE keeps the view's layout space, unlike hide, which uses GONE.
 */
fun View.makeInvisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun makeInvisible(vararg views: View) {
    views.forEach { it.makeInvisible() }
}

@Suppress("UNCHECKED_CAST")
fun <T : View> ViewGroup.inflate(@LayoutRes layoutRes: Int): T {
    val inflater = LayoutInflater.from(context)
    return inflater.inflate(layoutRes, this, false) as T
}

fun TextInputLayout.clearError() {
    if (error != "") {
        error = ""
    }
}

fun TextInputLayout.showError(error: ValidationResult) {
    // The message is resolved with this layout's context before the comparison, so an unchanged
    // error is not reassigned.
    val errorText = error.resolveToMessage(context)
    if (this.error != errorText) {
        this.error = errorText
    }
}
