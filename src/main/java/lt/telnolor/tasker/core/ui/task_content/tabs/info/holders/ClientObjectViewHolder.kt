/*
 * Binds a company info item to a card row with a label, title, address, phone and email chips, a
 * warranty chip and two extra-info fields built from HTML. A tap on the card reports the item to
 * the adapter listener. The contact chips hand the item's phone or email to the shared client
 * actions, together with the hosting activity. The warranty chip asks the hosting task screen to
 * reload the task. Every listener is set again on each bind, so a recycled holder acts on its
 * current item.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.holders

import android.view.View
import android.widget.TextView
import com.google.android.material.chip.Chip
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity
import lt.telnolor.tasker.core.ui.base.CoreBaseActivity
import lt.telnolor.tasker.core.ui.commons.ViewStyler
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.CompanyInfoItem
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.AppUtils as ClientActions
import lt.telnolor.tasker.demo.R

class ClientObjectViewHolder(view: View): BindableViewHolder<CompanyInfoItem>(view) {

    private val labelTextView by lazy { view.findViewById<TextView>(R.id.labelTextView) }
    private val titleTextView by lazy { itemView.findViewById<TextView>(R.id.titleTextView) }
    private val addressTextView by lazy { itemView.findViewById<TextView>(R.id.addressTextView) }
    private val phoneChip by lazy { itemView.findViewById<Chip>(R.id.phoneChip) }
    private val emailChip by lazy { itemView.findViewById<Chip>(R.id.emailChip) }
    private val warrantyChip by lazy { itemView.findViewById<Chip>(R.id.warrantyChip) }
    private val additionalInfo1TextView by lazy { itemView.findViewById<TextView>(R.id.additionalInfo1TextView) }
    private val additionalInfo2TextView by lazy { itemView.findViewById<TextView>(R.id.additionalInfo2TextView) }

    override fun bind(item: CompanyInfoItem, callback: ItemClickListener<CompanyInfoItem>) {
        itemView.setOnClickListener { callback.onClick(item) }

        labelTextView.setText(item.labelStringRes)
        titleTextView.text = item.title

        ViewStyler.bindText(phoneChip, item.phone)
        ViewStyler.bindText(emailChip, item.email)

        phoneChip.setOnClickListener {
            // The chip's context is cast to the base activity, so the row must be shown inside one
            // or a tap throws ClassCastException.
            ClientActions.callPhone(phoneChip.context as CoreBaseActivity<*>, item.phone)
        }

        emailChip.setOnClickListener {
            ClientActions.sendEmail(emailChip.context as CoreBaseActivity<*>, item.email)
        }

        warrantyChip.setText(item.warrantyIndicator)
        // A null indicator hides the chip and any other shows it again, as the holder may be reused.
        // Its enabled state and listener are still set.
        warrantyChip.visibility = if (item.warrantyIndicator == null) View.GONE else View.VISIBLE
        warrantyChip.isEnabled = item.indicatorEnabled
        // This works only when the row is hosted by TaskContentActivity; any other host makes the
        // cast fail on tap.
        warrantyChip.setOnClickListener {
            (warrantyChip.context as TaskContentActivity).reloadTask()
        }

        ViewStyler.bindText(addressTextView, item.address)

        // Both extra-info strings go through the HTML conversion before binding, so markup in them
        // is rendered rather than shown as raw tags.
        val info = AppUtils.fromHtmlSequence(item.additionalInfo1)
        ViewStyler.bindText(additionalInfo1TextView, info)

        val info2= AppUtils.fromHtmlSequence(item.additionalInfo2)
        ViewStyler.bindText(additionalInfo2TextView, info2)
    }
}
