/*
 * Exposes the AppSettingsActivity passed to the constructor as a binding in the graph.
 */
package lt.telnolor.tasker.core.di.appsettings

import dagger.Module
import dagger.Provides
import lt.telnolor.tasker.core.ui.appsettings.AppSettingsActivity

@Module
class AppSettingsModule(private val activity: AppSettingsActivity) {

    @Provides
    fun getActivity(): AppSettingsActivity {
        return activity
    }
}
