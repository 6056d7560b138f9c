/*
 * Shows a StateItem's label next to an icon whose image and tint follow the item's flag; the flag
 * is read only at bind time, so a changed state shows up after the next bind.
 */
package lt.telnolor.tasker.core.ui.appInfo.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.demo.R

class StateViewHolder(val view: View) : BindableViewHolder<StateItem>(view) {
    val infoTextView: TextView = view.findViewById(R.id.infoTextView)
    val imageView: ImageView = view.findViewById(R.id.imageView)
    override fun bind(item: StateItem, callback: ItemClickListener<StateItem>) {
        infoTextView.setText(item.value)
        // True gives a check icon tinted light green, false an error icon in the error colour;
        // each branch sets both image and tint, so a rebound holder never keeps the previous
        // item's look.
        if (item.state) {
            imageView.setImageResource(R.drawable.ic_check_circle_black_24dp)
            imageView.imageTintList = ContextCompat.getColorStateList(view.context, R.color.material_light_green)
        } else {
            imageView.setImageResource(R.drawable.ic_error_red_24dp)
            imageView.imageTintList = ContextCompat.getColorStateList(view.context, R.color.design_default_color_error)
        }
    }
}
