/*
 * Builds standalone Material chips from one inflated layout, setting the label, the background
 * colour and whether the chip can be removed; the object offers the same builder under a qualified
 * name.
 */
package lt.telnolor.tasker.core.ui.commons.elements.chips.mates

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import lt.telnolor.tasker.demo.R

/**
 * Creates [Chip]
 */
fun createChip(
    context: Context,
    chipText: CharSequence,
    closeIconVisible: Boolean,
    @ColorInt color: Int = ContextCompat.getColor(
        context,
        R.color.material_chip_background
    )
): Chip {
    // Inflated with no parent and not attached, so the caller must add the chip to a group itself.
    val chip = LayoutInflater.from(context).inflate(
        R.layout.widget_chip_layout_chip_item,
        null,
        false
    ) as Chip
    chip.text = chipText
    chip.isCloseIconVisible = closeIconVisible
    // Chips without a close icon are also not clickable, so display-only chips ignore taps.
    chip.isClickable = closeIconVisible
    chip.isCheckable = false
    chip.chipBackgroundColor = ColorStateList.valueOf(color)
    return chip
}

/**
 * The same factory for callers that name it through ChipFactory.
 */
object ChipFactory {
    fun createChip(context: Context, chipText: CharSequence, closeIconVisible: Boolean, @ColorInt color: Int): Chip =
        lt.telnolor.tasker.core.ui.commons.elements.chips.mates.createChip(context, chipText, closeIconVisible, color)
}
