/*
 * Wraps a material type entity so a spinner can show it, with the entity's title as its display
 * name.
 */
package app.task.material

import android.content.Context
import lt.telnolor.tasker.core.models.MaterialTypeEntity
import lt.telnolor.tasker.core.ui.commons.spinner.SpinnerItem

class MaterialItem(val item: MaterialTypeEntity)
    : SpinnerItem {
    override fun getDisplayName(context: Context): CharSequence =
            item.title
}
