package lt.telnolor.tasker.core.ui.task_content.tabs.info.holders

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.LabeledTextItem
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.demo.R

/**
 * View holder for a label and an HTML text with clickable links
 */
class LinkTextViewHolder(view: View) : BindableViewHolder<LabeledTextItem>(view) {

    val labelTextView by lazy { view.findViewById<TextView>(R.id.labelTextView) }
    val valueTextView by lazy { view.findViewById<TextView>(R.id.textView) }

    /**
     * Link handling is set once per holder, not per bind; LinkMovementMethod is what makes the
     * link spans clickable.
     */
    init {
        valueTextView.movementMethod = LinkMovementMethod.getInstance()
        valueTextView.linksClickable = true
    }

    override fun bind(item: LabeledTextItem, callback: ItemClickListener<in LabeledTextItem>) {
        labelTextView.setText(item.labelString)
        // Links come from the HTML markup, and phone numbers found in the plain text are added to
        // them. An auto link mask would drop the markup's links each time the text is set.
        valueTextView.text = AppUtils.fromHtml(item.value)
        Linkify.addLinks(valueTextView, Patterns.PHONE, "tel:", Linkify.sPhoneNumberMatchFilter,
                Linkify.sPhoneNumberTransformFilter)
    }

}
