/*
 * A page holder for a task's equipment tab, serving as the EquipmentPresenter's view. It shows the
 * presenter's items in a list and forwards row taps, the add button and revert confirmations to
 * the presenter. For the presenter it opens the info screens, the selection screen and the action
 * sheet. Construction injects the members from the TaskContentComponent and then wires the list
 * and the add button. Each updateChipState gives the presenter this view, loads the task and
 * watches its status, and clear() takes the view back. Tab selection switches between the list and
 * the empty texts.
 */
package lt.telnolor.tasker.client.ui.task_content.equipment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import app.di.taskcontent.TaskContentComponent
import app.di.component2.EquipmentActionItem
import app.di.inject.EquipmentActionSheet
import javax.inject.Inject
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity
import lt.telnolor.tasker.core.models.ObjectType
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.activity.info.InfoType
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.list.listener.ItemListener
import lt.telnolor.tasker.core.ui.list.listener.TaskContentAdapter
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolder
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.demo.R

/**
 * taskGuid is passed with every presenter call, so one holder serves one task. mandatory is only
 * handed to PageViewHolder.
 */
class EquipmentTabView(
        val component: TaskContentComponent,
        val view: ViewGroup,
        val taskGuid: String,
        mandatory: Boolean
) : PageViewHolder(view, mandatory), EquipmentListView, View.OnClickListener, ItemListener, TabSelectionListener {

    /**
     * Set by injectEquipmentListView in init. These are lateinit, so reading one before that call
     * throws.
     */
    @Inject lateinit var activity: TaskContentActivity
    @Inject lateinit var presenter: EquipmentPresenter
    @Inject lateinit var logger: Logger

    /**
     * The add button is looked up eagerly because the init block configures it straight away.
     */
    private val addButton: Button = view.findViewById(R.id.addButton)
    /**
     * Lazy lookups resolve on first use. The init block touches only recyclerView, and the empty
     * texts wait for a tab switch or a message.
     */
    private val emptyTextView: TextView by lazy { view.findViewById<TextView>(R.id.emptyTextView) }
    private val emptySubTextView: TextView by lazy { view.findViewById<TextView>(R.id.emptySubText) }
    private val recyclerView: RecyclerView by lazy { view.findViewById<RecyclerView>(R.id.recyclerView) }
    private val progressBar: ProgressBar by lazy { view.findViewById<ProgressBar>(R.id.progressBar) }

    private val tagName by lazy { EquipmentTabView::class.java.simpleName }

    /**
     * Created once per holder, with this holder passed as both listener arguments. showEquipment
     * replaces its items.
     */
    private val adapter = TaskContentAdapter(this, this)

    /**
     * Injection runs first so the injected activity and presenter are set before any callback that
     * uses them; the lazy views resolve on first access here.
     */
    init {
        component.injectEquipmentListView(this)
        recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        // One click listener serves the whole holder. onClick(View) dispatches by id.
        addButton.setOnClickListener(this)
        addButton.setText(R.string.act_equipment_install_action)
    }

    override fun hideLoading() {
        snackBarShower.showSnackBar(R.string.lbl_action_revert_failed)
    }

    override fun showEmptyState() {
        snackBarShower.showSnackBar(R.string.lbl_action_revert_success)
    }

    override fun onClick(viewModel: Equipment) {
        presenter.checkOpenEquipment(taskGuid, viewModel)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Any other id, or a null view, falls through the when without any action.
            R.id.addButton -> presenter.loadObjectEquipment(taskGuid)
        }
    }

    /**
     * Returning false leaves the long click unconsumed, so other handlers still receive it.
     */
    override fun onLongClick(viewModel: Equipment): Boolean {
        return false
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Shows the progress bar while refreshing and sets it to GONE otherwise, so it takes no
        // layout space.
        progressBar.visibility = if (refreshing) View.VISIBLE else View.GONE
    }

    override fun showEquipment(items: List<TaskListItem>) {
        adapter.setItems(items)
    }

    override fun openEquipment(viewModel: Equipment) {
        // Details open in info mode with an empty preselection list, so nothing is picked.
        Navigator.instance.openInfoDetails(
            activity,
            InfoSetup(InfoType.EQUIPMENTS, SelectionMode.INFO, ArrayList(), null, false),
            viewModel.guid,
            null
        )
    }

    override fun showMessage(@StringRes messageRes: Int) {
        // Only the sub text changes. Whether it is visible depends on the last tab selection.
        emptySubTextView.setText(messageRes)
    }

    override fun showTitle(titleRes: Int) {
        snackBarShower.showSnackBar(titleRes)
    }

    override fun setEditable(editable: Boolean) {
        // Disabling leaves the button visible but not clickable. Its visibility is handled
        // separately in setLoading.
        addButton.isEnabled = editable
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            addButton.show()
        } else {
            addButton.hide()
        }
    }

    override fun onTaskItemClicked(item: Equipment) {
        presenter.checkSelectEquipment(taskGuid, item)
    }

    /**
     * Every chip state update attaches this view to the presenter again, reloads the task and
     * subscribes to its status again, so repeated calls repeat the load and the subscription.
     */
    override fun updateChipState(enabled: Boolean) {
        super.updateChipState(enabled)
        presenter.setView(this)
        presenter.loadTask(taskGuid)
        presenter.observeTaskStatus(taskGuid)
    }

    /**
     * The sheet reads the item under "KEY_VALUE" as a Serializable and the task GUID under
     * "KEY_TASK_GUID"; the shared TAG keeps at most one sheet per fragment manager.
     */
    override fun openEditor(item: Equipment) {
        val supportFragmentManager = activity.supportFragmentManager
        val bundle = Bundle().apply {
            putSerializable("KEY_VALUE", item)
            putString("KEY_TASK_GUID", taskGuid)
        }
        val tag = EquipmentActionSheet.TAG
        // The cast to a nullable type yields null when no fragment has this tag. A fragment of
        // another type under the tag would throw ClassCastException.
        val fragment =
                supportFragmentManager.findFragmentByTag(tag) as EquipmentActionSheet?
        // Reuse an already added sheet with fresh arguments, otherwise add a new one
        supportFragmentManager.beginTransaction().let {
            if (fragment != null) {
                fragment.arguments = bundle
                // commitNowAllowingStateLoss runs at once and does not throw after state is saved,
                // so the change can be lost if the activity is later restored.
                supportFragmentManager.beginTransaction().show(fragment).commitNowAllowingStateLoss()
            } else {
                val newFragment = EquipmentActionSheet()
                newFragment.arguments = bundle
                supportFragmentManager
                    .beginTransaction()
                    .add(newFragment, tag)
                    .commitNowAllowingStateLoss()
            }
            it.commitNowAllowingStateLoss()
        }
    }

    /**
     * The selection lists warehouse objects only and leaves out the object whose GUID is passed
     * in.
     */
    override fun showSnackbar(objectGuid: String) {
        Navigator.instance.openEquipmentForSelectionEquipmentInstall(
            activity,
            WhereClause.and(
                WhereClause.equalTo("object.type", ObjectType.WAREHOUSE.value),
                WhereClause.notEqualTo("object.guid", objectGuid)
            )
        )
    }

    /**
     * Position 0 shows the empty texts; any positive position shows the list.
     */
    override fun onTabSelected(position: Int) {
        // Example: position 2 shows the list, while 0 or any negative value shows the two empty
        // texts.
        if (position > 0) {
            showListState()
        } else {
            showEmptyState2()
        }
    }

    private fun showListState() {
        // After each switch, either the list or the two empty texts are visible, never both.
        recyclerView.show()
        emptyTextView.hide()
        emptySubTextView.hide()
    }

    private fun showEmptyState2() {
        recyclerView.hide()
        emptyTextView.show()
        emptySubTextView.show()
    }

    /**
     * The action is reverted only after the positive button confirms it; cancelling only dismisses
     * the dialog.
     */
    override fun onTaskAction(item: EquipmentActionItem) {
        // The message is read through the holder view's context, which also hosts the dialog.
        val message = view.context.getString(R.string.lbl_discard_action)

        AlertDialog.Builder(view.context)
                .setTitle(R.string.lbl_attention)
                .setMessage(message)
                .setPositiveButton(R.string.btn_revert) { _, _ -> presenter.revertAction(item.actionGuid) }
                .setNegativeButton(R.string.btn_cancel) { dialog, _ -> dialog.dismiss() }
                .show()
    }

    /**
     * Detaching the view keeps the presenter from calling back into this holder after it has been
     * cleared.
     */
    override fun clear() {
        super.clear()
        // super.clear runs first, then the presenter's view is set to null. A later
        // updateChipState attaches the view again.
        presenter.setView(null)
    }
}
