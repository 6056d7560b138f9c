/*
 * Fills a device row layout from a DeviceItem. bind sets the click callback and shows the device
 * title. It hides the serial, model and note views when their value is null or empty, and shows
 * the header only for an expanded item. Each view is looked up lazily on first access and then
 * reused on later binds.
 */
package lt.telnolor.tasker.core.ui.info.list.device

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.commons.ClickListener
import lt.telnolor.tasker.core.ui.commons.adapter.ItemViewHolder
import lt.telnolor.tasker.demo.R

internal class DeviceViewHolder(itemView: View): ItemViewHolder<DeviceItem>(itemView)  {

    private val container by lazy {itemView.findViewById<ViewGroup>(R.id.container)}
    /**
     * The !! makes a layout without this id throw NullPointerException on first access, which
     * happens during bind.
     */
    private val headerTextView by lazy {itemView.findViewById<TextView>(R.id.headerTextView)!!}
    private val titleTextView by lazy {itemView.findViewById<TextView>(R.id.titleTextView)!!}
    private val serialNumberTextView by lazy {itemView.findViewById<TextView>(R.id.serialNumberTextView)!!}
    private val noteTextView by lazy {itemView.findViewById<TextView>(R.id.noteTextView)!!}
    private val modelTextView by lazy {itemView.findViewById<TextView>(R.id.modelTextView)!!}

    override fun bind(viewModel: DeviceItem, infoMode: SelectionMode, clickListener: ClickListener<DeviceItem>) {
        // Replaces any listener from an earlier bind, so a click reports the item bound most
        // recently.
        itemView.setOnClickListener{clickListener.onClick(viewModel)}

        titleTextView.text = viewModel.deviceTitle

        if (viewModel.serialNumber.isNullOrEmpty()){ serialNumberTextView.visibility = View.GONE }
        else { serialNumberTextView.text = viewModel.serialNumber }

        if(viewModel.model.isNullOrEmpty()){ modelTextView.visibility = View.GONE}
        else { modelTextView.text = viewModel.model }

        if (viewModel.note.isNullOrEmpty()){ noteTextView.visibility = View.GONE }
        else { noteTextView.text = viewModel.note }

        // isExpanded returns the highlight flag, so a highlighted item shows its header.
        headerTextView.visibility = if(!viewModel.isExpanded()) View.GONE else View.VISIBLE


    }
}
