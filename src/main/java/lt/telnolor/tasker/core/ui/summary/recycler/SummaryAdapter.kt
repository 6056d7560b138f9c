/*
 * Feeds the task summary list from a flat list of SummaryItem rows. Each row's layout resource id
 * serves as its view type, so onCreateViewHolder inflates that layout and wraps it in the matching
 * holder, and onBindViewHolder picks the binding by holder class and casts the item at that
 * position to the type the holder expects. setItems replaces the list and the showExtras flag
 * together and redraws every row, and most row holders receive the flag. The remark and
 * evaluation-form listeners are handed to the holders built with them, and the details listener is
 * reached through a callback from price-sum rows.
 */
package lt.telnolor.tasker.core.ui.summary.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.ui.model.RemarkItemModel
import lt.telnolor.tasker.core.ui.model.RemarkListener
import lt.telnolor.tasker.core.ui.model.RemarkViewHolder
import lt.telnolor.tasker.core.ui.summary.ItemSelectionListener
import lt.telnolor.tasker.core.ui.summary.SummaryTypeListener
import lt.telnolor.tasker.core.ui.summary.adapter.items.EvaluationFormItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.HeaderItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.MaterialItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.PriceSumHeaderItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.PriceSumItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.RouteHistoryHeaderItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.RouteHistoryItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.SummaryItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.WorkItem
import lt.telnolor.tasker.core.ui.summary.rows.DistanceViewHolder
import lt.telnolor.tasker.core.ui.summary.rows.EvaluationFormViewHolder
import lt.telnolor.tasker.core.ui.summary.rows.HeaderViewHolder
import lt.telnolor.tasker.core.ui.summary.rows.MaterialViewHolder
import lt.telnolor.tasker.core.ui.summary.rows.PriceSumRouteViewHolder
import lt.telnolor.tasker.core.ui.summary.rows.PriceSumRowType
import lt.telnolor.tasker.core.ui.summary.rows.PriceSumTaskViewHolder
import lt.telnolor.tasker.core.ui.summary.rows.PriceSumViewHolder
import lt.telnolor.tasker.core.ui.summary.rows.TaskSummaryViewHolder
import lt.telnolor.tasker.demo.R

internal class SummaryAdapter constructor(
    val remarkItemClickListener: RemarkListener,
    val evaluationFormClickListener: ItemSelectionListener,
    val detailsClickListener: SummaryTypeListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * The adapter's own copy of the rows, changed only by setItems, so later edits to the list
     * passed in are not seen until setItems is called again.
     */
    private val items = ArrayList<SummaryItem>()
    /**
     * Shared by every row that takes it; stays true until the first setItems call.
     */
    private var showExtras: Boolean = true

    /**
     * Reached only through the lambda given to PriceSumViewHolder.bind; it forwards the type that
     * row reports.
     */
    private fun notifyDetailsClicked(type: PriceSumRowType) {
        detailsClickListener.onTypeSelected(type)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is the item's layout resource id, which onCreateViewHolder matches against the
     * same nine ids; any other id makes it throw IllegalArgumentException with no message.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].layoutResId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class and each branch casts the item at this position, so an item
        // whose layoutResId leads to a holder expecting another item class fails with
        // ClassCastException. The pairings are: the work-item layout's MaterialViewHolder takes a
        // WorkItem, and the material-item layout's TaskSummaryViewHolder takes a MaterialItem.
        when (holder) {
            // every header except the first one gets a top margin
            is HeaderViewHolder -> holder.bind(items[position] as HeaderItem, position != 0)
            is MaterialViewHolder -> holder.bind(items[position] as WorkItem,showExtras)
            is DistanceViewHolder -> holder.bind(items[position] as RouteHistoryItem,showExtras)
            is PriceSumTaskViewHolder -> holder.bind(items[position] as PriceSumHeaderItem,showExtras)
            is PriceSumViewHolder -> holder.bind(items[position] as PriceSumItem,showExtras) {
                // The row reports a PriceSumRowType, which goes on to detailsClickListener.
                notifyDetailsClicked(it)
            }
            is PriceSumRouteViewHolder -> holder.bind(items[position] as RouteHistoryHeaderItem, showExtras)
            is RemarkViewHolder -> {
                // Remarks always get false as the second argument, whatever showExtras is.
                holder.bind(items[position] as RemarkItemModel, false)
            }
            is EvaluationFormViewHolder -> {
                // Evaluation forms take no showExtras; their click listener was fixed when the
                // holder was created.
                holder.bind(items[position] as EvaluationFormItem)
            }
            is TaskSummaryViewHolder -> holder.bind(items[position] as MaterialItem, showExtras)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The header layout's root must be a TextView, because HeaderViewHolder uses the
            // inflated view itself as its text; any other root fails the cast.
            R.layout.activity_task_summary_recycler_view_header_item -> {
                // Each branch inflates with attachToRoot false because RecyclerView attaches the
                // row itself, while passing parent still applies the layout's own layout params.
                val inflater = LayoutInflater.from(parent.context)
                var groupView: TextView = inflater.inflate(
                    R.layout.activity_task_summary_recycler_view_header_item,
                    parent,
                    false
                ) as TextView
                HeaderViewHolder(groupView)
            }
            // This and the later branches, except the remark one, cast the root to ViewGroup, so
            // those layouts need a ViewGroup root.
            R.layout.activity_task_summary_recycler_view_route_history_header -> {
                val inflater = LayoutInflater.from(parent.context)
                var groupView: ViewGroup = inflater.inflate(
                    R.layout.activity_task_summary_recycler_view_route_history_header,
                    parent,
                    false
                ) as ViewGroup
                PriceSumRouteViewHolder(groupView)
            }
            R.layout.activity_task_summary_recycler_view_material_item -> {
                val inflater = LayoutInflater.from(parent.context)
                val groupView: ViewGroup = inflater.inflate(
                    R.layout.activity_task_summary_recycler_view_material_item,
                    parent,
                    false
                ) as ViewGroup
                TaskSummaryViewHolder(groupView)
            }
            R.layout.activity_task_summary_recycler_view_work_item -> {
                val inflater = LayoutInflater.from(parent.context)
                val groupView: ViewGroup = inflater.inflate(
                    R.layout.activity_task_summary_recycler_view_work_item,
                    parent,
                    false
                ) as ViewGroup
                MaterialViewHolder(groupView)
            }
            R.layout.activity_task_summary_recycler_view_price_sum_header -> {
                val inflater = LayoutInflater.from(parent.context)
                val groupView: ViewGroup = inflater.inflate(
                    R.layout.activity_task_summary_recycler_view_price_sum_header,
                    parent,
                    false
                ) as ViewGroup
                PriceSumTaskViewHolder(groupView)
            }
            R.layout.activity_task_summary_recycler_view_price_sum_item -> {
                val inflater = LayoutInflater.from(parent.context)
                val groupView: ViewGroup = inflater.inflate(
                    R.layout.activity_task_summary_recycler_view_price_sum_item,
                    parent,
                    false
                ) as ViewGroup
                PriceSumViewHolder(groupView)
            }
            R.layout.activity_task_summary_recycler_view_route_history_item -> {
                val inflater = LayoutInflater.from(parent.context)
                val groupView: ViewGroup = inflater.inflate(
                    R.layout.activity_task_summary_recycler_view_route_history_item,
                    parent,
                    false
                ) as ViewGroup
                DistanceViewHolder(groupView)
            }
            // Remark rows keep the root as a plain View and get remarkItemClickListener at
            // creation.
            R.layout.tabs_adapter_remark_item -> {
                val inflater = LayoutInflater.from(parent.context)
                val remarkItemFrameLayout: View = inflater.inflate(
                    R.layout.tabs_adapter_remark_item,
                    parent,
                    false
                )
                RemarkViewHolder(remarkItemFrameLayout, remarkItemClickListener)
            }
            R.layout.activity_task_summary_recycler_view_evaluation_form_item -> {
                val inflater = LayoutInflater.from(parent.context)
                val evaluationFormLayout: ViewGroup = inflater.inflate(
                    R.layout.activity_task_summary_recycler_view_evaluation_form_item,
                    parent,
                    false
                ) as ViewGroup
                EvaluationFormViewHolder(evaluationFormLayout, evaluationFormClickListener)
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * showExtras is set before notifying, so every rebind uses the new value. The elements are
     * copied into items, and an empty list leaves zero rows. notifyDataSetChanged rebinds every
     * visible row, so changing only showExtras still takes a full setItems call.
     */
    fun setItems(items: ArrayList<SummaryItem>, showExtras: Boolean) {
        this.showExtras = showExtras
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
