/*
 * Binds a text header row in the task list. Each bind sets the header string, then reapplies the
 * theme's body1 text appearance and a fixed light-green color.
 */
package lt.telnolor.tasker.core.ui.list.holder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import lt.telnolor.tasker.core.utils.getTextAppearance
import lt.telnolor.tasker.demo.R

class HeaderViewHolder(view: View) : ItemViewHolder<TaskItemHeaderViewModel>(view) {
    val headerTextView: TextView = view.findViewById(R.id.headerTextView)


    override fun bind(item: TaskItemHeaderViewModel, hasAuthorization: Boolean) {
        headerTextView.text = item.header
        val textAppearance =
            headerTextView.context.getTextAppearance(R.attr.textAppearanceBody1)
        // The color is set after the text appearance because applying an appearance can replace
        // the text color; swapping these steps could lose the green.
        TextViewCompat.setTextAppearance(
            headerTextView,
            textAppearance
        )
        headerTextView.setTextColor(
            ContextCompat.getColor(
                headerTextView.context,
                R.color.material_light_green
            )
        )
    }

}
