/*
 * Screen where the user picks someone to assign a task to, searching and paging through a user
 * list. It feeds two subjects to the presenter: debounced search text, and a loading flag that is
 * true when the list settles at its bottom and false on a resume with an empty list. The presenter
 * answers through updateItems, which appends or replaces rows, and through dialog and snackbar
 * callbacks. Tapping a user asks the presenter to check that user, which may open the remark
 * dialog that confirms the assignment for the task guid carried by the launch intent.
 */
package lt.telnolor.tasker.core.ui.userAssign

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import app.di.component.AppComponent
import lt.telnolor.tasker.demo.R.id as ViewIds

import lt.telnolor.tasker.core.di.list.UserAssignComponent
import lt.telnolor.tasker.core.di.list.UserAssignModule
import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.ClickListener
import lt.telnolor.tasker.core.ui.commons.adapter.decoration.DividerItemDecoration
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.scan.Navigator as Navigation
import lt.telnolor.tasker.core.ui.commons.scan.InfoSelectionResult
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.info.list.base.ItemViewHolderFactory
import lt.telnolor.tasker.core.ui.userAssign.view.UserAssignAdapter
import lt.telnolor.tasker.demo.R

class UserAssignActivity : BaseActivity<UserAssignComponent>(), UserAssignView,
    ClickListener<UserViewModel>,
    SearchView.OnQueryTextListener {

    @Inject
    lateinit var presenter: UserAssignPresenter

    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerView) }
    private val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) }
    private val searchView: SearchView by lazy { toolbar.findViewById(R.id.searchView) }

    /**
     * A BehaviorSubject keeps the latest query, so a presenter that subscribes after typing still
     * gets the current text.
     */
    private val searchSubject: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Receives true from the scroll listener and false from onResume; updateItems treats the same
     * flag as append versus replace.
     */
    private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Built on first access, which reads the injected factory, so it must not be touched before
     * injection.
     */
    private val adapter: UserAssignAdapter by lazy { UserAssignAdapter(factory, this) }
    var dialog: AlertDialog? = null

    @Inject
    lateinit var factory: ItemViewHolderFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_selection)
        setSupportActionBar(toolbar)

        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        setTitle(R.string.lbl_assign_task)

        with(recyclerView) {
            layoutManager = LinearLayoutManager(this@UserAssignActivity, RecyclerView.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(
                    this@UserAssignActivity, R.drawable
                        .divider_recycler
                )
            )
            adapter = this@UserAssignActivity.adapter
        }

        toolbar.findViewById<SearchView>(R.id.searchView)!!.apply {
            setOnQueryTextListener(this@UserAssignActivity)
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Signals once the list has settled at its bottom end
                if (!recyclerView.canScrollVertically(1))
                    // Only the idle state counts, so a fling that reaches the bottom signals once
                    // after it stops rather than on every state change.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        emitLoading(true)
                    }
            }
        })
    }

    override fun onPause() {
        // Detached before super so that no presenter callback reaches the view while it is paused.
        presenter.setView(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.setView(this)
        // Only an empty adapter triggers a first load, so returning to a filled list keeps its
        // rows; the search field takes focus 200 ms later.
        if (adapter.itemCount == 0) {
            Handler(Looper.getMainLooper()).postDelayed({
                searchView.requestFocus()
            }, 200)
            emitLoading(false)
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null query is sent as an empty string, so the subject never carries null.
        searchSubject.onNext(query ?: "")
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        searchSubject.onNext(newText ?: "")
        return true
    }

    override fun getSearchQueries(): Observable<String> {
        // Only text left unchanged for 375 ms passes: typing a, ab and abc within that time sends
        // just abc.
        return searchSubject
            .debounce(375, TimeUnit.MILLISECONDS)
    }

    override fun getLoadingSignal(): Observable<Boolean> {
        return loadingSubject
    }

    override fun setLoading(loading: Boolean) {
        findViewById<ProgressBar>(ViewIds.progressBar)!!.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun updateItems(
        loading: Boolean,
        items: List<UserViewModel>
    ) {
        // A loading value of true appends a page and false replaces all rows; an empty replacement
        // hides the list, while an empty appended page leaves it shown.
        if (loading) adapter.addItems(items)
        else adapter.setItems(items)
        if (loading.not() && items.isEmpty()) recyclerView.hide()
        else recyclerView.show()
    }

    override fun showReassignDialog(viewModel: UserViewModel) {
        showReassignDialog2(viewModel)
    }

    @SuppressLint("CheckResult")
    fun showReassignDialog2(viewModel: UserViewModel): AlertDialog {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.widget_reassign_remark_input_field, null, false)
        val editText = view.findViewById<TextInputLayout>(R.id.reassignRemarkInputLayout)!!
            .findViewById<EditText>(R.id.reassignRemarkEditText)
        return AlertDialog.Builder(this, R.style.AppAlertDialog_Light)
            .setTitle(R.string.lbl_assign_task)
            .setView(view)
            .setPositiveButton(R.string.btn_confirm) { _, _ ->
                presenter.assignTask(
                    viewModel,
                    getTaskGuid()!!,
                    editText.text.toString()
                )
            }
            .setNegativeButton(R.string.btn_cancel) { dialog, _ ->
                presenter.disposeSubscription()
                dialog.dismiss()
            }.show()
    }

    override fun showCannotReassign() {
        showSnackBar(R.string.msg_cannot_reassign_user)
    }

    override fun showNoInformation() {
        showSnackBar(R.string.lbl_no_information)
    }

    override fun showAssignSuccess() {
        showSnackBar(R.string.msg_assignee_successful)
        // The screen closes right after the snackbar is requested.
        finish()
    }

    override fun showAssignFailed() {
        dialog?.dismiss()
        showSnackBar(R.string.msg_assignee_unsuccessful)
    }

    override fun showError(throwable: Throwable) {
        // Falls back to the generic message when the throwable has none.
        showSnackBar(throwable.message ?: getString(R.string.msg_error_unknown))
    }

    override fun onInjectionReady() {

    }

    override fun setupActivityComponent(appComponent: AppComponent): UserAssignComponent {
        // Building the subcomponent injects presenter and factory into this activity.
        return appComponent.buildUserAssignSubcomponent(
            UserAssignModule(this)
        ).apply { inject(this@UserAssignActivity) }
    }

    override fun onClick(viewModel: UserViewModel) {
        // The intent must carry a task guid; a missing one throws here.
        presenter.loadExistingGuids(viewModel, getTaskGuid()!!)
    }

    fun getTaskGuid(): String? = Navigation.getTaskGuid(intent)

    private fun emitLoading(loading: Boolean) {
        loadingSubject.onNext(loading)
    }

    override val snackBarView: View get() {
        return findViewById<CoordinatorLayout>(ViewIds.container)!!
    }
}
