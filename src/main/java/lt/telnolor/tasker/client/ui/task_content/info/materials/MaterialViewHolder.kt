/*
 * Binds one material row. The five text views are looked up once when the holder is built. Each
 * bind fills the title, the amount with its unit, the serial number, a missing-info chip and the
 * price from a MaterialViewModel. Taps on the whole row go to the listener with the bound item.
 */
package lt.telnolor.tasker.client.ui.task_content.info.materials

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import java.util.Locale
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.core.ui.list.holder.ItemViewHolder
import lt.telnolor.tasker.core.ui.list.holder.bindPrice
import lt.telnolor.tasker.demo.R

class MaterialViewHolder(view: View, val listener: TabClickListener<MaterialViewModel>) :
    ItemViewHolder<MaterialViewModel>(view) {

    private val titleView: TextView = view.findViewById(R.id.title)
    private val valueView: TextView = view.findViewById(R.id.value)
    private val serialNumberView: TextView = view.findViewById(R.id.serialNumberTextView)
    private val missingInfoView: TextView = view.findViewById(R.id.missingInfoChip)
    private val priceView: TextView = view.findViewById(R.id.priceTextView)

    @SuppressLint("SetTextI18n")
    override fun bind(item: MaterialViewModel, selected: Boolean) {
        // The click handler is set again on every bind, so a tap always reports the item currently
        // bound, not one bound earlier.
        itemView.setOnClickListener { listener.onClick(item) }

        titleView.text = item.title

        item.amount?.let {
            // Locale.US fixes the decimal separator on any device, so an amount of 3.5 with unit
            // "m" shows as "3.50 m".
            val amount = String.format(Locale.US, "%.2f %s", it, item.materialTypeTitle)
            valueView.text = amount

        } ?: run {
            // The text is cleared explicitly so that a rebound view does not keep an amount from
            // the item it showed before.
            valueView.text = ""
        }

        serialNumberView.text = item.serialNumber ?: ""

        // The chip is shown only when isFilled is false, and it is hidden again when the view is
        // bound to a filled item.
        if (item.isFilled) {
            missingInfoView.hide()
        } else {
            missingInfoView.show()
        }

        // The currency and price, which may be null, are passed unchanged to the shared bindPrice
        // helper.
        bindPrice(priceView, item.currency, item.price)
    }

}
