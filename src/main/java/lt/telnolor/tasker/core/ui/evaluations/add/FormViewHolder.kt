/*
 * Binds one form row. It sets the title, picks a disabled or enabled icon and title state from the
 * form's filled flag, and reports taps to the listener with the bound FormViewModel.
 */
package lt.telnolor.tasker.core.ui.evaluations.add

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.demo.R as ViewIds
import lt.telnolor.tasker.demo.R

class FormViewHolder(itemView: View, private val listener: OnFormClickListener) : RecyclerView.ViewHolder(itemView) {
    interface OnFormClickListener {
        fun onFormSelected(formViewModel: FormViewModel)

    }

    fun bind(formViewModel: FormViewModel) {
        // The click listener is set again on every bind, so a reused row reports the model it now
        // shows; filled rows still deliver taps.
        itemView.setOnClickListener {
            listener.onFormSelected(formViewModel)
        }
        itemView.findViewById<AppCompatTextView>(ViewIds.id.title).text = formViewModel.title

        // Both branches set the icon and the enabled state, so a reused row keeps nothing from the
        // item it showed before.
        if (formViewModel.filled) {
            itemView.findViewById<AppCompatImageView>(ViewIds.id.icon).setImageResource(R.drawable.ic_add_survey_disabled)
            itemView.findViewById<AppCompatTextView>(ViewIds.id.title).isEnabled = false
        } else {
            itemView.findViewById<AppCompatImageView>(ViewIds.id.icon).setImageResource(R.drawable.ic_add_survey_enabled)
            itemView.findViewById<AppCompatTextView>(ViewIds.id.title).isEnabled = true
        }
    }
}
