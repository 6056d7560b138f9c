/*
 * Shows a searchable, paged list of materials and passes the picked one to the host activity.
 * Typed text, load-more flags and barcode scan results are pushed into BehaviorSubjects, which the
 * presenter reaches through the MaterialSearchView observe methods. Results come back through
 * showItems, showLoading, openItem and showNotFoundMessage. The presenter is handed this view in
 * onResume and null in onStop. The views are set up in onViewCreated, after setupFragmentComponent
 * has injected the fields that code uses.
 */
package lt.telnolor.tasker.core.ui.materials.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import app.shared.client.core.setup.di.fragment.MaterialSearchFragmentComponent
import app.shared.client.core.setup.di.fragment.MaterialSearchFragmentModule
import app.di.material.MaterialActivityComponent
import app.inject.task.MaterialPresenter

import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedMaterial
import lt.telnolor.tasker.core.config.ClientConfiguration
import lt.telnolor.tasker.core.ui.base.BaseFragment
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.commons.adapter.decoration.DividerItemDecoration
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.scan.ScannerRequest
import lt.telnolor.tasker.core.ui.commons.scan.ScannerResult
import lt.telnolor.tasker.core.ui.commons.scan.ScannerType
import lt.telnolor.tasker.core.ui.materials.MaterialActivity
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.core.config.MaterialFieldValidation
import lt.telnolor.tasker.demo.R

class MaterialSearchFragment :
    BaseFragment<MaterialActivityComponent, MaterialSearchFragmentComponent, MaterialActivity>(), MaterialSearchView,
    androidx.appcompat.widget.SearchView.OnQueryTextListener {
    companion object {
        val TAG = "MaterialSearch"
        /**
         * Put into the scan request's extra data; onActivityResult forwards a result only when it
         * carries this value back.
         */
        const val SCAN_REQUEST_ID = "12345"
        fun getTag(): String = TAG
    }

    @Inject
    lateinit var presenter: MaterialPresenter

    @Inject
    lateinit var activity: MaterialActivity

    @Inject
    lateinit var clientConfiguration: ClientConfiguration

    @Inject
    lateinit var snackBarShower: SnackBarShower

    @Inject
    lateinit var settings: SettingsSingleton

    /**
     * Created with the fragment rather than with its view, so loaded rows outlive a recreated
     * view; onResume relies on its item count.
     */
    private val adapter = SearchResultAdapter(this)
    /**
     * Holds raw query text; as a BehaviorSubject it replays the last query to each new subscriber.
     */
    private val searchSubject = BehaviorSubject.create<String>()
    /**
     * Gets false from onResume while the list is empty and true when the list stops scrolling at
     * its bottom.
     */
    private val loadMoreSubject = BehaviorSubject.create<Boolean>()
    // The views are looked up in the current view on each use, so a recreated view is the one set up.
    private val recyclerView: RecyclerView
        get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    private val searchView: androidx.appcompat.widget.SearchView
        get() = requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView).apply {
            isFocusable = true
        }
    private val notFoundTextView: TextView
        get() = requireView().findViewById<TextView>(R.id.notFoundTextView)
    private val createByNameButton: Button
        get() = requireView().findViewById<Button>(R.id.createByNameButton)
    private val bottomNavigationView: BottomNavigationView
        get() = requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView)
    private val noElementsContainer: View get() = requireView().findViewById<View>(R.id.noElementsContainer)
    /**
     * Filled from onActivityResult with scan results whose marker matches SCAN_REQUEST_ID.
     */
    private val scanResultSubject = BehaviorSubject.create<ScannerResult>()
    override fun showNotFoundMessage() {
        snackBarShower.showSnackBar(R.string.msg_material_not_found_by_scannedcode)
    }

    override fun openItem(item: StandardizedMaterial) {
        activity.onMaterialSelected(item)
    }

    override fun observeScanResults(): Observable<ScannerResult> {
        return scanResultSubject
    }

    /**
     * Passing true submits as well as sets the text, so SearchView calls onQueryTextSubmit (and
     * onQueryTextChange when the text differs), and the debounce folds these into one query.
     */
    override fun setSearchQuery(code: String) {
        searchView.setQuery(code, true)
    }

    /**
     * With append false the list is replaced, and an empty result shows the empty-state container.
     * With append true the items go to the end, and an empty page keeps the current rows visible.
     * Example: append=false with 0 items hides the list, while append=true with 0 items leaves it
     * shown.
     */
    override fun showItems(append: Boolean, items: List<StandardizedMaterial>) {
        // Runs only when the first rows arrive in an empty list; it is posted so focus is
        // requested after the pending layout pass.
        if (items.isNotEmpty() && adapter.itemCount == 0) {
            searchView.post { searchView.requestFocus() }
        }
        if (append) {
            adapter.addItems(items)
        } else {
            adapter.setItems(items)
        }
        if (!append && items.isEmpty()) {
            noElementsContainer.show()
            recyclerView.hide()
        } else {
            noElementsContainer.hide()
            recyclerView.show()
        }
    }

    override fun showLoading(b: Boolean) {
        activity.showProgress(b)
    }

    fun startScan() {
        // The request id comes back in the result so it can be matched in onActivityResult
        val scanRequest = ScannerRequest(
            ScannerType.FILLCODE,
            null,
            hashMapOf("SCAN_REQUEST" to SCAN_REQUEST_ID)
        )
        Navigator.instance.openBarcodeScannerFromFragment(this, scanRequest, 10000)
    }

    override fun observeLoadMore(): Observable<Boolean> {
        return loadMoreSubject
    }

    /**
     * Typing a, ab and abc less than 375 ms apart yields only abc, 375 ms after the last key; each
     * subscriber gets its own debounce.
     */
    override fun observeSearchQueries(): Observable<String> {
        return searchSubject
            .debounce(375, TimeUnit.MILLISECONDS)
    }

    private fun emitLoadMore(loadMore: Boolean) {
        loadMoreSubject.onNext(loadMore)
    }

    /**
     * Returning false stops the bottom navigation from marking the tapped item as selected; ids
     * other than scanButton do nothing.
     */
    private fun handleMenuItem(@IdRes itemId: Int): Boolean {
        when (itemId) {
            R.id.scanButton -> startScan()
        }
        return false
    }

    override fun onSetupComplete() {

    }

    override fun setupFragmentComponent(appComponent: MaterialActivityComponent): MaterialSearchFragmentComponent {
        val component = appComponent
            .createMaterialSearchComponent(MaterialSearchFragmentModule(this))
        component.injectFragment(this)
        return component
    }

    override fun isInEditMode(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = Navigator.instance.parseQualityResult(resultCode, data)
        // A null result gives a null idString, so no branch matches and the result is dropped; the
        // !! below is reached only with a non-null result.
        val idString = result?.additionalData?.get("SCAN_REQUEST")

        // Results without the matching marker are ignored.
        when (idString) {
            SCAN_REQUEST_ID -> {
                scanResultSubject.onNext(result!!)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_standardized_material_search, container, false)
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Null text is sent as an empty string; returning true marks the change as handled.
        searchSubject.onNext(newText.orEmpty())
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning true tells SearchView the submit was handled, so it skips its default action.
        searchSubject.onNext(query.orEmpty())
        return true
    }

    override fun onResume() {
        super.onResume()
        presenter.setView(this)
        // Only an empty list asks for data here; rows already loaded, for example when coming back
        // from another screen, are kept as they are.
        if (adapter.itemCount == 0) {
            emitLoadMore(false)
        }
    }

    override fun onStop() {
        // Runs before super.onStop, so the view is detached before the fragment is stopped.
        presenter.setView(null)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postponeEnterTransition()
        recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                view.context,
                R.drawable.search_material_divider_recycler
            )
        )
        searchView.setOnQueryTextListener(this)

        // Request the next page once the list is scrolled to the bottom
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false when nothing is below. Checking only the idle
                // state sends one true each time scrolling stops at the bottom. A list shorter
                // than the screen sends true on any idle stop.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    emitLoadMore(true)
                }
            }
        })

        // UNKNOWN and VALIDATE_FILLED_OR_SELECTED allow creating a material by name.
        // VALIDATE_SELECTED hides that button. Other values keep the layout's own text and
        // visibility.
        when (clientConfiguration.validationModeFilled) {
            MaterialFieldValidation.UNKNOWN,
            MaterialFieldValidation.VALIDATE_FILLED_OR_SELECTED -> {
                notFoundTextView.text = getString(R.string.lbl_material_not_found_select_from_list)
                createByNameButton.show()
            }
            MaterialFieldValidation.VALIDATE_SELECTED -> {
                notFoundTextView.text = getString(R.string.lbl_material_not_found)
                createByNameButton.hide()
            }
            else -> {

            }
        }

        // The query is read at click time, so the new material carries whatever text is in the box
        // then, together with settings.vat.
        createByNameButton.setOnClickListener {
            activity.onMaterialSelected(
                StandardizedMaterial(
                    null,
                    searchView.query.toString(),
                    "",
                    settings.vat
                )
            )
        }
        bottomNavigationView.setOnNavigationItemSelectedListener {
            handleMenuItem(it.itemId)
        }
        // The view is set up, so the enter transition postponed above may run.
        startPostponedEnterTransition()
    }
}
