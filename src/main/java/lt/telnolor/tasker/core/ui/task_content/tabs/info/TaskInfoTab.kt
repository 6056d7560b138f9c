/*
 * Shows a task's info as a vertical list in a tab page and sends its user actions to
 * TaskInfoPresenter, which reports back through TaskInfoView. Dagger injection in init supplies
 * the presenter and the host activity, which the edit button, the snackbar and the address menu
 * all use. Each updateChipState call attaches the tab as the presenter's view and reloads the task
 * state and info, and clear detaches it again. Row clicks go from MaterialListAdapter to onClick,
 * then on to the presenter together with the task guid.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State
import app.di.taskcontent.TaskContentComponent
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity
import lt.telnolor.tasker.client.ui.task_content.factory.MaterialListAdapter
import lt.telnolor.tasker.client.ui.task_content.factory.TaskInfoPresenter
import lt.telnolor.tasker.core.ui.commons.elements.AppButton
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolder
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.CompanyInfoItem
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.InfoItem
import lt.telnolor.tasker.demo.R

class TaskInfoTab(
    val taskContentComponent: TaskContentComponent,
    val view: ViewGroup,
    val taskGuid: String,
    chipEnabled: Boolean
) : PageViewHolder(view, false), TaskInfoView, ItemClickListener<InfoItem> {

    @Inject
    lateinit var infoTaskPresenter: TaskInfoPresenter

    @Inject
    lateinit var activity: TaskContentActivity

    /**
     * The adapter gets this tab as its ItemClickListener, so clicks on rows arrive in onClick.
     */
    private val adapter = MaterialListAdapter(this)
    private val recyclerView by lazy {
        view.findViewById<RecyclerView>(R.id.recyclerView)
    }
    val editButton by lazy {
        view.findViewById<AppButton>(R.id.addButton)
    }

    private val tag by lazy { TaskInfoTab::class.java.simpleName }

    init {
        // Injection must run first: activity is lateinit and is read just below for the edit icon,
        // so touching it earlier would throw UninitializedPropertyAccessException.
        taskContentComponent.injectInfoTab(this)

        recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        // Spacing goes only above the first row and below the last row, using dp16_margins as the
        // size.
        recyclerView.addItemDecoration(
            EdgeSpacingDecoration(
                recyclerView.context.resources.getDimensionPixelOffset(R.dimen.dp16_margins)
            )
        )

        editButton.setText(R.string.lbl_edit_task)
        editButton.setIcon(
            ContextCompat.getDrawable(
                activity,
                R.drawable.ic_baseline_edit_24
            )
        )

        editButton.setOnClickListener {
            Navigator.openCreateTaskActivity(activity, taskGuid)
        }
    }

    override fun showItems(items: ArrayList<InfoItem>) {
        adapter.setItems(items)
        show(recyclerView)
    }

    override fun onClick(item: InfoItem) {
        infoTaskPresenter.onItemClicked(taskGuid, item)
    }

    /**
     * The snackbar stays until the user presses OK, because LENGTH_INDEFINITE never times out on
     * its own.
     */
    override fun showPdfMessage() {
        val snackbar = Snackbar.make(
            activity.snackBarView,
            R.string.msg_pdf_will_be_downloaded,
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(R.string.btn_ok) {
            snackbar.dismiss()
        }
        snackbar.show()
    }

    override fun showStoragePermissionError() {
        snackBarShower.showSnackBar(R.string.err_no_storage_permissions)
    }

    /**
     * Visibility and enabled state are set independently, so the button can be shown yet disabled.
     */
    override fun setEditEnabled(visible: Boolean, enabled: Boolean) {
        if (visible) show(editButton) else hide(editButton)
        editButton.isEnabled = enabled
    }

    override fun updateChipState(enabled: Boolean) {
        super.updateChipState(enabled)
        // The view is set before both loads, so whatever the presenter hands back has a target;
        // clear undoes this.
        infoTaskPresenter.view = this
        infoTaskPresenter.loadTaskState(taskGuid)
        infoTaskPresenter.loadTaskInfo(taskGuid)
    }

    override fun setLoading(loading: Boolean) {

    }

    override fun showAddressMenu(taskGuid: String, item: CompanyInfoItem) {
        val fm = activity.supportFragmentManager
        val tag = AddressMenuBottomSheetDialogFragment.TAG
        val extra = Bundle()
        // The item travels to the dialog fragment serialized under KEY_VALUE.
        extra.putSerializable("KEY_VALUE", item)

        var dialogFragment = fm
            .findFragmentByTag(tag) as AddressMenuBottomSheetDialogFragment?

        // Reuse the already added fragment when present, otherwise add a new one
        val displayed = dialogFragment?.run {
            // A found fragment gets the new item as its arguments and is shown; the commit's Int
            // result makes displayed non-null, so no second fragment is added.
            arguments = extra
            fm
                .beginTransaction()
                .show(this)
                .commitAllowingStateLoss()
        }

        if (displayed == null) {
            dialogFragment = AddressMenuBottomSheetDialogFragment().apply { arguments = extra }

            // commitNow runs the add at once, so a call right after this finds the fragment by tag
            // and reuses it.
            fm
                .beginTransaction()
                .add(dialogFragment, tag)
                .commitNowAllowingStateLoss()
        }
    }

    override fun clear() {
        // Drops the presenter's reference to this tab before the page itself is cleared.
        infoTaskPresenter.view = null
        super.clear()
    }

    // Adds top padding to the first item and bottom padding to the last one
    class EdgeSpacingDecoration(
        private val padding: Int
    ) : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            val layoutManager = view.layoutParams as RecyclerView.LayoutParams

            val pos = layoutManager.viewLayoutPosition
            val itemCount = parent.adapter?.itemCount ?: 0

            // Example: with 5 items, position 0 gets top padding, position 4 gets bottom padding,
            // and positions 1 to 3 keep zero offsets; with a single item only the top padding
            // applies, because the else-if is skipped.
            if (pos == 0) {
                outRect.set(0, padding, 0, 0)
            } else if (pos == itemCount - 1) {
                outRect.set(0, 0, 0, padding)
            }
        }
    }

}
