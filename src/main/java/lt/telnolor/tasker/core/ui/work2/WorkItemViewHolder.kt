/*
 * Binds one WorkViewModel to a row: title, a value with an icon chosen by work type, the worker
 * name, a missing-info chip and a price. The init block looks up the child views once, and bind
 * fills them each time a model is shown. Each bind also replaces the row's click listener, so a
 * tap reports the model currently bound to the TabClickListener.
 */
package lt.telnolor.tasker.core.ui.work2

import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.models.WorkType
import lt.telnolor.tasker.core.ui.commons.formatMinutes
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.core.ui.list.holder.ItemViewHolder
import lt.telnolor.tasker.core.ui.list.holder.bindPrice
import lt.telnolor.tasker.demo.R

/**
 * ViewHolder showing information about work timing in particular work event.
 */
class WorkItemViewHolder(
        view: View,
        val listener: TabClickListener<WorkViewModel>) : ItemViewHolder<WorkViewModel>(view) {
    /**
     * Assigned once in the init block; a missing id, or a view that is not a TextView, makes the
     * cast throw while the holder is being created.
     */
    private val titleView: TextView

    private val workerNameView: TextView

    private val missingInfoView: TextView

    private val valueView: TextView

    private val priceView: TextView

    /**
     *
     * @param item [WorkViewModel]
     * @param selected [Boolean]
     */
    override fun bind(item: WorkViewModel, selected: Boolean) {
        titleView.setText(item.title)
        // Each branch sets both the drawable and the text, so nothing remains from an earlier bind
        // of the other work type; a null duration or quantity shows an empty string rather than
        // stale text.
        when(item.type) {
            WorkType.HOURS -> {
                valueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_timer_black_24dp,
                        0,
                        0,
                        0)
                valueView.text = if(item.duration != null) {
                    formatMinutes(item.duration)
                } else ""
            }
            WorkType.UNITS -> {
                valueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_category_24,
                        0,
                        0,
                        0)
                valueView.text = if(item.quantity != null) {
                    item.quantity.toString()
                } else ""
            }
        }

        // Null and empty names hide the field alike; show is called in the other branch so that a
        // view hidden by an earlier bind becomes visible again.
        if (item.userNameSurname.isNullOrEmpty()) {
            hide(workerNameView)
        } else {
            show(workerNameView)
            workerNameView.setText(item.userNameSurname)
        }
        itemView.setOnClickListener { view -> onItemClicked(item, view) }

        if (item.isFilled) {
            hide(missingInfoView)
        } else {
            show(missingInfoView)
        }

        bindPrice(priceView, item.currency, item.price)
    }

    /**
     *
     * @param item [WorkViewModel]
     * @param view [View]
     */
    private fun onItemClicked(item: WorkViewModel, view: View) {
        listener.onClick(item)
    }

    /**
     * Instantiates a new Item view holder.
     *
     * @param view the view
     */
    init {
        titleView = view.findViewById<View>(butterknife.R.id.title) as TextView
        workerNameView = view.findViewById<View>(R.id.workerName) as TextView
        missingInfoView = view.findViewById<View>(R.id.missingInfoChip) as TextView
        valueView = view.findViewById<View>(R.id.valueTextView) as TextView
        priceView = view.findViewById<View>(R.id.priceTextView) as TextView
    }
}
