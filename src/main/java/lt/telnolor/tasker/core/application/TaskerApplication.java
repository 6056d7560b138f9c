package lt.telnolor.tasker.core.application;

import android.app.Application;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import app.di.component.AppComponent;
import app.logging.Logger;
import app.printer.PrinterService;
import app.printer.PrinterSettings;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.android.ImageLoaderConfig;
import lt.telnolor.tasker.core.crashlog.CrashReporter;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.intercom.IntercomHelper;
import lt.telnolor.tasker.core.location.LocationScheduler;
import lt.telnolor.tasker.core.sync2.SyncCoordinator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import printer.bluetooth.BluetoothStateSource;

/**
 * Builds the application component, hands it out through getSystemService under
 * AppComponent.COMPONENT_NAME, and starts what runs for the whole process: crash reporting,
 * Intercom, the image loader, the Bluetooth state source with the printer connection, and
 * location tracking. It also keeps the sync coordinator of SyncService across service restarts.
 */
public class TaskerApplication extends Application {

    private static final String TAG = "TaskerApplication";

    // Filled by TaskerApplicationInjector, so these must stay visible from this package.
    @Inject
    Logger logger;

    @Inject
    DelegatingLogger eventLogger;

    @Inject
    AuthProvider accountant;

    @Inject
    PrinterSettings prefsPrinter;

    @Inject
    PrinterService printerService;

    @Inject
    BluetoothStateSource btStateReporter;

    @Inject
    LocationScheduler locationController;

    @Inject
    MemoryStore memoryStore;

    /**
     * Built in onCreate; until then getSystemService returns null for COMPONENT_NAME.
     */
    private AppComponent component;

    /**
     * Held by the application, so it lives as long as the process rather than the service;
     * SyncHelper.reset clears it.
     */
    @Nullable
    private SyncCoordinator syncRef;

    @Override
    public void onCreate() {
        super.onCreate();
        component = AppComponentFactory.INSTANCE.buildComponent(this);
        // Injection must follow the build right away, because every step below uses the injected
        // fields.
        component.injectTaskerApplication(this);

        // Installed first, so a failure in the steps below is logged too.
        new CrashReporter(this, eventLogger);
        lt.telnolor.tasker.core.reports.CrashReporter.init(this);
        try {
            // An IllegalStateException from reportUser is dropped, so startup goes on without the
            // user being reported.
            lt.telnolor.tasker.core.utils.CrashReporter.reportUser(accountant);
        } catch (IllegalStateException ignored) {}

        IntercomHelper.initialize(this);
        ImageLoaderConfig.initImageLoader(this);

        // The printer service reconnects the saved printer whenever Bluetooth turns on.
        btStateReporter.start();
        printerService.openConnection();

        // Tracking starts on every process start; no setting is checked here.
        locationController.startTracking();
        logger.debug(TAG, "onCreate");
    }

    /**
     * The component is handed out under AppComponent.COMPONENT_NAME; see
     * AppComponentFactory.getComponent.
     */
    @Override
    public Object getSystemService(String name) {
        // Every other name falls through to the platform services.
        if (AppComponent.COMPONENT_NAME.equals(name)) {
            return component;
        }
        return super.getSystemService(name);
    }

    @Nullable
    public SyncCoordinator getSyncRef() {
        return syncRef;
    }

    public void setSyncRef(@Nullable SyncCoordinator syncRef) {
        this.syncRef = syncRef;
    }

    public void clearSyncRef() {
        syncRef = null;
    }
}
