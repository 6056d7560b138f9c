/*
 * Shows a ButtonItem's label on the addChipButton view and reports clicks on it through the
 * callback.
 */
package lt.telnolor.tasker.core.ui.appInfo.items

import android.view.View
import android.widget.Button

import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.demo.R

class ButtonViewHolder(view: View) : BindableViewHolder<ButtonItem>(view) {
    val button: Button = view.findViewById(R.id.addChipButton)

    override fun bind(item: ButtonItem, callback: ItemClickListener<ButtonItem>) {
        button.setText(item.buttonText)
        // Each bind replaces the click listener, so a click always passes the item from the latest
        // bind.
        button.setOnClickListener { callback.onClick(item) }
    }
}
