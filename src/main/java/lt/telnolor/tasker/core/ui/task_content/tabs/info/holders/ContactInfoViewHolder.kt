/*
 * Shows a PersonItem's name, phone and email in a list row and routes chip taps to ClientActions;
 * bind fills the views and reattaches both click listeners.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.holders

import android.view.View
import android.widget.TextView
import com.google.android.material.chip.Chip
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.ViewStyler
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.PersonItem
import lt.telnolor.tasker.core.utils.AppUtils as ClientActions
import lt.telnolor.tasker.demo.R

class ContactInfoViewHolder (view: View) : BindableViewHolder<PersonItem>(view) {

    /**
     * Each view is looked up on first use and then cached for later binds.
     */
    private val titleTextView: TextView by lazy { view.findViewById(R.id.titleTextView) }
    private val phoneChip: Chip by lazy { view.findViewById(R.id.phoneChip) }
    private val emailChip: Chip by lazy { view.findViewById(R.id.emailChip) }


    /**
     * The cast requires the chip's context to be a BaseActivity, or it throws ClassCastException;
     * the raw nullable phone is passed, not the empty-string fallback shown on the chip.
     */
    private fun onPhoneClick(item: PersonItem, v: View) {
        ClientActions.callPhone(phoneChip.context as BaseActivity<*>, item.phone)
    }

    private fun onEmailClick(item: PersonItem, v: View) {
        ClientActions.sendEmail(emailChip.context as BaseActivity<*>, item.email)
    }

    /**
     * Listeners are set again on every bind, so a recycled holder acts on its newest item.
     */
    override fun bind(item: PersonItem, callback: ItemClickListener<in PersonItem>) {
        titleTextView.text = item.nameSurname
        ViewStyler.bindText(phoneChip, item.phone.orEmpty())
        ViewStyler.bindText(emailChip, item.email.orEmpty())

        phoneChip.setOnClickListener {
            onPhoneClick(item, it)
        }

        emailChip.setOnClickListener {
            onEmailClick(item, it)
        }
    }
}
