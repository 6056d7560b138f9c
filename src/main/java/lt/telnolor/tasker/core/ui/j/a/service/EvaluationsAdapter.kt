/*
 * Plugs evaluation rows into BaseItemAdapter. A view type equal to tabs_adapter_evaluation_item,
 * the layoutResId of EvaluationsFormsViewModel, gets an editable EvaluationViewHolder. Every other
 * type falls through to the base adapter.
 */
package lt.telnolor.tasker.core.ui.j.a.service

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.ui.list.holder.BaseItemAdapter
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.demo.R

class EvaluationsAdapter(
        val listener: EvaluationViewHolder.DeleteListener,
        callback: TabSelectionListener
) : BaseItemAdapter(callback) {

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.tabs_adapter_evaluation_item) {
            EvaluationViewHolder(view, listener, true)
        } else {
            super.createViewHolder(view, viewType)
        }
    }

    /**
     * The cast assumes that any position bound to an EvaluationViewHolder holds an
     * EvaluationsFormsViewModel. Selection is always passed as false.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is EvaluationViewHolder) {
            holder.bind(item as EvaluationsFormsViewModel, false)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
