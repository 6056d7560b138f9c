/*
 * Shows a labelled block of HTML text with tappable links. The item's value is converted to styled
 * text each time the holder is bound. The click callback is never used.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.holders

import android.text.method.LinkMovementMethod
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.TextInfoItem
import lt.telnolor.tasker.demo.R

class HtmlViewHolder(view: View) : BindableViewHolder<TextInfoItem>(view) {

    val labelTextView: AppCompatTextView by lazy { view.findViewById<AppCompatTextView>(R.id.labelTextView) }
    val htmlTextView: AppCompatTextView by lazy { view.findViewById<AppCompatTextView>(R.id.htmlTextView) }

    /**
     * This block runs once per holder, so the link handling set here stays in place across all
     * later binds. The lazy htmlTextView is first looked up at this point.
     */
    init {
        htmlTextView.movementMethod = LinkMovementMethod.getInstance()
        htmlTextView.linksClickable = true
    }

    override fun bind(item: TextInfoItem, callback: ItemClickListener<in TextInfoItem>) {
        labelTextView.text = item.labelString
        // FROM_HTML_MODE_LEGACY separates block elements with blank lines. Links in the result
        // open through the LinkMovementMethod set in init.
        htmlTextView.text = HtmlCompat.fromHtml(item.value, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
