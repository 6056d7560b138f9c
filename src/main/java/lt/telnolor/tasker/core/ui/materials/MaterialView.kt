package lt.telnolor.tasker.core.ui.materials

import lt.telnolor.tasker.core.ui.commons.mvp.BaseContract

/**
 * Implemented by the activity so the presenter can close it once a deletion succeeds.
 */
interface MaterialView : BaseContract.MvpView {
    fun closeActivity()
}
