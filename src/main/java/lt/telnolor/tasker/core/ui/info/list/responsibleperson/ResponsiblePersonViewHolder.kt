/*
 * Turns one ResponsiblePersonInfoItem into a list row and wires its clicks. bind fills the name,
 * position, phone and email. Then, by SelectionMode, it either shows a checkbox whose state is
 * copied into the item's selected flag, or hides it and sends title and row clicks to the given
 * ClickListener. Phone and email chips start a call or an email through AppUtils. The client
 * header shows only while the item is expanded.
 */
package lt.telnolor.tasker.core.ui.info.list.responsibleperson

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.chip.Chip
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.ClickListener
import lt.telnolor.tasker.core.ui.commons.ViewStyler
import lt.telnolor.tasker.core.ui.commons.adapter.ItemViewHolder
import lt.telnolor.tasker.core.ui.commons.text2.joinNonEmptyWithSpace
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.demo.R

class ResponsiblePersonViewHolder
  (itemView: View) : ItemViewHolder<ResponsiblePersonInfoItem>(itemView) {

    // Each view is looked up once, on first access. The !! throws at that point if the inflated
    // layout lacks the id.
    private val container     by lazy { itemView.findViewById<ViewGroup>(R.id.container        )!! }
    private val headerText    by lazy { itemView.findViewById<TextView> (R.id.headerTextView   )!! }
    private val titleText     by lazy { itemView.findViewById<TextView> (R.id.titleTextView    )!! }
    private val phoneChip     by lazy { itemView.findViewById<Chip>    (R.id.phoneChip         )!! }
    private val emailChip     by lazy { itemView.findViewById<Chip>    (R.id.emailChip         )!! }
    private val positionText  by lazy { itemView.findViewById<TextView> (R.id.positionTextView  ) }
    private val checkBox      by lazy { itemView.findViewById<CheckBox> (R.id.checkBox          )!! }

    // A CheckBox has already toggled itself when its click listener runs, so isChecked holds the
    // new state.
    private fun onCheckBoxClicked(viewModel: ResponsiblePersonInfoItem, view: View) {
        viewModel.setSelected(checkBox.isChecked)
    }

    // A tap on the row does not reach the checkbox, so the row toggles it by hand and keeps the
    // item in step.
    private fun onContainerClicked(viewModel: ResponsiblePersonInfoItem, view: View) {
        val checked = !checkBox.isChecked
        checkBox.isChecked = checked
        viewModel.setSelected(checked)
    }

    private fun onPhoneChipClicked(viewModel: ResponsiblePersonInfoItem, view: View) {
        // The chip's context must be a BaseActivity, or the cast throws ClassCastException.
        AppUtils.callPhone(phoneChip.context as BaseActivity<*>, viewModel.phone)
    }

    private fun onEmailChipClicked(viewModel: ResponsiblePersonInfoItem, view: View) {
        AppUtils.sendEmail(emailChip.context as BaseActivity<*>, viewModel.email)
    }

    private fun onTitleClicked(clickListener: ClickListener<ResponsiblePersonInfoItem>,
                               viewModel: ResponsiblePersonInfoItem, view: View) {
        clickListener.onClick(viewModel)
    }

    private fun onContainerSimpleClicked(clickListener: ClickListener<ResponsiblePersonInfoItem>,
                                         viewModel: ResponsiblePersonInfoItem, view: View) {
        clickListener.onClick(viewModel)
    }

    // Listeners are set again on every bind so they capture this item rather than one shown
    // earlier in the recycled row.
    override fun bind(viewModel: ResponsiblePersonInfoItem, infoMode: SelectionMode, clickListener: ClickListener<ResponsiblePersonInfoItem>) {
        // A missing or empty name or surname is skipped, so a lone surname shows without a leading
        // space.
        titleText.text = joinNonEmptyWithSpace(viewModel.name, viewModel.surname)
        ViewStyler.bindText(positionText, viewModel.position.orEmpty())
        ViewStyler.bindText(phoneChip,    viewModel.phone.orEmpty())
        ViewStyler.bindText(emailChip,    viewModel.email.orEmpty())

        phoneChip.setOnClickListener { onPhoneChipClicked(viewModel, it) }
        emailChip.setOnClickListener { onEmailChipClicked(viewModel, it) }
        when (infoMode) {
            SelectionMode.MULTI_SELECTION -> {
                if (checkBox.visibility != View.VISIBLE) checkBox.visibility = View.VISIBLE
                // Restores the stored selection, since a recycled row's checkbox may still show
                // the previous item's state.
                checkBox.isChecked = viewModel.isSelected()

                checkBox.setOnClickListener { onCheckBoxClicked(viewModel, it) }
                container.setOnClickListener { onContainerClicked(viewModel, it) }
            }
            else -> {
                checkBox.visibility = View.GONE
                // Clearing the listener drops the reference to the previous item while the
                // checkbox is hidden.
                checkBox.setOnClickListener   ( null )
                titleText.setOnClickListener  { onTitleClicked(clickListener, viewModel, it) }
                container.setOnClickListener  { onContainerSimpleClicked(clickListener, viewModel, it) }
            }
        }
        headerText.text=viewModel.clientTitle
        // Only expanded (highlighted) items show the client title. GONE also removes the header's
        // space from the layout.
        headerText.visibility = if (viewModel.isExpanded()) View.VISIBLE else View.GONE

    }

}
