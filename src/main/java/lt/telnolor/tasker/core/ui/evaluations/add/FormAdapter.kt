package lt.telnolor.tasker.core.ui.evaluations.add

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.demo.R

/**
 * Lists the evaluation forms offered for a task; a tap on a row goes to the listener given here.
 */
class FormAdapter(private val listener: FormViewHolder.OnFormClickListener) : RecyclerView.Adapter<FormViewHolder>() {

    private val items = ArrayList<FormViewModel>()

    /**
     * Replaces the whole list and redraws it.
     */
    fun setItems(items: List<FormViewModel>) {
        // The items are copied, so later changes to the passed list do not reach the adapter.
        this.items.clear()
        this.items.addAll(items)
        // The whole list is redrawn, with no per-row animation.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_evaluation_form_item, parent, false)
        // Every row shares the one listener given to the adapter.
        return FormViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: FormViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
