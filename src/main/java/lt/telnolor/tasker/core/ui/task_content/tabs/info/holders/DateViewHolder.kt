/*
 * Shows a date info item's label and its timestamp, shifted to the offset given by DateTimeFormats
 * and formatted to minutes.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.holders

import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.DateInfoItem
import lt.telnolor.tasker.demo.R

class DateViewHolder(view: View) : BindableViewHolder<DateInfoItem>(view) {
    private val labelTextView by lazy { view.findViewById<TextView>(R.id.labelTextView) }
    private val valueTextView by lazy { view.findViewById<TextView>(R.id.textView) }
    /**
     * The formatter is built once per holder and reused on every bind.
     */
    private val formatter = DateTimeFormats.dateTimeMinutesFormatter()

    override fun bind(item: DateInfoItem, callback: ItemClickListener<DateInfoItem>) {
        // This keeps the same instant and changes only the offset, so 10:00Z shown at +02:00 reads
        // as 12:00.
        val dateTime = item.value.withOffsetSameInstant(DateTimeFormats.currentZonedDateTime())
        labelTextView.setText(item.labelString)
        valueTextView.text = dateTime.format(formatter)
    }
}
