/*
 * Dagger module for the route screen that builds a place scanner, a route-leg provider and a
 * location source, each tied to the RouteActivity it holds. The location source gets its
 * RxPermissionWrapper from the last provider here, so permission prompts go through this activity.
 * Logger, Context, the DAOs, AuthProvider, EventLogger and LocationTracker must be bound elsewhere
 * in the graph.
 */
package lt.telnolor.tasker.core.di.places

import android.content.Context
import app.logging.Logger
import dagger.Module
import dagger.Provides
import lt.telnolor.sync_abs.service.AuthProvider
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.android.permission.rx.RxPermissionDelegate
import lt.telnolor.tasker.core.location.LocationProvider
import lt.telnolor.tasker.core.location.LocationSource
import lt.telnolor.tasker.core.location.LocationTracker
import lt.telnolor.tasker.core.models.route.GoogleRouteLegsProvider
import lt.telnolor.tasker.core.models.route.RouteLegsProvider
import lt.telnolor.tasker.core.repository.PlaceDao
import lt.telnolor.tasker.core.repository.PlaceRecordDao
import lt.telnolor.tasker.core.ui.route.RouteActivity
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceScanner
import lt.telnolor.tasker.core.utils.analytics.EventLogger
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl

@Module
class RouteModule(private val activity: RouteActivity){

    /**
     * The constructor takes the arguments in a different order: the activity comes second, and the
     * record DAO comes before the place DAO.
     */
    @Provides
    fun providePlaceScanner(
            logger: Logger,
            placesRepository: PlaceDao,
            placeRecordRepository: PlaceRecordDao,
            authProvider: AuthProvider,
    ) =
            PlaceScanner(logger, this.activity, placeRecordRepository, placesRepository, authProvider)

    @Provides
    fun provideRouteLegsProvider(
            logger: Logger,
            eventLogger: EventLogger
    ): RouteLegsProvider {
        // The directions base URL is read from app settings each time a provider is built, so a
        // changed setting applies to the next one.
        return GoogleRouteLegsProvider(logger, eventLogger, AppSettingsImpl(activity).getDirectionsBaseUrl())
    }

    @Provides
    fun provideLocationSource(
            logger: Logger,
            context: Context,
            rxPermission: RxPermissionWrapper,
            fusedLocationManager: LocationTracker
    ): LocationSource {
        return LocationProvider(logger, context, rxPermission, fusedLocationManager)
    }

    @Provides
    fun provideRxPermission(): RxPermissionWrapper {
        // This method is unscoped, so each consumer gets its own delegate for the same activity.
        return RxPermissionDelegate(this.activity)
    }
}
