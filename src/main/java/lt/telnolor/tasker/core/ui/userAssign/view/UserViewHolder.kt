/*
 * Fills one user row. bind sets the row click to report this row's model, then writes the name,
 * role label and email into three text views. Any view whose text is empty is hidden.
 */
package lt.telnolor.tasker.core.ui.userAssign.view

import android.view.View
import android.widget.TextView
import com.google.common.base.Strings
import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.commons.ClickListener
import lt.telnolor.tasker.core.ui.commons.adapter.ItemViewHolder
import lt.telnolor.tasker.core.ui.commons.text2.joinNonEmptyWithSpace
import lt.telnolor.tasker.demo.R

class UserViewHolder(val view: View)
    : ItemViewHolder<UserViewModel>(view) {

    val nameTextView: TextView = view.findViewById(R.id.userTextView)!!
    val phoneTextView: TextView = view.findViewById(R.id.phoneTextView)!!
    val emailTextView: TextView = view.findViewById(R.id.emailTextView)!!
    val checkBox: TextView = view.findViewById(R.id.checkBox)!!

    /**
     * An empty value sets the view to GONE rather than INVISIBLE, so it takes no space; for
     * example, a user with no email shows only the name and role lines.
     */
    fun setTextOrHide(textView: TextView, value: CharSequence) {
        textView.text = value
        textView.visibility = if (Strings.isNullOrEmpty(value.toString())) View.GONE else View.VISIBLE
    }

    override fun bind(viewModel: UserViewModel, infoMode: SelectionMode, clickListener: ClickListener<UserViewModel>) {

        // The listener is set again on each bind, so a recycled row reports the model it now shows
        // rather than an earlier one.
        view.setOnClickListener { clickListener.onClick(viewModel) }

        val nameText = joinNonEmptyWithSpace(viewModel.name, viewModel.surname)
        setTextOrHide(nameTextView, nameText)
        // The view named for the phone shows the role's label string, read through the view's
        // context, not the phone number.
        setTextOrHide(phoneTextView, phoneTextView.context.getString(viewModel.role.labelRes))
        setTextOrHide(emailTextView, viewModel.email)
        // Selection is not offered in this list
        checkBox.visibility = View.GONE
    }

}
