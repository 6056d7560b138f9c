package lt.telnolor.tasker.core.ui.commons.snackbar

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a long snack bar with the given message on this view.
 */
fun View.showSnackBar(@StringRes messageRes: Int) {
    // make() walks up from this view to find a parent that can host the bar.
    Snackbar.make(this, messageRes, Snackbar.LENGTH_LONG).show()
}
