/*
 * Shows a task's materials as a tab page that is also the MaterialsView the injected presenter
 * drives, and the adapter's click and tab-selection listener. updateChipState attaches the screen
 * and asks the presenter to load, and clear detaches it, so presenter calls reach the screen
 * between those two. A row tap goes through the presenter's check, while the add button opens the
 * material activity directly with no material id.
 */
package lt.telnolor.tasker.core.ui.di.content

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import app.di.taskcontent.TaskContentComponent
import app.logging.Logger
import lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialViewModel
import lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialsPresenter
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolder
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.demo.R

class MaterialsScreen(val taskContentComponent: TaskContentComponent, val view: ViewGroup, val taskGuid: String, isMandatory: Boolean) : PageViewHolder(view, isMandatory), MaterialsView, View.OnClickListener, TabClickListener<MaterialViewModel>, TabSelectionListener {

    @Inject
    lateinit var materialsPresenter: MaterialsPresenter

    @Inject
    lateinit var logger: Logger

    private val TAG: String by lazy { MaterialsScreen::class.java.simpleName }

    /**
     * Looked up eagerly, unlike the lazy views below, so a missing addButton fails at
     * construction.
     */
    private val addButton: Button = view.findViewById(R.id.addButton)
    private val emptyTextView: TextView by lazy { view.findViewById<TextView>(R.id.emptyTextView) }
    private val emptySubTextView: TextView by lazy { view.findViewById<TextView>(R.id.emptySubText) }
    private val recyclerView: RecyclerView by lazy { view.findViewById<RecyclerView>(R.id.recyclerView) }
    private val progressBar: ProgressBar by lazy { view.findViewById<ProgressBar>(R.id.progressBar) }
    /**
     * Created during property initialisation, before the init block, with this screen as both its
     * click listener and its tab-selection listener.
     */
    private val adapter = MaterialsAdapter(this, this)

    init {
        // Injection runs first in init so the lateinit presenter and logger are set before any
        // listener can fire.
        taskContentComponent.injectMaterialsScreen(this)
        recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        addButton.setOnClickListener(this)
    }

    private fun showEmptyState() {
        hide(recyclerView)
        show(emptyTextView)
        show(emptySubTextView)
    }

    private fun showListState() {
        show(recyclerView)
        hide(emptyTextView)
        hide(emptySubTextView)
    }

    override fun openMaterial(taskGuid: String, materialGuid: String) {
        val context = view.context
        Navigator.openMaterialActivity(context, taskGuid, materialGuid)
    }

     override fun showProgress(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

     override fun showItems(items: List<TaskListItem>) {
         adapter.setItems(items)
    }

    override fun setEmptyText(@StringRes textRes: Int) {
        emptySubTextView.setText(textRes)
    }

    override fun showMessage(@StringRes messageRes: Int) {
        snackBarShower.showSnackBar(messageRes)
    }

    override fun setAddButtonEnabled(enabled: Boolean) {
        addButton.isEnabled = enabled
    }

    override fun setAddButtonVisible(visible : Boolean) {

        when (visible) {
            true -> show(addButton)
            false -> hide(addButton)
        }
    }

    /**
     * Each call attaches this screen again and reloads the materials for taskGuid.
     */
    override fun updateChipState(isRequired: Boolean) {
        super.updateChipState(isRequired)
        materialsPresenter.setView(this)
        materialsPresenter.load(taskGuid)
    }

    override fun clear() {
        super.clear()
        // Hands the presenter null in place of this screen, undoing the setView call in
        // updateChipState.
        materialsPresenter.setView(null)
    }

    override fun onClick(viewModel: MaterialViewModel) {
        // Opening an existing material goes through the presenter with taskGuid and the row's
        // materialGuid instead of navigating here.
        materialsPresenter.checkMaterialInProgress(taskGuid, viewModel.materialGuid)
    }

    override fun onLongClick(viewModel: MaterialViewModel): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.addButton) {
            val context = view.context
            // A null material id, unlike openMaterial, whose signature requires one.
            Navigator.openMaterialActivity(context, taskGuid, null)
        }
    }

    override fun onTabSelected(position: Int) {
        // Any position above zero shows the list; zero or below hides it and shows both empty
        // texts, so onTabSelected(0) gives the empty state and onTabSelected(2) the list.
        if (position > 0) {
            showListState()
        } else {
            showEmptyState()
        }
    }
}
