/*
 * Spinner adapter that lists a custom field's selection values as SelectOption rows shown by
 * SelectOptionViewHolder.
 */
package lt.telnolor.tasker.core.ui.commons.customfields

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import lt.telnolor.tasker.core.models.customfields.CustomField
import lt.telnolor.tasker.core.ui.commons.spinner.BaseSpinnerAdapter
import lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder
import lt.telnolor.tasker.demo.R

class SelectionAdapter(customField: CustomField, context: Context) : BaseSpinnerAdapter<SelectOption>(context) {
    init {
        // Options are built once, here in init, with one SelectOption per selection value and in
        // the same order.
        addItems(customField.fieldSelectionValues.map { SelectOption(it) })
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder<SelectOption> {
        // The inflater passed in goes unused; a new one is made from the context the base adapter
        // holds. With false, the row takes the parent's layout params but is not attached to it.
        val root = LayoutInflater.from(context).inflate(R.layout.one_line_list_item, parent, false)

        return SelectOptionViewHolder(root)
    }
}
