/*
 * Fills an equipment details row with a label from a string resource, a title and six equipment
 * fields. Clicks on the whole row are forwarded to the callback with the bound item. Each view is
 * found lazily on first use and then reused across binds of this holder. The six detail fields all
 * go through ViewStyler.bindText, not direct text assignment.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.holders

import android.view.View
import android.widget.TextView

import lt.telnolor.tasker.core.ui.commons.ViewStyler
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.EquipmentInfoItem
import lt.telnolor.tasker.demo.R

class DetailsViewHolder(view: View) : BindableViewHolder<EquipmentInfoItem>(view) {

    /**
     * This lookup uses the constructor's view, while every other lookup here uses itemView.
     */
    private val labelTextView: TextView by lazy { view.findViewById<TextView>(R.id.labelTextView) }
    private val titleTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.titleTextView) }

    private val equipmentModelTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.equipmentModelTextView) }
    private val serialNumberTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.serialNumberTextView) }
    private val installDateTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.installDateTextView) }
    private val warrantyExpirationDateTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.warrantyExpirationDateTextView) }
    private val nextMaintenanceDateTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.nextMaintenanceDateTextView) }
    private val noteTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.noteTextView) }

    override fun bind(item: EquipmentInfoItem, callback: ItemClickListener<in EquipmentInfoItem>) {
        // The listener is replaced on every bind. This makes a tap report the item currently
        // shown, not one bound earlier to this recycled row.
        itemView.setOnClickListener {
            callback.onClick(item)
        }

        // An Int passed to setText selects the string-resource overload, so labelStringRes has to
        // be a valid string resource id.
        labelTextView.setText(item.labelStringRes)
        titleTextView.setText(item.title)

        // How each field is shown, including empty or missing values, is decided inside
        // ViewStyler.bindText. The same rule therefore applies to all six fields.
        ViewStyler.bindText(equipmentModelTextView, item.equipmentModel)
        ViewStyler.bindText(serialNumberTextView, item.serialNumber)
        ViewStyler.bindText(installDateTextView, item.installDate)
        ViewStyler.bindText(warrantyExpirationDateTextView, item.warrantyExpirationDate)
        ViewStyler.bindText(nextMaintenanceDateTextView, item.nextMaintenanceDate)
        ViewStyler.bindText(noteTextView, item.note)
    }
}
