/*
 * Binds a described contact item to a header and to phone and email chips. A tap on a chip passes
 * that contact value to the shared client actions, together with the hosting activity, which must
 * be a CoreBaseActivity or the cast fails on tap.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.holders

import android.view.View
import android.widget.TextView
import com.google.android.material.chip.Chip
import lt.telnolor.tasker.core.ui.base.CoreBaseActivity
import lt.telnolor.tasker.core.ui.commons.ViewStyler
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.DescribedContactItem
import lt.telnolor.tasker.core.utils.AppUtils as ClientActions
import lt.telnolor.tasker.demo.R

class EmailPhoneViewHolder(view: View) : BindableViewHolder<DescribedContactItem>(view) {
    private val headerTextView by lazy { view.findViewById<TextView>(R.id.headerTextView) }
    private val phoneChip by lazy { view.findViewById<Chip>(R.id.phoneChip) }
    private val emailChip by lazy { view.findViewById<Chip>(R.id.emailChip) }

    override fun bind(item: DescribedContactItem, callback: ItemClickListener<DescribedContactItem>) {
        headerTextView.setText(item.labelString)
        // A missing phone or email is bound as an empty string instead of null.
        ViewStyler.bindText(phoneChip, item.phone ?: "")
        ViewStyler.bindText(emailChip, item.email ?: "")

        // The click passes the item's original nullable value, not the empty fallback shown on the
        // chip.
        phoneChip.setOnClickListener {
            ClientActions.callPhone(phoneChip.context as CoreBaseActivity<*>, item.phone)
        }

        emailChip.setOnClickListener {
            ClientActions.sendEmail(emailChip.context as CoreBaseActivity<*>, item.email)
        }
    }
}
