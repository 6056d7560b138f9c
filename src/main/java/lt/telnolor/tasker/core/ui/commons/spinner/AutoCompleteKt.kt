/*
 * Helpers for autocomplete fields: one shows an item as the field's text without filtering, and
 * the other opens the dropdown on clicks.
 */
package lt.telnolor.tasker.core.ui.commons.spinner

import android.annotation.SuppressLint
import android.widget.AutoCompleteTextView
import android.widget.Filterable
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
fun AutoCompleteTextView.setTextFromItem(item: Any?)
{
	item ?: return

	val adapter = this.adapter
	// A Filterable adapter turns the item into text through its filter, so BaseSpinnerAdapter
	// items show their display name; any other adapter uses toString.
	val text = if (adapter is Filterable) adapter.filter.convertResultToString(item)
				else item.toString()

	// False skips filtering, so the new text does not narrow the dropdown list.
	setText(text, false)
}

// Open the dropdown when the field, its layout or the end icon is clicked
@SuppressLint("CheckResult")
fun MaterialAutoCompleteTextView.setDropDownOpenOnClick()
{
	val layout = this.parent
	if (layout is TextInputLayout)
	{
		// Each handler checks isPopupShowing so that repeated clicks do not reopen a popup that is
		// already showing.
		layout.setEndIconOnClickListener { if (!this.isPopupShowing) this.showDropDown() }
		layout.clicks().subscribe { if (!this.isPopupShowing) this.showDropDown() }
	}

	this.clicks().subscribe { if (!this.isPopupShowing) this.showDropDown() }
}
