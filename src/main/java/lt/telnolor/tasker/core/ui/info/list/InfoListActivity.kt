/*
 * Shows a paged, searchable list of info records and lets the user open one, pick one, or pick
 * several, depending on the InfoSetup read from the launching intent. Dagger injects the presenter
 * through a subcomponent built in setupActivityComponent. The activity exposes two
 * BehaviorSubjects: search text, debounced through getTitleText, and load-more flags through
 * getDeleteEnabled. The InfoListView callbacks updateItems, showItems, setLoading and showError
 * render what comes back. The view is attached to the presenter in onResume and detached in
 * onPause, and picks are returned to the caller through setResult with InfoSelectionResult
 * intents.
 */
package lt.telnolor.tasker.core.ui.info.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.component.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lt.telnolor.tasker.core.config.ClientConfiguration
import lt.telnolor.tasker.core.di.infolist.InfoListComponent
import lt.telnolor.tasker.core.di.infolist.InfoListModule as InfoModule
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.activity.info.InfoType
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.ClickListener
import lt.telnolor.tasker.core.ui.commons.adapter.decoration.DividerItemDecoration
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.scan.InfoSelectionResult
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.scan.ScannerRequest
import lt.telnolor.tasker.core.ui.commons.scan.ScannerType
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.info.list.base.ItemViewHolderFactory
import lt.telnolor.tasker.core.ui.info.list.base.ListItem
import lt.telnolor.tasker.core.ui.info.list.base.ListPresenter
import lt.telnolor.tasker.core.ui.info.list.item.InfoItem
import lt.telnolor.tasker.core.ui.info.list.item.OnInfoClickListener
import lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryItem
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.demo.R

class InfoListActivity : BaseActivity<InfoListComponent>(), InfoListView, ClickListener<ListItem>, OnInfoClickListener,
        SearchView.OnQueryTextListener {

    /**
     * Star-projected, so this class only calls methods whose signatures do not depend on its item
     * type; it is bound to this view only between onResume and onPause.
     */
    @Inject lateinit var presenter: ListPresenter<*>
    @Inject lateinit var config: ClientConfiguration
    @Inject lateinit var infoRecyclerFactory: ItemViewHolderFactory

    /**
     * Lazy, so construction waits until its first use in onCreate, when the injected
     * infoRecyclerFactory is set and infoState can be parsed; the selection mode is fixed at that
     * point.
     */
    private val adapter: InfoListAdapter<ListItem> by lazy {
        return@lazy InfoListAdapter(infoRecyclerFactory, infoState.selectionMode, this)
    }
    /**
     * Parsed once from the launching intent; every mode, type, title and FAB decision below reads
     * this single value.
     */
    private val infoState: InfoSetup by lazy {
        return@lazy Navigator.instance.getInfoSetup(intent)
    }
    /**
     * BehaviorSubject replays its latest value to a new subscriber, so text typed before the
     * presenter subscribes is still delivered.
     */
    private val searchSubject = BehaviorSubject.create<String>()
    /**
     * Receives true when the list settles at its bottom, and false on resume with an empty adapter
     * and after every activity result.
     */
    private val loadMoreSubject = BehaviorSubject.create<Boolean>()

    private val fabButton by lazy { findViewById<FloatingActionButton>(R.id.fab)!! }
    private val container by lazy { findViewById<ViewGroup>(R.id.container) }
    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar)!! }
    private val searchView: SearchView by lazy { toolbar.findViewById<SearchView>(R.id.searchView)!! }
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progressBar)!! }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView)!! }
    private val bottomNavigationView by lazy { findViewById<BottomNavigationView>(R.id.bottomNavigationView)!! }

    /**
     * The single FAB swaps between these two icons: add in INFO and SINGLE_SELECTION, done in
     * MULTI_SELECTION.
     */
    val addIcon by lazy { ContextCompat.getDrawable(this, R.drawable.ic_add_white_24dp)!! }
    val doneIcon by lazy { ContextCompat.getDrawable(this, R.drawable.ic_done_white_24dp)!! }

    /**
     * showItems reads its checked state to set every delivered item's selection.
     */
    val selectAllCheckBox by lazy { findViewById<AppCompatCheckBox>(R.id.selectAllCheckBox)!! }
    val selectAllItem by lazy { findViewById<Toolbar>(R.id.selectAllToolbar)!! }

    fun getState() = infoState

    fun getInfoType() = infoState.infoType

    override fun getDeleteEnabled(): Observable<Boolean> {
        return loadMoreSubject
    }

    override fun getTitleText(): Observable<String> {
        // Only the last value of a burst passes: typing "abc" with keys 100 ms apart emits just
        // "abc", 375 ms after the final key.
        return searchSubject.debounce(375, TimeUnit.MILLISECONDS)
    }

    override val snackBarView: View get() {
        return container
    }

    private fun pushLoadMore(b: Boolean) {
        loadMoreSubject.onNext(b)
    }

    /**
     * Only the scan item does anything; returning false leaves the tapped item unmarked as
     * selected in the bottom bar.
     */
    private fun onMenuItemSelected(@IdRes itemId: Int): Boolean {
        if (itemId == R.id.scanButton) {
            openFillCodeScanner()
        }
        return false
    }

    /**
     * An exhaustive when over InfoType, so a new enum constant will not compile until it is mapped
     * here; USER and TASK_MATE share one title.
     */
    private fun infoTypeTitleRes(type: InfoType) = when (type) {
        InfoType.OBJECTS -> R.string.act_objects
        InfoType.CLIENTS -> R.string.act_clients
        InfoType.RESPONSIBLE_PERSONS -> R.string.act_contact_person
        InfoType.TASK_TYPE -> R.string.act_task_types
        InfoType.USER -> R.string.act_users
        InfoType.TASK_MATE -> R.string.act_users
        InfoType.NOTIFICATIONS -> R.string.act_notifications
        InfoType.EQUIPMENTS -> R.string.act_equipments
        InfoType.OBJECT_HISTORY -> R.string.act_object_history
        InfoType.EQUIPMENT_MODELS -> R.string.act_equipment_models
    }

    /**
     * INFO mode shows the list title, while both selection modes show a "select …" hint for the
     * same type instead.
     */
    private fun setupTitleRes(infoSetup: InfoSetup): Int {
        return when (infoSetup.selectionMode) {
            SelectionMode.INFO -> infoTypeTitleRes(infoSetup.infoType)
            SelectionMode.SINGLE_SELECTION, SelectionMode.MULTI_SELECTION -> selectionHintRes(infoSetup.infoType)
        }
    }

    private fun selectionHintRes(type: InfoType) = when (type) {
        InfoType.CLIENTS -> R.string.hnt_select_client
        InfoType.RESPONSIBLE_PERSONS -> R.string.hnt_select_person
        InfoType.OBJECTS -> R.string.hnt_select_object
        InfoType.USER -> R.string.hnt_select_mates
        InfoType.TASK_TYPE -> R.string.hnt_select_tasktype
        InfoType.TASK_MATE -> R.string.hnt_select_mates
        InfoType.NOTIFICATIONS -> R.string.act_notifications
        InfoType.EQUIPMENTS -> R.string.act_select_equipments
        InfoType.OBJECT_HISTORY -> R.string.act_object_history
        InfoType.EQUIPMENT_MODELS -> R.string.act_select_equipment_model
    }

    private fun updateTitle() {
        setTitle(setupTitleRes(infoState))
    }

    /**
     * The bottom bar, and with it the scan action, is shown only for OBJECTS, EQUIPMENTS and
     * EQUIPMENT_MODELS.
     */
    private fun updateBottomNavVisibility() {
        bottomNavigationView.visibility = when (infoState.infoType) {
            InfoType.CLIENTS,
            InfoType.RESPONSIBLE_PERSONS,
            InfoType.TASK_TYPE,
            InfoType.USER,
            InfoType.NOTIFICATIONS,
            InfoType.OBJECT_HISTORY,
            InfoType.TASK_MATE -> View.GONE

            InfoType.OBJECTS,
            InfoType.EQUIPMENTS,
            InfoType.EQUIPMENT_MODELS -> View.VISIBLE
        }
    }


    /**
     * In INFO and SINGLE_SELECTION the FAB opens creation, and a per-type config flag decides
     * whether it is shown. In MULTI_SELECTION it becomes the confirm button and its visibility is
     * not changed here.
     */
    private fun setupFab(infoSetup: InfoSetup) {
        val type = infoSetup.infoType
        when (infoSetup.selectionMode) {
            SelectionMode.INFO,
            SelectionMode.SINGLE_SELECTION -> {
                fabButton.setImageDrawable(addIcon)
                selectAllItem.visibility = View.GONE
                when (type) {
                    InfoType.CLIENTS -> {
                        setFabVisible(enabled = config.isClientCreationEnabled())
                    }

                    InfoType.RESPONSIBLE_PERSONS -> {
                        setFabVisible(enabled = config.isResponsiblePersonCreationEnabled())
                    }

                    InfoType.OBJECTS -> {
                        setFabVisible(enabled = config.isObjectCreationEnabled())
                    }

                    InfoType.EQUIPMENTS -> {
                        setFabVisible(enabled = config.isEquipmentEnabled())
                    }

                    InfoType.USER,
                    InfoType.TASK_TYPE,
                    InfoType.TASK_MATE,
                    InfoType.NOTIFICATIONS,
                    InfoType.EQUIPMENT_MODELS,
                    InfoType.OBJECT_HISTORY -> setFabVisible(false)
                }

            }

            SelectionMode.MULTI_SELECTION -> {
                fabButton.setImageDrawable(doneIcon)
                selectAllItem.visibility = View.VISIBLE

            }
        }
    }

    fun setFabVisible(enabled: Boolean) {
        if (enabled) {
            fabButton.show()
        } else {
            fabButton.hide()
        }
    }

    /**
     * Request code 10000; onActivityResult parses the scanner's reply through parseQualityResult
     * and types any code into the search view.
     */
    fun openFillCodeScanner() {
        Navigator.instance.openBarcodeScanner(this,
            ScannerRequest(
                ScannerType.FILLCODE,
                null,
                HashMap<String, String>()), 10000)
    }

    /**
     * INFO and SINGLE_SELECTION open an empty details screen (null guid), first logging an
     * analytics action for four types only. MULTI_SELECTION returns guids to the caller and always
     * finishes.
     */
    fun onAddClicked() {
        when (infoState.selectionMode) {
            SelectionMode.INFO,
            SelectionMode.SINGLE_SELECTION -> {

                when (infoState.infoType) {
                    InfoType.OBJECTS -> {
                        analytics.logActionRes(R.string.gas_open_create_client)
                    }

                    InfoType.CLIENTS -> {
                        analytics.logActionRes(R.string.gas_open_create_object)
                    }

                    InfoType.RESPONSIBLE_PERSONS -> {
                        analytics.logActionRes(R.string.gas_open_create_responsible_person)
                    }

                    InfoType.EQUIPMENTS -> {
                        analytics.logActionRes(R.string.gas_open_create_responsible_person)
                    }

                    else -> {

                    }
                }

                Navigator.instance.openInfoDetails(this,
                    infoState,
                    null,
                    intent.extras?.getBundle("INFO_ADDITIONAL_INFO"))
            }

            SelectionMode.MULTI_SELECTION -> {
                val guids = adapter.getSelectedGuids()
                // A non-empty selection forwards the caller's "INFO_ADDITIONAL_INFO" bundle, while
                // the empty branch replaces it with a fresh bundle carrying only the flag.
                if (guids.size > 0) {
                    val resultIntent = InfoSelectionResult.createIntentForGuids(
                        type = infoState.infoType,
                        guids = guids,
                        additionalInfo = intent.getBundleExtra("INFO_ADDITIONAL_INFO"))

                    setResult(Activity.RESULT_OK, resultIntent)

                } else {
                    // Nothing selected: return every guid and ask the caller to remove all mates
                    val guids = adapter.getGuids()
                    val additional = Bundle()
                    additional.putBoolean("DELETE_ALL_MATES", true)
                    val resultIntent = InfoSelectionResult.createIntentForGuids(
                        type = infoState.infoType,
                        guids = guids,
                        additionalInfo = additional)
                    setResult(Activity.RESULT_OK, resultIntent)
                }
                finish()
            }
        }
    }

    /**
     * Only asks the presenter to load with true; the items get marked later, in showItems,
     * according to the checkbox state.
     */
    fun onSelectAllClicked() {
        presenter.load(true)
    }

    override fun onInfoClick(viewModel: InfoItem) {
        Navigator.instance.openInfoDetails(this, infoState, viewModel.getGuid(), null)
    }

    /**
     * Every delivered item takes the checkbox's current state, so a tick or an untick applies to
     * all of them rather than only the visible rows.
     */
    override fun showItems(items: List<ListItem>) {
        if (selectAllCheckBox.isChecked) {
            for (i in items) {
                i.setSelected(true)
            }
        } else {
            for (i in items) {
                i.setSelected(false)
            }
        }

        adapter.notifyDataSetChanged()
        adapter.setItems(items)
    }

    /**
     * Object history rows are handled before the mode check: a non-null summaryUrl opens in a
     * browser, and otherwise the click does nothing. In MULTI_SELECTION a click falls through to
     * the empty else branch.
     */
    override fun onClick(viewModel: ListItem) {
        if (viewModel is ObjectHistoryItem) {
            val url = viewModel.summaryUrl
            if (url != null) {
                analytics.logActionRes(R.string.gas_open_object_history)
                AppUtils.openUrl(this, url)
            }
            return
        }
        when (infoState.selectionMode) {
            SelectionMode.INFO -> {
                Navigator.instance.openInfoDetails(this,
                    infoState,
                    viewModel.getGuid(),
                    null)
            }

            SelectionMode.SINGLE_SELECTION -> {
                val resultIntent = InfoSelectionResult.createIntent(
                    type = infoState.infoType,
                    guid = viewModel.getGuid(),
                    additionalInfo = intent.getBundleExtra("INFO_ADDITIONAL_INFO"))
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }

            else -> {
            }
        }
    }

    /**
     * A throwable with a null message shows the generic unknown-error text.
     */
    override fun showError(throwable: Throwable) {
        showSnackBar(throwable.message ?: getString(R.string.msg_error_unknown))
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            progressBar.show()
        } else progressBar.hide()
    }

    /**
     * Items whose guid is in infoState.selectedGuids come preselected: with items [a, b] and
     * selectedGuids {b}, only b is marked. A next page is appended; otherwise the list is
     * replaced.
     */
    override fun updateItems(isNextPage: Boolean, items: List<out ListItem>) {
        for (item in items) {
            item.setSelected(infoState.selectedGuids.contains(item.getGuid()))
        }
        if (isNextPage) {
            adapter.addItems(items)
        } else {
            adapter.setItems(items)
        }
        // Only an empty first page hides the list, so an empty next page leaves the rows already
        // loaded on screen.
        if (!isNextPage && items.isEmpty()) {
            recyclerView.hide()
        } else {
            recyclerView.show()
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent): InfoListComponent {
        return appComponent.buildInfoListSubcomponent(InfoModule(this)).also {
            it.inject(this)
        }
    }

    override fun onInjectionReady() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info_list)

        updateTitle()
        updateBottomNavVisibility()
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        recyclerView.layoutManager = LinearLayoutManager(this,
            RecyclerView.VERTICAL,
            false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(this, R.drawable.divider_recycler))

        setupFab(infoState)
        searchView.setOnQueryTextListener(this)

        // Request the next page once the list is scrolled to the bottom
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the list cannot move further down;
                // requiring SCROLL_STATE_IDLE sends one request per settled scroll instead of one
                // per frame.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pushLoadMore(true)
                }
            }
        })

        fabButton.setOnClickListener {
            onAddClicked()
        }

        bottomNavigationView.setOnNavigationItemSelectedListener {
            onMenuItemSelected(it.itemId)
        }

        // Set by the caller through InfoSetup; it expands the search view and focuses it at
        // launch.
        if (infoState.isFocused) {
            searchView.requestFocus()
            searchView.onActionViewExpanded()
        }

        selectAllCheckBox.setOnClickListener {
            onSelectAllClicked()
        }

        selectAllItem.visibility = View.GONE
    }

    /**
     * The presenter's view is cleared before the base pause runs.
     */
    override fun onPause() {
        presenter.setView(null)
        super.onPause()
    }

    /**
     * A null query is sent as an empty string, and change and submit feed the same subject;
     * returning true marks the event as handled.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        searchSubject.onNext(newText ?: "")
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        searchSubject.onNext(query ?: "")
        return true
    }

    override fun onResume() {
        super.onResume()
        presenter.setView(this)
        // Only when the adapter is empty does it request a load with false and focus the search
        // view 200 ms later, so returning to a filled list does not reload here.
        if (adapter.itemCount == 0) {
            Handler(Looper.getMainLooper()).postDelayed({
                searchView.requestFocus()
            }, 200)
            pushLoadMore(false)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The child screen returns the picked guid as a string under the same
        // "INFO_ADDITIONAL_INFO" key that the caller's bundle uses.
        val newSelected = data?.getStringExtra("INFO_ADDITIONAL_INFO")
        val closeList = data?.getBooleanExtra("CLOSE_LIST", false) ?: false
        // A guid from the details screen becomes this list's own selection result; the list
        // finishes only if "CLOSE_LIST" is true and otherwise stays open with the result already
        // set.
        if (newSelected != null) {
            val resultIntent = InfoSelectionResult.createIntent(
                type = infoState.infoType,
                guid = newSelected,
                additionalInfo = intent.getBundleExtra("INFO_ADDITIONAL_INFO"))
            setResult(Activity.RESULT_OK, resultIntent)
            if (closeList) {
                finish()
            }
        }
        // Runs on every result, whether or not anything was picked.
        pushLoadMore(false)
        val result = Navigator.instance.parseQualityResult(resultCode, data)
        // setQuery with submit true calls onQueryTextSubmit, so the scanned code goes into the
        // search stream like typed text.
        result?.code?.let {
            searchView.requestFocus()
            searchView.onActionViewExpanded()
            searchView.setQuery(it, true)
        }
    }
}
