/*
 * A page in the task content screen that lists a task's remarks and acts as the presenter's
 * RemarksView. The init block injects the presenter and wires up the list and the add button.
 * updateChipState attaches the presenter and loads the data, and clear detaches it. Taps on a
 * remark or an image go through the presenter's status and owner checks before Navigator opens the
 * remark screen. The add button opens it directly.
 */
package lt.telnolor.tasker.core.ui.model

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.taskcontent.TaskContentComponent
import app.logging.Logger
import javax.inject.Inject
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.commons.snackbar.showSnackBar
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolder
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.demo.R

class TaskRemarksView(
    val taskContentComponent: TaskContentComponent,
    val view: ViewGroup,
    val taskGuid: String,
    isMandatory: Boolean
) : PageViewHolder(view, isMandatory)
    , View.OnClickListener
    , RemarksView
    , RemarkListener
    , TabSelectionListener {

    private val tag by lazy { TaskRemarksView::class.java.simpleName }

    @Inject
    lateinit var presenter: TaskRemarksPresenter

    @Inject
    lateinit var logger: Logger

    // This lookup is done eagerly at construction, unlike the lazy views below, because init sets
    // its click listener right away.
    private val addButton: Button = view.findViewById(R.id.addButton)

    private val emptyTextView: TextView by lazy { view.findViewById<TextView>(R.id.emptyTextView) }
    private val emptySubText: TextView by lazy { view.findViewById<TextView>(R.id.emptySubText) }

    private val recyclerView: RecyclerView by lazy { view.findViewById<RecyclerView>(R.id.recyclerView) }

    private val progressBar: ProgressBar by lazy { view.findViewById<ProgressBar>(R.id.progressBar) }

    private val adapter = RemarkAdapter(this, this)

    private val layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)

    // Injection runs first, so the lateinit presenter and logger are set before any callback can
    // use them.
    init {
        taskContentComponent.injectNoteTab(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        addButton.setOnClickListener(this)
    }

    // LinearLayoutManager returns -1 when no item is fully visible.
    override fun pagePosition() = layoutManager.findFirstCompletelyVisibleItemPosition()

    override fun setLoading(loading: Boolean) {
        if (loading) show(progressBar) else hide(progressBar)
    }

    override fun showRemarks(items: List<TaskListItem>) {
        adapter.setItems(items)
        // After new items arrive, the list scrolls back to the position kept by PageViewHolder.
        layoutManager.scrollToPosition(positionIndex)
    }

    override fun showTitle(@StringRes titleRes: Int) {
        emptySubText.setText(titleRes)
    }

    override fun showMessage(messageRes: Int) {
        snackBarShower.showSnackBar(messageRes)
    }

    override fun setProgressVisible(enabled: Boolean) {
        // Only the add button's enabled state changes here. Its visibility is handled by
        // setEmptyVisible.
        addButton.isEnabled = enabled
    }

    override fun setEmptyVisible(visible: Boolean) {
        // The add button is shown or hidden based on the presenter's assigned-and-not-closed
        // check.
        if (visible) show(addButton) else hide(addButton)
    }

    private fun showEmptyState() {
        hide(recyclerView)
        show(emptyTextView)
        show(emptySubText)
    }

    private fun showRecyclerView() {
        show(recyclerView)
        hide(emptyTextView)
        hide(emptySubText)
    }

    override fun showDialog(taskGuid: String, remarkGuid: String) {
        Navigator.openRemarkActivity(view.context, taskGuid, remarkGuid)
    }

    override fun updateChipState(state: Boolean) {
        super.updateChipState(state)
        // Each call attaches the view again and starts new loadTask subscriptions in addition to
        // any that are still running.
        presenter.setView(this)
        presenter.loadTask(taskGuid)
    }

    override fun onRemarkClicked(remarkItem: RemarkItemModel) {
        presenter.openRemark(taskGuid, remarkItem.remarkGuid)
    }

    override fun showAlert(taskGuid: String, remarkGuid: String) {
        Navigator.openRemarkActivity(view.context, taskGuid, remarkGuid)
    }

    override fun onImageSelected(imageView: ImageView, remarkImageViewModel: RemarkImageViewModel) {
        // The !! throws if the image model has no noteGuid.
        presenter.openRemarkImage(taskGuid, remarkImageViewModel.noteGuid!!)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.addButton) {
            Navigator.openRemarkActivity(view.context, taskGuid)
        }
    }

    override fun onTabSelected(position: Int) {
        // Position 0 or a negative position shows the empty texts, and any higher position shows
        // the list.
        if (position > 0) showRecyclerView()
        else showEmptyState()
    }

    override fun clear() {
        super.clear()
        // With the view unset, the presenter's view?. calls do nothing, even if its streams keep
        // emitting.
        presenter.setView(null)
    }
}
