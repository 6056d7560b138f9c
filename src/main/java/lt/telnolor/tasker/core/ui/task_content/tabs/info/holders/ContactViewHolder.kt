/*
 * Binds a contact row: a header from labelStringRes, a name line, and phone and e-mail chips that
 * pass the item's phone or e-mail to AppUtils actions when tapped. The chips' text goes through
 * ViewStyler, with null replaced by an empty string.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.holders

import android.view.View
import android.widget.TextView
import com.google.android.material.chip.Chip
import lt.telnolor.tasker.core.di.base.BaseComponent as ActivityComponent
import lt.telnolor.tasker.core.ui.base.CoreBaseActivity
import lt.telnolor.tasker.core.ui.commons.ViewStyler
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.PersonWithLabelItem
import lt.telnolor.tasker.core.utils.AppUtils as ClientActions
import lt.telnolor.tasker.demo.R

/**
 * View holder for [PersonWithLabelItem]
 */
class ContactViewHolder(view: View) : BindableViewHolder<PersonWithLabelItem>(view) {

    private val headerTextView by lazy { view.findViewById<TextView>(R.id.headerTextView) }
    private val titleTextView by lazy { view.findViewById<TextView>(R.id.titleTextView) }

    private val phoneChip by lazy { view.findViewById<Chip>(R.id.phoneChip) }
    private val emailChip by lazy { view.findViewById<Chip>(R.id.emailChip) }


    override fun bind(item: PersonWithLabelItem, callback: ItemClickListener<in PersonWithLabelItem>) {
        headerTextView.setText(item.labelStringRes)
        titleTextView.setText(item.nameSurname)

        ViewStyler.bindText(phoneChip, item.phone ?: "")
        ViewStyler.bindText(emailChip, item.email ?: "")

        // The listeners are set again on each bind, so a tap acts on the item most recently bound.
        // The chip's context must be a CoreBaseActivity, or the cast throws when the chip is
        // tapped.
        phoneChip.setOnClickListener {
            ClientActions.callPhone(
                phoneChip.context as CoreBaseActivity<out ActivityComponent>,
                item.phone
            )
        }
        emailChip.setOnClickListener {
            ClientActions.sendEmail(
                emailChip.context as CoreBaseActivity<out ActivityComponent>,
                item.email
            )
        }
    }

}
