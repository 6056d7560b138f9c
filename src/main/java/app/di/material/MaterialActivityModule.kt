/*
 * Exposes the constructor-supplied MaterialActivity to the graph, both as itself and as a
 * SnackBarShower.
 */
package app.di.material

import dagger.Module
import dagger.Provides
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.ui.materials.MaterialActivity

@Module
class MaterialActivityModule(
    private val activity: MaterialActivity
) {

    @Provides
    fun getActivity(): MaterialActivity {
        return activity
    }

    /**
     * The activity itself is returned, so MaterialActivity must implement SnackBarShower.
     */
    @Provides
    fun getCommonsHost(): SnackBarShower {
        return activity
    }
}
