package lt.telnolor.tasker.core.ui.commons.elements.chips

import android.os.Parcelable

/**
 * Interface that should be implemented by classes representing items that can be displayed by the Chip Layout
 */
interface ChipItem : Parcelable {
    /**
     * Text shown on the chip.
     */
    fun label(): CharSequence
    /**
     * ChipHandler.submit passes on this value for each selected item.
     */
    fun guid(): String
}
