/*
 * Dagger module that exposes the single WorkActivity it was built with, both as itself and as a
 * SnackBarShower.
 */
package lt.telnolor.tasker.core.di.work

import dagger.Module
import dagger.Provides
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.ui.work.WorkActivity

@Module
class WorkModule(private val activity: WorkActivity) {

    @Provides
    fun provideSnackBarShower(): SnackBarShower {
        return activity
    }

    @Provides
    fun provideWorkActivity(): WorkActivity {
        return activity
    }
}
