/*
 * Hosts one detail fragment, chosen from the InfoSetup carried in the launching intent.
 * setupActivityComponent builds the Dagger subcomponent from AppComponent and injects the
 * activity. On a fresh start, onCreate picks a fragment class by info type and merges the intent's
 * INFO_ADDITIONAL_INFO bundle with guid arguments into its arguments. It then places the fragment
 * in frameContainer; after recreation the fragment manager restores that fragment instead. The
 * activity also toggles a progress bar and supplies the coordinator layout used for snackbars.
 */
package lt.telnolor.tasker.core.ui.info.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.di.info.InfoDetailsActivityModule
import app.di.info.InfoDetailsSubcomponent
import app.di.component.AppComponent
import app.di.component2.EquipmentInputFragment
import lt.telnolor.tasker.demo.R.id as ViewIds
import com.google.android.gms.common.util.Strings
import javax.inject.Inject
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.activity.info.InfoType
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.base.GuidFragment
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.info.details.client.ClientInputFragment
import lt.telnolor.tasker.core.ui.info.details.factory.ResponsiblePersonDetailFragment
import lt.telnolor.tasker.core.ui.info.details.injectors.ObjectDetailsFragment
import lt.telnolor.tasker.core.utils.files.FileAddController
import lt.telnolor.tasker.demo.R

class InfoDetailsActivity : BaseActivity<InfoDetailsSubcomponent>() {

    @Inject
    lateinit var fileAddController: FileAddController

    override fun onInjectionReady() {
    }

    /**
     * The lazy delegate reads the intent only on first access, and the !! throws if the client
     * guid is absent.
     */
    private val infoKey: String by lazy { Navigator.getClientGuid(intent)!! }

    private val infoType: InfoSetup by lazy { Navigator.getInfoSetup(intent) }

    private val extraInfo: String? by lazy { Navigator.getInfoGuid(intent) }

    /**
     * Lazy, so the first call must come after setContentView, or the lookup fails.
     */
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progressBar)!! }

    private lateinit var detailFragment: GuidFragment

    /**
     * Yields null when the intent has no extras or no bundle under that key.
     */
    private fun extractAdditionalInfo(intent: Intent) = intent.extras?.getBundle("INFO_ADDITIONAL_INFO")

    override fun setupActivityComponent(appComponent: AppComponent): InfoDetailsSubcomponent {
        val subcomponent =
            appComponent.buildInfoDetailsSubcomponent(InfoDetailsActivityModule(this))
        // Injection happens here, so fileAddController is usable only after the subcomponent is
        // built.
        subcomponent.injectInfoDetailsActivity(this)

        return subcomponent
    }

    override val snackBarView: View get() {
        return findViewById<CoordinatorLayout>(ViewIds.container)!!
    }

    fun setProgressVisible(visible: Boolean) {
        if (visible) {
            progressBar.show()
        }
        else {
            progressBar.hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info_details)
        setSupportActionBar(findViewById(ViewIds.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // detailFragment is assigned only on this path; after recreation it stays unset.
        if (savedInstanceState == null) {
            detailFragment = when (infoType.infoType) {
                InfoType.CLIENTS -> ClientInputFragment()
                InfoType.OBJECTS -> ObjectDetailsFragment()
                InfoType.RESPONSIBLE_PERSONS -> ResponsiblePersonDetailFragment()
                InfoType.EQUIPMENTS -> EquipmentInputFragment()
                else -> {
                    // Any info type other than the four above stops the activity at creation.
                    throw IllegalStateException("type is not supported")
                }
            }

            val fragmentTransaction = supportFragmentManager.beginTransaction()

            val bundle = Bundle()
            // The additional info is copied first, so a key that the guid arguments also contain
            // ends with the guid's value.
            extractAdditionalInfo(intent)?.let { bundle.putAll(it) }
            // A null, empty or whitespace-only guid adds no guid arguments, so the fragment gets
            // only the additional info.
            if (!Strings.isEmptyOrWhitespace(extraInfo)) {
                bundle.putAll(GuidFragment.createArguments(extraInfo!!))
            }

            detailFragment.arguments = bundle

            supportFragmentManager.beginTransaction()
                .replace(R.id.frameContainer, detailFragment)
                .commit()

            fragmentTransaction.commit()
        }
    }

}
