/*
 * Binds an InfoItem to one list row: the title text, and phone and email chips that are shown only
 * when their value is non-empty. Clicks on the row, its title or the phone/email container all
 * pass the item to the ClickListener. Tapping a chip instead starts a call or an email through
 * AppUtils. Views are looked up lazily and cached, so later binds on a recycled holder reuse them.
 */
package lt.telnolor.tasker.core.ui.info.list.client

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.chip.Chip
import com.google.common.base.Strings

import lt.telnolor.tasker.core.di.base.BaseComponent as ActivityComponent
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.base.CoreBaseActivity
import lt.telnolor.tasker.core.ui.commons.ClickListener
import lt.telnolor.tasker.core.ui.commons.adapter.ItemViewHolder
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.demo.R

class InfoViewHolder(itemView: View) : ItemViewHolder<InfoItem>(itemView) {

    /**
     * Each lookup runs once, on first access; the !! turns a missing id in the row layout into a
     * NullPointerException at that point.
     */
    private val container: ViewGroup by lazy { itemView.findViewById<ViewGroup>(R.id.container)!! }
    private val titleTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.titleTextView)!! }
    private val phoneChip: Chip by lazy { itemView.findViewById<Chip>(R.id.phoneChip)!! }
    private val emailChip: Chip by lazy { itemView.findViewById<Chip>(R.id.emailChip)!! }
    private val widgetPhoneEmail: ViewGroup by lazy { itemView.findViewById<ViewGroup>(R.id.widgetPhoneEmail)!! }

    override fun bind(viewModel: InfoItem, infoMode: SelectionMode, clickListener: ClickListener<InfoItem>) {

        // Listeners are replaced on every bind, so a recycled row reports the item it currently
        // shows, not the one it showed before.
        itemView.setOnClickListener {
            clickListener.onClick(viewModel)
        }

        titleTextView.setOnClickListener {
            clickListener.onClick(viewModel)
        }

        widgetPhoneEmail.setOnClickListener {
            clickListener.onClick(viewModel)
        }

        titleTextView.text = viewModel.getItemTitle()

        // Guava's isNullOrEmpty treats null and "" alike: a phone of "" hides the chip, while " "
        // (a single space) leaves it visible.
        if (Strings.isNullOrEmpty(viewModel.getPhone())) {
            phoneChip.visibility = View.GONE
        } else {
            phoneChip.visibility = View.VISIBLE
        }

        if (Strings.isNullOrEmpty(viewModel.getEmail())) {
            emailChip.visibility = View.GONE
        } else {
            emailChip.visibility = View.VISIBLE
        }


        // The text is set even when the chip is hidden, so a null value clears text left over from
        // a previous item.
        phoneChip.text = viewModel.getPhone()
        emailChip.text = viewModel.getEmail()

        phoneChip.setOnClickListener {
            // The cast requires the chip's context to be a CoreBaseActivity; any other context
            // throws ClassCastException on tap.
            AppUtils.callPhone(phoneChip.context as CoreBaseActivity<out ActivityComponent>, viewModel.getPhone())
        }
        emailChip.setOnClickListener {
            AppUtils.sendEmail(emailChip.context as CoreBaseActivity<out ActivityComponent>, viewModel.getEmail())
        }

    }

}
