/*
 * Wraps a PersonKind so a spinner can list it, showing the kind's label resource resolved through
 * a Context.
 */
package lt.telnolor.tasker.core.ui.info.details.client

import android.content.Context
import lt.telnolor.tasker.core.models.PersonKind
import lt.telnolor.tasker.core.ui.commons.spinner.SpinnerItem

class TypeItem(val type: PersonKind) : SpinnerItem {
    override fun getDisplayName(context: Context): CharSequence {
        return context.getString(type.labelRes)
    }
}
