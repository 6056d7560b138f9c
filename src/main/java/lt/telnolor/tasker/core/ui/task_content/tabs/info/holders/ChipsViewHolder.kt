/*
 * Shows a task's mates as chips inside a recycled list row. Each bind clears the chip group and
 * rebuilds it from the item's mates list. No click handling is wired, and the callback passed to
 * bind is ignored.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.holders

import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.ChipFactory
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.TaskMatesItem
import lt.telnolor.tasker.demo.R

class ChipsViewHolder(view: View) : BindableViewHolder<TaskMatesItem>(view) {

    /**
     * The group is looked up on first access and then reused for every later bind of this holder.
     */
    private val chipGroup: ChipGroup by lazy { itemView.findViewById<ChipGroup>(R.id.chipGroup) }

    override fun bind(item: TaskMatesItem, callback: ItemClickListener<in TaskMatesItem>) {
        // A recycled holder still holds the chips of its previous item, so clearing first keeps
        // mates from piling up. An empty mates list leaves the group empty.
        chipGroup.removeAllViews()
        item.mates.forEach {
            // Each chip gets its text from the mate's label(). The dark grey colour is resolved
            // from resources again on every iteration.
            val chip: Chip = ChipFactory.createChip(
                chipGroup.context,
                it.label(),
                false,
                ContextCompat.getColor(itemView.context, R.color.material_dark_grey)
            )
            chipGroup.addView(chip)
        }
    }
}
