/*
 * Dagger module holding one InfoDetailsActivity and binding it under several types: the activity
 * itself, the SnackBarShower, and the owner of the permission delegate. The RxPermissionWrapper
 * provided here feeds provideRxLocationManager, so location permission requests run through this
 * activity.
 */
package app.di.info

import app.logging.Logger
import dagger.Module
import dagger.Provides
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.android.permission.rx.RxPermissionDelegate
import lt.telnolor.tasker.core.location.LocationProvider
import lt.telnolor.tasker.core.location.LocationSource
import lt.telnolor.tasker.core.location.LocationTracker
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.ui.info.details.InfoDetailsActivity

@Module
class InfoDetailsActivityModule(private val infoDetailsActivity: InfoDetailsActivity) {

    @Provides
    fun provideInfoDetailsActivity(): InfoDetailsActivity = infoDetailsActivity

    /**
     * Unlike MainModule, which takes an injected Context, this passes the activity itself as the
     * provider's context; the tracker and logger come from the enclosing graph.
     */
    @Provides
    fun provideRxLocationManager(logger: Logger, rxPermissionWrapper: RxPermissionWrapper, manager: LocationTracker): LocationSource {
        return LocationProvider(logger, infoDetailsActivity, rxPermissionWrapper, manager)
    }

    @Provides
    fun provideRxPermission(): RxPermissionWrapper = RxPermissionDelegate(infoDetailsActivity)

    /**
     * The activity is returned as-is, so snack bars appear on the info details screen.
     */
    @Provides
    fun provideActivityHost(): SnackBarShower {
        return infoDetailsActivity
    }
}
