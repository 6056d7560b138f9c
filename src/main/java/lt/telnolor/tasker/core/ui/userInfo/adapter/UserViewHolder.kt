/*
 * Fills the user row with display name, email and phone from a UserViewModel, using an empty
 * string for any null value; taps are not handled.
 */
package lt.telnolor.tasker.core.ui.userInfo.adapter

import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.ui.commons.ViewStyler
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.demo.R

class UserViewHolder(view: View) : BindableViewHolder<UserViewModel>(view) {

    /**
     * Each view is found once, on first use in bind, and then kept for this holder.
     */
    private val userNameSurnameTextView by lazy { view.findViewById<TextView>(R.id.userNameSurnameTextView) }
    private val userEmailTextView by lazy { view.findViewById<TextView>(R.id.userEmailTextView) }
    private val userPhoneTextView by lazy { view.findViewById<TextView>(R.id.userPhoneTextView) }

    override fun bind(item: UserViewModel, callback: ItemClickListener<in UserViewModel>) {
        // getDisplayName takes the row's context, and a null result is shown as an empty string.
        ViewStyler.bindText(userNameSurnameTextView, item.getDisplayName(itemView.context) ?: "")
        ViewStyler.bindText(userEmailTextView, item.email ?: "")
        ViewStyler.bindText(userPhoneTextView, item.phone ?: "")
    }
}
