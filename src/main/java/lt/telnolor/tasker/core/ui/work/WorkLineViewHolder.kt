/*
 * Fills a three-line row for a UserViewModel with the full name, the email and the role label; the
 * email and role lines each have a fixed caption.
 */
package lt.telnolor.tasker.core.ui.work

import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.ui.commons.text2.joinNonEmptyWithSpace
import lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder
import lt.telnolor.tasker.demo.R

class WorkLineViewHolder(root: View) : ViewHolder<UserViewModel>(root) {
    private val nameView: TextView = root.findViewById(R.id.text1)
    private val emailView: TextView = root.findViewById(butterknife.R.id.text2)
    private val roleView: TextView = root.findViewById(R.id.text3)
    private val emailTitleView: TextView = root.findViewById(R.id.text2Title)
    private val roleTitleView: TextView = root.findViewById(R.id.text3Title)

    init {
        // Captions do not change from item to item, so they are set once here, each label followed
        // by a colon from the format string.
        roleTitleView.text = String.format("%s:", itemView.context.getString(R.string.lbl_role))
        emailTitleView.text = String.format("%s:", itemView.context.getString(R.string.hnt_email))
    }

    override fun bind(item: UserViewModel) {
        nameView.text = joinNonEmptyWithSpace(item.name, item.surname)
        emailView.text = item.email
        // The role holds a string resource id, which is resolved in the row's context on each
        // bind.
        roleView.text = itemView.context.getString(item.role.labelRes)
    }
}
