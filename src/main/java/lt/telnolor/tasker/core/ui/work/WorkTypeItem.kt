/*
 * Wraps a work type as a spinner entry labelled by its translation resource, with equality and
 * hashing resting only on the wrapped work type.
 */
package lt.telnolor.tasker.core.ui.work

import android.content.Context

import lt.telnolor.tasker.core.models.WorkType
import lt.telnolor.tasker.core.ui.commons.spinner.SpinnerItem

data class WorkTypeItem(val workType: WorkType) : SpinnerItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only items of exactly this class are considered equal
        if (WorkTypeItem::class.java != other?.javaClass) return false
        other as WorkTypeItem
        return workType == other.workType
    }

    override fun getDisplayName(context: Context): CharSequence {
        return context.getString(workType.translation)
    }

    /**
     * Kept in line with equals: two items holding equal work types give the same hash, which
     * hash-based sets and maps rely on.
     */
    override fun hashCode(): Int {
        return workType.hashCode()
    }
}
