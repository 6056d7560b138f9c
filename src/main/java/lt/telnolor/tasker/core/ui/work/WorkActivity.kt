/*
 * Hosts the screen for adding or editing a work item of a task. Intent extras become the arguments
 * of a WorkInputFragment, and in add mode a WorkSearchFragment is stacked over it. When a search
 * result is picked, onSelectionChosen pops the search and passes the item to the input fragment. A
 * work GUID in the extras means edit mode: it sets the title, the editing flag and whether the
 * delete item is shown. Delete asks for confirmation and then passes the GUID to the injected
 * presenter, which has this activity as its view only between onResume and onPause. setLoading
 * toggles the save buttons and a progress bar.
 */
package lt.telnolor.tasker.core.ui.work

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import com.google.android.material.bottomnavigation.BottomNavigationView

import javax.inject.Inject

import app.di.component.AppComponent

import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedWork
import lt.telnolor.tasker.core.di.work.WorkComponent
import lt.telnolor.tasker.core.di.work.WorkModule
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.work.contract.WorkInputFragment
import lt.telnolor.tasker.core.ui.work.details.WorkSearchFragment
import lt.telnolor.tasker.demo.R

class WorkActivity : BaseActivity<WorkComponent>(), WorkDeleteView {
    private val TAG by lazy { WorkActivity::class.java.simpleName }
    /**
     * Null when adding; a value puts the screen in edit mode.
     */
    private val workGuid by lazy { intent?.extras?.getString(EXTRA_WORK_GUID) }
    /**
     * Null only when the intent or its extras are null; with extras present but the key absent,
     * Bundle.getLong returns 0.
     */
    private val passedTime by lazy { intent?.extras?.getLong("WORK_PASSED_TIME") }
    /**
     * Throws on first access if the navigator finds no task GUID in the intent.
     */
    private val taskGuid by lazy { Navigator.instance.getTaskGuid(intent)!! }
    /**
     * Read from the nested "predefinedFields" bundle; null if that bundle or the key is missing.
     */
    private val equipmentGuid by lazy { intent.getBundleExtra("predefinedFields")?.getString(EXTRA_PREDEFINED_EQUIPMENT) }

    /**
     * Created with every activity instance; after recreation it is never attached when a restored
     * input fragment exists.
     */
    private val workFragment = WorkInputFragment()
    /**
     * Assigned in onCreateOptionsMenu; reading it before the menu is created throws.
     */
    lateinit var deleteMenuItem: MenuItem
    /**
     * The save buttons live in the bottom navigation menu, not the options menu.
     */
    private val saveMenuItem by lazy {
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.findItem(R.id.saveButton)
    }
    private val saveAndAddMenuItem by lazy {
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.findItem(R.id.saveAndAddButton)
    }

    @Inject
    lateinit var presenter: WorkDeletePresenter

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_work)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val fragmentManager = supportFragmentManager

        val fragmentTransaction = fragmentManager.beginTransaction()

        val workExtras = Bundle()
        workExtras.putString(EXTRA_WORK_GUID, workGuid)
        workExtras.putString(EXTRA_TASK_GUID, taskGuid)
        workExtras.putString("KEY_EQUIPMENT_GUID", equipmentGuid)
        // Added only when the extra was readable, so the fragment can tell an absent value from a
        // present one.
        passedTime?.let {
            workExtras.putLong("WORK_PASSED_TIME", it)
        }
        // Same edit-mode rule as the title and the delete item: a work GUID means editing.
        workExtras.putBoolean(EXTRA_EDITING_MODE, workGuid != null)
        workFragment.arguments = workExtras

        // After recreation the fragment manager already holds the restored input fragment (and a
        // search fragment opened over it), so they are kept as restored, and the fresh instance is
        // dropped.
        val existing = fragmentManager.findFragmentByTag(WorkInputFragment.Companion.TAG)
        if (existing == null) {
            fragmentTransaction.replace(R.id.frameContainer, workFragment, WorkInputFragment.Companion.TAG)
            fragmentTransaction.commit()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setActionBarTitle(workGuid != null)

        // The search opens only on a fresh add; after recreation the restored back stack already
        // holds any open search.
        if (savedInstanceState == null && workGuid == null) {
            showWorkFragment()
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent): WorkComponent {
        // Builds the subcomponent with this activity as the module argument and injects the
        // presenter before returning it.
        val component: WorkComponent = appComponent.plus(WorkModule(this))
        component.inject(this)
        return component
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_remove_item, menu)
        deleteMenuItem = menu.findItem(R.id.remove)
        // Deleting only makes sense for a saved work, so the item is hidden in add mode.
        deleteMenuItem.isVisible = workGuid != null
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.remove -> {
                // Without a work GUID no dialog appears, but the event is still consumed.
                workGuid?.let {
                    AlertDialog.Builder(this@WorkActivity, R.style.AppAlertDialog_Light)
                        .setTitle(R.string.act_delete_work)
                        .setMessage(R.string.lbl_are_you_sure_to_delete)
                        .setPositiveButton(R.string.btn_ok) { _, _ -> presenter.deleteWork(it) }
                        .setNegativeButton(R.string.btn_cancel) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // Detached before the base pause and reattached after the base resume, so the presenter
        // holds this view only while it is resumed.
        presenter.setView(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.setView(this)
    }

    fun onSelectionChosen(item: StandardizedWork) {
        // popBackStack is asynchronous; the input fragment is found by tag, so the selection
        // reaches it as it is shown again.
        supportFragmentManager.popBackStack()
        inputFragment().onWorkSelected(item)
    }

    /** The input fragment on screen: the restored one after recreation, else the fresh one. */
    private fun inputFragment(): WorkInputFragment =
        supportFragmentManager.findFragmentByTag(WorkInputFragment.Companion.TAG) as? WorkInputFragment ?: workFragment

    fun isTablet(): Boolean {
        return resources.getBoolean(R.bool.is_tablet)
    }

    fun showWorkFragment() {
        val fragmentManager = supportFragmentManager
        // Any search fragment already under the tag is removed first, so the tag finds only the
        // new one.
        var existing = fragmentManager.findFragmentByTag(WorkSearchFragment.Companion.TAG)
        if (existing != null) {
            fragmentManager.beginTransaction().remove(existing).commitAllowingStateLoss()
        }

        // Recorded on the back stack, so popping removes the search and unhides the input fragment
        // using the last two (reverse) animations.
        fragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            .addToBackStack(null)
            .hide(inputFragment())
            .add(R.id.frameContainer, WorkSearchFragment(), WorkSearchFragment.Companion.TAG)
            .commit()
    }

    fun setActionBarTitle(editMode: Boolean) {
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        if (editMode) {
            actionBar?.setTitle(resources.getString(R.string.lbl_edit_work))
        } else {
            actionBar?.setTitle(resources.getString(R.string.lbl_add_work))
        }
    }

    override fun getSnackBarView2(): View {
        // Snackbars are anchored to the fragment container.
        return findViewById<FrameLayout>(R.id.frameContainer)
    }

    override fun closeActivity() {
        finish()
    }

    fun setLoading(isLoading: Boolean) {
        // Save and save-and-add stay disabled while a load runs.
        saveMenuItem.isEnabled = !isLoading
        saveAndAddMenuItem.isEnabled = !isLoading
        if(isLoading) findViewById<ProgressBar>(R.id.progressBar).show()
        else findViewById<ProgressBar>(R.id.progressBar).hide()
    }

    override fun onBackPressed() {
        // While a search fragment is on the back stack, back closes it instead of finishing the
        // activity.
        if(supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    companion object {
        const val EXTRA_WORK_GUID = "WORK_GUID"
        const val EXTRA_TASK_GUID = "KEY_TASK_GUID"
        const val EXTRA_PREDEFINED_EQUIPMENT = "PREDEFINED_EQUIPMENT"
        const val EXTRA_EDITING_MODE = "EDITING_MODE"
    }
}
