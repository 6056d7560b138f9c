/*
 * Supplies spinner rows for EmailViewModel items: createViewHolder inflates a two-line list layout
 * for each row, and bind puts the description in the first text view and the email in the second.
 */
package lt.telnolor.tasker.core.ui.commons.model2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import lt.telnolor.tasker.core.ui.commons.spinner.BaseSpinnerAdapter
import lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder
import lt.telnolor.tasker.demo.R

class EmailAdapter(context: Context) : BaseSpinnerAdapter<EmailViewModel>(context) {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder<EmailViewModel> {
        val view = inflater.inflate(R.layout.two_line_list_item, parent, false)
        return EmailViewHolder(view)
    }

    class EmailViewHolder(itemView: View) : ViewHolder<EmailViewModel>(itemView) {

        override fun bind(item: EmailViewModel) {
            descriptionTextView.text = item.description
            emailTextView.text = item.email
        }

        /**
         * Each view is looked up on first access and then kept for the holder's lifetime, so
         * repeated bind calls on a reused row don't search the view tree again.
         */
        val descriptionTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.textView) }
        val emailTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.textView1) }
    }
}
