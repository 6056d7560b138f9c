/*
 * Fills one office row by passing each OfficeItem field to ViewStyler.bindText, with an empty
 * string in place of null. The click callback is never used, so office rows do not report taps.
 */
package lt.telnolor.tasker.core.ui.userInfo.adapter

import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.ui.commons.ViewStyler
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.demo.R

class OfficeViewHolder(view: View) : BindableViewHolder<OfficeItem>(view) {

    /**
     * Each view is looked up lazily on first bind and the result is kept, so a recycled holder
     * does not search again.
     */
    private val officeTitleTextView by lazy { view.findViewById<TextView>(R.id.officeTitleTextView) }
    private val officeEmailTextView by lazy { view.findViewById<TextView>(R.id.officeEmailTextView) }
    private val officePhoneTextView by lazy { view.findViewById<TextView>(R.id.officePhoneTextView) }
    private val officeAddressTextView by lazy { view.findViewById<TextView>(R.id.officeAddressTextView) }

    override fun bind(item: OfficeItem, callback: ItemClickListener<in OfficeItem>) {

        // All four views get a value on every bind, null fields as empty text, so no field is
        // skipped for this item.
        ViewStyler.bindText(officeTitleTextView, item.title ?: "")
        ViewStyler.bindText(officeEmailTextView, item.email ?: "")
        ViewStyler.bindText(officePhoneTextView, item.phone ?: "")
        ViewStyler.bindText(officeAddressTextView, item.address ?: "")
    }
}
