/*
 * Shows a task's summary rows in a vertical RecyclerView. newInstance puts the task GUID into the
 * arguments; onViewCreated injects the presenter and host activity through the activity's
 * component and attaches the adapter. onResume attaches this fragment as the presenter's view and
 * asks for the task's details, and onPause detaches it again. The presenter replies through
 * showSummary, which fills the adapter, or through showError, which goes to the activity's snack
 * bar.
 */
package lt.telnolor.tasker.core.ui.summary.presenters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.demo.R.id as ViewIds
import app.di.summary.SummaryFragmentModule
import javax.inject.Inject
import lt.telnolor.tasker.core.ui.model.RemarkImageViewModel
import lt.telnolor.tasker.core.ui.model.RemarkItemModel
import lt.telnolor.tasker.core.ui.model.RemarkListener
import lt.telnolor.tasker.core.ui.summary.ItemSelectionListener
import lt.telnolor.tasker.core.ui.summary.SummaryTypeListener
import lt.telnolor.tasker.core.ui.summary.TaskSummaryActivity
import lt.telnolor.tasker.core.ui.summary.recycler.SummaryAdapter
import lt.telnolor.tasker.core.ui.summary.adapter.items.EvaluationFormItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.SummaryItem
import lt.telnolor.tasker.core.ui.summary.rows.PriceSumRowType as PriceViewHolderType
import lt.telnolor.tasker.demo.R

class SummaryDetailsFragment: Fragment, SummaryView,
    RemarkListener, ItemSelectionListener, SummaryTypeListener {
    @Inject
    lateinit var presenter: SummaryDetailsPresenter

    @Inject
    lateinit var taskSummaryActivity: TaskSummaryActivity

    /**
     * Built when the fragment is constructed, with the fragment passed for all three listener
     * arguments, so row clicks come back to the overrides below; it is attached to the
     * RecyclerView only in onViewCreated.
     */
    private val adapter = SummaryAdapter(this, this, this)

    constructor() : super() {

    }

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    fun onClear() {

    }

    override fun onImageSelected(imageView: ImageView, remarkImageViewModel: RemarkImageViewModel) {
        // Hands the tapped image view and its URL to the host activity, which opens the image.
        taskSummaryActivity.openSharedImage(imageView, remarkImageViewModel.url)
    }

    override fun onItemSelected(item: EvaluationFormItem) {
    }

    override fun onTypeSelected(type: PriceViewHolderType) {
    }

    /**
     * This screen always reports that it is not in edit mode.
     */
    override fun isInEditMode(): Boolean {
        return false
    }

    override fun onRemarkClicked(remarkItem: RemarkItemModel) {
    }

    override fun showError(throwable: Throwable) {
        // If the throwable has no message, the fixed text "General error" is shown instead; the
        // stack trace is also printed.
        taskSummaryActivity.showSnackBar(throwable.message ?: "General error")
        throwable.printStackTrace()
    }

    override fun showSummary(items: ArrayList<SummaryItem>, showPrices: Boolean) {
        // Passes the rows and the price-visibility flag straight to the adapter, which replaces
        // what it shows.
        adapter.setItems(items, showPrices)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_summary_details, container, false)
    }

    /**
     * Kept in the arguments Bundle under TYPE_KEY, so it must be set before it is read, or the
     * cast of a missing value throws; the JvmName on getType below avoids a JVM clash with this
     * property's own getType getter.
     */
    var type: PriceViewHolderType
    get() {
        return requireArguments().getSerializable(TYPE_KEY) as PriceViewHolderType
    }
    set(value) {
        this.requireArguments().putSerializable(TYPE_KEY, value)
    }

    /**
     * The same value as type, for callers that ask for it by its getter name.
     */
    @JvmName("summaryType")
    fun getType(): PriceViewHolderType = type

    /**
     * Read from the arguments once, on first access, and then cached; newInstance always stores
     * it, but a fragment made any other way throws at the !!.
     */
    val taskGuidLazy: String by lazy {
        requireArguments().getString(TASK_GUID)!!
    }

    override fun onPause() {
        // Detaching before super.onPause means the presenter's null-safe view calls have no target
        // while the fragment is paused.
        presenter.setView(null)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // The view is attached before loadDetails so that a quick result has somewhere to go;
        // details are fetched again on every resume.
        presenter.setView(this)
        presenter.loadDetails(taskGuidLazy)
    }

    /**
     * Injection runs only if the host is a TaskSummaryActivity with a non-null activityComponent;
     * otherwise the lateinit presenter and activity stay unset, and onResume throws when it first
     * reads presenter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? TaskSummaryActivity)?.
        activityComponent?.plus(SummaryFragmentModule(this@SummaryDetailsFragment))?.inject(this@SummaryDetailsFragment)

        (getView()?.findViewById<View>(ViewIds.recyclerView) as RecyclerView).layoutManager =
            LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        (getView()?.findViewById<View>(ViewIds.recyclerView) as RecyclerView).adapter = adapter
    }

    companion object {
        const val TAG = "SummaryDetailsFragment"
        private const val TASK_GUID = "TASK_GUID"

        /**
         * Built only through the no-argument constructor, with a fresh Bundle that holds the task
         * GUID, so the arguments survive when the fragment is recreated.
         */
        fun newInstance(taskGuid: String): SummaryDetailsFragment {
            val fragment = SummaryDetailsFragment()
            val args = Bundle()
            args.putString(TASK_GUID, taskGuid)
            fragment.setArguments(args)
            return fragment
        }
    }
}
