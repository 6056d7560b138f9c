/*
 * Runs the notifications screen: it sets up the toolbar and a vertical RecyclerView backed by the
 * notification adapter, and registers itself as the presenter's view while resumed. The presenter
 * pushes loaded items through showItems and deletions through onItemRemoved, and each of these
 * switches between the list and the empty text. Tapping a row opens a confirmation dialog whose
 * delete button asks the presenter to delete that item.
 */
package lt.telnolor.tasker.core.ui.notifications

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.component.AppComponent
import app.di.info2.NotificationsModule
import app.di.info2.NotificationsComponent
import lt.telnolor.tasker.demo.R.id.emptyTextView
import lt.telnolor.tasker.demo.R.id.recyclerView
import lt.telnolor.tasker.demo.R.id.toolbar
import butterknife.ButterKnife
import javax.inject.Inject
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.adapter.decoration.DividerItemDecoration
import lt.telnolor.tasker.core.ui.commons.ClickListener
import lt.telnolor.tasker.core.ui.info.list.base.ItemViewHolderFactory
import lt.telnolor.tasker.demo.R

class NotificationsActivity : BaseActivity<NotificationsComponent>(), NotificationsView, ClickListener<NotificationViewModel> {

    @Inject
    lateinit var presenter: NotificationsPresenter

    @Inject
    lateinit var factory: ItemViewHolderFactory

    /**
     * Built on first use because it needs the injected factory; reading it before injection fails
     * on the uninitialized lateinit.
     */
    val adapter: NotificationAdapter by lazy {
        NotificationAdapter(factory, this)
    }

    override fun isInEditMode(): Boolean = false
    /**
     * Snackbars, such as the one from showError, are anchored on the RecyclerView.
     */
    override val snackBarView: View get() = findViewById<RecyclerView>(recyclerView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        ButterKnife.bind(this)
        setSupportActionBar(findViewById(toolbar))
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.act_notifications)
        }
        findViewById<RecyclerView>(recyclerView).apply {
            layoutManager = LinearLayoutManager(this@NotificationsActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(this@NotificationsActivity, R.drawable.divider_recycler))
        }
        findViewById<RecyclerView>(recyclerView).adapter = adapter
    }

    override fun onInjectionReady() = Unit

    override fun onResume() {
        super.onResume()
        presenter.view = this
    }

    override fun showItems(items: ArrayList<NotificationViewModel>) {
        adapter.resetItems(items)
        updateEmptyState()
    }

    /**
     * The delete request is sent only from the positive button; cancelling just closes the dialog,
     * and the row stays until the presenter reports the removal through onItemRemoved.
     */
    override fun onClick(viewModel: NotificationViewModel) {
        AlertDialog.Builder(this, R.style.AppAlertDialog_Light).apply {
            setTitle(R.string.lbl_attention)
            setMessage(R.string.msg_delete_confirm)
            setPositiveButton(R.string.btn_delete) { dialog, _ ->
                dialog.dismiss()
                presenter.deleteNotification(viewModel)
            }
            setCancelable(true)
            setNegativeButton(R.string.btn_cancel) { dialog, _ ->
                dialog.dismiss()
            }
        }.create().show()
    }

    /**
     * Shared by load and delete failures, since the presenter calls showError for both.
     */
    override fun showError() {
        showSnackBar(R.string.err_no_notifications)
    }

    override fun onPause() {
        super.onPause()
        // Clears the presenter's view, so results arriving while paused are dropped by the
        // presenter's null-safe view calls.
        presenter.setView(null)
    }

    override fun setupActivityComponent(appComponent: AppComponent): NotificationsComponent =
            appComponent.buildNotificationsSubcomponent(NotificationsModule(this)).also { it.injectNotifications(this) }

    override fun onItemRemoved(item: NotificationViewModel) {
        adapter.removeItem(item)
        updateEmptyState()
    }

    /**
     * Called after every change to the adapter's contents; zero items shows the empty text and
     * hides the list, any other count does the reverse.
     */
    private fun updateEmptyState() {
        if (adapter.getItems().size == 0) {
            findViewById<TextView>(emptyTextView).visibility = View.VISIBLE
            findViewById<RecyclerView>(recyclerView).visibility = View.GONE
        } else {
            findViewById<TextView>(emptyTextView).visibility = View.GONE
            findViewById<RecyclerView>(recyclerView).visibility = View.VISIBLE

        }
    }

}
