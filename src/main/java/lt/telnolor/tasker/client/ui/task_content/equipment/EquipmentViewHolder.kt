/*
 * Binds one Equipment to a list row: the title, a formatted serial number, and model, location and
 * expiry lines that are hidden when empty. The row also holds a nested vertical list of the item's
 * actions. Row clicks and pop-up button clicks reach the shared ItemListener as two different
 * callbacks. That same listener also goes to the nested action adapter.
 */
package lt.telnolor.tasker.client.ui.task_content.equipment

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.di.component2.EquipmentActionAdapter

import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.list.holder.ItemViewHolder
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.core.ui.list.listener.ItemListener
import lt.telnolor.tasker.demo.R

class EquipmentViewHolder(
        view: View,
        val listener: ItemListener
) : ItemViewHolder<Equipment>(view), TabSelectionListener {

    /**
     * Each view is looked up lazily, on first use. The init block touches only the actions list,
     * so the other views are found during the first bind.
     */
    private val titleTextView: TextView by lazy { view.findViewById<TextView>(butterknife.R.id.title) }
    private val serialNumberTextView: TextView by lazy { view.findViewById<TextView>(R.id.serialNumberTextView) }
    private val modelTextView: TextView by lazy { view.findViewById<TextView>(R.id.modelTextView) }
    private val locationTextView: TextView by lazy { view.findViewById<TextView>(R.id.locationTextView) }
    private val expirationDateTextView: TextView by lazy { view.findViewById<TextView>(R.id.expirationDateTextView) }
    private val popUpOpenButton: TextView by lazy { view.findViewById<TextView>(R.id.popUpOpenButton) }
    private val equipmentActionsRecyclerView: RecyclerView by lazy { view.findViewById<RecyclerView>(R.id.equipmentActionsRecyclerView) }

    /**
     * The adapter gets the same listener and this holder, so actions inside the row report through
     * the same listener.
     */
    private val adapter: EquipmentActionAdapter by lazy { EquipmentActionAdapter(listener, this) }

    init {
        equipmentActionsRecyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        equipmentActionsRecyclerView.adapter = adapter
    }

    override fun bind(item: Equipment, isSelected: Boolean) {
        titleTextView.text = item.title
        // Unlike the model, location and expiry lines below, the serial number line is never
        // hidden.
        serialNumberTextView.text = itemView.context.getString(R.string.lbl_format_equipment_serial_number, item.serialNumber)

        if (item.model != null) {
            modelTextView.text = itemView.context.getString(R.string.lbl_format_model_serial_number, item.model)
            show(modelTextView)
        }
       else {
            hide(modelTextView)
        }

        if (item.location != null) {
            locationTextView.text = itemView.context.getString(R.string.lbl_format_location, item.location)
            show(locationTextView)
        }
        else {
            hide(locationTextView)
        }

        if (item.expirationDate != null) {
            // The expiry date comes from LocalDate.toString, which gives the ISO year-month-day
            // form.
            expirationDateTextView.text = itemView.context.getString(R.string.lbl_format_expiration_date, item.expirationDate.toString())
            show(expirationDateTextView)
        }
        else {
            hide(expirationDateTextView)
        }

        // The nested list is replaced with this item's actions on every bind, because the holder
        // is reused for other rows.
        adapter.setItems(item.actions)

        // The listeners are set again on every bind, so each click carries the item bound now and
        // not one from an earlier position.
        popUpOpenButton.setOnClickListener({ view -> onPopUpOpenClick(view, item) })
        itemView.setOnClickListener({ view -> onItemClick(view, item) })
    }

    override fun onTabSelected(position: Int) {

    }

    private fun onPopUpOpenClick(view: View, item: Equipment) {
        listener.onTaskItemClicked(item)
    }

    private fun onItemClick(view: View, item: Equipment) {
        listener.onClick(item)
    }
}
