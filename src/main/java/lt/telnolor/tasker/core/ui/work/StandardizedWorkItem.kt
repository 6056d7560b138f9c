/*
 * Wraps a work entity so spinners can show it, using the entity's title as the display name
 * whatever the context.
 */
package lt.telnolor.tasker.core.ui.work

import android.content.Context
import lt.telnolor.tasker.core.models.StandartizedWorkEntity
import lt.telnolor.tasker.core.ui.commons.spinner.SpinnerItem

class StandardizedWorkItem (val work: StandartizedWorkEntity) :
    SpinnerItem {
    override fun getDisplayName(context: Context): CharSequence {
        return work.title
    }
}
