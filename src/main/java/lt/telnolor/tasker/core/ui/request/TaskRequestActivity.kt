/*
 * Runs the screen for creating a task request: picking a client and an object, entering a title
 * and description, and attaching files picked from the device. The presenter drives the logic: it
 * is attached in onResume and detached in onPause, and it calls back through the RequestView
 * methods. Results from the barcode scanner, the selection screens and the file picker all come
 * back through onActivityResult, which tries each parser in turn. The presenter's model and the
 * adapter's state are saved to the instance bundle and read back when the activity is recreated.
 */
package lt.telnolor.tasker.core.ui.request

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ActionMode
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import java.io.IOException
import javax.inject.Inject
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import lt.telnolor.tasker.core.ui.commons.elements.selection.ClientLabelledView
import lt.telnolor.tasker.core.ui.commons.elements.selection.ObjectLabelledView
import lt.telnolor.tasker.core.media.Md5Verifier
import lt.telnolor.tasker.core.storage.local.Storage
import lt.telnolor.tasker.core.database2.exceptions.ClientNotFoundException
import lt.telnolor.tasker.core.database2.exceptions.ObjectNotFoundException
import lt.telnolor.tasker.core.di.nfc.TaskRequestModule as TaskRequestActivityModule
import lt.telnolor.tasker.core.di.nfc.TaskRequestComponent
import lt.telnolor.tasker.core.model.ClientViewModel
import lt.telnolor.tasker.core.model.ObjectViewModel
import lt.telnolor.tasker.core.nfc.NfcController
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.scan.ScannerRequest
import lt.telnolor.tasker.core.ui.commons.scan.ScannerType
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.remark.TempPhoto
import lt.telnolor.tasker.core.ui.task.TaskPagerAdapter
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.core.ui.filelist.FileListAdapter
import lt.telnolor.tasker.core.ui.filelist.FileListCallback
import lt.telnolor.tasker.core.ui.filelist.MultiSelectActionCallback
import lt.telnolor.tasker.core.ui.filelist.SelectionCountListener
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.AbstractFileViewModel
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.TempUriFileViewModel
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.ui.EditTextHelper as ClientActions
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.core.utils.files.FileAddController
import lt.telnolor.tasker.core.utils.files.FileAddResult
import lt.telnolor.tasker.core.validators.results.ValidationResult
import lt.telnolor.tasker.demo.R
import app.di.component.AppComponent

/**
 * Acts as the presenter's view and also as the listener for field clicks, file-list selection
 * counts, file item clicks and list refreshes. Each of those roles is served by this one instance.
 */
class TaskRequestActivity : BaseActivity<TaskRequestComponent>(), View.OnClickListener,
    RequestView, SelectionCountListener, TabClickListener<AbstractFileViewModel>, FileListCallback,
    TabSelectionListener {
    @Inject
    lateinit var nfcController: NfcController
    @Inject
    lateinit var presenter: TaskRequestPresenter
    @Inject
    lateinit var fileAddController: FileAddController
    @Inject
    lateinit var md5Validator: Md5Verifier
    @Inject
    lateinit var storage: Storage
    /**
     * Holds the model read from the saved bundle in onCreate; onResume hands it to the presenter,
     * and it stays null on a fresh start.
     */
    private var savedViewModel: RequestParams? = null
    private var tempPhoto: TempPhoto? = null
    private val TAG by lazy { TaskRequestActivity::class.java.simpleName }
    /**
     * Each lazy view lookup runs on first access and uses !!, so it throws if used before
     * setContentView in onCreate or if the layout lacks the id.
     */
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar)!! }
    private val container by lazy { findViewById<View>(R.id.container)!! }
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progressBar)!! }
    private val tabs by lazy { findViewById<TabLayout>(R.id.tabs)!! }
    private val viewPager by lazy { findViewById<ViewPager>(R.id.viewPager)!! }
    private val clientLabelField by lazy { findViewById<ClientLabelledView>(R.id.clientLabelField)!! }
    private val objectLabelField by lazy { findViewById<ObjectLabelledView>(R.id.objectLabelField)!! }
    private val titleInputLayout by lazy { findViewById<TextInputLayout>(R.id.titleInputLayout)!! }
    private val titleEditText by lazy { findViewById<TextInputEditText>(R.id.titleEditText)!! }
    private val descriptionInputLayout by lazy { findViewById<TextInputLayout>(R.id.descriptionInputLayout)!! }
    private val descriptionEditText by lazy { findViewById<TextInputEditText>(R.id.descriptionEditText)!! }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView)!! }
    private val noFilesTextView by lazy { findViewById<TextView>(R.id.noFilesTextView)!! }
    private val addFileButton by lazy { findViewById<View>(R.id.addFileButton)!! }
    private val bottomNavigationView by lazy { findViewById<BottomNavigationView>(R.id.bottomNavigationView)!! }
    /**
     * The active multi-select mode, or null. A non-null value blocks onLongClick from starting a
     * second one, and onListRefreshed resets it.
     */
    private var actionMode: ActionMode? = null
    private var selectionCallback: MultiSelectActionCallback? = null

    /**
     * Built lazily because md5Validator is a lateinit injected field; touching the adapter before
     * injection would throw UninitializedPropertyAccessException.
     */
    private val adapter by lazy {
        FileListAdapter(this, md5Validator, this, this)
    }

    /**
     * Tries the result parsers in a fixed order and stops at the first match. The quality scan
     * result is checked with only resultCode and data, so it can match for any request code. The
     * selection result comes next, and the file picker is the fallback. The disposable returned by
     * subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val scanResult = Navigator.parseQualityResult(resultCode, data)
        if (scanResult != null) {
            presenter.onObjectSelected(scanResult)
            return
        }
        val selectedObject = Navigator.parseSelectionResult(requestCode, resultCode, data)
        if (selectedObject != null) {
            presenter.onInfoSelected(selectedObject)
            return
        }

        // Picked files are resolved off the main thread and then added to the list
        fileAddController
            .extractUriFromIntent(requestCode, resultCode, data)
            .flatMapIterable{it}
            .map{resolveFile(it)}
            .toList()
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe(::addFiles, ::logError)
    }

    private fun resolveFile(uri: Uri): TempUriFileViewModel {
        return fileAddController.createFileItem(uri)
    }

    /**
     * addTempFiles returns a list that is passed to showSameFilesMessage. When that list is
     * non-empty, the same-files snackbar appears.
     */
    private fun addFiles(items: List<TempUriFileViewModel>) {
        val result = adapter.addTempFiles(items)
        showSameFilesMessage(result)
    }

    private fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun onAddFileClicked(view: View) {
        presenter.observeClicks()
    }

    /**
     * Returns true only for the scanner and save items, which marks them as handled. The save item
     * hands the adapter's temp file list to the presenter.
     */
    private fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.scannerButton -> {
                openBarcodeScanner()
                true
            }
            R.id.saveButton -> {
                presenter.saveFiles(adapter.tempFilesList)
                true
            }
            else -> false
        }
    }

    /**
     * Uses request code 10000 and FILLCODE with no extra data. The answer arrives in
     * onActivityResult, where parseQualityResult examines it first.
     */
    private fun openBarcodeScanner() {
        Navigator.openBarcodeScanner(this, ScannerRequest(
            ScannerType.FILLCODE,
            null
        ), 10000)
    }

    private fun showSameFilesMessage(items: List<TempUriFileViewModel>) {
        if (items.isNotEmpty()) {
            showSnackBar(R.string.msg_same_files_are_not_added, bottomNavigationView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_request2)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Maps each pager position to a page id; TaskPagerAdapter gets exactly the two positions 0
        // and 1.
        val pageIds = hashMapOf(
            0 to R.id.page_one,
            1 to R.id.page_two
        )
        val pagerAdapter = TaskPagerAdapter(pageIds)
        viewPager.adapter = pagerAdapter
        // The two listeners link the pager and the tabs both ways, so swiping moves the tab
        // indicator and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))
        tabs.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
        clientLabelField.setOnClickListener(this)
        objectLabelField.setOnClickListener(this)
        // Reads the same key that onSaveInstanceState writes; it is absent, and the field stays
        // null, when nothing was saved.
        savedViewModel = savedInstanceState?.getParcelable("KEY_SAVE_STATE_VIEW_MODEL")
        addFileButton.setOnClickListener { this.onAddFileClicked(it) }

        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        bottomNavigationView.setOnNavigationItemSelectedListener {
            onMenuItemSelected(it)
        }

        ClientActions.apply(titleEditText)
        ClientActions.apply(descriptionEditText)
    }

    /**
     * Detaching the view before super means presenter callbacks made while paused do not reach
     * this activity.
     */
    override fun onPause() {
        presenter.setView(null)
        super.onPause()
    }

    /**
     * Android calls this between onStart and onResume, so adapter.restoreState runs before
     * onResume calls setItems with an empty list.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        adapter.restoreState(savedInstanceState)
    }

    /**
     * The view is attached before the model is set. On every resume the same savedViewModel from
     * onCreate is passed, and the adapter receives a new empty list.
     */
    override fun onResume() {
        super.onResume()
        presenter.setView(this)
        presenter.setModel(savedViewModel)
        adapter.setItems(ArrayList())
    }

    /**
     * The model is written only when the presenter returns a non-null one, so onCreate may find no
     * value under the key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        adapter.saveState(outState)
        presenter.getModel()?.let {
            outState.putParcelable("KEY_SAVE_STATE_VIEW_MODEL", it)
        }
    }

    override fun showObjectNotFilledError() {
        objectLabelField.showValueNotSelectedError(R.string.err_object_not_provided)
    }

    /**
     * Opens the client selection screen and passes along the bundle it is given.
     */
    override fun restoreState(savedState: Bundle) {
        Navigator.openClientSelection(this, savedState)
    }

    /**
     * This watches descriptionEditText, while descriptionValidation watches titleEditText; the
     * presenter checks each stream with that field's own rules and reports to its error method.
     */
    override fun titleValidation(): Observable<CharSequence> {
        return descriptionEditText.textChanges().skipInitialValue()
    }

    /**
     * Launches fileAddController's picker intent under its FILEPICKER_REQUEST_CODE. The picked
     * files return through onActivityResult and reach the extractUriFromIntent branch only when
     * neither earlier parser matched.
     */
    override fun hideKeyboard() {
        startActivityForResult(
            fileAddController.createPickerIntent(),
            fileAddController.FILEPICKER_REQUEST_CODE)
    }

    override fun showAttachments(items: List<FileAddResult?>) {

    }

    /**
     * Only TempUriFileViewModel items are removed from the adapter; items of other types in the
     * list are ignored.
     */
    override fun submitItems(items: List<AbstractFileViewModel>) {
        val foundItems = items.filterIsInstance<TempUriFileViewModel>()

        adapter.removeTempFiles(foundItems.toList())
    }

    override fun showTitleError(result: ValidationResult) {
        titleInputLayout.error = result.resolveToMessage(this)
    }

    /**
     * Clears only the title field's error text; the description error is cleared in showInfo.
     */
    override fun clearErrors() {
        titleInputLayout.error = ""
    }

    override fun descriptionValidation(): Observable<CharSequence> {
        return titleEditText.textChanges().skipInitialValue()
    }

    override fun showDescriptionError(result: ValidationResult) {
        descriptionInputLayout.error = result.resolveToMessage(this)
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible) progressBar.show() else progressBar.hide()
    }

    /**
     * Snackbars started by the base class attach to the container view, while this activity's own
     * calls pass bottomNavigationView.
     */
    override val snackBarView: View get() {
        return container
    }

    override fun closeActivity() {
        finishWithSnackBarMessage(R.string.lbl_task_request_saved)
    }

    override fun hideLoading() {
    }

    /**
     * Fills the client field with the given client model; null is passed through to setData.
     */
    override fun showTask(selectedTask: ClientViewModel?) {
        clientLabelField.setData(selectedTask)
    }

    /**
     * Opens the object selection screen with the presenter's WhereClause and the bundle to carry
     * through.
     */
    override fun openTask(selectedTask: WhereClause, savedState: Bundle) {
        Navigator.openObjectSelection(this, selectedTask, savedState)
    }

    override fun showClientNotFilledError() {
        clientLabelField.showValueNotSelectedError(R.string.err_client_not_provided)
    }

    /**
     * Only the client-not-found and object-not-found exceptions produce a snackbar; any other
     * exception shows nothing.
     */
    override fun showError(throwable: Exception) {
        when (throwable) {
            is ClientNotFoundException -> showSnackBar(R.string.err_client_not_found, bottomNavigationView)
            is ObjectNotFoundException -> showSnackBar(R.string.err_object_not_found, bottomNavigationView)
        }
    }

    override fun showSelectedItem(data: ObjectViewModel?) {
        objectLabelField.setData(data)
    }

    /**
     * Clears the object field's error; showNotFound does the same for the client field.
     */
    override fun showSaved() {
        objectLabelField.clearError()
    }

    override fun showInfo() {
        descriptionInputLayout.error = ""
    }

    override fun showNotFound() {
        clientLabelField.clearError()
    }

    override fun setupActivityComponent(appComponent: AppComponent): TaskRequestComponent {
        return appComponent
            .buildTaskRequestSubcomponent(TaskRequestActivityModule(this))
            .also {
                it.injectTaskRequest(this)
            }
    }
    /**
     * Only temporary URI files are opened, using their uri and fileName; other item types do
     * nothing. An IOException from opening is printed and the screen stays as it is.
     */
    override fun onClick(item: AbstractFileViewModel) {
        when (item) {
            is TempUriFileViewModel -> {
                try {
                    AppUtils.openFile(
                        this,
                        item.uri,
                        item.fileName)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            else -> {
            }
        }
    }
    /**
     * Returns false when a mode is already active or nothing can be deleted, in the latter case
     * after a snackbar. Otherwise it starts the mode, reusing selectionCallback when set, shows a
     * count of 0 in the title and returns true to consume the long press.
     */
    override fun onLongClick(item: AbstractFileViewModel): Boolean {
        if (actionMode != null) {
            return false
        }
        if (!adapter.hasDeletableFiles()) {
            showSnackBar(R.string.lbl_no_files_that_can_be_deleted, bottomNavigationView)
            return false
        }
        actionMode = startActionMode(selectionCallback?: MultiSelectActionCallback(this, adapter))
        onSelectionCountChanged(0)
        return true
    }
    /**
     * Does nothing while no action mode is active. Otherwise the count is formatted into the title
     * string, so a selection of 3 puts 3 in the title.
     */
    override fun onSelectionCountChanged(selectedCount: Int) {
        actionMode?.let {
            it.title = resources.getString(R.string.lbl_menu_multi_select_count, selectedCount)
        }
    }
    /**
     * Dropping both references lets the next long click start a fresh action mode with a new
     * callback.
     */
    override fun onListRefreshed() {
        selectionCallback = null
        actionMode = null
    }
    /**
     * The number of files that could not be deleted is formatted into the message before it is
     * shown.
     */
    override fun showMessage(items: Int) {
        val infoText = resources.getString(R.string.err_files_can_not_be_deleted, items)
        showSnackBar(infoText, bottomNavigationView)
    }
    /**
     * Any count above zero shows the list; zero or a negative count shows the empty-list text
     * instead.
     */
    override fun onFilesCountChanged(count: Int) {
        if (count > 0) {
            showFiles()
        } else {
            showNoFiles()
        }
    }
    private fun showNoFiles() {
        recyclerView.hide()
        noFilesTextView.show()
    }
    private fun showFiles() {
        recyclerView.show()
        noFilesTextView.hide()
    }

    /**
     * A null view returns early. Clicks on any id other than the client and object fields are
     * ignored.
     */
    override fun onClick(v: View?) {
        val id: Int = v?.id ?: return

        when (id) {
            R.id.clientLabelField -> {
                // Tapping the client field calls the presenter's closeWithResult rather than
                // opening a picker directly.
                presenter.closeWithResult()
            }
            R.id.objectLabelField -> {
                presenter.openObjectPicker()
            }
        }
    }
}
