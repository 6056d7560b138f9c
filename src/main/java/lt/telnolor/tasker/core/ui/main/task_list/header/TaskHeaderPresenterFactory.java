/*
 * Creates TaskHeaderPresenter objects from fourteen providers. The constructor and create only
 * store the providers. get resolves them all on each call and builds a presenter itself, while
 * newInstance builds one from values the caller already holds. Both paths call the presenter
 * constructor separately, so they must list the arguments in the same order.
 */
package lt.telnolor.tasker.core.ui.main.task_list.header;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.logging.Logger;

import app.material.repository.MaterialSyncRepository;

import lt.telnolor.tasker.core.android.AnalyticsReporter;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.geo.StringProvider;
import lt.telnolor.tasker.core.location.LocationScheduler;
import lt.telnolor.tasker.core.location.LocationSource;
import lt.telnolor.tasker.core.nfc.NfcController;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.travel.TravelControls;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.utils.factory.FilterSettingsApi;
import lt.telnolor.tasker.core.utils.update.ApkUpdateController;

/**
 * Builds a TaskHeaderPresenter from fourteen providers.
 */
public final class TaskHeaderPresenterFactory implements Factory<TaskHeaderPresenter> {
    /**
     * Yields the SchedulerProvider passed first.
     */
    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<Logger> logger;

    /**
     * Despite the name, this yields an AnalyticsReporter, the third constructor argument.
     */
    private final Provider<AnalyticsReporter> androidUtils;

    /**
     * Yields the NfcController passed fourth.
     */
    private final Provider<NfcController> nfcController;

    /**
     * Despite the name, this yields a FilterSettingsApi, the fifth argument.
     */
    private final Provider<FilterSettingsApi> userSettings;

    private final Provider<ApkUpdateController> apkUpdateController;

    /**
     * Yields the AccountSession passed seventh.
     */
    private final Provider<AccountSession> accountant;

    /**
     * Yields the MaterialSyncRepository passed eighth, although the name says task repository.
     */
    private final Provider<MaterialSyncRepository> taskRepository;

    private final Provider<TravelControls> travelController;

    private final Provider<RxPermissionWrapper> permissions;

    /**
     * Yields a LocationSource as the eleventh argument. It is separate from locationController,
     * which yields a LocationScheduler and goes last.
     */
    private final Provider<LocationSource> locationManager;

    private final Provider<StringProvider> translationResolver;

    /**
     * Yields the SnackBarShower passed thirteenth.
     */
    private final Provider<SnackBarShower> snackBar;

    private final Provider<LocationScheduler> locationController;

    /**
     * Providers are only stored here; none is resolved until get() runs.
     */
    public TaskHeaderPresenterFactory(Provider<SchedulerProvider> schedulerProvider, Provider<Logger> logger, Provider<AnalyticsReporter> androidUtils, Provider<NfcController> nfcController, Provider<FilterSettingsApi> userSettings, Provider<ApkUpdateController> apkUpdateController, Provider<AccountSession> accountant, Provider<MaterialSyncRepository> taskRepository, Provider<TravelControls> travelController, Provider<RxPermissionWrapper> permissions, Provider<LocationSource> locationManager, Provider<StringProvider> translationResolver, Provider<SnackBarShower> snackBar, Provider<LocationScheduler> locationController) {
        // Assignments only, with no provider called and none checked for null, so a null provider
        // only shows up as a failure when get runs.
        this.schedulerProvider = schedulerProvider;
        this.logger = logger;
        this.androidUtils = androidUtils;
        this.nfcController = nfcController;
        this.userSettings = userSettings;
        this.apkUpdateController = apkUpdateController;
        this.accountant = accountant;
        this.taskRepository = taskRepository;
        this.travelController = travelController;
        this.permissions = permissions;
        this.locationManager = locationManager;
        this.translationResolver = translationResolver;
        this.snackBar = snackBar;
        this.locationController = locationController;
    }

    public static TaskHeaderPresenterFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<Logger> logger, Provider<AnalyticsReporter> androidUtils, Provider<NfcController> nfcController, Provider<FilterSettingsApi> userSettings, Provider<ApkUpdateController> apkUpdateController, Provider<AccountSession> accountant, Provider<MaterialSyncRepository> taskRepository, Provider<TravelControls> travelController, Provider<RxPermissionWrapper> permissions, Provider<LocationSource> locationManager, Provider<StringProvider> translationResolver, Provider<SnackBarShower> snackBar, Provider<LocationScheduler> locationController) {
        // Passes the providers straight through in constructor order and adds nothing else.
        return new TaskHeaderPresenterFactory(schedulerProvider, logger, androidUtils, nfcController, userSettings, apkUpdateController, accountant, taskRepository, travelController, permissions, locationManager, translationResolver, snackBar, locationController);
    }

    /**
     * Argument order must match the TaskHeaderPresenter constructor exactly; several parameters
     * share no type, so a reorder fails to compile, but swapping two of the same type would not.
     */
    public static TaskHeaderPresenter newInstance(SchedulerProvider schedulerProvider, Logger logger, AnalyticsReporter androidUtils, NfcController nfcController, FilterSettingsApi userSettings, ApkUpdateController apkUpdateController, AccountSession accountant, MaterialSyncRepository taskRepository, TravelControls travelController, RxPermissionWrapper permissions, LocationSource locationManager, StringProvider translationResolver, SnackBarShower snackBar, LocationScheduler locationController) {
        // Builds the presenter from values that are already resolved. get does not route through
        // this method.
        return new TaskHeaderPresenter(schedulerProvider, logger, androidUtils, nfcController, userSettings, apkUpdateController, accountant, taskRepository, travelController, permissions, locationManager, translationResolver, snackBar, locationController);
    }

    /**
     * Each call resolves all fourteen providers and returns a new presenter; scoping, if any,
     * comes from the providers themselves.
     */
    @Override
    public TaskHeaderPresenter get() {
        // The providers are resolved left to right in parameter order. If one throws, the later
        // ones are not asked and no presenter is made. This line repeats the constructor call
        // instead of calling newInstance, so a new constructor parameter has to be added both here
        // and in newInstance.
        return new TaskHeaderPresenter(this.schedulerProvider.get(), this.logger.get(), this.androidUtils.get(), this.nfcController.get(), this.userSettings.get(), this.apkUpdateController.get(), this.accountant.get(), this.taskRepository.get(), this.travelController.get(), this.permissions.get(), this.locationManager.get(), this.translationResolver.get(), this.snackBar.get(), this.locationController.get());
    }
}
