/*
 * Dagger module for the task content screen that hands out its TaskContentActivity under several
 * types and builds the place scanner, manual code dialog, NFC controller and location source that
 * need it. Several bindings return the activity itself, so it has to implement SnackBarShower and
 * DataNotFilledListener. The location source takes its RxPermissionWrapper from the last provider,
 * so permission requests go through this same activity.
 */
package lt.telnolor.tasker.core.di.taskcontent

import android.content.Context
import app.logging.Logger
import dagger.Module
import dagger.Provides
import lt.telnolor.sync_abs.service.AuthProvider
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity
import lt.telnolor.tasker.client.ui.task_content.menu.DataNotFilledListener
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.android.permission.rx.RxPermissionDelegate
import lt.telnolor.tasker.core.location.LocationProvider
import lt.telnolor.tasker.core.location.LocationSource
import lt.telnolor.tasker.core.location.LocationTracker
import lt.telnolor.tasker.core.nfc.NfcController
import lt.telnolor.tasker.core.nfc.NfcControllerImpl
import lt.telnolor.tasker.core.repository.PlaceDao
import lt.telnolor.tasker.core.repository.PlaceRecordDao
import lt.telnolor.tasker.core.ui.barcodescanner.ManualCodeInputDialog
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceScanner

@Module
class TaskContentModule constructor(private val activity: TaskContentActivity){

    @Provides
    fun provideSnackBarShower(): SnackBarShower = this.activity

    @Provides
    fun getActivity(): TaskContentActivity = this.activity

    @Provides
    fun provideDataNotFilledListener(): DataNotFilledListener = this.activity

    @Provides
    fun providePlaceScanner(
            logger: Logger,
            placesRepository: PlaceDao,
            placeRecordRepository: PlaceRecordDao,
            authProvider: AuthProvider
    ): PlaceScanner =
            PlaceScanner(logger, this.activity, placeRecordRepository, placesRepository, authProvider)

    @Provides
    fun provideManualCodeInputDialog(): ManualCodeInputDialog =
            ManualCodeInputDialog(this.activity, this.activity)

    @Provides
    fun provideNfcController(): NfcController {
        // The controller is added as an observer of the activity's lifecycle before it is
        // returned. This method is unscoped, so each injection creates and registers one more
        // controller.
        return NfcControllerImpl(this.activity).also(this.activity.lifecycle::addObserver)
    }

    @Provides
    fun provideLocationSource(
            logger: Logger,
            context: Context,
            rxPermission: RxPermissionWrapper,
            fusedLocationManager: LocationTracker
    ): LocationSource {
        // This is built the same way as the location source in RouteModule.
        return LocationProvider(logger, context, rxPermission, fusedLocationManager)
    }

    @Provides
    fun provideRxPermission(): RxPermissionWrapper {
        // This method is unscoped, so each request gets a new delegate over the same activity.
        return RxPermissionDelegate(this.activity)
    }
}
