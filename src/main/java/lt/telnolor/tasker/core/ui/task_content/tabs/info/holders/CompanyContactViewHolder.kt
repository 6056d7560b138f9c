/*
 * Binds a CompanyInfoItem into a list row. bind sets the label and title texts and shows each
 * contact chip only when the item has a non-empty phone or email. It then copies those values into
 * the chips and rebinds their click listeners to the AppUtils call and email actions. Views are
 * looked up lazily on first use and reused for every later bind of the same holder.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.holders

import android.view.View
import android.widget.TextView

import com.google.android.material.chip.Chip
import com.google.common.base.Strings

import lt.telnolor.tasker.core.ui.base.CoreBaseActivity
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.CompanyInfoItem
import lt.telnolor.tasker.core.utils.AppUtils as ClientActions
import lt.telnolor.tasker.demo.R

/**
 * Company contact row whose phone and email chips start a call or an email for the shown company.
 */
class CompanyContactViewHolder(view: View) : BindableViewHolder<CompanyInfoItem>(view) {

    /**
     * Views are resolved on first access and cached, so the first bind pays for the lookups.
     */
    private val labelTextView: TextView by lazy { view.findViewById<TextView>(R.id.labelTextView) }
    private val titleTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.titleTextView) }

    private val phoneChip: Chip by lazy { itemView.findViewById<Chip>(R.id.phoneChip) }
    private val emailChip: Chip by lazy { itemView.findViewById<Chip>(R.id.emailChip) }

    override fun bind(item: CompanyInfoItem, callback: ItemClickListener<in CompanyInfoItem>) {

        labelTextView.setText(item.labelStringRes)
        titleTextView.setText(item.title)

        // Visibility is set in both branches, because a recycled row may still have the chip
        // hidden or shown from its previous item.
        if (Strings.isNullOrEmpty(item.phone)) {
            this.phoneChip.visibility = View.GONE
        } else {
            this.phoneChip.visibility = View.VISIBLE
        }

        if (Strings.isNullOrEmpty(item.email)) {
            this.emailChip.visibility = View.GONE
        } else {
            this.emailChip.visibility = View.VISIBLE
        }

        // Text is set whether or not the chip is shown, so a hidden chip still holds the item's
        // value.
        phoneChip.text = item.phone
        emailChip.text = item.email

        // Listeners are rebound each time so taps use this item's phone and email; the chip
        // context must be a CoreBaseActivity or the cast throws.
        phoneChip.setOnClickListener {
            // The lambda captures item, and each bind replaces the listener, so a tap always uses
            // the phone from the latest bind.
            ClientActions.callPhone(phoneChip.context as CoreBaseActivity<*>, item.phone)
        }

        emailChip.setOnClickListener {
            ClientActions.sendEmail(emailChip.context as CoreBaseActivity<*>, item.email)
        }
    }
}
