/*
 * Shows a HeaderViewModel as a scrollable header row at the top of a TaskItemAdapter list.
 * Creating the item registers it with the adapter, and unregister takes it out again.
 * updateViewModel stores a new model and asks the adapter to rebind the row. bindViewHolder then
 * hands the model to AdapterViewHolder, which fills the progress bar, icon, title and two buttons.
 * Equality and hashing depend only on which model instance is held, so FlexibleAdapter treats two
 * headers holding the same model as the same item.
 */
package lt.telnolor.tasker.core.ui.main.task_list.header

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.helpers.AnimatorHelper
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import lt.telnolor.tasker.core.ui.main.task_list.adapter.TaskItemAdapter
import lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel.HeaderViewModel
import lt.telnolor.tasker.demo.R

class AdapterInformationHeader(val adapter: TaskItemAdapter): AbstractFlexibleItem<AdapterInformationHeader.AdapterViewHolder>() {

    private val TAG: String by lazy {
        AdapterInformationHeader::class.java.simpleName
    }

    /**
     * Stays null until a model is assigned, and while it is null bindViewHolder binds nothing, so
     * a recycled view keeps whatever it showed before.
     */
    var viewModel: HeaderViewModel? = null;

    init {
        // Registration happens in the constructor, so just creating an instance puts it in the
        // list, and it stays there until unregister is called.
        adapter.addScrollableHeader(this)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): AdapterViewHolder = AdapterViewHolder(view, adapter)

    override fun getLayoutRes(): Int = R.layout.information_view
    // Always takes the first argument as the span size
    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount

    override fun equals(other: Any?): Boolean {
        if(other !is  AdapterInformationHeader)
            return false
        // Compares model references, not the adapter, so two headers that both have no model (null
        // === null) count as equal.
        return viewModel === other.viewModel
    }

    override fun hashCode(): Int {
        // Kept in line with equals: the same model gives the same hash, and a null model gives 0.
        return viewModel?.hashCode() ?: 0

    }

    fun unregister(){
        adapter.removeScrollableHeader(this)
    }

    fun updateViewModel(viewModel: HeaderViewModel){
        this.viewModel = viewModel
        // The position is -1 when the header is not in the adapter, for example after unregister,
        // so the model is only stored and appears at the next bind.
        val index = adapter.getGlobalPositionOf(this)
        if(index == -1)
            return
        adapter.notifyItemChanged(index)
    }


    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: AdapterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
       viewModel?.let {
           holder.bindViewModel(it)

       }
    }

    class AdapterViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        @BindView(R.id.firstButton)
        lateinit var firstButton: TextView;
        @BindView(R.id.secondButton)
        lateinit var secondButton: TextView;
        @BindView(R.id.imageView)
        lateinit var imageView: ImageView
        @BindView(R.id.horizontalProgressBar)
        lateinit var horizontalProgressBar: ProgressBar
        @BindView(R.id.title)
        lateinit var title: TextView;

        init {
            ButterKnife.bind(this, view)
            // Makes the row span every column in a staggered grid, matching getSpanSize for grid
            // layouts.
            this.setFullSpan(true)
        }

        override fun scrollAnimators(
            animators: List<Animator>,
            position: Int,
            isForward: Boolean
        ) {
            // Each time the row animates in while scrolling, it flips over for 500 ms.
            AnimatorHelper.flipAnimator(animators, itemView)
            AnimatorHelper.setDuration(animators, 500)
        }

        public fun bindViewModel(viewModel: HeaderViewModel) {

            // EMPTY leaves the progress bar as the previous bind left it, which matters when views
            // are recycled.
            when(viewModel.type()){
                ViewModelType.NORMAL ->{
                    horizontalProgressBar.visibility = View.INVISIBLE
                }
                ViewModelType.PROGRESS ->{
                    horizontalProgressBar.visibility = View.VISIBLE
                    val progress = viewModel.priority;
                    // The model's priority is used as the progress value, so 0 shows an
                    // indeterminate bar and 40 shows a fixed bar at 40.
                    horizontalProgressBar.isIndeterminate = progress == 0
                    horizontalProgressBar.progress = progress;
                }
                ViewModelType.EMPTY -> {

                }
            }

            imageView.setImageResource(viewModel.iconRes)
            title.text = viewModel.getTitle(title.context.resources)
            // An empty text keeps the label the button already has instead of clearing it.
            if(viewModel.getFirstButtonText(firstButton.context.resources).isNotEmpty())
                firstButton.text = viewModel.getFirstButtonText(firstButton.context.resources)

            // INVISIBLE keeps the button's space in the layout, unlike InformationHeader, which
            // uses GONE.
            if(viewModel.firstListener == null)
                firstButton.visibility = View.INVISIBLE
            else
                firstButton.visibility = View.VISIBLE
            firstButton.setOnClickListener {
                // The listener is read when the button is clicked, not when the row is bound, so
                // changing firstListener on the same model takes effect without a rebind.
                val listener = viewModel.firstListener
                listener?.run()
            }

            if(viewModel.getSecondButtonText(secondButton.context.resources).isNotEmpty())
                secondButton.text  =viewModel.getSecondButtonText(secondButton.context.resources)

             if(viewModel.secondListener == null)
                 secondButton.visibility = View.INVISIBLE
             else
                 secondButton.visibility = View.VISIBLE
             secondButton.setOnClickListener {
                 // This is read at click time as well, so a null secondListener makes a click do
                 // nothing.
                 val listener = viewModel.secondListener
                 listener?.run()
             }
        }
    }
}
