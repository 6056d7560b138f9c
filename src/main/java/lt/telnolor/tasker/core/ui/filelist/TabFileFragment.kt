/*
 * Shows one task's files on a page and links a FileListAdapter to TaskFilesPresenter in an MVP
 * setup. Construction injects dependencies and then wires the list and the add button.
 * updateChipState attaches this view and starts the presenter for taskGuid, and clear detaches it.
 * Tapping a file asks the presenter what to do, while openItem either opens a stored file or, when
 * the file has no path yet, shows a wait message and hands it to the presenter. A long press
 * starts an action mode through MultiSelectActionCallback, whose delete sends the selected saved
 * files to the presenter, and the add button asks for storage permission before launching a file
 * picker.
 */
package lt.telnolor.tasker.core.ui.filelist

import android.annotation.SuppressLint
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.taskcontent.TaskContentComponent
import app.logging.Logger
import com.google.common.base.Strings
import java.io.IOException
import javax.inject.Inject
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.media.Md5Verifier
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolder
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.AbstractFileViewModel
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.SavedFileViewModel as FileViewModel
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.FlaggedFileViewModel
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.PlainFileViewModel
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.files.FileAddController
import lt.telnolor.tasker.core.utils.files.FileOwnerType
import lt.telnolor.tasker.demo.R

@Suppress("IfThenToElvis", "IfThenToSafeAccess")
@SuppressLint("ViewConstructor")
class TabFileFragment(
        val taskContentComponent: TaskContentComponent,
        val view: ViewGroup,
        val taskGuid: String,
        isResumed: Boolean)
    : PageViewHolder(view, isResumed), View.OnClickListener, FileListView,
        TabClickListener<AbstractFileViewModel>, SelectionCountListener,
        FileListCallback, TabSelectionListener {
    /**
     * Each injected field is filled by injectTabFileFragment in init and must not be read before
     * it.
     */
    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var presenter: TaskFilesPresenter

    @Inject
    lateinit var md5Validator: Md5Verifier

    @Inject
    lateinit var rxPermissionWrapper: RxPermissionWrapper

    @Inject
    lateinit var fileAddController: FileAddController

    @Inject
    lateinit var activity: TaskContentActivity

    /**
     * Both stay set while an action mode is open; onListRefreshed resets them when it ends.
     */
    private var actionModeCallback: MultiSelectActionCallback? = null
    private var actionMode: ActionMode? = null

    /**
     * Looked up during construction, before init runs, unlike the lazy views below.
     */
    private val addButton: Button = view.findViewById(R.id.addButton) as Button
    private val emptyTextView: TextView by lazy {
        view.findViewById(R.id.emptyTextView) as TextView
    }
    private val emptySubText : TextView by lazy {
        view.findViewById(R.id.emptySubText) as TextView
    }
    private val recyclerView: RecyclerView by lazy {
        view.findViewById(R.id.recyclerView) as RecyclerView
    }
    private val progressBar: ProgressBar by lazy {
        view.findViewById(R.id.progressBar) as ProgressBar
    }

    /**
     * Lazy so that it is built after injection, because it needs md5Validator.
     */
    private val adapterLazy: FileListAdapter by lazy {
        FileListAdapter(this, md5Validator, this, this)
    }

    init {
        // Must run first: the adapterLazy access below builds the adapter, which reads the
        // lateinit md5Validator.
        taskContentComponent.injectTabFileFragment(this)

        recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapterLazy

        addButton.setOnClickListener(this)
    }

    private fun showEmptyState(){
        hide(recyclerView)
        show(emptyTextView)
        show(emptySubText)
    }

    private fun showContent(){
        show(recyclerView)
        hide(emptyTextView)
        hide(emptySubText)
    }

    /**
     * Only saved files are deleted; temp files in the selection are dropped, so [saved A, temp T]
     * becomes deleteItems([A]).
     */
    override fun submitItems(items: List<AbstractFileViewModel>) {
        presenter.deleteItems(items.filterIsInstance<FileViewModel>())
    }

    /**
     * The title shows the count only while an action mode exists; otherwise nothing happens.
     */
    override fun onSelectionCountChanged(count: Int) {
        actionMode?.title = view.resources.getString(R.string.lbl_menu_multi_select_count, count)
    }

    /**
     * Called when the action mode is destroyed, so that the next long press can start a new one.
     */
    override fun onListRefreshed() {
        actionModeCallback = null
        actionMode = null
    }

    @SuppressLint("CheckResult")
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.addButton -> {
                    // A denied permission does nothing; on grant, the picker result is delivered
                    // back to the task activity under FILEPICKER_REQUEST_CODE.
                    rxPermissionWrapper.requestStoragePermission().subscribe { granted ->
                        if (granted) {
                            if (v.context is TaskContentActivity) {
                                (v.context as TaskContentActivity).startActivityForResult(fileAddController.createPickerIntent(), fileAddController.FILEPICKER_REQUEST_CODE)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A tap on a file row only forwards the task and item to the presenter.
     */
    override fun onClick(viewModel: AbstractFileViewModel) {
        presenter.requestItemAction(taskGuid, viewModel)
    }

    override fun onLongClick(viewModel: AbstractFileViewModel): Boolean {
        // Returning false leaves the long press unconsumed, both here and when no file can be
        // deleted.
        if (actionMode != null) {
            // Already in action mode
            return false
        }

        if (!adapterLazy.hasDeletableFiles()) {
            snackBarShower.showSnackBar(R.string.lbl_no_files_that_can_be_deleted)
            return false
        }

        // Reuses a stored callback if one is set, otherwise builds one on the shared adapter.
        val callback = actionModeCallback ?: MultiSelectActionCallback(this, adapterLazy)

        actionMode = activity.startActionMode(callback)

        // From 0 elements
        onSelectionCountChanged(0)

        // The title is reset to a zero count above because a fresh mode has nothing selected yet.
        return true
    }

    /**
     * Only saved files are handled; other view models are ignored.
     */
    override fun openItem(viewModel: AbstractFileViewModel) {
        if (viewModel is FileViewModel) {
            val fileName = viewModel.fileName
            val fileGuid = viewModel.fileGuid

            // A file with no path yet is not on the device, so the user is told to wait and the
            // item goes to the presenter.
            if (Strings.isNullOrEmpty(viewModel.filePath)) {
                // If file is not ready. Notify user
                snackBarShower.showSnackBar(R.string.msg_wait_for_file_to_download)

                presenter.openItem(viewModel)
            } else {
                // The owner type depends on the subclass: flagged files open as OBJECT_FILE, plain
                // ones as TASK_FILE, and any other subclass is not opened. Open failures are only
                // logged, not shown to the user.
                if(viewModel is FlaggedFileViewModel) {
                    try {
                        AppUtils.openStoredFile(view.context, FileOwnerType.OBJECT_FILE, fileName, fileGuid)
                    } catch (e: IOException) {
                        // File open failed. Log reason
                        logger.debug("TabFragment", "Open from file: $e")
                    }
                } else if (viewModel is PlainFileViewModel) {
                    try {
                        AppUtils.openStoredFile(view.context, FileOwnerType.TASK_FILE, fileName, fileGuid)
                    } catch (e: IOException) {
                        // File open failed. Log reason
                        logger.debug("TabFragment", "Open from file: $e")
                    }
                }
            }
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showItems(items: List<TaskListItem>) {
        adapterLazy.setItems(items)
    }

    override fun setEmptyText(@StringRes textRes: Int) {
        emptySubText.setText(textRes)
    }

    override fun showMessage(@StringRes messageRes: Int) {
        snackBarShower.showSnackBar(messageRes)
    }

    override fun setAddEnabled(enabled: Boolean) {
        addButton.isEnabled = enabled
    }

    override fun setAddButtonVisible(visible: Boolean) {
        if(visible) show(addButton)
        else hide(addButton)
    }

    override fun updateChipState(isResumed: Boolean) {
        super.updateChipState(isResumed)
    
        // Each call attaches this view again and restarts the presenter for the same taskGuid.
        presenter.setView(this)
        presenter.start(taskGuid)
    }

    override fun clear() {
        // Detaches the view so the presenter stops calling into this page.
        presenter.setView(null)
    }

    override fun showDeleteError(filesDeleted: Int) {
        // Format message

        val errorMessage = view.context.resources.getString(
                R.string.err_files_can_not_be_deleted,
                filesDeleted
        )

        snackBarShower.showSnackBar(errorMessage)
    }

    override fun onTabSelected(position: Int) {
        // A position above 0 shows the list; 0 or below shows the empty text and hides the list.
        if(position > 0) {
            showContent()
        } else {
            showEmptyState()
        }
    }
}
