/*
 * A task options sheet that injects itself through the hosting main activity's component while its
 * view is created.
 */
package lt.telnolor.tasker.client.ui.main.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import lt.telnolor.tasker.client.ui.main.MainActivity
import lt.telnolor.tasker.core.ui.account.TaskOptionsSheet

class TaskOptionMenuFragment : TaskOptionsSheet() {

    companion object {
        const val TAG = "TaskOptionMenuFragment"
    }

    override fun onSheetHidden() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection follows the base view creation and needs a MainActivity host: any other
        // activity makes the cast throw ClassCastException, and a detached fragment makes
        // requireActivity throw.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val activity = requireActivity()
        val mainActivity: MainActivity = activity as MainActivity
        mainActivity.activityComponent.injectTaskOptionMenu(this)
        return view
    }

}
