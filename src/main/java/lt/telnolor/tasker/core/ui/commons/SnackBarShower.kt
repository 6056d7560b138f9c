/*
 * Contract for showing a snackbar from literal text or a string resource, optionally on a given
 * view.
 */
package lt.telnolor.tasker.core.ui.commons

import android.view.View

import androidx.annotation.StringRes

interface SnackBarShower {
    fun showSnackBar(text: CharSequence, view: View? = null)
    fun showSnackBar(@StringRes resId: Int, view: View? = null)
}
