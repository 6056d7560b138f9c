/*
 * Shows chip items inside a non-editable text input and sends clicks and close-icon taps to a
 * ChipLayoutController. Each chip view is stored in a map keyed by its item, so chips can be
 * removed by item. The field text is set to a single space while chips exist, so the input counts
 * as filled. setController must run before the first click or close tap, because the controller
 * field is lateinit.
 */
package lt.telnolor.tasker.core.ui.commons.elements.chips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.createChip
import lt.telnolor.tasker.demo.R
import lt.telnolor.tasker.demo.R.id as ViewIds

/**
 * ChipLayout
 *
 * A reusable custom view that displays a list of chip items (ChipItem) with optional close (removal) functionality.
 *
 * Features:
 * - Displays a list of removable chip items.
 * - Forwards clicks and chip removals to a ChipLayoutController.
 *
 * Usage:
 * - Call `setController(controller)` to bind to a ChipLayoutController.
 * - Call `addChipItem(item, isClosable)` to add chip entries to the UI.
 * - Call `removeChips(chipsToRemove)` to remove a set of specific chip items.
 * - Use `setEnabled(boolean)` to disable or enable user interaction with the layout.
 */
class ChipLayout<T : ChipItem> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Read on every click and close tap. If setController was never called, the first such event
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var controller: ChipLayoutController<T>
    /**
     * Lookups depend on how T defines equals and hashCode. Close taps remove entries from this
     * map, but removeChips leaves them in place.
     */
    private val chipViews = HashMap<T, View>()

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_chip_layout_content2, this, true)

        // The hint comes from index 0 of the ChipLayout styleable. The finally block recycles the
        // TypedArray even if the view lookup throws.
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.ChipLayout, 0, 0
        ).apply {
            try {
                findViewById<TextInputLayout>(ViewIds.textInputLayout)
                    .hint = getString(0)
            } finally {
                recycle()
            }
        }
        // With the text not selectable and no focus in touch mode, a tap on the field fires its
        // click listener instead of opening the keyboard.
        findViewById<TextInputEditText>(ViewIds.textInputEditText).setTextIsSelectable(false)
        findViewById<TextInputEditText>(ViewIds.textInputEditText).isClickable = true
        findViewById<TextInputEditText>(ViewIds.textInputEditText).isFocusableInTouchMode = false

        findViewById<TextInputLayout>(ViewIds.textInputLayout).setOnClickListener { controller.submit() }
        findViewById<TextInputEditText>(ViewIds.textInputEditText).setOnClickListener { controller.submit() }

        findViewById<AppCompatImageButton>(ViewIds.nextButton).setOnClickListener { controller.submit() }

        // Extra bottom margin below the chips while the error line is enabled.
        if (findViewById<TextInputLayout>(ViewIds.textInputLayout).isErrorEnabled) {
            (findViewById<ChipGroup>(ViewIds.chipGroup).layoutParams as LayoutParams).bottomMargin += context.resources.getDimensionPixelSize(
                R.dimen.dp16_margins
            )
        }
    }

    private fun updateInputText() {
        // A single space makes the field non-empty, so the TextInputLayout hint moves above the
        // chips. Null text empties the field again once no chips remain.
        if (findViewById<ChipGroup>(ViewIds.chipGroup).childCount > 0) {
            findViewById<TextInputEditText>(ViewIds.textInputEditText).setText(" ")
        } else {
            findViewById<TextInputEditText>(ViewIds.textInputEditText).setText(null)
        }
    }

    private fun addChip(chipItem: T, chipGroup: ChipGroup, closable: Boolean) {
        val chip = createChip(context, chipItem.label(), closable)

        chipViews[chipItem] = chip
        chipGroup.addView(chip)

        if (closable) {
            chip.setOnCloseIconClickListener {
                // Close taps are ignored while the layout is disabled. When enabled, the chip is
                // removed only if the controller confirms the item was selected.
                if (!isEnabled) return@setOnCloseIconClickListener
                if (controller.onChipRemove(chipItem)) {
                    chipViews.remove(chipItem)
                    chipGroup.removeView(chip)
                }
                // This runs even when the controller refuses the removal, so the field text always
                // follows the current chip count.
                updateInputText()
            }
        } else {
            chip.setOnCloseIconClickListener(null)
        }
        updateInputText()
    }

    fun addChipItem(chipItem: T, closable: Boolean) {
        val chipGroup = findViewById<ChipGroup>(ViewIds.chipGroup)
        addChip(chipItem, chipGroup, closable)
    }

    fun setController(controller: ChipLayoutController<T>) {
        this.controller = controller
    }

    /**
     * Only the views leave the ChipGroup here. The chipViews entries for these items stay in the
     * map.
     */
    fun removeChips(chipsToRemove: HashSet<T>) {
        chipsToRemove.forEach {
            findViewById<ChipGroup>(ViewIds.chipGroup).removeView(chipViews[it])
        }
        updateInputText()
    }

    /**
     * Disabling also turns off the inner input. It hides the next button with INVISIBLE, so the
     * button still takes up its layout space.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findViewById<TextInputLayout>(ViewIds.textInputLayout).isEnabled = enabled
        findViewById<TextInputEditText>(ViewIds.textInputEditText).isEnabled = enabled
        findViewById<AppCompatImageButton>(ViewIds.nextButton).visibility =
            if (enabled) VISIBLE else INVISIBLE
    }
}
