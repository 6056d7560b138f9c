/*
 * Hosts a task summary as a stack of fragments in one container. An overview fragment is added
 * once, a details fragment is pushed for each selected row type, and a remark image opens with a
 * shared-element transition. The task guid is read lazily from the intent. When the guid is
 * missing, the activity finishes and onCreate returns before inflating the layout. The toolbar's
 * navigation button pops the back stack and finishes only when the stack is empty.
 */
package lt.telnolor.tasker.core.ui.summary

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentTransaction
import androidx.transition.Fade
import lt.telnolor.tasker.demo.R.id as ViewIds
import app.di.component.AppComponent
import app.di.summary.TaskSummaryActivityModule
import app.di.summary.TaskSummaryComponent
import com.nostra13.universalimageloader.core.ImageLoader
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.summary.shared.SharedElementTransition
import lt.telnolor.tasker.core.ui.summary.component.RemarkImageFragment
import lt.telnolor.tasker.core.ui.summary.overview.SummaryOverviewFragment
import lt.telnolor.tasker.core.ui.summary.presenters.SummaryDetailsFragment
import lt.telnolor.tasker.core.ui.summary.rows.PriceSumRowType
import lt.telnolor.tasker.demo.R

class TaskSummaryActivity : BaseActivity<TaskSummaryComponent>() {

    // Closes the screen when the intent carries no task guid
    private val taskGuidLazy = lazy {
        // finish() does not stop execution, so a missing guid yields an empty value while the
        // activity finishes.
        val taskGuid = Navigator.instance.getTaskGuid(intent)
        if (taskGuid == null) {
            finish()
        }
        taskGuid ?: ""
    }

    /**
     * The first access caches the lookup, so it must come after setContentView; an earlier access
     * would cache a null.
     */
    private val progressBarLazy = lazy {
        findViewById<ProgressBar>(R.id.progressBar)
    }

    public fun getProgressBar(): ProgressBar = progressBarLazy.value

    override fun setupActivityComponent(appComponent: AppComponent): TaskSummaryComponent {
        return appComponent.buildTaskSummarySubcomponent(TaskSummaryActivityModule(this))
                .apply {
                    injectTaskSummary(this@TaskSummaryActivity)
                }
    }

    override fun onInjectionReady() {

    }

    public fun showDetails(type: PriceSumRowType) {
        // The details fragment gets the same guid plus the chosen row type. Replacing with a back
        // stack entry makes back return to the overview. The commit is allowed after state is
        // saved, but it may then be lost on restore.
        val fragment = SummaryDetailsFragment.newInstance(taskGuid).apply {
            this.type = type;
        };

        supportFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.fragmentContainer, fragment)
                .addToBackStack("SummaryDetailsFragment")
                .commitAllowingStateLoss()
    }

    public fun openSharedImage(sharedImageView: ImageView, path: String) {
        // The ImageView must carry a transition name, or this throws. The same name is given to
        // the new fragment so the shared element can be matched.
        val transitionName = ViewCompat.getTransitionName(sharedImageView)!!

        // Gives the overview a fade exit, but only if it is currently attached under its tag.
        supportFragmentManager.findFragmentByTag("SummaryOverviewFragment")
                ?.apply {
                    exitTransition = Fade();
                }

        val sharedImageFragment = RemarkImageFragment.newInstance("", path, transitionName).apply {
            sharedElementEnterTransition = SharedElementTransition();
            enterTransition = Fade();
            sharedElementReturnTransition = SharedElementTransition();
        };

        supportFragmentManager
                .beginTransaction()
                .addSharedElement(sharedImageView, transitionName)
                .replace(R.id.fragmentContainer, sharedImageFragment)
                .addToBackStack(null)
                .commit()
    }

    override fun getSnackBarView2(): View {
        return findViewById<CoordinatorLayout>(ViewIds.container);
    }

    /**
     * Every finish path, including a missing guid and the toolbar button, clears the image
     * loader's memory cache.
     */
    public override fun finish() {
        ImageLoader.getInstance().clearMemoryCache();
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);

        // Reading taskGuid resolves the lazy here. An empty guid skips setup only when the
        // activity is already finishing, which is the missing-guid case.
        if (taskGuid.isEmpty() && isFinishing) {
            return
        }

        setContentView(R.layout.activity_task_summary);

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))

        supportActionBar!!.setDisplayHomeAsUpEnabled(true);

        // After recreation the fragment manager restores the overview, so it is added only when no
        // fragment has that tag.
        if (supportFragmentManager.findFragmentByTag("SummaryOverviewFragment") == null) {
            val overviewFragment = SummaryOverviewFragment.newInstance(taskGuid);

            supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, overviewFragment, "SummaryOverviewFragment")
                    .commitAllowingStateLoss();
        }

        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener {
            // Pops the top details or image fragment; with nothing stacked, the overview is
            // showing and the activity finishes.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish();
            }
        }
    }

    /**
     * The first read anywhere resolves the guid and may call finish.
     */
    val taskGuid: String get() = taskGuidLazy.value
}
