/*
 * Adapts a standardized material entity for use as a spinner entry, labelled by its title.
 */
package app.task.material

import android.content.Context
import lt.telnolor.tasker.core.models.StandartizedMaterialEntity
import lt.telnolor.tasker.core.ui.commons.spinner.SpinnerItem

class StandardizedMaterialItem(item: StandartizedMaterialEntity) : SpinnerItem {

    val standardizedMaterial = item
    /**
     * Returns the entity title unchanged; the context is not used.
     */
    override fun getDisplayName(context: Context): CharSequence {
        return  standardizedMaterial.title
    }
}
