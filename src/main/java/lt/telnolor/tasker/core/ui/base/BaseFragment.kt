/*
 * Gives fragments hosted by a CoreBaseActivity access to that activity's dependency component and
 * to a fragment-level component built from it. On attach the host is cast, its activityComponent
 * is read, and the subclass turns it into fragmentComponent through setupFragmentComponent; both
 * fields are lateinit and cannot be used before onAttach.
 */
package lt.telnolor.tasker.core.ui.base

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.logging.Logger
import javax.inject.Inject
import lt.telnolor.tasker.core.analytics.actions.ActionLogger
import lt.telnolor.tasker.core.di.base.BaseBindings
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.utils.Preconditions

/**
 * [Fragment] with factory method that instantiates caller activity
 * specific component of parent activity.
 *
 * Provides an activity component.
 */
abstract class BaseFragment<AComponent : BaseComponent, FComponent : BaseBindings, T : CoreBaseActivity<AComponent>> :
    Fragment(), BaseView.MvpView {
    @Inject
    protected lateinit var logger: Logger

    @Inject
    protected lateinit var analytics: ActionLogger

    lateinit var fragmentComponent: FComponent

    lateinit var activityComponent: AComponent


    /**
     * Activity object
     */
    protected lateinit var coreBaseActivity: CoreBaseActivity<AComponent>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a CoreBaseActivity whose activityComponent is already set; that
        // activity assigns it in onCreate before calling super, so fragments re-attached during a
        // restore find it ready.
        coreBaseActivity = getActivity() as CoreBaseActivity<AComponent>
        Preconditions.checkNotNull(getActivity())
        activityComponent = coreBaseActivity.activityComponent
        fragmentComponent = setupFragmentComponent(activityComponent)
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Finishes activity.
     */
    fun finishActivity() {
        // getActivity returns null once the fragment is detached, so the call then does nothing.
        val activity: Activity? = getActivity()
        activity?.finish()
    }

    protected abstract fun setupFragmentComponent(component: AComponent): FComponent

    override fun onSetupComplete() {}

    override fun isInEditMode(): Boolean {
        return false
    }
}
