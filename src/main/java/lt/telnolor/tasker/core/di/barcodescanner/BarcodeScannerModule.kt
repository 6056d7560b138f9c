/*
 * Builds the barcode scanner screen's collaborators from the BarcodeScannerActivity given to the
 * module. The place scanner is created first and then passed into the presenter. The input dialog,
 * NFC controller and permission wrapper each wrap the same activity. No provider is scoped, so
 * each injection request gets a new object.
 */
package lt.telnolor.tasker.core.di.barcodescanner

import app.logging.Logger
import dagger.Module
import dagger.Provides
import lt.telnolor.sync_abs.service.AuthProvider
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.android.permission.rx.RxPermissionDelegate
import lt.telnolor.tasker.core.nfc.NfcController
import lt.telnolor.tasker.core.nfc.NfcControllerImpl
import lt.telnolor.tasker.core.repository.PlaceDao
import lt.telnolor.tasker.core.repository.PlaceRecordDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.barcodescanner.BarcodeScanPresenter
import lt.telnolor.tasker.core.ui.barcodescanner.BarcodeScannerActivity
import lt.telnolor.tasker.core.ui.barcodescanner.ManualCodeInputDialog
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceScanner

@Module
class BarcodeScannerModule(private val activity: BarcodeScannerActivity) {

    @Provides
    fun providePlaceScanUseCase(
        logger: Logger,
        placesRepository: PlaceDao,
        placeRecordRepository: PlaceRecordDao,
        authProvider: AuthProvider
    ): PlaceScanner {
        // The activity goes in second. The record repository comes before the place repository,
        // which is the reverse of the parameter order above.
        return PlaceScanner(
                logger,
                activity,
                placeRecordRepository,
                placesRepository,
                authProvider
        )
    }

    @Provides
    fun provideManualCodeInputDialog(): ManualCodeInputDialog {
        // The activity fills both constructor parameters.
        return ManualCodeInputDialog(activity, activity)
    }

    @Provides
    fun provideBarcodeScanPresenter(
        schedulerProvider: SchedulerProvider,
        logger: Logger,
        placeScanUseCase: PlaceScanner
    ): BarcodeScanPresenter {
        return BarcodeScanPresenter(schedulerProvider, logger, placeScanUseCase)
    }

    @Provides
    fun provideNfcController(): NfcController {
        val nfcController = NfcControllerImpl(activity)
        // Adding the controller as an observer lets it receive the activity's lifecycle events.
        // Because the provider is unscoped, every request adds another observer.
        activity.lifecycle.addObserver(nfcController)
        return nfcController
    }

    @Provides
    fun provideRxPermission(): RxPermissionWrapper {
        return RxPermissionDelegate(activity)
    }
}
