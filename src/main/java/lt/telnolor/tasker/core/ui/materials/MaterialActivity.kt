/*
 * Runs the add-or-edit screen for one material of a task. onCreate reads the task guid, an
 * optional material guid and optional predefined equipment from the intent, asks
 * MaterialFragmentOpener for the input fragment, and sets the title from whether a material guid
 * exists. When adding, a search fragment slides in over the hidden input fragment, and a picked
 * item is passed back to the input fragment. The delete menu asks for confirmation and hands the
 * guid to MaterialPresenter, which calls closeActivity when it is done. The presenter's view is
 * attached only between onResume and onPause.
 */
package lt.telnolor.tasker.core.ui.materials

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import javax.inject.Inject

import lt.telnolor.tasker.demo.R.id as ViewIds
import app.di.component.AppComponent
import app.di.material.MaterialActivityComponent
import app.di.material.MaterialActivityModule
import app.inject.activity.ItemClickListener
import app.task.material.MaterialFragmentOpener

import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedMaterial
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.materials.search.MaterialSearchFragment
import lt.telnolor.tasker.demo.R

class MaterialActivity : BaseActivity<MaterialActivityComponent>(), MaterialView {

    private val TAG by lazy { MaterialActivity::class.java.simpleName }

    @Inject
    lateinit var presenter: MaterialPresenter

    lateinit var deleteMenuItem: MenuItem

    private val materialGuid by lazy {
        intent?.extras?.getString(MATERIAL_GUID_KEY)
    }

    private val predefinedEquipment by lazy {
        // The equipment value sits inside a nested bundle, so it is null when either that bundle
        // or its key is missing.
        intent.getBundleExtra("predefinedFields")?.getString(PREDEFINED_EQUIPMENT_KEY)
    }

    private val taskGuid by lazy {
        // The non-null assertion throws on first access, which happens in onCreate, so the screen
        // cannot start without a task guid.
        Navigator.getTaskGuid(intent)!!
    }

    private val fragmentFactory = MaterialFragmentOpener()

    companion object {
        const val SECONDARY_CODE = "34567"
        const val SCAN_REQUEST_KEY = "SCAN_REQUEST"
        const val MATERIAL_GUID_KEY = "MATERIAL_GUID"
        const val TASK_GUID_KEY = "KEY_TASK_GUID"
        const val EQUIPMENT_GUID_KEY = "KEY_EQUIPMENT_GUID"
        const val PREDEFINED_EQUIPMENT_KEY = "PREDEFINED_EQUIPMENT"
        const val PRIMARY_CODE = "23456"
    }

    fun isTablet() = resources.getBoolean(R.bool.is_tablet)

    override fun onInjectionReady() {
    }

    override fun setupActivityComponent(appComponent: AppComponent): MaterialActivityComponent = appComponent.plus(
            MaterialActivityModule(this))
            .also { it.injectMaterialActivity(this) }

    /**
     * This is assigned in onCreate, so showMaterialFragment and onMaterialSelected must not run
     * before onCreate.
     */
    private lateinit var inputFragment: ItemClickListener

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_material)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))

        inputFragment = fragmentFactory.openMaterialFragment(
                supportFragmentManager,
                taskGuid,
                materialGuid,
                predefinedEquipment,
        )

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        updateTitle(materialGuid != null)

        // Search opens only on a fresh start in add mode. After a restore, the fragment manager
        // brings back its own back stack, so adding the fragment again would stack a second copy.
        if (savedInstanceState == null && materialGuid == null) {
            showMaterialFragment()
        }
    }

    fun showMaterialFragment() {
        val fragmentTag = MaterialSearchFragment.TAG
        // Any earlier search fragment with the same tag is removed first, so only one is attached
        // at a time.
        supportFragmentManager.findFragmentByTag(fragmentTag)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        // The hide and the add share one back-stack entry, so a single popBackStack removes the
        // search fragment and shows the input fragment again. hideFragment does nothing when the
        // listener is not a Fragment.
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                )
                .addToBackStack(null)
                .hideFragment(inputFragment)
                .add(R.id.frameContainer, MaterialSearchFragment(), fragmentTag)
                .commit()
    }

    fun onMaterialSelected(item: StandardizedMaterial) {
        // The pop comes first so the input fragment is visible again before it gets the chosen
        // item.
        supportFragmentManager.popBackStack()
        inputFragment.onItemClick(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_remove_item, menu)
        // deleteMenuItem is only initialised here, so calling setDeleteVisible before the menu is
        // created throws UninitializedPropertyAccessException.
        deleteMenuItem = menu.findItem(R.id.remove)
        deleteMenuItem.isVisible = materialGuid != null

        return true
    }

    fun setDeleteVisible(visible: Boolean) {
        deleteMenuItem.isVisible = visible
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.remove) {
            // The tap is consumed in both cases. Without a material guid nothing happens. With
            // one, deletion starts only after OK.
            return materialGuid?.let { materialGuid ->
                AlertDialog.Builder(this, R.style.AppAlertDialog_Light)
                        .setTitle(R.string.act_delete_material)
                        .setMessage(R.string.lbl_are_you_sure_to_delete)
                        .setPositiveButton(R.string.btn_ok) { _, _ ->
                            presenter.deleteMaterial(materialGuid)
                        }
                        .setNegativeButton(R.string.btn_cancel) { dialog, _ -> dialog.dismiss() }
                        .show()
                true
            } ?: true
        }
        return super.onOptionsItemSelected(item)
    }

    fun updateTitle(edit: Boolean) {
        when (edit) {
            true -> supportActionBar?.title = resources.getString(R.string.lbl_edit_material)
            else -> supportActionBar?.title = resources.getString(R.string.lbl_add_material)
        }
    }

    override fun getSnackBarView2(): View = findViewById<FrameLayout>(ViewIds.frameContainer)

    override fun closeActivity() {
        finish()
    }

    fun showProgress(show: Boolean) {
        when (show) {
            true -> findViewById<ProgressBar>(ViewIds.progressBar).show()
            false -> findViewById<ProgressBar>(ViewIds.progressBar).hide()
        }
    }

    override fun onBackPressed() {
        // Back pops fragments before leaving the screen. For example, with search open the count
        // is 1, so back returns to the input fragment.
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onPause() {
        // With the view cleared while paused, a delete that finishes in the background does not
        // close the screen.
        presenter.view = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.view = this
    }
}
