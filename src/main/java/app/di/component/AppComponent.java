/*
 * Declares the application-wide Dagger graph: the @Component annotation merges the listed modules
 * into one @Singleton-scoped component, and Dagger generates the implementation of every abstract
 * method here. Abstract void methods that take one object fill that object's @Inject members from
 * the graph. No-argument methods hand out single graph objects, mostly printer-related. Methods
 * that take modules create child components that reuse these bindings together with the extra
 * module. The default inject overloads at the end let a class write inject(this) and reach its
 * per-type method through overload resolution on the argument's compile-time type.
 */
package app.di.component;

import androidx.annotation.NonNull;

import dagger.Component;
import javax.inject.Singleton;
import app.material.di.MaterialDataModule;
import app.di.details.DetailsComponent;
import app.di.details.DetailsModule;
import app.di.form.FormComponent;
import app.di.form.FormModule;
import app.di.info.InfoDetailsActivityModule;
import app.di.info.InfoDetailsSubcomponent;
import app.di.info.ObjectActivityModule;
import app.di.info.ObjectActivitySubcomponent;
import app.di.level.LevelComponent;
import app.di.level.LevelModule;
import app.di.main.MainComponent;
import app.di.main.MainModule;
import app.di.info2.NotificationsComponent;
import app.di.info2.NotificationsModule;
import app.di.sign.SignComponent;
import app.di.sign.SignModule;
import app.di.signature.SignatureComponent;
import app.di.signature.SignatureModule;
import app.di.summary.TaskSummaryActivityModule;
import app.di.summary.TaskSummaryComponent;
import app.di.taskcontent.TaskContentActivityModule;
import app.di.taskcontent.TaskContentComponent;
import app.di.validators.ValidatorsModule;

import app.printer.PrinterService;
import app.printer.PrinterSettings;
import app.printer.PrinterStrings;
import printer.bluetooth.PrinterInteractor;
import printer.listener.ConnectionListeners;

import lt.telnolor.tasker.core.activities.AddActivity;
import lt.telnolor.tasker.core.activities.BarcodeActivity;
import lt.telnolor.tasker.core.ui.base.BaseActivity;
import lt.telnolor.tasker.core.activities.BaseTaskActivity;
import lt.telnolor.tasker.core.activities.FeedbackActivity;
import lt.telnolor.tasker.core.activities.FinishActivity;
import lt.telnolor.tasker.core.activities.GalleryActivity;
import lt.telnolor.tasker.core.activities.PaintingActivity;
import lt.telnolor.tasker.core.activities.PlanTabsActivity;
import lt.telnolor.tasker.core.activities.SplashActivity;
import lt.telnolor.tasker.core.activities.TabsActivity;
import lt.telnolor.tasker.core.activities.TaskActivity;
import lt.telnolor.tasker.core.activities.TaskOpener;
import lt.telnolor.tasker.core.ui.request.TaskRequestActivity;
import lt.telnolor.tasker.core.domain.screen.TaskScreenImpl;
import lt.telnolor.tasker.core.android.NetworkStateBroadcastReceiver;
import lt.telnolor.tasker.core.application.TaskerApplication;
import lt.telnolor.tasker.core.auth2.AbstractLoginActivity;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.auth2.LoginService;
import lt.telnolor.tasker.core.cursor.LogoutGuard;
import lt.telnolor.tasker.core.auth2.recoverypass.PasswordRecoveryFragment;
import lt.telnolor.tasker.core.lookup.dialog.BaseDialog;
import lt.telnolor.tasker.core.boarding.BoardingActivity;
import lt.telnolor.tasker.core.broadcastReceivers.BootBroadcastReceiver;
import lt.telnolor.tasker.core.broadcastReceivers.LocationProviderMonitoringBroadcastReceiver;
import lt.telnolor.tasker.core.auth2.DataCleaner;
import lt.telnolor.tasker.core.database.DatabaseHelper;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.di.appinfo.AppInfoComponent;
import lt.telnolor.tasker.core.di.appinfo.AppInfoModule;
import lt.telnolor.tasker.core.di.appsettings.AppSettingsComponent;
import lt.telnolor.tasker.core.di.appsettings.AppSettingsModule;
import lt.telnolor.tasker.core.di.barcodescanner.BarcodeScannerComponent;
import lt.telnolor.tasker.core.di.barcodescanner.BarcodeScannerModule;
import lt.telnolor.tasker.core.di.base.BaseComponent;
import lt.telnolor.tasker.core.di.base.BaseModule;
import lt.telnolor.tasker.core.di.dialog.DialogModule;
import lt.telnolor.tasker.core.di.dialog.DialogSubcomponent;
import lt.telnolor.tasker.core.di.evaluations.AddEvaluationComponent;
import lt.telnolor.tasker.core.di.evaluations.AddEvaluationModule;
import lt.telnolor.tasker.core.di.evaluations.EvaluationsFormComponent;
import lt.telnolor.tasker.core.di.evaluations.EvaluationsFormModule;
import lt.telnolor.tasker.core.di.infolist.InfoListComponent;
import lt.telnolor.tasker.core.di.infolist.InfoListModule;
import lt.telnolor.tasker.core.di.list.UserAssignComponent;
import lt.telnolor.tasker.core.di.list.UserAssignModule;
import lt.telnolor.tasker.core.di.nfc.TaskRequestComponent;
import lt.telnolor.tasker.core.di.nfc.TaskRequestModule;
import lt.telnolor.tasker.core.di.paint.PaintComponent;
import lt.telnolor.tasker.core.di.paint.PaintModule;
import lt.telnolor.tasker.core.di.pin.PinComponent;
import lt.telnolor.tasker.core.di.pin.PinModule;
import lt.telnolor.tasker.core.di.android.RemarkComponent;
import lt.telnolor.tasker.core.di.android.RemarkModule;
import lt.telnolor.tasker.core.di.settings.SettingsComponent;
import lt.telnolor.tasker.core.di.settings.SettingsModule;
import lt.telnolor.tasker.core.di.taskcontent.TaskContentModule;
import lt.telnolor.tasker.core.di.tasks.TasksComponent;
import lt.telnolor.tasker.core.di.tasks.TasksModule;
import lt.telnolor.tasker.core.i0.d.unassigned.UnassignedTasksComponent;
import lt.telnolor.tasker.core.i0.d.unassigned.UnassignedTasksModule;
import lt.telnolor.tasker.core.di2.AppModule;
import lt.telnolor.tasker.core.di2.AuthModule;
import lt.telnolor.tasker.core.di2.ConfigModule;
import lt.telnolor.tasker.core.di2.CoreModule;
import lt.telnolor.tasker.core.di2.DaoModule;
import lt.telnolor.tasker.core.di2.EvaluationsModule;
import lt.telnolor.tasker.core.di2.FcmModule;
import lt.telnolor.tasker.core.di2.FcmModule2;
import lt.telnolor.tasker.core.di2.FeatureModule;
import lt.telnolor.tasker.core.di2.LoggingModule;
import lt.telnolor.tasker.core.di2.NetworkModule;
import lt.telnolor.tasker.core.di2.NetworkModule2;
import lt.telnolor.tasker.core.di2.NotificationModule;
import lt.telnolor.tasker.core.di.module.RepositoryModule;
import lt.telnolor.tasker.core.di2.RequestModule;
import lt.telnolor.tasker.core.di2.SyncModule;
import lt.telnolor.tasker.core.di2.TaskSyncModule;
import lt.telnolor.tasker.core.di3.ApplicationModule;
import lt.telnolor.tasker.core.di3.PrinterModule;
import lt.telnolor.tasker.core.backup.DatabaseBackupManager;
import lt.telnolor.tasker.core.diagnostics.DeviceInfo;
import lt.telnolor.tasker.core.diagnostics.SelfTestDialog;
import lt.telnolor.tasker.core.sync2.NetworkProvider;
import lt.telnolor.tasker.core.scan.NetworkStatusPresenter;
import lt.telnolor.tasker.core.dialogs.AddMaterialDialog;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.core.dialogs2.ConfirmDialog;
import lt.telnolor.tasker.core.dialogs.DumbConfirmationDialog;
import lt.telnolor.tasker.core.dialogs.DumbDialogFragment;
import lt.telnolor.tasker.core.dialogs.EmailSignatureDialog;
import lt.telnolor.tasker.core.dialogs.LocationDialog;
import lt.telnolor.tasker.core.dialogs.LogoutDialog;
import lt.telnolor.tasker.core.dialogs.MatesDialog;
import lt.telnolor.tasker.core.dialogs.NewNoteDialog;
import lt.telnolor.tasker.core.dialogs.NewWorkDialog;
import lt.telnolor.tasker.core.selection.SelectionDialog;
import lt.telnolor.tasker.core.dialogs.SignatureDialog;
import lt.telnolor.tasker.core.dialogs.TaskStopDialog;
import lt.telnolor.tasker.core.dialogs.UpgradeDialog;
import lt.telnolor.tasker.core.dialogs.UserInfoDialogFragment;
import lt.telnolor.tasker.core.dialogs.AssigneeTaskDialog;
import lt.telnolor.tasker.core.fields.controllers.ResponsiblePersonChips;
import lt.telnolor.tasker.core.responsibleperson.ResponsiblePersonsDialog;
import lt.telnolor.tasker.core.backup.DevSupportDialog;
import lt.telnolor.tasker.core.stream.FileAddTask;
import lt.telnolor.tasker.core.attachments.FileAddingHelper;
import lt.telnolor.tasker.core.attachments.FileEntityAdder;
import lt.telnolor.tasker.core.dialogs.FilesDialog;
import lt.telnolor.tasker.core.dialogs2.NotificationsDialog;
import lt.telnolor.tasker.core.database.routes.RouteDialog;
import lt.telnolor.tasker.core.evaluations.view.EvaluationAdapterItemView;
import lt.telnolor.tasker.core.fcm.FcmMessagingService;
import lt.telnolor.tasker.core.fcm.FcmRegistrationIntentService;
import lt.telnolor.tasker.core.fields.DistanceField;
import lt.telnolor.tasker.core.fields.FieldController;
import lt.telnolor.tasker.core.fields.LateStatusLabelField;
import lt.telnolor.tasker.core.fields.PriceFieldWithVat;
import lt.telnolor.tasker.core.fields.StatusWarningField;
import lt.telnolor.tasker.core.fields.TravelInfoField;
import lt.telnolor.tasker.core.fields.controllers.ChipsActions;
import lt.telnolor.tasker.core.fields.labels.DistanceLabelField;
import lt.telnolor.tasker.core.fields.labels.SuggestedLabelField;
import lt.telnolor.tasker.core.fields.user.MateChipsController;
import lt.telnolor.tasker.core.fragments.FilesTabFragment;
import lt.telnolor.tasker.core.lookup.dialog.ObjectFilesFragment;
import lt.telnolor.tasker.core.evaluations.EvaluationListFragment;
import lt.telnolor.tasker.core.fragments.NotesFragment;
import lt.telnolor.tasker.core.fragments.PlacesFragment;
import lt.telnolor.tasker.core.fragments.TabFragment;
import lt.telnolor.tasker.core.fragments.TaskInfoFragment;
import lt.telnolor.tasker.core.routeplan.RouteListFragment;
import lt.telnolor.tasker.core.routeplan.RouteOrderFragment;
import lt.telnolor.tasker.core.diagnostics.GcmStatusView;
import lt.telnolor.tasker.core.gcm.processors.AbortedTaskHandler;
import lt.telnolor.tasker.core.gcm.processors.AdminLocationHandler;
import lt.telnolor.tasker.core.gcm.processors.DatabaseBackupProcessor;
import lt.telnolor.tasker.core.gcm.processors.FcmCheckProcessor;
import lt.telnolor.tasker.core.gcm.processors.GcmOnlineRequestProcessor;
import lt.telnolor.tasker.core.gcm.GcmSyncInitiator;
import lt.telnolor.tasker.core.gcm.processors.NotificationReassignHandler;
import lt.telnolor.tasker.core.gcm.processors.QueryLogHandler;
import lt.telnolor.tasker.core.gcm.processors.SendDatabaseToServerProcessor;
import lt.telnolor.tasker.core.gcm.processors.TaskSignatureSentProcessor;
import lt.telnolor.tasker.core.gcm.processors.TaskSyncHandler;
import lt.telnolor.tasker.core.messages.items.MessageRepositoryImpl;
import lt.telnolor.tasker.core.mvp.view.ObjectHistoryViewImpl;
import lt.telnolor.tasker.core.notifications.TaskNotificationCollector;
import lt.telnolor.tasker.core.report.ReportSections;
import lt.telnolor.tasker.core.objecthistory.ObjectHistoryFragment;
import lt.telnolor.tasker.core.pagers.TabPagerAdapter;
import lt.telnolor.tasker.core.pagers.TaskTabsPagerAdapter;
import lt.telnolor.tasker.core.places.AddressSearch;
import lt.telnolor.tasker.core.models.route.GoogleRouteLegsProvider;
import lt.telnolor.tasker.core.models.route.RouteLoader;
import lt.telnolor.tasker.core.services.HeartBeatUserOnlineAlarmService;
import lt.telnolor.tasker.core.services.LocationSaveIntentService;
import lt.telnolor.tasker.core.services.PastDueChecker;
import lt.telnolor.tasker.core.services.ReminderScheduler;
import lt.telnolor.tasker.core.services.SyncAlarmIntentService;
import lt.telnolor.tasker.core.services.TaskTypeNotificationsIntentService;
import lt.telnolor.tasker.core.requests.UnassignedTasksSource;
import lt.telnolor.tasker.core.sync2.SyncCoordinator;
import lt.telnolor.tasker.core.sync2.SyncEventsSubscriber;
import lt.telnolor.tasker.core.notifications.inject.SyncNotificationController;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.core.sync2.SyncStarter;
import lt.telnolor.tasker.core.sync2.upsert.SettingsEntityProcessor;
import lt.telnolor.tasker.core.managers.task.TaskDeleter;
import lt.telnolor.tasker.core.cursor.TaskFinisher;
import lt.telnolor.tasker.core.managers.task.TaskSaver;
import lt.telnolor.tasker.core.filters.TaskFilters;
import lt.telnolor.tasker.core.attachments.AttachmentPicker;
import lt.telnolor.tasker.core.report.FinishReportSections;
import lt.telnolor.tasker.core.attachments.TaskFileAttachment;
import lt.telnolor.tasker.core.report.TaskReportSections;
import lt.telnolor.tasker.core.ui.NoNetworkActivity;
import lt.telnolor.tasker.core.ui.appsettings.AppSettingsActivity;
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.WorkChipHandler;
import lt.telnolor.tasker.core.ui.main.filter.FilterViewImpl;
import lt.telnolor.tasker.core.ui.pin.PinActivity;
import lt.telnolor.tasker.core.report.ReportClickHandler;
import lt.telnolor.tasker.core.unassigned.detail.UnassignedTaskActivity;
import lt.telnolor.tasker.core.unassigned.list.UnassignedTaskListActivity;
import lt.telnolor.tasker.core.utils.painting.BrushView;
import lt.telnolor.tasker.core.utils.printer.PrintStatusDialog;
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl;
import lt.telnolor.tasker.core.utils.prefs.SettingsManager;
import lt.telnolor.tasker.core.utils.timers.Stopwatch;
import lt.telnolor.tasker.core.utils.update.ApkUpdateFinishedBroadcastReceiver;
import lt.telnolor.tasker.core.utils.update.UpgradeRequiredReceiver;
import lt.telnolor.tasker.core.utils.update.ApkUpdateWarningField;
import lt.telnolor.tasker.core.wear.ExceptionDataListenerService;
import lt.telnolor.tasker.core.widgets.PlanAllTasksWidget;
import app.di.android.MaterialLoginComponent;
import app.di.android.MaterialLoginModule;
import lt.telnolor.tasker.core.PdfDownloadPresenter;
import lt.telnolor.tasker.core.activities.AllTasksActivity;
import lt.telnolor.tasker.core.cursor.TaskTimeRecorder;
import lt.telnolor.tasker.core.database.routes.RouteAdapter;
import lt.telnolor.tasker.core.di.places.RouteComponent;
import lt.telnolor.tasker.core.di.places.RouteModule;
import lt.telnolor.tasker.core.evaluations.EvaluationTabFragment;
import lt.telnolor.tasker.core.gcm.processors.DeleteFcmTokenProcessor;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.lookup.dialog.AddObjectResponsibleFragment;
import lt.telnolor.tasker.core.lookup.dialog.LookupListDialog;
import lt.telnolor.tasker.core.report.TaskTotalsCursor;
import lt.telnolor.tasker.core.utils.printer.PrinterSelectDialog;
import lt.telnolor.tasker.core.utils.timers.TaskTimer;
import lt.telnolor.tasker.client.ui.main.task_list.TaskListFragment;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import app.di.material.MaterialActivityComponent;
import app.di.material.MaterialActivityModule;
import lt.telnolor.tasker.core.di.splash.SplashComponent;
import lt.telnolor.tasker.core.di.splash.SplashModule;
import lt.telnolor.tasker.core.di.work.WorkComponent;
import lt.telnolor.tasker.core.di.work.WorkModule;
import lt.telnolor.tasker.core.i0.d.userinfo.UserInfoComponent;
import lt.telnolor.tasker.core.i0.d.userinfo.UserInfoModule;
import lt.telnolor.tasker.core.ui.test.TestActivity;

@Component(
        modules = {
                AppModule.class,
                CoreModule.class,
                NetworkModule2.class,
                NetworkModule.class,
                ConfigModule.class,
                LoggingModule.class,
                DaoModule.class,
                MaterialDataModule.class,
                EvaluationsModule.class,
                SyncModule.class,
                NotificationModule.class,
                ApplicationModule.class,
                NotificationModule.class,
                RequestModule.class,
                FcmModule.class,
                AuthModule.class,
                FeatureModule.class,
                PrinterModule.class,
                AuthModule.class,
                TaskSyncModule.class,
                FcmModule2.class,
                RepositoryModule.class,
                ValidatorsModule.class,
                NetworkModule2.class,
        }
)
@Singleton
public interface AppComponent {

    // Like every interface field, this is implicitly public static final. It is set once, when the
    // interface is initialized, by calling getComponentName(). Because the value comes from a
    // method call, it is not a compile-time constant, so callers read it at run time instead of
    // having it copied into their own class files.
    String COMPONENT_NAME = getComponentName();

    // Static interface methods are not inherited by the generated implementation, and Dagger does
    // not treat them as component methods. Call it as AppComponent.getComponentName().
    static String getComponentName() {
        // Returns the same fixed string on every call, so COMPONENT_NAME always equals this value.
        return "n.a.h.d.d.b.a";
    }

    // Members-injection method: the generated code sets the @Inject fields and calls the @Inject
    // methods of the passed object. It covers those declared in the parameter type and its
    // superclasses, with superclass members handled first. Members declared only in a subclass of
    // the parameter type are left untouched, so pass each object through the method for its most
    // specific type.
    void injectSettingsEntityProcessor(SettingsEntityProcessor target);

    // inject(EmailSignatureDialog) below forwards here, so a dialog that calls inject(this) and
    // one that calls this method by name get the same fields set.
    void injectLocalDataListener(EmailSignatureDialog target);

    // Dagger accepts a method that takes a module and returns a type only as a subcomponent
    // factory. The returned child can use every binding of this component plus those of the passed
    // module instance, and it shares the singletons held here. Each call builds a new child, so
    // objects scoped to that child live only as long as the caller keeps it.
    @NonNull
    RemarkComponent buildRemarkSubcomponent(@NonNull RemarkModule module);

    // inject(BaseDialogFragment) forwards here. A dialog subclass passed to this method gets only
    // the members declared in BaseDialogFragment and its supertypes, not its own extra @Inject
    // fields.
    void injectBaseDialogFragment(BaseDialogFragment target);

    // Provision method: it returns the PrinterInteractor binding. Whether repeated calls share one
    // object depends on that binding's scope; a @Singleton binding is created once per component
    // instance, while an unscoped one is built anew on each call.
    PrinterInteractor getSchedulerProvider();

    // Reached from inject(TaskActivity). A class that extends TaskActivity and passes itself here
    // gets TaskActivity's members and those above it, never its own extra @Inject fields.
    void injectTaskActivity(TaskActivity target);

    // inject(TabPagerAdapter) forwards here. An adapter created with new outside the graph keeps
    // null in its injected fields until this runs.
    void injectPagerAdapter(TabPagerAdapter target);

    void injectNotificationsDialog(NotificationsDialog target);

    // Services are constructed by the platform, not by Dagger. Their @Inject fields keep Java's
    // default null until this call fills them, so the call must come before any injected field is
    // read.
    void injectExceptionDataListenerService(ExceptionDataListenerService target);

    void injectFcmRegistrationIntentService(FcmRegistrationIntentService target);

    // Provision method returning PrinterService. Like every no-argument method here, it lets code
    // that holds only the component fetch the object directly, without being injected itself.
    PrinterService getDeviceInfoProvider();

    void injectNetworkStateBroadcastReceiver(NetworkStateBroadcastReceiver target);

    // Takes a PasswordRecoveryFragment. No inject overload covers that type, so callers must name
    // this method.
    void injectRecoveryPassPresenter(PasswordRecoveryFragment target);

    // inject(TaskInfoFragment) forwards here.
    void injectRequestHandler(TaskInfoFragment target);

    // The parameter is named deviceHelper but is a UserInfoDialogFragment;
    // inject(UserInfoDialogFragment) forwards here.
    void injectDeviceHelper(UserInfoDialogFragment deviceHelper);

    // Takes an FcmCheckProcessor, and no inject overload covers that type.
    void injectPushNotifier(FcmCheckProcessor target);

    void injectReportClickHandler(ReportClickHandler target);

    void injectNetworkStatusPresenter(NetworkStatusPresenter target);

    // No inject overload takes TaskTabsPagerAdapter, so naming this method is the way to fill the
    // members that type declares.
    void injectPagerHelper(TaskTabsPagerAdapter taskTabsPagerAdapter);

    void injectFilesDialog(FilesDialog target);

    // Takes an UpgradeDialog, and no inject overload covers that type.
    void injectSettingsStore(UpgradeDialog target);

    void injectDevSupportDialog(DevSupportDialog target);

    // Returns the PrinterSettings binding. None of the default methods below uses it, so it is
    // reached only by direct calls.
    PrinterSettings getTimeProvider();

    void injectNotesFragment(NotesFragment target);

    void injectDataCleaner(DataCleaner target);

    void injectBarcodeActivity(BarcodeActivity target);

    void injectSuggestedLabelField(SuggestedLabelField field);

    void injectDistanceField(DistanceField target);

    void injectRouteListFragment(RouteListFragment target);

    // Subcomponent factory for barcode scanning. The module is passed in as an instance, so any
    // values that module carries are fixed by the caller when the child is built.
    @NonNull
    BarcodeScannerComponent buildBarcodeScannerSubcomponent(@NonNull BarcodeScannerModule module);

    void injectWorkChipHandler(WorkChipHandler target);

    void injectTaskNotificationCollector(TaskNotificationCollector target);

    void injectTaskTypeNotificationsIntentService(TaskTypeNotificationsIntentService target);

    // Takes a PrintStatusDialog; inject(PrintStatusDialog) forwards here.
    void injectLocaleHelper(PrintStatusDialog target);

    void injectAbstractLoginActivity(AbstractLoginActivity target);

    // Takes a SyncStarter. No inject overload covers that type, so callers must name this method
    // directly.
    void injectSyncWorker(SyncStarter target);

    void injectTabsActivity(TabsActivity target);

    void injectMatesDialog(MatesDialog target);

    // Two children built from this factory do not share objects scoped to the child. They share
    // only the singletons held by this component.
    @NonNull
    NotificationsComponent buildNotificationsSubcomponent(@NonNull NotificationsModule module);

    void injectSyncCoordinator(SyncCoordinator target);

    // Takes a LocationDialog. There is no inject(LocationDialog) overload, so callers use this
    // name directly.
    void injectTaskFormatter(LocationDialog taskFormatter);

    // inject(NewNoteDialog) forwards here.
    void injectTaskRepository(NewNoteDialog target);

    @NonNull
    UnassignedTasksComponent buildUnassignedTasksSubcomponent(@NonNull UnassignedTasksModule module);

    void injectSettingsManager(SettingsManager target);

    void injectStatusWarningField(StatusWarningField target);

    // injectFilterAdapter further down also takes a ConfirmDialog, and both fill the same members.
    // inject(ConfirmDialog) is not defined, so callers pick one of the two by name.
    void injectConfirmDialog(ConfirmDialog target);

    // inject(SignatureDialog) forwards here.
    void injectCacheHelper(SignatureDialog target);

    // Broadcast receivers are instantiated by the platform, not by Dagger. Their injected fields
    // stay null until this call runs, so it has to come before any of them is used.
    void injectApkUpdateFinishedBroadcastReceiver(ApkUpdateFinishedBroadcastReceiver receiver);

    void injectUpgradeRequiredReceiver(UpgradeRequiredReceiver receiver);

    void injectDatabaseBackupProcessor(DatabaseBackupProcessor target);

    void injectDumbConfirmationDialog(DumbConfirmationDialog target);

    @NonNull
    InfoDetailsSubcomponent buildInfoDetailsSubcomponent(@NonNull InfoDetailsActivityModule module);

    void injectBoardingActivity(BoardingActivity target);

    // The target is MateChipsController.
    void injectUserField(MateChipsController target);

    void injectTaskSaver(TaskSaver target);

    // Takes a ReportSections, and no inject overload covers that type.
    void injectReminderReceiver(ReportSections target);

    void injectGcmStatusView(GcmStatusView target);

    void injectResponsiblePersonsDialog(ResponsiblePersonsDialog target);

    // inject(PriceFieldWithVat) forwards here.
    void injectPriceField(PriceFieldWithVat target);

    void injectFieldController(FieldController target);

    // inject(DeviceInfo) forwards here. injectWidgetUpdater takes the same type and fills the same
    // members.
    void injectDeviceInfo(DeviceInfo target);

    @NonNull
    SignatureComponent buildSignatureSubcomponent(@NonNull SignatureModule module);

    void injectNetworkProvider(NetworkProvider target);

    // Takes a NotificationReassignHandler, and no inject overload covers that type.
    void injectCommandProcessor(NotificationReassignHandler target);

    void injectBootBroadcastReceiver(BootBroadcastReceiver target);

    void injectDistanceLabelField(DistanceLabelField target);

    void injectSyncAlarmIntentService(SyncAlarmIntentService target);

    void injectPaintingActivity(PaintingActivity target);

    void injectQueryLogHandler(QueryLogHandler target);

    @NonNull
    TaskSummaryComponent buildTaskSummarySubcomponent(@NonNull TaskSummaryActivityModule module);

    void injectLateStatusLabelField(LateStatusLabelField target);

    @NonNull
    PaintComponent buildPaintSubcomponent(@NonNull PaintModule module);

    // injectModelHelper also takes a RouteLoader, so either call fills the same members.
    void injectRouteLoader(RouteLoader target);

    void injectAppSettingsImpl(AppSettingsImpl target);

    void injectPlanTabsActivity(PlanTabsActivity target);

    @NonNull
    TaskRequestComponent buildTaskRequestSubcomponent(@NonNull TaskRequestModule module);

    @NonNull
    AddEvaluationComponent buildAddEvaluationSubcomponent(@NonNull AddEvaluationModule module);

    void injectPastDueChecker(PastDueChecker target);

    void injectPinActivity(PinActivity target);

    // Takes a TaskStopDialog, and no inject overload covers that type.
    void injectSessionStore(TaskStopDialog target);

    void injectLocationSaveIntentService(LocationSaveIntentService target);

    @NonNull
    AppInfoComponent buildAppInfoSubcomponent(@NonNull AppInfoModule module);

    // Takes a TaskOpener; inject(TaskOpener) forwards here.
    void injectActivityHelper(TaskOpener target);

    void injectRouteOrderFragment(RouteOrderFragment target);

    void injectLocationProviderMonitoringBroadcastReceiver(LocationProviderMonitoringBroadcastReceiver target);

    // getJsonProvider resolves the same PrinterStrings binding, so the two calls return objects
    // under the same scoping rule.
    PrinterStrings getPrinterStrings();

    void injectFcmMessagingService(FcmMessagingService target);

    // injectCommandExecutor also takes a TaskSyncHandler, so the two are interchangeable for that
    // type.
    void injectTaskSyncHandler(TaskSyncHandler target);

    void injectAppSettingsActivity(AppSettingsActivity target);

    void injectDatabaseHelper(DatabaseHelper target);

    // Takes an AdminLocationHandler, and no inject overload covers that type.
    void injectViewHelper(AdminLocationHandler adminLocationHandler);

    // Takes a SelfTestDialog; inject(SelfTestDialog) forwards here.
    void injectProgressHelper(SelfTestDialog target);

    void injectFinishActivity(FinishActivity target);

    void injectMessageRepositoryImpl(MessageRepositoryImpl target);

    // Takes a TabFragment; inject(TabFragment) forwards here.
    void injectViewFactory(TabFragment tabFragment);

    // Takes an AddMaterialDialog; inject(AddMaterialDialog) forwards here.
    void injectPreferenceHelper(AddMaterialDialog target);

    void injectLoginService(LoginService target);

    // inject(ObjectHistoryViewImpl) forwards here.
    void injectObjectHistoryView(ObjectHistoryViewImpl objectHistoryView);

    void injectUnassignedTaskListActivity(UnassignedTaskListActivity target);

    @NonNull
    SettingsComponent buildSettingsSubcomponent(@NonNull SettingsModule module);

    void injectAbortedTaskHandler(AbortedTaskHandler target);

    void injectTravelInfoField(TravelInfoField target);

    // Returns the PrinterStrings; the name does not match the type.
    PrinterStrings getJsonProvider();

    void injectTaskDeleter(TaskDeleter target);

    void injectBaseTaskActivity(BaseTaskActivity target);

    void injectBrushView(BrushView target);

    @NonNull
    InfoListComponent buildInfoListSubcomponent(@NonNull InfoListModule module);

    // inject(FileAddingHelper) forwards here.
    void injectFileAddingHelper(FileAddingHelper target);

    @NonNull
    EvaluationsFormComponent buildEvaluationsFormSubcomponent(@NonNull EvaluationsFormModule module);

    void injectAddActivity(AddActivity target);

    void injectSyncEventsSubscriber(SyncEventsSubscriber target);

    void injectAccountSession(AccountSession target);

    // Takes an ObjectHistoryFragment, and no inject overload covers that type.
    void injectObjectHistoryHelper(ObjectHistoryFragment objectHistoryHelper);

    void injectFeedbackActivity(FeedbackActivity target);

    @NonNull
    DetailsComponent buildDetailsSubcomponent(@NonNull DetailsModule module);

    // The only factory here that needs two modules. Both instances must be supplied, and the child
    // gets the bindings of both on top of this component's graph.
    @NonNull
    TaskContentComponent buildTaskContentSubcomponent(@NonNull TaskContentModule module, @NonNull TaskContentActivityModule activityModule);

    // Written fully qualified because the simple name BaseActivity in this file refers to the
    // imported ui.base class. This method serves the activities-package class of the same simple
    // name.
    void injectBaseActivity(lt.telnolor.tasker.core.activities.BaseActivity target);

    void injectResponsiblePersonChips(ResponsiblePersonChips target);

    @NonNull
    UserAssignComponent buildUserAssignSubcomponent(@NonNull UserAssignModule module);

    @NonNull
    PinComponent buildPinSubcomponent(@NonNull PinModule module);

    void injectObjectFilesFragment(ObjectFilesFragment target);

    // Takes a Stopwatch; inject(Stopwatch) forwards here.
    void injectTimerHelper(Stopwatch stopwatch);

    void injectTaskFinisher(TaskFinisher target);

    void injectUnassignedTasksSource(UnassignedTasksSource target);

    void injectRouteDialog(RouteDialog target);

    @NonNull
    SignComponent buildSignSubcomponent(@NonNull SignModule module);

    void injectLogoutDialog(LogoutDialog target);

    @NonNull
    ObjectActivitySubcomponent buildObjectActivitySubcomponent(@NonNull ObjectActivityModule module);

    void injectReminderScheduler(ReminderScheduler target);

    void injectTaskRequestActivity(TaskRequestActivity target);

    void injectTaskScreenImpl(TaskScreenImpl target);

    void injectUnassignedTaskActivity(UnassignedTaskActivity target);

    @NonNull
    DialogSubcomponent buildDialogSubcomponent(@NonNull DialogModule module);

    void injectFileAddTask(FileAddTask target);

    void injectTaskFilters(TaskFilters target);

    void injectChipsActions(ChipsActions target);

    void injectBaseDialog(BaseDialog target);

    void injectSendDatabaseToServerProcessor(SendDatabaseToServerProcessor target);

    void injectNoNetworkActivity(NoNetworkActivity target);

    void injectSyncService(SyncService target);

    @NonNull
    TasksComponent buildTasksSubcomponent(@NonNull TasksModule module);

    // Returns the ConnectionListeners binding. It follows the same scoping rule as the other
    // provision methods.
    ConnectionListeners getRestClientProvider();

    void injectFileEntityAdder(FileEntityAdder target);

    void injectPlacesFragment(PlacesFragment target);

    void injectFinishReportSections(FinishReportSections target);

    void injectGcmOnlineRequestProcessor(GcmOnlineRequestProcessor target);

    void injectGalleryActivity(GalleryActivity target);

    void injectFilesTabFragment(FilesTabFragment target);

    // Takes a T2TasksContentProvider, with the parameter named app. Content providers are created
    // by the platform, and no inject overload covers this type.
    void injectTasksContentProvider(T2TasksContentProvider app);

    // injectHeartBeatUserOnlineAlarmService takes the same type and fills the same members. No
    // inject overload covers it, so callers use either name.
    void injectHeartBeatService(HeartBeatUserOnlineAlarmService target);

    @NonNull
    MainComponent buildMainSubcomponent(@NonNull MainModule module);

    void injectSplashActivity(SplashActivity target);

    void injectLogoutGuard(LogoutGuard target);

    @NonNull
    LevelComponent buildLevelSubcomponent(@NonNull LevelModule module);

    // inject(FilterViewImpl) forwards here. injectFilterViewImpl takes the same type.
    void injectFilterView(FilterViewImpl activity);

    @NonNull
    FormComponent buildFormSubcomponent(@NonNull FormModule module);

    @NonNull
    BaseComponent buildBaseSubcomponent(@NonNull BaseModule module);

    void injectAssigneeTaskDialog(AssigneeTaskDialog target);

    void injectSyncNotificationController(SyncNotificationController target);

    void injectSelectionDialog(SelectionDialog target);

    // Takes a NewWorkDialog; inject(NewWorkDialog) forwards here.
    void injectDataStore(NewWorkDialog target);

    void injectGoogleRouteLegsProvider(GoogleRouteLegsProvider target);

    void injectApkUpdateWarningField(ApkUpdateWarningField target);

    void injectEvaluationAdapterItemView(EvaluationAdapterItemView target);

    void injectAttachmentPicker(AttachmentPicker target);

    // The Application object is created by the platform, so its injected fields are set only when
    // it calls this method. No inject overload covers TaskerApplication.
    void injectTaskerApplication(TaskerApplication app);

    void injectTaskSignatureSentProcessor(TaskSignatureSentProcessor target);

    @NonNull
    AppSettingsComponent buildAppSettingsSubcomponent(@NonNull AppSettingsModule module);

    // inject(DatabaseBackupManager) forwards here. injectWidgetProvider fills the same members.
    void injectDatabaseBackupManager(DatabaseBackupManager target);

    void injectAddressSearch(AddressSearch target);

    void injectPlanAllTasksWidget(PlanAllTasksWidget target);

    void injectEvaluationListFragment(EvaluationListFragment target);

    void injectDumbDialogFragment(DumbDialogFragment target);

    void injectTaskFileAttachment(TaskFileAttachment target);

    // injectCommandQueue takes the same GcmSyncInitiator type. No inject overload covers it, so
    // callers choose either name.
    void injectGcmSyncInitiator(GcmSyncInitiator target);

    void injectTaskReportSections(TaskReportSections target);

    // Methods the component implements under these names; each serves the type of its parameter.
    void injectReminderScheduler(TaskTotalsCursor target);

    // Same parameter type as injectSyncNotificationController, which
    // inject(SyncNotificationController) uses, so both fill the same members.
    void injectNotificationChannel(SyncNotificationController target);

    void injectCommandQueue(GcmSyncInitiator target);

    // Same type as injectConfirmDialog; either name fills the same ConfirmDialog members.
    void injectFilterAdapter(ConfirmDialog target);

    // Same type as injectDeviceInfo, which inject(DeviceInfo) uses.
    void injectWidgetUpdater(DeviceInfo target);

    // Same type as injectDatabaseBackupManager, which inject(DatabaseBackupManager) uses.
    void injectWidgetProvider(DatabaseBackupManager target);

    // Same type as injectTaskSignatureSentProcessor, and no inject overload exists for it.
    void injectCommandResult(TaskSignatureSentProcessor target);

    // Takes an EvaluationTabFragment, and no inject overload covers that type.
    void injectEvaluationsView(EvaluationTabFragment target);

    void injectAlarmReceiver(RouteAdapter target);

    // Same TaskSyncHandler type as injectTaskSyncHandler.
    void injectCommandExecutor(TaskSyncHandler target);

    // inject(PdfDownloadPresenter) forwards here.
    void injectAppHelper(PdfDownloadPresenter target);

    void injectModelHelper(RouteLoader target);

    // Route subcomponent factory. Like the others, it needs a RouteModule instance and builds a
    // new child on each call.
    @NonNull
    RouteComponent buildRouteComponent(@NonNull RouteModule module);

    // inject(DeleteFcmTokenProcessor) forwards here.
    void injectCommandAdapter(DeleteFcmTokenProcessor target);

    // Takes a TaskTimeRecorder, and no inject overload covers that type.
    void injectCredentialHelper(TaskTimeRecorder target);

    // inject(AllTasksActivity) forwards here.
    void injectActivityLauncher(AllTasksActivity target);

    // Takes a LookupListDialog; inject(LookupListDialog) forwards here.
    void injectFormValidator(LookupListDialog target);

    // Same SyncCoordinator type as injectSyncCoordinator, so both calls fill the same members.
    void injectSyncStatus(SyncCoordinator target);

    // Returns a MaterialLoginComponent built with the passed MaterialLoginModule.
    @NonNull
    MaterialLoginComponent buildCcSubcomponent(@NonNull MaterialLoginModule module);

    void injectTaskTimer(TaskTimer target);

    // Same type as injectHeartBeatService, so either call fills the same members.
    void injectHeartBeatUserOnlineAlarmService(HeartBeatUserOnlineAlarmService target);

    // Same type as injectFilterView, which inject(FilterViewImpl) uses.
    void injectFilterViewImpl(FilterViewImpl target);

    void injectLocationTracker(LocationTracker target);

    void injectPrinterSelectDialog(PrinterSelectDialog target);

    @NonNull
    SplashComponent buildSplashSubcomponent(@NonNull SplashModule module);

    @NonNull
    UserInfoComponent buildUserInfoSubcomponent(@NonNull UserInfoModule module);

    // The three plus factories share a name and differ only in module type, so the compile-time
    // type of the argument picks which child is built.
    @NonNull
    MaterialActivityComponent plus(@NonNull MaterialActivityModule module);

    @NonNull
    WorkComponent plus(@NonNull WorkModule module);

    // Written fully qualified because these chips types are not imported.
    @NonNull
    app.di.chips.TaskCreateComponent plus(@NonNull app.di.chips.TaskCreateModule module);

    /**
     * TestActivity has no injected members; the call only ties it to the application graph.
     */
    void injectUiController(TestActivity target);

    void injectAddObjectResponsibleFragment(AddObjectResponsibleFragment target);

    // TaskListFragment comes from the client package and has no inject overload.
    void injectTaskListFragment(TaskListFragment target);

    // Returns the SchedulerProvider binding, under the same scoping rule as the other provision
    // methods.
    SchedulerProvider getNavigationHelper();

    // Callers inject themselves through inject(this). Each overload below hands the target to the
    // method above that serves its type.

    default void inject(PlanTabsActivity target) {
        // Dagger implements only abstract methods, so these default overloads stay as written and
        // add nothing to the graph. Each one only forwards to the per-type method.
        injectPlanTabsActivity(target);
    }

    default void inject(SplashActivity target) {
        // If a class is none of these types and extends none of them, inject(this) does not
        // compile, which shows early that an overload is missing.
        injectSplashActivity(target);
    }

    default void inject(TabsActivity target) {
        injectTabsActivity(target);
    }

    default void inject(TaskActivity target) {
        injectTaskActivity(target);
    }

    default void inject(TaskOpener target) {
        injectActivityHelper(target);
    }

    default void inject(FileAddingHelper target) {
        injectFileAddingHelper(target);
    }

    default void inject(FileEntityAdder target) {
        injectFileEntityAdder(target);
    }

    default void inject(TaskFileAttachment target) {
        injectTaskFileAttachment(target);
    }

    default void inject(DatabaseBackupManager target) {
        injectDatabaseBackupManager(target);
    }

    default void inject(DevSupportDialog target) {
        injectDevSupportDialog(target);
    }

    default void inject(DeviceInfo target) {
        injectDeviceInfo(target);
    }

    default void inject(GcmStatusView target) {
        injectGcmStatusView(target);
    }

    default void inject(SelfTestDialog target) {
        injectProgressHelper(target);
    }

    default void inject(AddMaterialDialog target) {
        injectPreferenceHelper(target);
    }

    default void inject(BaseDialogFragment target) {
        // Overload resolution uses the argument's compile-time type. A dialog that matches a more
        // specific overload goes there instead, while one typed only as BaseDialogFragment gets
        // only the members declared in BaseDialogFragment and above.
        injectBaseDialogFragment(target);
    }

    default void inject(EmailSignatureDialog target) {
        injectLocalDataListener(target);
    }

    default void inject(LogoutDialog target) {
        injectLogoutDialog(target);
    }

    default void inject(MatesDialog target) {
        injectMatesDialog(target);
    }

    default void inject(NewNoteDialog target) {
        injectTaskRepository(target);
    }

    default void inject(NewWorkDialog target) {
        injectDataStore(target);
    }

    default void inject(SignatureDialog target) {
        injectCacheHelper(target);
    }

    default void inject(UserInfoDialogFragment target) {
        injectDeviceHelper(target);
    }

    default void inject(TaskScreenImpl target) {
        injectTaskScreenImpl(target);
    }

    default void inject(EvaluationListFragment target) {
        injectEvaluationListFragment(target);
    }

    default void inject(EvaluationAdapterItemView target) {
        injectEvaluationAdapterItemView(target);
    }

    default void inject(DistanceField target) {
        injectDistanceField(target);
    }

    default void inject(FieldController target) {
        injectFieldController(target);
    }

    default void inject(LateStatusLabelField target) {
        injectLateStatusLabelField(target);
    }

    default void inject(PriceFieldWithVat target) {
        injectPriceField(target);
    }

    default void inject(StatusWarningField target) {
        injectStatusWarningField(target);
    }

    default void inject(TravelInfoField target) {
        injectTravelInfoField(target);
    }

    default void inject(ResponsiblePersonChips target) {
        injectResponsiblePersonChips(target);
    }

    default void inject(DistanceLabelField target) {
        injectDistanceLabelField(target);
    }

    default void inject(SuggestedLabelField target) {
        injectSuggestedLabelField(target);
    }

    default void inject(TaskFilters target) {
        injectTaskFilters(target);
    }

    default void inject(FilesTabFragment target) {
        injectFilesTabFragment(target);
    }

    default void inject(NotesFragment target) {
        injectNotesFragment(target);
    }

    default void inject(PlacesFragment target) {
        injectPlacesFragment(target);
    }

    default void inject(TabFragment target) {
        injectViewFactory(target);
    }

    default void inject(TaskInfoFragment target) {
        injectRequestHandler(target);
    }

    default void inject(BaseDialog target) {
        injectBaseDialog(target);
    }

    default void inject(ObjectFilesFragment target) {
        injectObjectFilesFragment(target);
    }

    default void inject(TaskDeleter target) {
        injectTaskDeleter(target);
    }

    default void inject(MessageRepositoryImpl target) {
        injectMessageRepositoryImpl(target);
    }

    default void inject(ObjectHistoryViewImpl target) {
        injectObjectHistoryView(target);
    }

    default void inject(TaskNotificationCollector target) {
        injectTaskNotificationCollector(target);
    }

    default void inject(SyncNotificationController target) {
        injectSyncNotificationController(target);
    }

    default void inject(TabPagerAdapter target) {
        injectPagerAdapter(target);
    }

    default void inject(AddressSearch target) {
        injectAddressSearch(target);
    }

    default void inject(ResponsiblePersonsDialog target) {
        injectResponsiblePersonsDialog(target);
    }

    default void inject(RouteListFragment target) {
        injectRouteListFragment(target);
    }

    default void inject(RouteOrderFragment target) {
        injectRouteOrderFragment(target);
    }

    default void inject(NetworkStatusPresenter target) {
        injectNetworkStatusPresenter(target);
    }

    default void inject(SelectionDialog target) {
        injectSelectionDialog(target);
    }

    default void inject(LocationSaveIntentService target) {
        injectLocationSaveIntentService(target);
    }

    default void inject(PastDueChecker target) {
        injectPastDueChecker(target);
    }

    default void inject(FileAddTask target) {
        injectFileAddTask(target);
    }

    default void inject(FilterViewImpl target) {
        injectFilterView(target);
    }

    default void inject(UnassignedTaskActivity target) {
        injectUnassignedTaskActivity(target);
    }

    default void inject(UnassignedTaskListActivity target) {
        injectUnassignedTaskListActivity(target);
    }

    default void inject(BrushView target) {
        injectBrushView(target);
    }

    default void inject(PrintStatusDialog target) {
        injectLocaleHelper(target);
    }

    default void inject(Stopwatch target) {
        injectTimerHelper(target);
    }

    default void inject(ApkUpdateFinishedBroadcastReceiver target) {
        injectApkUpdateFinishedBroadcastReceiver(target);
    }

    default void inject(ApkUpdateWarningField target) {
        injectApkUpdateWarningField(target);
    }

    default void inject(PlanAllTasksWidget target) {
        injectPlanAllTasksWidget(target);
    }

    default void inject(TaskTotalsCursor target) {
        // injectReminderScheduler is overloaded, so the TaskTotalsCursor argument selects the
        // version taking TaskTotalsCursor rather than the one taking ReminderScheduler.
        injectReminderScheduler(target);
    }

    default void inject(MateChipsController target) {
        injectUserField(target);
    }

    default void inject(PdfDownloadPresenter target) {
        injectAppHelper(target);
    }

    default void inject(DeleteFcmTokenProcessor target) {
        injectCommandAdapter(target);
    }

    default void inject(AllTasksActivity target) {
        injectActivityLauncher(target);
    }

    default void inject(LookupListDialog target) {
        injectFormValidator(target);
    }

    default void inject(PrinterSelectDialog target) {
        injectPrinterSelectDialog(target);
    }

    default void inject(AddObjectResponsibleFragment target) {
        injectAddObjectResponsibleFragment(target);
    }

    // RouteListFragment's own adapter; injectAlarmReceiver takes the database.routes one.
    void injectRouteAdapter(lt.telnolor.tasker.core.routeplan.RouteListFragment.RouteAdapter target);
}
