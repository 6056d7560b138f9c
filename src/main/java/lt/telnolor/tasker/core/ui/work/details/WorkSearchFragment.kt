/*
 * Lets the user search standardized works, then pick a result or create a work from the typed
 * text. Query text goes into a BehaviorSubject that the presenter reads through searchQueries
 * after a 375 ms debounce. End-of-list scrolls, plus an initial signal from onResume, reach the
 * presenter through refreshes. The presenter is attached in onResume and detached in onStop, and
 * it calls back into showItems, setLoading and openItem. setupFragmentComponent must inject the
 * lateinit fields before any lifecycle method uses them.
 */
package lt.telnolor.tasker.core.ui.work.details

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.chipdata.WorkSearchFragmentComponent
import app.di.chipdata.WorkSearchFragmentModule
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import android.widget.Button
import android.widget.TextView
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedWork
import lt.telnolor.tasker.core.config.ClientConfiguration
import lt.telnolor.tasker.core.config.MaterialFieldValidation
import lt.telnolor.tasker.core.di.work.WorkComponent
import lt.telnolor.tasker.core.ui.base.BaseFragment
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.ui.commons.adapter.decoration.DividerItemDecoration
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.work.WorkActivity
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.demo.R

class WorkSearchFragment : BaseFragment<WorkComponent, WorkSearchFragmentComponent, WorkActivity>(), WorkListView,
        SearchView.OnQueryTextListener {
    /**
     * Each view property calls findViewById again on every access through requireView, so reading
     * one before onCreateView has returned a view, or after the view is destroyed, throws.
     */
    private val createByNameButton: Button
        get() = requireView().findViewById<Button>(R.id.createByNameButton)

    private val noElementsContainer: View
        get() = requireView().findViewById<View>(R.id.noElementsContainer)

    private val notFoundTextView: TextView
        get() = requireView().findViewById<TextView>(R.id.notFoundTextView)

    private val recyclerView: RecyclerView
        get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)

    private val searchView: SearchView
        get() = requireView().findViewById<SearchView>(R.id.searchView)


    companion object {
        val TAG = "WorkSearch"
    }

    @javax.inject.Inject
    lateinit var presenter: StandardWorkPresenter

    @javax.inject.Inject
    lateinit var activity: WorkActivity

    @javax.inject.Inject
    lateinit var clientConfiguration: ClientConfiguration

    @javax.inject.Inject
    lateinit var snackBarShower: SnackBarShower

    @javax.inject.Inject
    lateinit var settings: SettingsSingleton

    private val adapter = WorkListAdapter(this)
    /**
     * A BehaviorSubject replays its latest value, so a presenter that subscribes again after
     * onResume still receives the last query typed.
     */
    private val searchSubject = BehaviorSubject.create<String>()
    /**
     * Carries true when a scroll stops at the bottom of the list, and false from onResume when the
     * adapter is empty. New subscribers get the latest value replayed.
     */
    private val scrollEndSubject = BehaviorSubject.create<Boolean>()

    private fun emitScrollEnd(it: Boolean) {
        scrollEndSubject.onNext(it)
    }

    override fun isInEditMode(): Boolean = false
    override fun onSetupComplete() {}

    private fun focusSearchView() {
        searchView.requestFocus()
    }

    override fun setupFragmentComponent(appComponent: WorkComponent): WorkSearchFragmentComponent {
        return appComponent
                .provideWorkSearchFragmentComponent(WorkSearchFragmentModule(this))
                .also {
                    // Injection fills the lateinit fields. Any of them read before this runs
                    // throws UninitializedPropertyAccessException.
                    it.inject(this)
                }
    }

    override fun setLoading(isLoading: Boolean) {
        activity.setLoading(isLoading)
    }

    /**
     * A value passes only after 375 ms with no newer query. Typing "a" then "ab" within that
     * window emits only "ab".
     */
    override fun searchQueries(): Observable<String> =
            searchSubject
                    .debounce(375, TimeUnit.MILLISECONDS)

    override fun refreshes(): Observable<Boolean> = scrollEndSubject

    override fun openItem(selectedItem: StandardizedWork) {
        activity.onSelectionChosen(selectedItem)
    }

    override fun showItems(append: Boolean, items: List<StandardizedWork>) {
        if (append) adapter.appendItems(items)
        else adapter.replaceItems(items)

        // The empty-state container appears only when a replacement brings no items. An empty
        // appended page leaves the existing list visible.
        if (!append && items.isEmpty()) {
            show(noElementsContainer)
            hide(recyclerView)

        } else {
            hide(noElementsContainer)
            show(recyclerView)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater
            .inflate(R.layout.fragment_standardized_work_search, container, false)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null query becomes an empty string, because RxJava 2 subjects reject null values.
        // Returning true marks the submit as handled.
        searchSubject.onNext(query ?: "")
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Every keystroke is pushed here, and searchQueries applies the debounce before the
        // presenter sees it.
        searchSubject.onNext(newText ?: "")
        return true
    }

    override fun onResume() {
        super.onResume()
        // The view is attached on each resume and detached in onStop, so the presenter keeps a
        // reference to it while the fragment is paused but not yet stopped.
        presenter.setView(this)
        // Nothing loaded yet: focus the search field shortly and request the first page
        if (adapter.itemCount == 0) {
            // Focus is posted to the main thread 200 ms later rather than requested immediately.
            Handler(Looper.getMainLooper()).postDelayed({
                focusSearchView()
            }, 200)
            emitScrollEnd(false)
        }
    }

    override fun onStop() {
        presenter.setView(null)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postponeEnterTransition()
        // Setup widgets
        recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
                DividerItemDecoration(view.context, R.drawable.search_work_divider_recycler)
        )
        searchView.setOnQueryTextListener(this)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once no content remains below. Requiring
                // SCROLL_STATE_IDLE makes the signal fire once when a drag or fling settles,
                // rather than on every scroll frame.
                if (!recyclerView.canScrollVertically(1)
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                ) {
                    emitScrollEnd(true)
                }
            }
        })

        // Not-found message and create button depend on the validation mode
        when (clientConfiguration.validationModeFilled) {
            // UNKNOWN behaves the same as VALIDATE_FILLED_OR_SELECTED. Any other value leaves the
            // text and the button as the layout defines them.
            MaterialFieldValidation.UNKNOWN,
            MaterialFieldValidation.VALIDATE_FILLED_OR_SELECTED -> {
                notFoundTextView.text = getString(R.string.lbl_work_not_found_select_from_list)
                show(createByNameButton)
            }
            MaterialFieldValidation.VALIDATE_SELECTED -> {
                notFoundTextView.text = getString(R.string.lbl_work_not_found)
                hide(createByNameButton)
            }
            else -> {
            }
        }

        // We will allow user to create work by name
        createByNameButton.setOnClickListener {
            // Builds a StandardizedWork from null, the current query text and settings.vat, and
            // passes it on exactly as a list selection would be passed. If nothing was typed, the
            // query text is an empty string.
            activity.onSelectionChosen(StandardizedWork(
                null,
                searchView.query.toString(),
                settings.vat
            ))
        }
    }

}
