/*
 * ContactViewHolder fills one contact row and wires its clicks for the selection mode it is given.
 * Each bind call writes the name, email and phone views and sets listeners again, so they refer to
 * the current view model. In multi-selection mode the checkbox is shown, and both the checkbox and
 * the container change the model's selected flag. In any other mode the checkbox is hidden and a
 * container tap reports the model through the click listener. The whole row reports it through the
 * same listener in either mode.
 */
package lt.telnolor.tasker.core.ui.info.list.contact

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.commons.ClickListener
import lt.telnolor.tasker.core.ui.commons.text2.joinNonEmptyWithSpace
import lt.telnolor.tasker.core.ui.commons.ViewStyler
import lt.telnolor.tasker.core.ui.commons.adapter.ItemViewHolder
import lt.telnolor.tasker.demo.R

class ContactViewHolder(itemView: View): ItemViewHolder<UserViewModel>(itemView) {
    /**
     * The `!!` makes construction throw a NullPointerException if the inflated layout lacks this
     * id, so a wrong layout fails when the holder is created rather than when it is bound.
     */
    val userView: TextView = itemView.findViewById(R.id.userTextView)!!
    val emailView: TextView = itemView.findViewById(R.id.emailTextView)!!
    val phoneView: TextView = itemView.findViewById(R.id.phoneTextView)!!
    val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)!!
    val container: View = itemView.findViewById(R.id.container)!!
    /**
     * A container tap has no built-in toggle, so the checkbox is flipped by hand first, and its
     * new state is then copied to the model.
     */
    private fun onContainerToggle(holder: ContactViewHolder, viewModel: UserViewModel, view: View) {
        holder.checkBox.isChecked = !holder.checkBox.isChecked
        viewModel.setSelected(holder.checkBox.isChecked)
    }

    private fun onContainerClick(clickListener: ClickListener<UserViewModel>, viewModel: UserViewModel, view: View) {
        clickListener.onClick(viewModel)
    }

    private fun onItemClick(clickListener: ClickListener<UserViewModel>, viewModel: UserViewModel, view: View) {
        clickListener.onClick(viewModel)
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so this only copies the
     * already-changed state into the model.
     */
    private fun onCheckBoxClick(viewModel: UserViewModel, holder: ContactViewHolder, view: View) {
        viewModel.setSelected(holder.checkBox.isChecked)
    }

    override fun bind(
        viewModel: UserViewModel,
        infoMode: SelectionMode,
        clickListener: ClickListener<UserViewModel>
    ) {
        // Listeners are set again on every bind because recycled holders would otherwise keep the
        // previous row's view model.
        itemView.setOnClickListener { onItemClick(clickListener, viewModel = viewModel, it) }
        userView.text = joinNonEmptyWithSpace(viewModel.name, viewModel.surname)

        emailView.text = viewModel.email
        phoneView.text = viewModel.phone

        ViewStyler.bindText(emailView, viewModel.email.orEmpty())
        ViewStyler.bindText(phoneView, viewModel.phone.orEmpty())

        // Multi-selection gives the container a toggle role; any other mode makes the container
        // behave like the row click.
        if(infoMode == SelectionMode.MULTI_SELECTION) {
            if(checkBox.visibility != View.VISIBLE) {
                checkBox.visibility = View.VISIBLE
            }
            // The checked state is always taken from the model, because a recycled view may still
            // show the last row's tick.
            checkBox.isChecked = viewModel.isSelected()
            checkBox.setOnClickListener { onCheckBoxClick(viewModel, this, it) }
            container.setOnClickListener {
                onContainerToggle(this, viewModel, it)
            }
        }
        else {
            checkBox.visibility = View.GONE
            // The checkbox listener is removed so a reused view cannot change the selection of a
            // row bound in multi-selection mode.
            checkBox.setOnClickListener(null)
            container.setOnClickListener {
                onContainerClick(
                    clickListener,
                    viewModel,
                    it
                )
            }
        }
    }
}
