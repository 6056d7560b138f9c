package app.di.component;

import android.app.Application;
import android.content.SharedPreferences;
import app.base.android.di.common.resources.ResourceProvider;
import app.base.android.di.graph.subcomponent.detailsview.DetailsViewComponent;
import app.base.android.di.graph.subcomponent.detailsview.DetailsViewModule;
import app.base.android.di.graph.subcomponent.files.FilesComponent;
import app.base.android.di.graph.subcomponent.files.FilesModule;
import app.base.android.di.graph.subcomponent.history.HistoryComponent;
import app.base.android.di.graph.subcomponent.history.HistoryModule;
import app.di.android.MaterialLoginComponent;
import app.di.android.MaterialLoginModule;
import app.base.android.di.graph.subcomponent.map.MapComponent;
import app.base.android.di.graph.subcomponent.map.MapModule;
import app.base.android.di.graph.subcomponent.objects.BaseActivitySubcomponent;
import app.di.info.ObjectActivityModule;
import app.base.android.di.graph.subcomponent.objects.ObjectListComponent;
import app.base.android.di.graph.subcomponent.objects.ObjectListModule;
import app.base.android.di.graph.subcomponent.photos.PhotosComponent;
import app.base.android.di.graph.subcomponent.photos.PhotosModule;
import app.di.signature.SignatureComponent;
import app.di.signature.SignatureModule;
import app.di.summary.TaskSummaryActivityModule;
import app.di.summary.TaskSummaryComponent;
import app.base.notify.NotifierHolder;
import app.printer.PrinterResolver;
import app.printer.PrinterService;
import app.printer.PrinterSettings;
import app.printer.PrinterStrings;
import app.base.printing.api.scheduling.PrintJobScheduler;
import app.base.printing.api.scheduling.PrintQueue;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.ManualWebView;
import lt.telnolor.tasker.core.PdfDownloadPresenter;
import lt.telnolor.tasker.core.activities.AddActivity;
import lt.telnolor.tasker.core.activities.AllTasksActivity;
import lt.telnolor.tasker.core.activities.BaseListActivity;
import lt.telnolor.tasker.core.activities.DetailsActivity;
import lt.telnolor.tasker.core.activities.FeedbackActivity;
import lt.telnolor.tasker.core.activities.FinishActivity;
import lt.telnolor.tasker.core.activities.GalleryActivity;
import lt.telnolor.tasker.core.activities.PaintingActivity;
import lt.telnolor.tasker.core.activities.PlanTabsActivity;
import lt.telnolor.tasker.core.activities.SplashActivity;
import lt.telnolor.tasker.core.activities.TaskOpener;
import lt.telnolor.tasker.core.activities.TaskRequestActivity;
import lt.telnolor.tasker.core.places.AddressSearch;
import lt.telnolor.tasker.core.application.AppState;
import lt.telnolor.tasker.core.auth2.LoginService;
import lt.telnolor.tasker.core.boarding.BoardingActivity;
import lt.telnolor.tasker.core.broadcastReceivers.BootBroadcastReceiver;
import lt.telnolor.tasker.core.broadcastReceivers.LocationProviderMonitoringBroadcastReceiver;
import lt.telnolor.tasker.core.cursor.LogoutGuard;
import lt.telnolor.tasker.core.cursor.TaskTimeRecorder;
import lt.telnolor.tasker.core.cursor.editor.TimeEntryEditor;
import lt.telnolor.tasker.core.cursor.summary.TimeSummaryView;
import lt.telnolor.tasker.core.data.dao.ChangeCustomFieldDao;
import lt.telnolor.tasker.core.data.dao.ChangeCustomValueDao;
import lt.telnolor.tasker.core.data.dao.FilterDao;
import lt.telnolor.tasker.core.data.dao.MaterialDao;
import lt.telnolor.tasker.core.repository.PlaceDao;
import lt.telnolor.tasker.core.repository.PlaceRecordDao;
import lt.telnolor.tasker.core.dao.StandardizedMaterialCustomFieldDao;
import lt.telnolor.tasker.core.dao.StandardizedMaterialCustomValueDao;
import lt.telnolor.tasker.core.data.dao.TaskCustomFieldDao;
import lt.telnolor.tasker.core.data.dao.TaskCustomValueDao;
import lt.telnolor.tasker.core.data.dao.TaskRequestDao;
import lt.telnolor.tasker.core.dao.TaskRequestFileDao;
import lt.telnolor.tasker.core.data.dao.TravelDao;
import lt.telnolor.tasker.core.data.dao.UserTaskTimeDao;
import lt.telnolor.tasker.core.data.dao.evaluation.EvaluationNoteDao;
import lt.telnolor.tasker.core.repository.EquipmentCustomFieldDao;
import lt.telnolor.tasker.core.repository.EquipmentCustomValueDao;
import lt.telnolor.tasker.core.data.repository.EquipmentFileDao;
import lt.telnolor.tasker.core.data.repository.EquipmentModelDao;
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationFormDao;
import lt.telnolor.tasker.core.dao.EventDao;
import lt.telnolor.tasker.core.data.repository.ObjectCustomFieldDao;
import lt.telnolor.tasker.core.data.repository.ObjectCustomValueDao;
import lt.telnolor.tasker.core.repository.ObjectResponsiblePersonDao;
import lt.telnolor.tasker.core.di.appinfo.AppInfoComponent;
import lt.telnolor.tasker.core.di.appinfo.AppInfoModule;
import lt.telnolor.tasker.core.di.feature.details.DetailsComponent;
import lt.telnolor.tasker.core.di.evaluations.AddEvaluationComponent;
import lt.telnolor.tasker.core.di.evaluations.AddEvaluationModule;
import lt.telnolor.tasker.core.di.evaluations.EvaluationsFormComponent;
import lt.telnolor.tasker.core.di.evaluations.EvaluationsFormModule;
import lt.telnolor.tasker.core.di.infolist.InfoListComponent;
import lt.telnolor.tasker.core.di.infolist.InfoListModule;
import lt.telnolor.tasker.core.di.feature.materials.MaterialsComponent;
import lt.telnolor.tasker.core.di.feature.materials.MaterialsModule;
import lt.telnolor.tasker.core.di.paint.PaintComponent;
import lt.telnolor.tasker.core.di.paint.PaintModule;
import lt.telnolor.tasker.core.di.pin.PinComponent;
import lt.telnolor.tasker.core.di.pin.PinModule;
import lt.telnolor.tasker.core.di.feature.reports.ReportsComponent;
import lt.telnolor.tasker.core.di.feature.reports.ReportsModule;
import lt.telnolor.tasker.core.di.places.RouteComponent;
import lt.telnolor.tasker.core.di.places.RouteModule;
import lt.telnolor.tasker.core.di.feature.settings.SettingsComponent;
import lt.telnolor.tasker.core.di.feature.settings.SettingsModule;
import lt.telnolor.tasker.core.di.feature.tabs.TabsComponent;
import lt.telnolor.tasker.core.di.feature.tabs.TabsModule;
import lt.telnolor.tasker.core.di.nfc.TaskRequestComponent;
import lt.telnolor.tasker.core.di.nfc.TaskRequestModule;
import lt.telnolor.tasker.core.di2.NetworkModule;
import lt.telnolor.tasker.core.di2.TaskSyncModule;
import lt.telnolor.tasker.core.dialogs.AddMaterialDialog;
import lt.telnolor.tasker.core.dialogs.CommentDialog;
import lt.telnolor.tasker.core.dialogs.RatingDialog;
import lt.telnolor.tasker.core.dialogs.StatusDialog;
import lt.telnolor.tasker.core.dialogs.TaskStopDialog;
import lt.telnolor.tasker.core.lookup.dialog.LookupListDialog;
import lt.telnolor.tasker.core.dialogs.lookup.MultiSelectDialog;
import lt.telnolor.tasker.core.dialogs.lookup.SearchListDialog;
import lt.telnolor.tasker.core.dialogs.picker.PickerDialog;
import lt.telnolor.tasker.core.dialogs2.ConfirmDialog;
import lt.telnolor.tasker.core.dialogs.simple.confirm.PromptDialog;
import lt.telnolor.tasker.core.dialogs.simple.input.NoteDialog;
import lt.telnolor.tasker.core.evaluations.EvaluationListFragment;
import lt.telnolor.tasker.core.evaluations.EvaluationTabFragment;
import lt.telnolor.tasker.core.evaluations.view.EvaluationAdapterItemView;
import lt.telnolor.tasker.core.fcm.FcmMessagingService;
import lt.telnolor.tasker.core.fcm.FcmTokenManager;
import lt.telnolor.tasker.core.fields.FieldController;
import lt.telnolor.tasker.core.fields.LateStatusLabelField;
import lt.telnolor.tasker.core.fields.PriceFieldWithVat;
import lt.telnolor.tasker.core.fields.TravelInfoField;
import lt.telnolor.tasker.core.fields.labels.DistanceLabelField;
import lt.telnolor.tasker.core.fields.select.SelectField;
import lt.telnolor.tasker.core.fields.user.MateChipsController;
import lt.telnolor.tasker.core.location.GpsChecker;
import lt.telnolor.tasker.core.maps.view.LocationMapView;
import lt.telnolor.tasker.core.models.route.RouteLoader;
import lt.telnolor.tasker.core.mvp.view.ObjectHistoryViewImpl;
import lt.telnolor.tasker.core.scan.NetworkStatusPresenter;
import lt.telnolor.tasker.core.notifications.NotificationHelper;
import lt.telnolor.tasker.core.notifications.inject.SyncNotificationController;
import lt.telnolor.tasker.core.gcm.GcmSyncInitiator;
import lt.telnolor.tasker.core.gcm.processors.AdminLocationHandler;
import lt.telnolor.tasker.core.gcm.processors.DeleteFcmTokenProcessor;
import lt.telnolor.tasker.core.gcm.processors.NotificationReassignHandler;
import lt.telnolor.tasker.core.push.commands.TaskDeleteProcessor;
import lt.telnolor.tasker.core.gcm.processors.TaskSignatureSentProcessor;
import lt.telnolor.tasker.core.gcm.processors.TaskSyncHandler;
import lt.telnolor.tasker.core.push.commands.TaskUpdateProcessor;
import lt.telnolor.tasker.core.reports.ReportAdapter;
import lt.telnolor.tasker.core.reports.ReportFilterView;
import lt.telnolor.tasker.core.report.ReportSections;
import lt.telnolor.tasker.core.report.TaskTotalsCursor;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.fragments.TabFragment;
import lt.telnolor.tasker.core.screens.TaskListFragment;
import lt.telnolor.tasker.core.routeplan.RouteAdapter;
import lt.telnolor.tasker.core.services.HeartBeatUserOnlineAlarmService;
import lt.telnolor.tasker.core.services.LocationSaveIntentService;
import lt.telnolor.tasker.core.services.LocationTracker;
import lt.telnolor.tasker.core.services.PastDueChecker;
import lt.telnolor.tasker.core.services.SyncAlarmIntentService;
import lt.telnolor.tasker.core.session.SessionManager;
import lt.telnolor.tasker.core.sync2.SyncCoordinator;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.core.sync2.SyncWorker;
import lt.telnolor.tasker.core.sync2.scheduler.SyncScheduler;
import lt.telnolor.tasker.core.system.DeviceInfo;
import lt.telnolor.tasker.core.diagnostics.SelfTestDialog;
import lt.telnolor.tasker.core.backup.DatabaseBackupManager;
import lt.telnolor.tasker.core.ui.NoNetworkActivity;
import lt.telnolor.tasker.core.ui.appsettings.AppSettingsActivity;
import lt.telnolor.tasker.core.ui.main.filter.FilterViewImpl;
import lt.telnolor.tasker.core.ui.pin.PinActivity;
import lt.telnolor.tasker.core.unassigned.detail.UnassignedTaskActivity;
import lt.telnolor.tasker.core.unassigned.list.UnassignedTaskListActivity;
import lt.telnolor.tasker.core.utils.network.NetworkMonitor;
import lt.telnolor.tasker.core.utils.painting.BrushView;
import lt.telnolor.tasker.core.utils.prefs.PreferenceHelper;
import lt.telnolor.tasker.core.utils.timers.TaskTimer;
import lt.telnolor.tasker.core.utils.update.ApkUpdateWarningField;

// Application component: builds subcomponents and injects members into activities, fragments,
// dialogs, views and services.
public final class AppComponentImpl implements AppComponent {
    /**
     * Provider fields are not final, so they can be set after construction. Every getter and
     * member injector reads them, so they must all be set before the first inject or get call, or
     * that call throws a NullPointerException. Several field names do not match their type
     * parameter (for example contactStore holds TaskRequestFileDao), so go by the declared type,
     * not the name, when rewiring.
     */
    private Provider<TaskRequestDao> taskRequestDaoProvider;
    private Provider<EquipmentModelDao> equipmentModelDaoProvider;
    private Provider<AppState> appStateProvider;
    private Provider<TaskRequestFileDao> contactStore;
    private Provider<ObjectResponsiblePersonDao> objectResponsiblePersonDaoProvider;
    private Provider<PreferenceHelper> preferenceHelperProvider;
    private Provider<UserTaskTimeDao> habitDao;
    private Provider<ObjectCustomFieldDao> objectCustomFieldDaoProvider;
    private Provider<NotificationHelper> notificationHelperProvider;
    private Provider<ChangeCustomFieldDao> changeCustomFieldDaoProvider;
    private Provider<ObjectCustomValueDao> objectCustomValueDaoProvider;
    private Provider<FcmTokenManager> fcmTokenManagerProvider;
    private Provider<ChangeCustomValueDao> changeCustomValueDaoProvider;
    private Provider<FilterDao> filterDaoProvider;
    private Provider<SyncScheduler> syncSchedulerProvider;
    private Provider<PlaceDao> placeDaoProvider;
    private Provider<EquipmentFileDao> equipmentFileDaoProvider;
    private Provider<MaterialDao> materialDaoProvider;
    private Provider<PlaceRecordDao> placeRecordDaoProvider;
    private Provider<EquipmentCustomFieldDao> equipmentCustomFieldDaoProvider;
    private Provider<NetworkMonitor> networkMonitorProvider;
    private Provider<TaskCustomFieldDao> taskCustomFieldDaoProvider;
    private Provider<EquipmentCustomValueDao> equipmentCustomValueDaoProvider;
    private Provider<SessionManager> sessionManagerProvider;
    private Provider<TaskCustomValueDao> calendarProvider;
    private Provider<EvaluationNoteDao> evaluationNoteDaoProvider;
    private Provider<StandardizedMaterialCustomFieldDao> standardizedMaterialCustomFieldDaoProvider;
    private Provider<EvaluationFormDao> evaluationFormDaoProvider;
    private Provider<ResourceProvider> resourcesProvider;
    private Provider<StandardizedMaterialCustomValueDao> iconProvider2;
    private Provider<EventDao> eventDaoProvider;
    private Provider<TravelDao> journalDao;
    private Provider<SchedulerProvider> sessionProvider;
    private Provider<Application> application;
    private Provider<SharedPreferences> preferencesProvider;
    private Provider<PrinterService> printerServiceProvider;
    private Provider<NotifierHolder> notifierHolderProvider;
    private Provider<PrintJobScheduler> printJobSchedulerProvider;
    private Provider<PrinterSettings> printerSettingsProvider;
    private Provider<PrintQueue> printQueueProvider;
    private Provider<PrinterStrings> requestProvider;
    private Provider<PrinterResolver> printerResolverProvider;
    /**
     * The two modules are final and held directly rather than through providers. They must be set
     * in the constructor and never change for the life of the component.
     */
    private final NetworkModule appModule3;
    private final TaskSyncModule networkModule;

    /**
     * Each build method returns a fresh subcomponent bound to this component's graph. Calling it
     * twice gives two independent subcomponents, each with its own module.
     */
    @Override
    public BaseActivitySubcomponent buildBaseActivitySubcomponent(
            ObjectActivityModule module) {
        // Checking up front makes a null module fail here, at the caller, rather than later inside
        // the subcomponent when a binding first reads it.
        Preconditions.checkNotNull(module);
        return new BaseActivitySubcomponentImpl(module);
    }

    /**
     * Public inject methods only forward to a private member injector, and the names on the two
     * sides often differ. When adding or renaming a target, change the interface method and its
     * forwarding target together. Otherwise the public entry point compiles but injects through
     * the wrong private method.
     */
    @Override
    public void injectReminderScheduler(TaskTotalsCursor injectionTarget) {
        injectLabelField(injectionTarget);
    }

    @Override
    public void injectBoardingActivity(BoardingActivity injectionTarget) {
        injectBoardingActivity2(injectionTarget);
    }

    @Override
    public void injectUserField(MateChipsController injectionTarget) {
        injectUserField2(injectionTarget);
    }

    @Override
    public void injectEventBus(AddressSearch injectionTarget) {
        injectAddressSearchMembers(injectionTarget);
    }

    @Override
    public void injectLogoutGuard(LogoutGuard injectionTarget) {
        injectLogoutGuardMembers(injectionTarget);
    }

    @Override
    public void injectNotificationChannel(SyncNotificationController injectionTarget) {
        injectNotificationBuilder(injectionTarget);
    }

    @Override
    public void injectCommandQueue(GcmSyncInitiator injectionTarget) {
        injectProfileView(injectionTarget);
    }

    /**
     * The target here is ConfirmDialog, despite the method name. Injection goes through
     * injectNestedFragment, so fields added to ConfirmDialog must be handled there.
     */
    @Override
    public void injectFilterAdapter(ConfirmDialog injectionTarget) {
        injectNestedFragment(injectionTarget);
    }

    @Override
    public void injectEvaluationsPresenter(EvaluationListFragment injectionTarget) {
        injectEvaluationView(injectionTarget);
    }

    @Override
    public void injectPriceField(PriceFieldWithVat injectionTarget) {
        injectPriceFieldWithVat(injectionTarget);
    }

    @Override
    public void injectFieldController(FieldController injectionTarget) {
        injectFieldController2(injectionTarget);
    }

    /**
     * DeviceInfo is injected through injectCalendarFields. Keep that private method in step with
     * DeviceInfo's injectable fields.
     */
    @Override
    public void injectWidgetUpdater(DeviceInfo injectionTarget) {
        injectCalendarFields(injectionTarget);
    }

    /**
     * Like the other builders, this rejects a null module before any subcomponent state exists, so
     * a failed call leaves nothing half-built.
     */
    @Override
    public SignatureComponent buildSignatureComponent(
            SignatureModule module) {
        Preconditions.checkNotNull(module);
        return new SignatureSubcomponent(module);
    }

    /**
     * DatabaseBackupManager is injected through injectTaskFilter. Any new injectable field on it
     * must be added in that method, not one named after the class.
     */
    @Override
    public void injectWidgetProvider(DatabaseBackupManager injectionTarget) {
        injectTaskFilter(injectionTarget);
    }

    @Override
    public void injectCommandProcessor(NotificationReassignHandler injectionTarget) {
        injectCoreFields(injectionTarget);
    }

    @Override
    public void injectBootBroadcastReceiver(BootBroadcastReceiver injectionTarget) {
        injectBootReceiver(injectionTarget);
    }

    @Override
    public void injectDistanceLabelField(DistanceLabelField injectionTarget) {
        injectDistanceLabelField2(injectionTarget);
    }

    @Override
    public void injectSyncAlarmIntentService(SyncAlarmIntentService injectionTarget) {
        injectSyncAlarmService(injectionTarget);
    }

    @Override
    public void injectPaintingActivity(PaintingActivity injectionTarget) {
        injectPaintingActivity2(injectionTarget);
    }

    @Override
    public void injectCommandResult(TaskSignatureSentProcessor injectionTarget) {
        injectTimerHolder(injectionTarget);
    }

    @Override
    public TaskSummaryComponent buildTaskSummaryComponent(
            TaskSummaryActivityModule module) {
        Preconditions.checkNotNull(module);
        return new TaskSummarySubcomponent(module);
    }

    @Override
    public void injectLateStatusLabelField(LateStatusLabelField injectionTarget) {
        injectLateStatusLabelField2(injectionTarget);
    }

    /**
     * The interface method name does not follow the component type. Callers reach PaintComponent
     * through buildInboxSubcomponent, so renaming either side breaks existing call sites.
     */
    @Override
    public PaintComponent buildInboxSubcomponent(
            PaintModule module) {
        Preconditions.checkNotNull(module);
        return new PaintSubcomponent(module);
    }

    /**
     * ReportSections is injected through injectPreferences, so the forwarding target is not named
     * after the class it fills.
     */
    @Override
    public void injectReminderReceiver(ReportSections injectionTarget) {
        injectPreferences(injectionTarget);
    }

    @Override
    public void injectAppContext(ManualWebView injectionTarget) {
        injectNotifierHolder(injectionTarget);
    }

    @Override
    public void injectPlanTabsActivity(PlanTabsActivity injectionTarget) {
        injectPlanTabsActivity2(injectionTarget);
    }

    @Override
    public void injectEvaluationsView(EvaluationTabFragment injectionTarget) {
        injectEvaluationHolder(injectionTarget);
    }

    @Override
    public TaskRequestComponent buildTaskRequestComponent(
            TaskRequestModule module) {
        Preconditions.checkNotNull(module);
        return new TaskRequestInjector(module);
    }

    @Override
    public AddEvaluationComponent buildAddEvaluationComponent(
            AddEvaluationModule module) {
        Preconditions.checkNotNull(module);
        return new AddEvaluationInjector(module);
    }

    @Override
    public void injectServiceHelper(PastDueChecker injectionTarget) {
        injectAlarmService(injectionTarget);
    }

    @Override
    public void injectPinActivity(PinActivity injectionTarget) {
        injectPinActivity2(injectionTarget);
    }

    @Override
    public void injectSessionStore(TaskStopDialog injectionTarget) {
        injectTaskDetailFragment(injectionTarget);
    }

    @Override
    public void injectLocationSaveIntentService(LocationSaveIntentService injectionTarget) {
        injectLocationSaveService(injectionTarget);
    }

    @Override
    public AppInfoComponent buildAppInfoComponent(
            AppInfoModule module) {
        Preconditions.checkNotNull(module);
        return new AppInfoSubcomponent(module);
    }

    @Override
    public void injectActivityHelper(TaskOpener injectionTarget) {
        injectNavigationActivity(injectionTarget);
    }

    /**
     * RouteAdapter is injected through injectSettingsView. Changes to RouteAdapter's injected
     * fields belong there.
     */
    @Override
    public void injectAlarmReceiver(RouteAdapter injectionTarget) {
        injectSettingsView(injectionTarget);
    }

    @Override
    public void injectLocationProviderMonitoringBroadcastReceiver(LocationProviderMonitoringBroadcastReceiver injectionTarget) {
        injectLocationProviderReceiver(injectionTarget);
    }

    /**
     * The getter name does not match the returned type. It hands out whatever requestProvider
     * yields, and it follows the provider's scoping for whether repeated calls return the same
     * instance.
     */
    @Override
    public PrinterStrings getJsonProvider() {
        // This resolves through the provider on every call rather than caching here. Any sharing
        // of instances is decided by the binding behind requestProvider, not by this method.
        return requestProvider.get();
    }

    @Override
    public void injectFcmMessagingService(FcmMessagingService injectionTarget) {
        injectMessagingService(injectionTarget);
    }

    @Override
    public void injectCommandExecutor(TaskSyncHandler injectionTarget) {
        injectSyncTask(injectionTarget);
    }

    @Override
    public void injectAppSettingsActivity(AppSettingsActivity injectionTarget) {
        injectAppSettingsActivity2(injectionTarget);
    }

    @Override
    public void injectAppHelper(PdfDownloadPresenter injectionTarget) {
        injectPdfDownloadPresenter(injectionTarget);
    }

    /**
     * NetworkStatusPresenter is filled by injectConfigFields, so new fields on the presenter must
     * be set in that method.
     */
    @Override
    public void injectStorageHelper(NetworkStatusPresenter injectionTarget) {
        injectConfigFields(injectionTarget);
    }

    /**
     * AdminLocationHandler is filled by injectRepositoryFields, so its injected fields are
     * maintained there.
     */
    @Override
    public void injectViewHelper(AdminLocationHandler injectionTarget) {
        injectRepositoryFields(injectionTarget);
    }

    @Override
    public void injectProgressHelper(SelfTestDialog injectionTarget) {
        injectSelfTestDialog(injectionTarget);
    }

    @Override
    public void injectFinishActivity(FinishActivity injectionTarget) {
        injectFinishActivity2(injectionTarget);
    }

    @Override
    public void injectModelHelper(RouteLoader injectionTarget) {
        injectModel(injectionTarget);
    }

    @Override
    public void injectViewFactory(TabFragment injectionTarget) {
        injectSettingsFragment(injectionTarget);
    }

    @Override
    public void injectPreferenceHelper(AddMaterialDialog injectionTarget) {
        injectTaskTypeFields(injectionTarget);
    }

    @Override
    public void injectLoginService(LoginService injectionTarget) {
        injectLoginService2(injectionTarget);
    }

    @Override
    public void injectObjectHistoryView(ObjectHistoryViewImpl injectionTarget) {
        injectObjectHistoryView2(injectionTarget);
    }

    @Override
    public void injectUnassignedTaskListActivity(UnassignedTaskListActivity injectionTarget) {
        injectUnassignedTaskListActivity2(injectionTarget);
    }

    @Override
    public RouteComponent buildRouteComponent(
            RouteModule module) {
        Preconditions.checkNotNull(module);
        return new RouteSubcomponent(module);
    }

    @Override
    public void injectCommandAdapter(DeleteFcmTokenProcessor injectionTarget) {
        injectSyncSettings(injectionTarget);
    }

    @Override
    public void injectTravelInfoField(TravelInfoField injectionTarget) {
        injectTravelInfoField2(injectionTarget);
    }

    /**
     * This returns SchedulerProvider from the field named sessionProvider, read fresh on each
     * call. Any instance reuse depends on that provider's binding.
     */
    @Override
    public SchedulerProvider getNavigationHelper() {
        return sessionProvider.get();
    }

    /**
     * TaskTimeRecorder is filled by injectPreferenceFields. The public name mentions neither the
     * class nor the fields set.
     */
    @Override
    public void injectCredentialHelper(TaskTimeRecorder injectionTarget) {
        injectPreferenceFields(injectionTarget);
    }

    @Override
    public void injectActivityLauncher(AllTasksActivity injectionTarget) {
        injectBaseActivity(injectionTarget);
    }

    @Override
    public void injectBrushView(BrushView injectionTarget) {
        injectBrushView2(injectionTarget);
    }

    @Override
    public InfoListComponent buildInfoListComponent(
            InfoListModule module) {
        Preconditions.checkNotNull(module);
        return new InfoListSubcomponent(module);
    }

    /**
     * LookupListDialog is filled by injectEditFragment, so the target name does not reflect the
     * type.
     */
    @Override
    public void injectFormValidator(LookupListDialog injectionTarget) {
        injectEditFragment(injectionTarget);
    }

    @Override
    public EvaluationsFormComponent buildEvaluationsFormComponent(
            EvaluationsFormModule module) {
        Preconditions.checkNotNull(module);
        return new EvaluationsFormInjector(module);
    }

    @Override
    public void injectAddActivity(AddActivity injectionTarget) {
        injectAddActivity2(injectionTarget);
    }

    @Override
    public void injectSyncStatus(SyncCoordinator injectionTarget) {
        injectSyncCoordinator(injectionTarget);
    }

    @Override
    public void injectFeedbackActivity(FeedbackActivity injectionTarget) {
        injectFeedbackActivity2(injectionTarget);
    }

    @Override
    public MaterialLoginComponent buildMaterialLoginComponent(
            MaterialLoginModule module) {
        Preconditions.checkNotNull(module);
        return new LoginInjector(module);
    }

    /**
     * This is the only builder taking a second argument. The subcomponent is tied to an existing
     * DetailsComponent as well as its own module, so both must be available before it is built.
     */
    @Override
    public DetailsViewComponent buildDetailsViewComponent(
            DetailsComponent component, DetailsViewModule module) {
        // Both arguments are checked, so a null parent component fails here just like a null
        // module does. Neither check can be dropped without moving the failure into the
        // subcomponent.
        Preconditions.checkNotNull(component);
        Preconditions.checkNotNull(module);
        return new DetailsViewSubcomponent(component, module);
    }

    @Override
    public void injectBaseListActivity(BaseListActivity injectionTarget) {
        injectBaseListActivity2(injectionTarget);
    }

    @Override
    public void injectPromptDialog(PromptDialog injectionTarget) {
        injectPromptDialog2(injectionTarget);
    }

    @Override
    public SettingsComponent buildSettingsComponent(
            SettingsModule module) {
        Preconditions.checkNotNull(module);
        return new SettingsSubcomponent(module);
    }

    /**
     * This builds a PinComponent from a PinModule. It is separate from injectPinActivity, which
     * only fills an existing PinActivity and creates no subcomponent.
     */
    @Override
    public PinComponent buildPinComponent(
            PinModule module) {
        Preconditions.checkNotNull(module);
        return new PinInjector(module);
    }

    @Override
    public void injectLocationMapView(LocationMapView injectionTarget) {
        injectLocationMapView2(injectionTarget);
    }

    @Override
    public void injectTaskTimer(TaskTimer injectionTarget) {
        injectTaskTimer2(injectionTarget);
    }

    @Override
    public void injectReportAdapter(ReportAdapter injectionTarget) {
        injectReportAdapter2(injectionTarget);
    }

    @Override
    public void injectPickerDialog(PickerDialog injectionTarget) {
        injectPickerDialog2(injectionTarget);
    }

    @Override
    public HistoryComponent buildHistoryComponent(
            HistoryModule module) {
        Preconditions.checkNotNull(module);
        return new HistorySubcomponent(module);
    }

    @Override
    public void injectCommentDialog(CommentDialog injectionTarget) {
        injectCommentDialog2(injectionTarget);
    }

    @Override
    public ObjectListComponent buildObjectListComponent(
            ObjectListModule module) {
        Preconditions.checkNotNull(module);
        return new ObjectListSubcomponent(module);
    }

    @Override
    public void injectLocationTracker(LocationTracker injectionTarget) {
        injectLocationTracker2(injectionTarget);
    }

    @Override
    public void injectTaskRequestActivity(TaskRequestActivity injectionTarget) {
        injectTaskRequestActivity2(injectionTarget);
    }

    @Override
    public void injectDetailsActivity(DetailsActivity injectionTarget) {
        injectDetailsActivity2(injectionTarget);
    }

    @Override
    public void injectUnassignedTaskActivity(UnassignedTaskActivity injectionTarget) {
        injectUnassignedTaskActivity2(injectionTarget);
    }

    @Override
    public MaterialsComponent buildMaterialsComponent(
            MaterialsModule module) {
        Preconditions.checkNotNull(module);
        return new MaterialsSubcomponent(module);
    }

    @Override
    public void injectSearchListDialog(SearchListDialog injectionTarget) {
        injectSearchListDialog2(injectionTarget);
    }

    @Override
    public void injectTimeEntryEditor(TimeEntryEditor injectionTarget) {
        injectTimeEntryEditor2(injectionTarget);
    }

    @Override
    public void injectSelectField(SelectField injectionTarget) {
        injectSelectField2(injectionTarget);
    }

    @Override
    public void injectGpsChecker(GpsChecker injectionTarget) {
        injectGpsChecker2(injectionTarget);
    }

    @Override
    public void injectTaskUpdateProcessor(TaskUpdateProcessor injectionTarget) {
        injectTaskUpdateProcessor2(injectionTarget);
    }

    @Override
    public void injectNoNetworkActivity(NoNetworkActivity injectionTarget) {
        injectNoNetworkActivity2(injectionTarget);
    }

    @Override
    public void injectSyncService(SyncService injectionTarget) {
        injectSyncService2(injectionTarget);
    }

    @Override
    public TabsComponent buildTabsComponent(
            TabsModule module) {
        Preconditions.checkNotNull(module);
        return new TabsSubcomponent(module);
    }

    /**
     * Like the other getters, this reads printQueueProvider on each call. Whether callers share
     * one queue depends on how PrintQueue is bound, so do not cache the result on the assumption
     * that it is fresh or that it is shared.
     */
    @Override
    public PrintQueue getPrintQueue() {
        return printQueueProvider.get();
    }

    @Override
    public void injectMultiSelectDialog(MultiSelectDialog injectionTarget) {
        injectMultiSelectDialog2(injectionTarget);
    }

    @Override
    public void injectTaskListFragment(TaskListFragment injectionTarget) {
        injectTaskListFragment2(injectionTarget);
    }

    @Override
    public void injectTimeSummaryView(TimeSummaryView injectionTarget) {
        injectTimeSummaryView2(injectionTarget);
    }

    @Override
    public void injectTaskDeleteProcessor(TaskDeleteProcessor injectionTarget) {
        injectTaskDeleteProcessor2(injectionTarget);
    }

    @Override
    public void injectGalleryActivity(GalleryActivity injectionTarget) {
        injectGalleryActivity2(injectionTarget);
    }

    @Override
    public void injectHeartBeatUserOnlineAlarmService(HeartBeatUserOnlineAlarmService injectionTarget) {
        injectHeartBeatUserOnlineAlarmService2(injectionTarget);
    }

    @Override
    public PhotosComponent buildPhotosComponent(
            PhotosModule module) {
        Preconditions.checkNotNull(module);
        return new PhotosSubcomponent(module);
    }

    @Override
    public void injectSplashActivity(SplashActivity injectionTarget) {
        injectSplashActivity2(injectionTarget);
    }

    @Override
    public FilesComponent buildFilesComponent(
            FilesModule module) {
        Preconditions.checkNotNull(module);
        return new FilesSubcomponent(module);
    }

    @Override
    public void injectFilterViewImpl(FilterViewImpl injectionTarget) {
        injectFilterViewImpl2(injectionTarget);
    }

    @Override
    public MapComponent buildMapComponent(
            MapModule module) {
        Preconditions.checkNotNull(module);
        return new MapSubcomponent(module);
    }

    @Override
    public ReportsComponent buildReportsComponent(
            ReportsModule module) {
        Preconditions.checkNotNull(module);
        return new ReportsSubcomponent(module);
    }

    @Override
    public void injectNoteDialog(NoteDialog injectionTarget) {
        injectNoteDialog2(injectionTarget);
    }

    @Override
    public void injectSyncWorker(SyncWorker injectionTarget) {
        injectSyncWorker2(injectionTarget);
    }

    @Override
    public void injectRatingDialog(RatingDialog injectionTarget) {
        injectRatingDialog2(injectionTarget);
    }

    @Override
    public void injectStatusDialog(StatusDialog injectionTarget) {
        injectStatusDialog2(injectionTarget);
    }

    @Override
    public void injectReportFilterView(ReportFilterView injectionTarget) {
        injectReportFilterView2(injectionTarget);
    }

    @Override
    public void injectApkUpdateWarningField(ApkUpdateWarningField injectionTarget) {
        injectApkUpdateWarningField2(injectionTarget);
    }

    @Override
    public void injectEvaluationAdapterItemView(EvaluationAdapterItemView injectionTarget) {
        injectEvaluationAdapterItemView2(injectionTarget);
    }
}
