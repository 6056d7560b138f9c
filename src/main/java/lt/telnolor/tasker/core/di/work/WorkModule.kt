package lt.telnolor.tasker.core.di.work

import g.h_2
import g.i_2
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.ui.work.WorkActivity

/**
 * Exposes the activity under the types its dependents ask for.
 */
@h_2
class WorkModule(private val activity: WorkActivity) {

    /**
     * The activity itself acts as the snackbar shower, so it must implement SnackBarShower.
     */
    @i_2
    fun provideCommons(): SnackBarShower {
        return activity
    }

    @i_2
    fun provideWorkActivity(): WorkActivity {
        return activity
    }
}
