/*
 * Fills one InfoItem row with its title, a joined address line, the serial number and a client
 * header that is shown only while the item reports expanded. A tap on the row goes to the generic
 * click listener. The time button reaches onInfoClick only when that same listener also implements
 * OnInfoClickListener.
 */
package lt.telnolor.tasker.core.ui.info.list.item

import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.commons.ClickListener
import lt.telnolor.tasker.core.ui.commons.ViewStyler
import lt.telnolor.tasker.core.ui.commons.adapter.ItemViewHolder
import lt.telnolor.tasker.demo.R

class InfoViewHolder(val view: View) : ItemViewHolder<InfoItem>(view) {

    /**
     * Each view is looked up once on first use, and the !! makes a layout without that id fail at
     * the first bind.
     */
    private val titleTextView: TextView by lazy { view.findViewById<TextView>(R.id.titleTextView)!! }
    private val timeImageButton: View by lazy { view.findViewById<View>(R.id.timeImageButton)!! }
    private val addressTextView: TextView by lazy { view.findViewById<TextView>(R.id.addressTextView)!! }
    private val serialNumberTextView: TextView by lazy { view.findViewById<TextView>(R.id.serialNumberTextView)!! }
    private val headerTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.headerTextView)!! }

    override fun bind(viewModel: InfoItem, infoMode: SelectionMode, clickListener: ClickListener<InfoItem>) {
        // The listener is set again on every bind so that a recycled holder reports its current
        // item and not an earlier one.
        with(itemView) { setOnClickListener { clickListener.onClick(viewModel) } }
        titleTextView.text = viewModel.getTitle()
        // Non-blank parts are joined with a comma only between them: "Oak St 5" and "Kaunas" give
        // "Oak St 5, Kaunas", a blank address gives "Kaunas", and both blank give an empty string.
        ViewStyler.bindText(addressTextView, StringBuilder().apply {
            if (viewModel.address.isNotBlank()) {
                append(viewModel.address)
            }
            if (viewModel.city.isNotBlank()) {
                if (isNotEmpty()) {
                    append(", ")
                }
                append(viewModel.city)
            }
        })
        ViewStyler.bindText(serialNumberTextView, viewModel.serialNumber)
        timeImageButton.visibility = View.VISIBLE
        headerTextView.text = viewModel.clientTitle
        // This follows the highlight flag, since isExpanded returns the value stored by
        // setHighlighted.
        headerTextView.visibility = if (viewModel.isExpanded()) View.VISIBLE else View.GONE
        timeImageButton.setOnClickListener {
            // For any other listener type the tap is silently ignored.
            when (clickListener) {
                is OnInfoClickListener -> clickListener.onInfoClick(viewModel)
            }
        }
    }
}
