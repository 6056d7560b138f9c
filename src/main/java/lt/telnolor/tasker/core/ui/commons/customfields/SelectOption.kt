/*
 * Wraps one raw selection value as a spinner item whose display name is the value itself.
 */
package lt.telnolor.tasker.core.ui.commons.customfields

import android.content.Context
import lt.telnolor.tasker.core.ui.commons.spinner.SpinnerItem

class SelectOption(val value: String) : SpinnerItem {
    override fun getDisplayName(context: Context): CharSequence {
        return value
    }
}
