package app.di.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
// [absent] import app.api.ApiClient;
// [absent] import app.base.android.di.common.resources.ResourceProvider;
// [absent] import app.base.android.di.graph.subcomponent.objects.ObjectListComponent;
// [absent] import app.base.android.di.graph.subcomponent.objects.ObjectListModule;
// [absent] import app.base.notify.NotifierHolder;
// [absent] import app.base.printing.api.scheduling.PrintJobScheduler;
// [absent] import app.base.printing.api.scheduling.PrintQueue;
// [absent] import app.common.BuildInfo;
// [absent] import app.common.client.core.di.ClientCoreModule;
// [absent] import app.common.client.core.di.modules.ClientModule;
import app.di.main.MainComponent;
import app.di.main.MainModule;
// [absent] import app.common.logging.core.AppLogger;
// [absent] import app.common.network.api.ApiService;
import app.network.interceptor.AuthInterceptor;
// [absent] import app.common.network.api.interceptors.LoggingInterceptor;
// [absent] import app.common.storage.Database;
// [absent] import app.data.dao.PrintJobDao;
// [absent] import app.data.local.EquipmentFilterStore;
// [absent] import app.data.local.TaskDraftStore;
// [absent] import app.data.local.TaskFilterStore;
// [absent] import app.data.local.TaskSelectionStore;
// [absent] import app.data.repository.CalendarRepository;
// [absent] import app.data.repository.InfoDetailsRepository;
// [absent] import app.data.repository.PrintJobRepository;
import app.di.android.MaterialLoginModuleProvideRxPermissionFactory;
import app.di.android.MaterialLoginComponent;
import app.di.android.MaterialLoginModule;
import app.di.chipdata.WorkInputFragmentComponent;
import app.di.chipdata.WorkInputFragmentModule;
import app.di.chipdata.WorkSearchFragmentComponent;
import app.di.chipdata.WorkSearchFragmentModule;
import app.di.chips.TaskChipHandlerFactory;
import app.di.chips.TaskCreateModule;
import lt.telnolor.tasker.core.di.barcodescanner.BarcodeScannerComponent;
import app.di.chips.TaskCreateComponent;
// [absent] import app.di.helpers.DialogHelper;
// [absent] import app.di.helpers.FormatHelper;
// [absent] import app.di.helpers.UiHelper;
import app.di.info.InfoDetailsActivityModule;
import app.di.info2.NotificationsComponent;
import app.di.info2.NotificationsModule;
import app.di.inject.EquipmentActionSheetMembersInjector;
import app.di.main.ContextLocationServiceFactory;
import app.di.main.MainActivityFactory;
import app.di.main.ProvideRxPermissionFactory;
import app.di.main.ProvideActivityHostFactory;
import app.di.main.ApkUpdateControllerFactory;
import app.di.main.sync.TravelControlsFactory;
import app.di.main.sync.TaskListModule;
import app.di.main.sync.TaskListSubcomponent;
// [absent] import app.di.modules.AppModuleEquipmentConfigFactory;
// [absent] import app.di.modules.AppModuleHistoryConfigFactory;
// [absent] import app.di.modules.AppModuleMapLauncherFactory;
// [absent] import app.di.modules.AppModuleTaskConfigFactory;
// [absent] import app.di.screens.attachments.AttachmentsComponent;
// [absent] import app.di.screens.info.AttachmentsModule;
// [absent] import app.di.screens.info.InfoDetailsModule;
// [absent] import app.di.screens.info.InfoDetailsModuleLocationResolverFactory;
// [absent] import app.di.screens.info.InfoDetailsModuleNavigatorFactory;
// [absent] import app.di.screens.info.InfoDetailsModuleObjectIdFactory;
// [absent] import app.di.screens.info.InfoDetailsModuleTabsFactory;
// [absent] import app.di.screens.taskcontent.TaskContentParams;
import app.di.sign.SignModule;
import app.di.signature.SignatureComponent;
import app.di.signature.SignatureModule;
// [absent] import app.di.subcomponent.infodetails.InfoDetailsAddressModule;
import app.di.info.InfoDetailsSubcomponent;
// [absent] import app.di.subcomponent.infodetailsaddress.InfoDetailsAddressComponent;
// [absent] import app.di.subcomponent.notifications.NotificationsModule_ProvideInfoListFactory;
// [absent] import app.di.subcomponent.sign.SignatureActivityInjector;
// [absent] import app.di.subcomponent.summary.SessionDetailsModule;
// [absent] import app.di.subcomponent.summary.SummaryActivityComponent;
// [absent] import app.di.subcomponent.summary.SummaryActivityModule;
// [absent] import app.di.subcomponent.summary.SummaryDetailsPresenterFactory;
// [absent] import app.di.subcomponent.taskcontent.TaskContentArgumentsFactory;
// [absent] import app.di.subcomponent.taskcontent.TaskContentSubcomponent;
import app.di.summary.SummaryFragmentComponent;
import app.di.summary.TaskSummaryActivityFactory;
import app.di.summary.TaskSummaryActivityModule;
import app.di.summary.TaskSummaryComponent;
import app.di.taskcontent.TaskContentActivityModule;
import lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryScreen;
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlacesTabView;
import lt.telnolor.tasker.core.ui.task_content.tabs.info.TaskInfoTab;
import lt.telnolor.tasker.core.ui.di.content.MaterialsScreen;
import lt.telnolor.tasker.core.ui.filelist.TabFileFragment;
import lt.telnolor.tasker.core.ui.filelist.TabFileFragmentMembersInjector;
import lt.telnolor.tasker.core.ui.routehistory.RouteTabsController;
import lt.telnolor.tasker.core.di.taskcontent.TaskContentModuleProvideDataNotFilledListenerFactory;
import app.di.taskcontent.TaskContentComponent;
import app.di.validators.ValidatorsModule;
// [absent] import app.domain.TaskAttachmentScheduler;
// [absent] import app.domain.TaskInteractor;
// [absent] import app.domain.TaskInteractorFactory;
// [absent] import app.domain.TaskStatusInteractor;
// [absent] import app.inject.data.DataRepository;
// [absent] import app.inject.data.Session;
// [absent] import app.inject.data.repository.PreferencesStorage;
import app.inject.summary.TaskSummaryPresenter;
import app.tasker.inject.domain.usecase.TaskUseCase;
import app.logging.Logger;
import app.material.di.MaterialDataModule;
import app.material.repository.MaterialSyncRepository;
import app.material.repository.MaterialTabRepository;
import app.material.repository.TaskMaterialRepository;
// [absent] import app.preferences.SharedPreferencesStorage;
// [absent] import app.presentation.TaskActionsViewModel;
import app.printer.PrinterResolver;
import app.printer.PrinterService;
import app.printer.PrinterSettings;
import app.printer.PrinterStrings;
// [absent] import app.printing.PrinterPreferences;
import app.printer.model.PrinterConnection;
import app.task.repository.MaterialBase;
// [absent] import app.ui.actions.TaskDetailActionSheet;
// [absent] import app.ui.info.details.address.InfoAddressFragment;
// [absent] import app.ui.info.details.equipment.EquipmentFragment;
// [absent] import app.ui.info.details.equipment.EquipmentFragmentInjector;
// [absent] import app.ui.info.details.equipment.EquipmentViewModel;
// [absent] import app.ui.task.TaskHeaderFragment;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
// [absent] import common.base.AppEnvironment;
// [absent] import common.network.HttpClientFactory;
// [absent] import common.network.NetworkConfig;
// [absent] import common.network.http.HttpClient;
// [absent] import common.network.http.HttpLogger;
import lt.telnolor.tasker.core.di2.ClientConfigurationFactory;
// [absent] import common.network.ssl.SslSocketFactoryProvider;
// [absent] import common.network.ssl.TrustManagerProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import di.infodetails.component.InfoDetailsComponent;
import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
// [absent] import lib.events.EventDispatcher;
// [absent] import lib.events.EventRouter;
// [absent] import lib.rx.Schedulers;
// [absent] import lt.telnolor.sync_abs.auth.AuthState;
// [absent] import lt.telnolor.sync_abs.auth.AuthenticationRepository;
// [absent] import lt.telnolor.sync_abs.core.client.SyncClient;
// [absent] import lt.telnolor.sync_abs.engine.state.SyncStatus;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.service.AuthProvider;
// [absent] import lt.telnolor.sync_abs.storage.SyncStorage;
import lt.telnolor.tasker.client.ui.main.MainActivity;
// [absent] import lt.telnolor.tasker.client.ui.main.drawer.MainDrawerFragment;
import lt.telnolor.tasker.client.ui.main.task_list.TaskListFragment_MembersInjector;
import lt.telnolor.tasker.client.ui.main.task_list.TaskListPresenter;
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity_MembersInjector;
import lt.telnolor.tasker.client.ui.task_content.TaskContentPresenter;
import lt.telnolor.tasker.client.ui.task_content.equipment.EquipmentTabView;
import lt.telnolor.tasker.client.ui.task_content.equipment.EquipmentTabViewMembersInjector;
// [absent] import lt.telnolor.tasker.client.ui.task_content.menu.TaskContentMenu;
// [absent] import lt.telnolor.tasker.client.ui.task_content.menu.TaskContentMenuInjector;
// [absent] import lt.telnolor.tasker.client.ui.task_content.menu.TaskContentMenu_MembersInjector;
// [absent] import lt.telnolor.tasker.client.ui.task_content.menu.TaskMenuFragment;
import lt.telnolor.tasker.client.ui.task_content.menu.TaskMenuPresenter;
// [absent] import lt.telnolor.tasker.client.ui.task_content.tabs.actions.ActionsFragment;
// [absent] import lt.telnolor.tasker.client.ui.task_content.tabs.overview.OverviewViewModel;
// [absent] import lt.telnolor.tasker.core.AppFeatures;
// [absent] import lt.telnolor.tasker.core.ManualWebView;
// [absent] import lt.telnolor.tasker.core.ManualWebViewMembersInjector;
import lt.telnolor.tasker.core.PdfDownloadPresenter;
// [absent] import lt.telnolor.tasker.core.SessionHolder;
import lt.telnolor.tasker.core.SurveyTracker;
// [absent] import lt.telnolor.tasker.core.account.CurrentUser;
import lt.telnolor.tasker.core.activities.ActivityMembersInjector;
import lt.telnolor.tasker.core.activities.AddActivity;
import lt.telnolor.tasker.core.activities.AllTasksActivity;
import lt.telnolor.tasker.core.activities.BarcodeActivity;
import lt.telnolor.tasker.core.activities.BarcodeActivityMembersInjector;
import lt.telnolor.tasker.core.ui.base.BaseActivity;
import lt.telnolor.tasker.core.activities.BaseTaskActivity;
import lt.telnolor.tasker.core.activities.BaseTaskActivityMembersInjector;
import lt.telnolor.tasker.core.activities.AllTasksActivityMembersInjector;
import lt.telnolor.tasker.core.activities.FeedbackActivity;
import lt.telnolor.tasker.core.activities.FinishActivity;
import lt.telnolor.tasker.core.activities.FinishActivityMembersInjector;
import lt.telnolor.tasker.core.activities.GalleryActivity;
import lt.telnolor.tasker.core.activities.GalleryActivityMembersInjector;
import lt.telnolor.tasker.core.activities.PaintingActivity;
import lt.telnolor.tasker.core.activities.PaintingActivityMembersInjector;
import lt.telnolor.tasker.core.activities.PlanTabsActivity;
import lt.telnolor.tasker.core.activities.PlanTabsActivityMembersInjector;
import lt.telnolor.tasker.core.activities.SplashActivity;
import lt.telnolor.tasker.core.activities.TabsActivity;
import lt.telnolor.tasker.core.activities.TabsActivityMembersInjector;
import lt.telnolor.tasker.core.activities.TaskActivity;
import lt.telnolor.tasker.core.activities.TaskActivityMembersInjector;
import lt.telnolor.tasker.core.activities.TaskOpener;
import lt.telnolor.tasker.core.activities.TaskOpenerMembersInjector;
import lt.telnolor.tasker.core.ui.request.TaskRequestActivity;
import lt.telnolor.tasker.core.ui.request.TaskRequestActivityInjector;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
// [absent] import lt.telnolor.tasker.core.android.AndroidHelper;
// [absent] import lt.telnolor.tasker.core.android.NetworkHelper;
import lt.telnolor.tasker.core.android.NetworkStateBroadcastReceiver;
import lt.telnolor.tasker.core.android.NetworkStateReceiverInjector;
import lt.telnolor.tasker.core.android.SyncHelper;
// [absent] import lt.telnolor.tasker.core.android.account.AccountWatcher;
import lt.telnolor.tasker.core.android.download.AndroidDownloadService;
// [absent] import lt.telnolor.tasker.core.android.permissions.PermissionChecker;
// [absent] import lt.telnolor.tasker.core.application.AppLifecycle;
// [absent] import lt.telnolor.tasker.core.application.AppState;
// [absent] import lt.telnolor.tasker.core.application.ApplicationModel;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.application.TaskerApplication;
import lt.telnolor.tasker.core.attachments.AttachmentPicker;
import lt.telnolor.tasker.core.attachments.AttachmentPickerInjector;
import lt.telnolor.tasker.core.attachments.FileAddingHelperMembersInjector;
import lt.telnolor.tasker.core.attachments.TaskFileAttachment;
import lt.telnolor.tasker.core.attachments.TaskFileAttachmentInjector;
import lt.telnolor.tasker.core.auth2.AbstractLoginActivity_MembersInjector;
import lt.telnolor.tasker.core.auth2.AccountSession;
// [absent] import lt.telnolor.tasker.core.auth2.AuthManager;
// [absent] import lt.telnolor.tasker.core.auth2.AuthService;
// [absent] import lt.telnolor.tasker.core.auth2.AuthSessionStore;
import lt.telnolor.tasker.core.auth2.DataCleaner;
import lt.telnolor.tasker.core.auth2.LoginService;
import lt.telnolor.tasker.core.auth2.LoginService_MembersInjector;
// [absent] import lt.telnolor.tasker.core.auth2.recoverypass.RecoveryPassFragment;
// [absent] import lt.telnolor.tasker.core.auth2.recoverypass.RecoveryPassFragmentInjector;
// [absent] import lt.telnolor.tasker.core.background.BackgroundWorker;
import lt.telnolor.tasker.core.backup.DatabaseBackupInjector;
import lt.telnolor.tasker.core.backup.DatabaseBackupManager;
import lt.telnolor.tasker.core.backup.DevSupportDialogInjector;
import lt.telnolor.tasker.core.boarding.BoardingActivity;
import lt.telnolor.tasker.core.boarding.BoardingActivityMembersInjector;
import lt.telnolor.tasker.core.broadcastReceivers.BootBroadcastReceiver;
import lt.telnolor.tasker.core.broadcastReceivers.BootBroadcastReceiverMembersInjector;
import lt.telnolor.tasker.core.broadcastReceivers.LocationProviderMonitoringBroadcastReceiver;
import lt.telnolor.tasker.core.broadcastReceivers.LocationProviderMonitoringBroadcastReceiverMembersInjector;
// [absent] import lt.telnolor.tasker.core.camera.CameraHelper;
// [absent] import lt.telnolor.tasker.core.clock.ClockService;
import lt.telnolor.tasker.core.storage.local.Storage;
// [absent] import lt.telnolor.tasker.core.common.storage.TimeTracker;
import lt.telnolor.tasker.core.AppConfig;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.cursor.LogoutGuard;
import lt.telnolor.tasker.core.cursor.LogoutGuardMembersInjector;
import lt.telnolor.tasker.core.cursor.TaskTimeRecorder;
import lt.telnolor.tasker.core.cursor.TaskTimeRecorderMembersInjector;
import lt.telnolor.tasker.core.dao.ClientRepository;
import lt.telnolor.tasker.core.dao.CustomFieldRepository;
import lt.telnolor.tasker.core.dao.CustomValueRepository;
import lt.telnolor.tasker.core.dao.EquipmentCustomFieldDao;
import lt.telnolor.tasker.core.dao.EventDao;
import lt.telnolor.tasker.core.dao.FileDao;
// [absent] import lt.telnolor.tasker.core.dao.FormDao;
// [absent] import lt.telnolor.tasker.core.dao.GroupDao;
import lt.telnolor.tasker.core.dao.ImageDao;
import lt.telnolor.tasker.core.dao.MessageDao;
import lt.telnolor.tasker.core.dao.NoteRepository;
import lt.telnolor.tasker.core.dao.ObjectDao;
import lt.telnolor.tasker.core.dao.ObjectResponsiblePersonRepository;
import lt.telnolor.tasker.core.dao.PlaceRecordRepository;
import lt.telnolor.tasker.core.dao.PlaceRepository;
import lt.telnolor.tasker.core.dao.ResponsiblePersonRepository;
import lt.telnolor.tasker.core.dao.StandardizedMaterialCustomFieldDao;
import lt.telnolor.tasker.core.dao.StandardizedMaterialCustomValueDao;
import lt.telnolor.tasker.core.dao.StandardizedWorkCustomValueDao;
import lt.telnolor.tasker.core.dao.TabConfigurationDao;
// [absent] import lt.telnolor.tasker.core.dao.TaskAttachmentDao;
import lt.telnolor.tasker.core.dao.TaskDao;
import lt.telnolor.tasker.core.dao.TaskRequestDao;
import lt.telnolor.tasker.core.dao.TaskRequestFileDao;
import lt.telnolor.tasker.core.dao.TaskStatusDao;
import lt.telnolor.tasker.core.dao.TaskTypeDao;
import lt.telnolor.tasker.core.dao.TravelDao;
import lt.telnolor.tasker.core.dao.UserDao;
import lt.telnolor.tasker.core.dao.UserTaskTimeDao;
import lt.telnolor.tasker.core.dao.WorkDao;
// [absent] import lt.telnolor.tasker.core.dao.WorkTypeDao;
import lt.telnolor.tasker.core.dao.WorkUserDao;
// [absent] import lt.telnolor.tasker.core.dao.location.LocationProviderStateDao;
// [absent] import lt.telnolor.tasker.core.data.dao.AttachmentDao;
// [absent] import lt.telnolor.tasker.core.data.dao.ChangeCustomFieldDao;
// [absent] import lt.telnolor.tasker.core.data.dao.ChangeCustomValueDao;
// [absent] import lt.telnolor.tasker.core.data.dao.ChecklistDao;
// [absent] import lt.telnolor.tasker.core.data.dao.ChecklistItemDao;
// [absent] import lt.telnolor.tasker.core.data.dao.CommentDao;
// [absent] import lt.telnolor.tasker.core.data.dao.ContactDao;
// [absent] import lt.telnolor.tasker.core.data.dao.CustomFieldDao;
// [absent] import lt.telnolor.tasker.core.data.dao.CustomValueDao;
import lt.telnolor.tasker.core.repository.EquipmentDao;
// [absent] import lt.telnolor.tasker.core.data.dao.FilterDao;
// [absent] import lt.telnolor.tasker.core.data.dao.FormFieldDao;
// [absent] import lt.telnolor.tasker.core.data.dao.InvoiceDao;
// [absent] import lt.telnolor.tasker.core.data.dao.MaterialDao;
import lt.telnolor.tasker.core.repository.OfficeDao;
// [absent] import lt.telnolor.tasker.core.data.dao.PaymentDao;
// [absent] import lt.telnolor.tasker.core.data.dao.PhotoDao;
// [absent] import lt.telnolor.tasker.core.data.dao.ProjectDao;
// [absent] import lt.telnolor.tasker.core.data.dao.ReminderDao;
// [absent] import lt.telnolor.tasker.core.data.dao.RouteDao;
// [absent] import lt.telnolor.tasker.core.data.dao.SignatureDao;
// [absent] import lt.telnolor.tasker.core.data.dao.StatusDao;
// [absent] import lt.telnolor.tasker.core.data.dao.TeamDao;
// [absent] import lt.telnolor.tasker.core.data.dao.TimerDao;
// [absent] import lt.telnolor.tasker.core.data.dao.VehicleDao;
// [absent] import lt.telnolor.tasker.core.data.dao.WorkLogDao;
// [absent] import lt.telnolor.tasker.core.data.dao.cache.CachedFileDao;
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationNoteDao;
// [absent] import lt.telnolor.tasker.core.data.dao.file.FileUploadDao;
// [absent] import lt.telnolor.tasker.core.data.dao.queue.RequestQueueDao;
// [absent] import lt.telnolor.tasker.core.data.dao.sync.SyncQueueDao;
// [absent] import lt.telnolor.tasker.core.data.dao.sync.SyncStateDao;
// [absent] import lt.telnolor.tasker.core.data.local.LocalObjectStore;
// [absent] import lt.telnolor.tasker.core.data.local.LocalTaskStore;
// [absent] import lt.telnolor.tasker.core.data.local.LocalValueStore;
// [absent] import lt.telnolor.tasker.core.data.local.StyledStringProvider;
// [absent] import lt.telnolor.tasker.core.data.repo.ContactRepository;
import lt.telnolor.tasker.core.dao2.EquipmentCustomFieldRepository;
import lt.telnolor.tasker.core.dao2.EquipmentCustomValueRepository;
// [absent] import lt.telnolor.tasker.core.data.repo.ObjectFileRepository;
// [absent] import lt.telnolor.tasker.core.data.repo.ObjectRepository;
// [absent] import lt.telnolor.tasker.core.data.repo.TaskFileRepository;
// [absent] import lt.telnolor.tasker.core.data.repo.TaskMateRepository;
// [absent] import lt.telnolor.tasker.core.data.repo.TaskRequestFileRepository;
// [absent] import lt.telnolor.tasker.core.data.repo.TaskRequestRepository;
// [absent] import lt.telnolor.tasker.core.data.repo.TaskResponsiblePersonRepository;
// [absent] import lt.telnolor.tasker.core.data.repo.TaskTypeRepository;
// [absent] import lt.telnolor.tasker.core.data.repo.TravelRepository;
import lt.telnolor.tasker.core.data.dao.UserTaskTimeRepository;
import lt.telnolor.tasker.core.dao2.WorkRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.AccountRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.AlarmDao;
// [absent] import lt.telnolor.tasker.core.data.repository.AttachmentRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.CategoryRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.DataMigrator;
// [absent] import lt.telnolor.tasker.core.data.repository.DocumentRepository;
import lt.telnolor.tasker.core.repository.EquipmentFileDao;
import lt.telnolor.tasker.core.dao.EquipmentModelDao;
import lt.telnolor.tasker.core.data.dao.EquipmentRepository;
import lt.telnolor.tasker.core.dao2.EventRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.FileUploadRepository;
import lt.telnolor.tasker.core.dao2.ImageRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.InvoiceRepository;
import app.task.repository.MaterialRepository;
import lt.telnolor.tasker.core.messages.items.MessageRepository;
import lt.telnolor.tasker.core.dao2.ObjectCustomFieldDao;
import lt.telnolor.tasker.core.dao2.ObjectFileDao;
import lt.telnolor.tasker.core.data.dao.ObjectHistoryRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.PaymentRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.PriorityRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.ProductRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.SettingRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.ShiftRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.SignatureRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.StandardWorkRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.TagRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.TaskCategoryDao;
// [absent] import lt.telnolor.tasker.core.data.repository.TaskStatusRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.TemplateRepository;
import lt.telnolor.tasker.core.data.dao.UserRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.VehicleRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.WarehouseRepository;
// [absent] import lt.telnolor.tasker.core.data.repository.WorkTimeRepository;
// [absent] import lt.telnolor.tasker.core.database.LocalDatabase;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.database.routes.RouteDialogMembersInjector;
// [absent] import lt.telnolor.tasker.core.details.TaskInfoFragmentMembersInjector;
import lt.telnolor.tasker.core.di.appinfo.AppInfoComponent;
import lt.telnolor.tasker.core.di.appinfo.AppInfoModule;
import lt.telnolor.tasker.core.di.barcodescanner.BarcodeScannerModuleProvideRxPermissionFactory;
import lt.telnolor.tasker.core.di.barcodescanner.BarcodeScanPresenterFactory;
import lt.telnolor.tasker.core.di.barcodescanner.BarcodeScannerModuleProvideManualCodeInputDialogFactory;
import lt.telnolor.tasker.core.di.barcodescanner.BarcodeScannerModule;
import lt.telnolor.tasker.core.di.barcodescanner.BarcodeScannerModuleProvideNfcControllerFactory;
import lt.telnolor.tasker.core.di.barcodescanner.PlaceScanUseCaseFactory;
import lt.telnolor.tasker.core.di.evaluations.AddEvaluationComponent;
import lt.telnolor.tasker.core.di.evaluations.AddEvaluationModule;
import lt.telnolor.tasker.core.di.evaluations.EvaluationsFormComponent;
import lt.telnolor.tasker.core.di.evaluations.EvaluationsFormModule;
import lt.telnolor.tasker.core.di.infolist.InfoListComponent;
import lt.telnolor.tasker.core.di.infolist.InfoListPresenterFactory;
import lt.telnolor.tasker.core.di.infolist.InfoListItemFactory;
import lt.telnolor.tasker.core.di.infolist.InfoListModule;
import lt.telnolor.tasker.core.di.list.UserAssignComponent;
import lt.telnolor.tasker.core.di.list.UserAssignModule;
import lt.telnolor.tasker.core.di.main.NfcControllerFactory;
import lt.telnolor.tasker.core.di2.ProvideApplicationFactory;
import lt.telnolor.tasker.core.di2.FilterSettingsApiFactory;
import lt.telnolor.tasker.core.di2.SecureSocketFactoryFactory;
import lt.telnolor.tasker.core.di2.SslProviderFactory;
import lt.telnolor.tasker.core.di2.TrustManagerFactory;
import lt.telnolor.tasker.core.di2.AsyncLoggerFactory;
import lt.telnolor.tasker.core.di2.CombinedLoggerFactory;
import lt.telnolor.tasker.core.di2.LoggerFactory;
import lt.telnolor.tasker.core.di2.ProvideEquipmentCustomFieldDaoFactory;
import lt.telnolor.tasker.core.di2.ProvideEquipmentCustomValueDaoFactory;
import lt.telnolor.tasker.core.di2.EventDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideImageDaoFactory;
import lt.telnolor.tasker.core.di2.MaterialTypeDaoFactory;
import lt.telnolor.tasker.core.di2.ObjectCustomFieldDaoFactory;
import lt.telnolor.tasker.core.di2.ObjectCustomValueDaoFactory;
import lt.telnolor.tasker.core.di2.ObjectDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideStandardizedMaterialCustomFieldDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideStandardizedMaterialCustomValueDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideStandardizedWorkCustomFieldDaoFactory;
import lt.telnolor.tasker.core.di2.StandardizedWorkCustomValueDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideTabConfigurationDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideTaskStatusDaoFactory;
import lt.telnolor.tasker.core.di2.TaskTypeDaoFactory;
import lt.telnolor.tasker.core.di2.TravelDaoFactory;
import lt.telnolor.tasker.core.di2.UserDaoFactory;
import lt.telnolor.tasker.core.di2.ProvideObjectMapperFactory;
import lt.telnolor.tasker.core.di.module.RepositoryModule;
import lt.telnolor.tasker.core.di2.ProvideImageRepositoryFactory;
import lt.telnolor.tasker.core.di2.RepositoryModuleProvideNoteRepositoryFactory;
import lt.telnolor.tasker.core.di2.SyncModule;
import lt.telnolor.tasker.core.di.module.TaskModule;
// [absent] import lt.telnolor.tasker.core.di.modules.PreferencesModule;
import lt.telnolor.tasker.core.di.modules.TrackingModule;
import lt.telnolor.tasker.core.di.nfc.TaskRequestComponent;
import lt.telnolor.tasker.core.di.nfc.TaskRequestModule;
import lt.telnolor.tasker.core.di.paint.PaintComponent;
import lt.telnolor.tasker.core.di.paint.PaintModule;
import lt.telnolor.tasker.core.di.pin.PinComponent;
import lt.telnolor.tasker.core.di.pin.PinModule;
import lt.telnolor.tasker.core.di.places.RouteModuleProvideRxPermissionFactory;
import lt.telnolor.tasker.core.di.places.RouteModuleProvideLocationSourceFactory;
import lt.telnolor.tasker.core.di.places.RouteLegsProviderFactory;
import lt.telnolor.tasker.core.di.places.RouteComponent;
import lt.telnolor.tasker.core.di.places.RouteModule;
// [absent] import lt.telnolor.tasker.core.di.screens.main.MenuHostFactory;
// [absent] import lt.telnolor.tasker.core.di.subcomponents.taskcontent.TaskContentModule_ProvideBarcodeScannerFactory;
// [absent] import lt.telnolor.tasker.core.di.subcomponents.taskcontent.TaskContentModule_ProvideCommonActionsFactory;
// [absent] import lt.telnolor.tasker.core.di.subcomponents.taskcontent.TaskContentModule_ProvideTaskContentActivityFactory;
// [absent] import lt.telnolor.tasker.core.di.subcomponents.userassign.UserAssignModule_ProvideArgumentsFactory;
import lt.telnolor.tasker.core.di.work.WorkComponent;
import lt.telnolor.tasker.core.di.work.WorkActivityProviderFactory;
// [absent] import lt.telnolor.tasker.core.di.subcomponents.work.WorkModule_ProvideWorkCommonsFactory;
import lt.telnolor.tasker.core.di.taskcontent.TaskContentModuleProvideSnackBarShowerFactory;
import lt.telnolor.tasker.core.di.taskcontent.TaskContentModuleProvideNfcControllerFactory;
import lt.telnolor.tasker.core.di.taskcontent.TaskContentModuleProvidePlaceScannerFactory;
import lt.telnolor.tasker.core.di.taskcontent.TaskContentModuleProvideRxPermissionFactory;
import lt.telnolor.tasker.core.di.taskcontent.TaskContentActivityFactory;
import lt.telnolor.tasker.core.di.taskcontent.TaskContentModule;
import lt.telnolor.tasker.core.di.work.WorkModule;
import lt.telnolor.tasker.core.di2.ProvideSettingsFactory;
import lt.telnolor.tasker.core.di2.AppModule;
import lt.telnolor.tasker.core.di2.AuthModule;
import lt.telnolor.tasker.core.di2.AuthenticatorFactory;
import lt.telnolor.tasker.core.di2.Md5VerifierFactory;
import lt.telnolor.tasker.core.di2.ConfigModule;
import lt.telnolor.tasker.core.di2.ClientRepositoryFactory;
import lt.telnolor.tasker.core.di2.SchedulerProviderFactory;
import lt.telnolor.tasker.core.di2.CoordinatesRepositoryFactory;
import lt.telnolor.tasker.core.di2.CustomFieldRepositoryFactory;
import lt.telnolor.tasker.core.di2.CustomValueRepositoryFactory;
import lt.telnolor.tasker.core.di2.HandlerThreadFactory;
import lt.telnolor.tasker.core.di2.JsonConverterFactory;
import lt.telnolor.tasker.core.di2.ResolverHandlerFactory;
import lt.telnolor.tasker.core.di2.NoteRepositoryFactory;
import lt.telnolor.tasker.core.di2.ProvideOfficeRepositoryFactory;
import lt.telnolor.tasker.core.di2.ProvidePlaceRepositoryFactory;
import lt.telnolor.tasker.core.di2.ProvideContextFactory;
import lt.telnolor.tasker.core.di2.CoreModule;
import lt.telnolor.tasker.core.di2.DaoModule;
import lt.telnolor.tasker.core.di2.EvaluationsModule;
import lt.telnolor.tasker.core.di2.FcmModule;
import lt.telnolor.tasker.core.di2.FcmModule2;
import lt.telnolor.tasker.core.di2.FeatureModule;
import lt.telnolor.tasker.core.di2.InternetCheckerFactory;
import lt.telnolor.tasker.core.di2.ProvideLocationTrackerFactory;
import lt.telnolor.tasker.core.di2.LoggingModule;
import lt.telnolor.tasker.core.di2.NetworkModule;
import lt.telnolor.tasker.core.di2.NotificationModule;
import lt.telnolor.tasker.core.di2.ProvideContextFactory;
import lt.telnolor.tasker.core.di2.ProvideNetworkProviderFactory;
// [absent] import lt.telnolor.tasker.core.di2.ProvideTimeTrackerFactory;
import lt.telnolor.tasker.core.di2.RequestModule;
import lt.telnolor.tasker.core.di2.EquipmentFileDaoFactory;
import lt.telnolor.tasker.core.di2.TaskSyncModule;
import lt.telnolor.tasker.core.di2.SslProvider;
import lt.telnolor.tasker.core.di3.PrinterModule;
import lt.telnolor.tasker.core.diagnostics.SelfTestDialog;
import lt.telnolor.tasker.core.dialogs.LogoutDialogMembersInjector;
import lt.telnolor.tasker.core.dialogs.AddMaterialDialog;
import lt.telnolor.tasker.core.dialogs.AddMaterialDialogMembersInjector;
// [absent] import lt.telnolor.tasker.core.dialogs.AssignUserDialog_MembersInjector;
import lt.telnolor.tasker.core.dialogs.NewNoteDialogMembersInjector;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector;
// [absent] import lt.telnolor.tasker.core.dialogs.DialogBaseInjector;
import lt.telnolor.tasker.core.dialogs.FilesDialogMembersInjector;
import lt.telnolor.tasker.core.dialogs.DumbConfirmationDialog;
import lt.telnolor.tasker.core.dialogs.DumbDialogFragment;
import lt.telnolor.tasker.core.dialogs.DumbDialogMembersInjector;
import lt.telnolor.tasker.core.dialogs.EmailSignatureDialog;
// [absent] import lt.telnolor.tasker.core.dialogs.EmailSignatureDialogMembersInjector;
import lt.telnolor.tasker.core.dialogs.FilesDialog;
import lt.telnolor.tasker.core.dialogs.LocationDialog;
import lt.telnolor.tasker.core.dialogs.LocationDialogMembersInjector;
import lt.telnolor.tasker.core.dialogs.MatesDialogMembersInjector;
import lt.telnolor.tasker.core.dialogs.AssigneeTaskDialogMembersInjector;
// [absent] import lt.telnolor.tasker.core.dialogs.SettingsDialogFragment;
// [absent] import lt.telnolor.tasker.core.dialogs.TaskDialogFragment;
// [absent] import lt.telnolor.tasker.core.dialogs.TaskDialogFragmentInjector;
import lt.telnolor.tasker.core.dialogs.TaskStopDialog;
import lt.telnolor.tasker.core.dialogs.DumbConfirmationDialogMembersInjector;
import lt.telnolor.tasker.core.dialogs.UpgradeDialog;
import lt.telnolor.tasker.core.dialogs.UpgradeDialogMembersInjector;
import lt.telnolor.tasker.core.dialogs.UserInfoDialogFragment;
import lt.telnolor.tasker.core.dialogs.UserInfoDialogFragmentInjector;
// [absent] import lt.telnolor.tasker.core.dialogs.lookup.LookupEditDialog;
// [absent] import lt.telnolor.tasker.core.dialogs.lookup.LookupEditDialogMembersInjector;
import lt.telnolor.tasker.core.dialogs2.ConfirmDialog;
import lt.telnolor.tasker.core.dialogs2.ConfirmDialogMembersInjector;
import lt.telnolor.tasker.core.dialogs2.NotificationsDialogMembersInjector;
import lt.telnolor.tasker.core.domain.screen.TaskScreenImpl;
import lt.telnolor.tasker.core.domain.screen.TaskScreenImpl_MembersInjector;
import lt.telnolor.tasker.core.evaluations.EvaluationListFragment;
import lt.telnolor.tasker.core.evaluations.EvaluationListFragmentMembersInjector;
import lt.telnolor.tasker.core.evaluations.EvaluationTabFragment;
import lt.telnolor.tasker.core.evaluations.jobs.EvaluationJobs;
// [absent] import lt.telnolor.tasker.core.evaluations.store.EvaluationStore;
import lt.telnolor.tasker.core.evaluations.view.EvaluationAdapterItemView;
import lt.telnolor.tasker.core.evaluations.view.EvaluationAdapterItemViewMembersInjector;
// [absent] import lt.telnolor.tasker.core.execution.ErrorResolver;
import lt.telnolor.tasker.core.fcm.FcmContextHelper;
// [absent] import lt.telnolor.tasker.core.fcm.FcmManager;
import lt.telnolor.tasker.core.fcm.FcmMessagingService;
import lt.telnolor.tasker.core.fcm.FcmRegistrar;
import lt.telnolor.tasker.core.fcm.FcmRegistrationIntentService;
// [absent] import lt.telnolor.tasker.core.fcm.FcmTokenManager;
// [absent] import lt.telnolor.tasker.core.fcm.PushMessageHandler;
// [absent] import lt.telnolor.tasker.core.fcm.PushTokenManager;
import lt.telnolor.tasker.core.fields.DistanceField;
import lt.telnolor.tasker.core.fields.DistanceFieldMembersInjector;
import lt.telnolor.tasker.core.fields.FieldController;
import lt.telnolor.tasker.core.fields.FieldControllerMembersInjector;
import lt.telnolor.tasker.core.fields.LateStatusLabelField;
import lt.telnolor.tasker.core.fields.LateStatusLabelFieldMembersInjector;
import lt.telnolor.tasker.core.fields.PriceFieldWithVat;
import lt.telnolor.tasker.core.fields.StatusWarningField;
import lt.telnolor.tasker.core.fields.StatusWarningFieldMembersInjector;
import lt.telnolor.tasker.core.fields.TravelInfoField;
import lt.telnolor.tasker.core.fields.TravelInfoFieldMembersInjector;
import lt.telnolor.tasker.core.fields.labels.DistanceLabelField;
import lt.telnolor.tasker.core.fields.labels.DistanceLabelFieldInjector;
import lt.telnolor.tasker.core.fields.labels.SuggestedLabelField;
import lt.telnolor.tasker.core.fields.labels.SuggestedLabelFieldInjector;
import lt.telnolor.tasker.core.fields.user.MateChipsController;
import lt.telnolor.tasker.core.fields.user.MateChipsControllerInjector;
import lt.telnolor.tasker.core.fragments.NotesFragment;
import lt.telnolor.tasker.core.fragments.NotesFragmentInjector;
import lt.telnolor.tasker.core.fragments.PlacesFragment;
import lt.telnolor.tasker.core.fragments.PlacesFragmentInjector;
import lt.telnolor.tasker.core.fragments.TabFragment;
import lt.telnolor.tasker.core.fragments.TabFragmentMembersInjector;
// [absent] import lt.telnolor.tasker.core.fragments.TaskDetailFragment;
// [absent] import lt.telnolor.tasker.core.fragments.TaskDetailFragmentInjector;
// [absent] import lt.telnolor.tasker.core.fragments.TaskFragmentBase;
import lt.telnolor.tasker.core.fragments.TaskInfoFragment;
import lt.telnolor.tasker.client.ui.main.task_list.TaskListFragment;
import lt.telnolor.tasker.core.gcm.GcmSyncInitiator;
import lt.telnolor.tasker.core.gcm.GcmSyncInitiator_MembersInjector;
import lt.telnolor.tasker.core.gcm.processors.AdminLocationHandler;
import lt.telnolor.tasker.core.gcm.processors.DatabaseBackupProcessor;
import lt.telnolor.tasker.core.gcm.processors.DatabaseBackupProcessor_MembersInjector;
import lt.telnolor.tasker.core.gcm.processors.DeleteFcmTokenProcessor;
import lt.telnolor.tasker.core.gcm.processors.DeleteFcmTokenProcessor_MembersInjector;
import lt.telnolor.tasker.core.gcm.processors.FcmCheckProcessor;
import lt.telnolor.tasker.core.gcm.processors.FcmCheckProcessor_MembersInjector;
import lt.telnolor.tasker.core.gcm.processors.GcmOnlineRequestProcessor;
import lt.telnolor.tasker.core.gcm.processors.GcmOnlineRequestProcessor_MembersInjector;
import lt.telnolor.tasker.core.gcm.processors.NotificationReassignHandler;
import lt.telnolor.tasker.core.gcm.processors.QueryLogHandler;
import lt.telnolor.tasker.core.gcm.processors.QueryLogHandlerInjector;
import lt.telnolor.tasker.core.gcm.processors.SendDatabaseToServerProcessor;
import lt.telnolor.tasker.core.gcm.processors.SendDatabaseToServerProcessor_MembersInjector;
import lt.telnolor.tasker.core.gcm.processors.TaskSignatureSentProcessor;
import lt.telnolor.tasker.core.gcm.processors.TaskSignatureSentProcessor_MembersInjector;
import lt.telnolor.tasker.core.gcm.processors.TaskSyncHandler;
import lt.telnolor.tasker.core.geo.StringProvider;
import lt.telnolor.tasker.core.i0.d.userinfo.UserInfoComponent;
import lt.telnolor.tasker.core.i0.d.userinfo.UserInfoModule;
// [absent] import lt.telnolor.tasker.core.inject.modules.ApiConfig;
// [absent] import lt.telnolor.tasker.core.inject.modules.CoreModuleFilesDirFactory;
// [absent] import lt.telnolor.tasker.core.inject.modules.DatabaseModule;
// [absent] import lt.telnolor.tasker.core.inject.screens.taskcontent.TaskContentModuleTaskIdFactory;
// [absent] import lt.telnolor.tasker.core.language.locale.LocaleManager;
// [absent] import lt.telnolor.tasker.core.location.LocationResolver;
import lt.telnolor.tasker.core.location.LocationSaver;
import lt.telnolor.tasker.core.location.LocationScheduler;
import lt.telnolor.tasker.core.location.LocationSource;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.lookup.dialog.AddObjectResponsibleFragment;
import lt.telnolor.tasker.core.lookup.dialog.AddObjectResponsibleFragment_MembersInjector;
import lt.telnolor.tasker.core.lookup.dialog.BaseDialog_MembersInjector;
import lt.telnolor.tasker.core.lookup.dialog.LookupListDialog;
import lt.telnolor.tasker.core.lookup.dialog.LookupListDialogMembersInjector;
import lt.telnolor.tasker.core.lookup.dialog.ObjectFilesFragment;
import lt.telnolor.tasker.core.lookup.dialog.ObjectFilesFragmentMembersInjector;
import lt.telnolor.tasker.core.utils.printer.PrinterSelectDialog;
import lt.telnolor.tasker.core.utils.printer.PrinterSelectDialogInjector;
import lt.telnolor.tasker.core.managers.task.TaskDeleter;
import lt.telnolor.tasker.core.managers.task.TaskDeleterMembersInjector;
import lt.telnolor.tasker.core.media.Md5Verifier;
import lt.telnolor.tasker.core.messages.items.MessageRepositoryImpl_MembersInjector;
import lt.telnolor.tasker.core.models.route.RouteLegsProvider;
import lt.telnolor.tasker.core.models.route.RouteLoader;
import lt.telnolor.tasker.core.mvp.view.ObjectHistoryViewImpl;
import lt.telnolor.tasker.core.mvp.view.ObjectHistoryViewMembersInjector;
// [absent] import lt.telnolor.tasker.core.notifications.NotificationChannels;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
// [absent] import lt.telnolor.tasker.core.notifications.NotificationHelper;
// [absent] import lt.telnolor.tasker.core.notifications.NotificationPresenter;
import lt.telnolor.tasker.core.notifications.NotificationPublisher;
import lt.telnolor.tasker.core.notifications.TaskNotificationCollector;
import lt.telnolor.tasker.core.notifications.TaskNotificationCollectorInjector;
import lt.telnolor.tasker.core.notifications.inject.SyncNotificationControllerMembersInjector;
import lt.telnolor.tasker.core.notifications.inject.SyncNotificationController;
// [absent] import lt.telnolor.tasker.core.pagers.PagerFragmentInjector;
// [absent] import lt.telnolor.tasker.core.pagers.TaskPagerFragment;
// [absent] import lt.telnolor.tasker.core.pagers.TaskPagerFragmentInjector;
import lt.telnolor.tasker.core.pagers.TaskTabsPagerAdapter;
import lt.telnolor.tasker.core.pagers.TaskTabsPagerAdapter_MembersInjector;
import lt.telnolor.tasker.core.places.AddressSearch;
// [absent] import lt.telnolor.tasker.core.presenter.PresenterBase;
// [absent] import lt.telnolor.tasker.core.presenter.PresenterBaseInjector;
import lt.telnolor.tasker.core.di3.ProvidePrinterPreferencesFactory;
import lt.telnolor.tasker.core.report.ReportClickHandler;
import lt.telnolor.tasker.core.report.ReportClickHandlerInjector;
import lt.telnolor.tasker.core.report.ReportSections;
import lt.telnolor.tasker.core.report.ReportSectionsInjector;
import lt.telnolor.tasker.core.report.TaskTotalsCursor;
// [absent] import lt.telnolor.tasker.core.reports.DetailedReportSections;
// [absent] import lt.telnolor.tasker.core.reports.ReportSectionsView;
import lt.telnolor.tasker.core.repository.ClientDao;
import lt.telnolor.tasker.core.repository.CoordinatesDao;
import lt.telnolor.tasker.core.repository.EquipmentCustomValueDao;
import lt.telnolor.tasker.core.repository.EquipmentModelRepository;
import lt.telnolor.tasker.core.repository.EvaluationRepository;
import lt.telnolor.tasker.core.repository.FileRepository;
import lt.telnolor.tasker.core.repository.NoteDao;
import lt.telnolor.tasker.core.repository.NotificationDao;
import lt.telnolor.tasker.core.repository.ObjectCustomValueDao;
import lt.telnolor.tasker.core.repository.ObjectHistoryDao;
import lt.telnolor.tasker.core.repository.ObjectResponsiblePersonDao;
import lt.telnolor.tasker.core.repository.PlaceDao;
import lt.telnolor.tasker.core.repository.PlaceRecordDao;
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao;
import lt.telnolor.tasker.core.repository.RouteHistoryDao;
import lt.telnolor.tasker.core.repository.TabConfigurationRepository;
import lt.telnolor.tasker.core.repository.TaskCustomFieldDao;
import lt.telnolor.tasker.core.repository.TaskCustomValueDao;
import lt.telnolor.tasker.core.repository.TaskMateDao;
import lt.telnolor.tasker.core.repository.TaskRepository;
import lt.telnolor.tasker.core.repository.UnassignedTaskDao;
// [absent] import lt.telnolor.tasker.core.requests.RequestQueue;
import lt.telnolor.tasker.core.database.routes.RouteAdapter;
import lt.telnolor.tasker.core.routeplan.RouteOrderFragment;
import lt.telnolor.tasker.core.routeplan.RouteOrderFragmentMembersInjector;
import lt.telnolor.tasker.core.scan.NetworkStatusPresenter;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.services.HeartBeatUserOnlineAlarmService;
import lt.telnolor.tasker.core.services.HeartBeatUserOnlineAlarmServiceMembersInjector;
import lt.telnolor.tasker.core.services.LocationSaveIntentService;
import lt.telnolor.tasker.core.services.LocationSaveIntentServiceMembersInjector;
// [absent] import lt.telnolor.tasker.core.services.MessageNotificationsService_MembersInjector;
import lt.telnolor.tasker.core.services.PastDueChecker;
import lt.telnolor.tasker.core.services.ReminderScheduler;
import lt.telnolor.tasker.core.services.ReminderSchedulerMembersInjector;
import lt.telnolor.tasker.core.services.SyncAlarmIntentService;
import lt.telnolor.tasker.core.services.SyncAlarmIntentServiceMembersInjector;
import lt.telnolor.tasker.core.services.TaskTypeNotificationsIntentService;
import lt.telnolor.tasker.core.services.TaskTypeNotificationsIntentServiceMembersInjector;
// [absent] import lt.telnolor.tasker.core.session.SessionManager;
// [absent] import lt.telnolor.tasker.core.storage.StorageManager_MembersInjector;
// [absent] import lt.telnolor.tasker.core.storage.entities.EntityPool;
import lt.telnolor.tasker.core.sync2.NetworkProvider;
import lt.telnolor.tasker.core.sync2.SyncCoordinator;
import lt.telnolor.tasker.core.sync2.SyncCoordinator_MembersInjector;
import lt.telnolor.tasker.core.sync2.SyncEventsSubscriber;
import lt.telnolor.tasker.core.sync2.SyncEventsSubscriber_MembersInjector;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.core.sync2.SyncService_MembersInjector;
import lt.telnolor.tasker.core.sync2.SyncStarterMembersInjector;
import lt.telnolor.tasker.core.sync2.api.ApiFactory;
// [absent] import lt.telnolor.tasker.core.sync2.api.SyncApiClient;
// [absent] import lt.telnolor.tasker.core.sync2.manager.SyncManager;
// [absent] import lt.telnolor.tasker.core.sync2.progress.SyncProgress;
// [absent] import lt.telnolor.tasker.core.sync2.progress.SyncProgressTracker;
// [absent] import lt.telnolor.tasker.core.sync2.scheduler.SyncScheduler;
// [absent] import lt.telnolor.tasker.core.sync2.session.SessionSync;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
// [absent] import lt.telnolor.tasker.core.sync2.upload.DeletableUploadTranslator;
// [absent] import lt.telnolor.tasker.core.sync2.upload.UploadQueue;
import lt.telnolor.tasker.core.sync2.upsert.SettingsEntityProcessor_MembersInjector;
import app.logging.Clock;
// [absent] import lt.telnolor.tasker.core.time.TimeSource;
// [absent] import lt.telnolor.tasker.core.tracking.EventTracker;
import lt.telnolor.tasker.core.travel.TravelControls;
import lt.telnolor.tasker.core.ui.NoNetworkActivity;
import lt.telnolor.tasker.core.ui.NoNetworkActivityInjector;
import lt.telnolor.tasker.core.ui.account.NavigationBottomSheet;
import lt.telnolor.tasker.core.ui.appInfo.AppInfoActivity;
import lt.telnolor.tasker.core.ui.appsettings.AppSettingsActivity;
import lt.telnolor.tasker.core.ui.appsettings.AppSettingsActivityMembersInjector;
import lt.telnolor.tasker.core.ui.appsettings.AppSettingsPresenter;
import lt.telnolor.tasker.core.ui.barcodescanner.BarcodeScanPresenter;
import lt.telnolor.tasker.core.ui.barcodescanner.BarcodeScannerActivity;
import lt.telnolor.tasker.core.ui.barcodescanner.BarcodeScannerActivityMembersInjector;
import lt.telnolor.tasker.core.ui.base.GuidFragmentMembersInjector;
import lt.telnolor.tasker.core.ui.base.GuidFragmentMembersInjector;
// [absent] import lt.telnolor.tasker.core.ui.base.BaseFragmentInjector;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.ui.base.BaseFragmentMembersInjector;
// [absent] import lt.telnolor.tasker.core.ui.base.FragmentBase_MembersInjector;
import lt.telnolor.tasker.core.ui.commons.SwipeRefreshLayoutController;
import lt.telnolor.tasker.core.ui.commons.SwipeRefreshLayoutControllerMembersInjector;
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldValidator;
// [absent] import lt.telnolor.tasker.core.ui.commons.elements.chips.presenter.ChipsPresenter;
import lt.telnolor.tasker.core.utils.DateFormatter;
// [absent] import lt.telnolor.tasker.core.ui.commons.validation.InputValidator;
// [absent] import lt.telnolor.tasker.core.ui.commons.validation.InputValidatorFactory;
import lt.telnolor.tasker.core.ui.di.content.MaterialsScreenMembersInjector;
import lt.telnolor.tasker.core.ui.evaluations.add.AddEvaluationActivity;
import lt.telnolor.tasker.core.ui.evaluations.form.EvaluationsFormActivity;
// [absent] import lt.telnolor.tasker.core.ui.home.HomeActivity_MembersInjector;
// [absent] import lt.telnolor.tasker.core.ui.home.drawer.DrawerFragment_MembersInjector;
// [absent] import lt.telnolor.tasker.core.ui.home.drawer.DrawerView;
import lt.telnolor.tasker.core.ui.info.details.InfoDetailsActivity;
import lt.telnolor.tasker.core.ui.info.details.InfoDetailsActivityMembersInjector;
// [absent] import lt.telnolor.tasker.core.ui.info.details.files.InfoFilesFragment;
// [absent] import lt.telnolor.tasker.core.ui.info.details.general.GeneralInfoFragment;
// [absent] import lt.telnolor.tasker.core.ui.info.details.general.GeneralInfoFragmentInjector;
// [absent] import lt.telnolor.tasker.core.ui.info.details.general.GeneralInfoViewModel;
// [absent] import lt.telnolor.tasker.core.ui.info.details.general.InfoGeneralFragment;
// [absent] import lt.telnolor.tasker.core.ui.info.details.history.HistoryFragment;
// [absent] import lt.telnolor.tasker.core.ui.info.details.history.HistoryFragmentInjector;
// [absent] import lt.telnolor.tasker.core.ui.info.details.history.HistoryViewModel;
// [absent] import lt.telnolor.tasker.core.ui.info.details.tasks.InfoTasksFragment;
// [absent] import lt.telnolor.tasker.core.ui.info.details.tasks.TasksFragment;
// [absent] import lt.telnolor.tasker.core.ui.info.details.tasks.TasksFragmentInjector;
// [absent] import lt.telnolor.tasker.core.ui.info.details.tasks.TasksViewModel;
import lt.telnolor.tasker.core.ui.info.list.InfoListActivity;
import lt.telnolor.tasker.core.ui.info.list.InfoListActivityMembersInjector;
import lt.telnolor.tasker.core.ui.info.list.client.InfoListPresenter;
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolderMembersInjector;
import lt.telnolor.tasker.core.ui.j.a.service.EvaluationsScreen;
import lt.telnolor.tasker.core.ui.login.LoginPresenter;
import lt.telnolor.tasker.core.ui.login.MaterialCoreLoginActivity_MembersInjector;
import lt.telnolor.tasker.core.ui.login.MaterialLoginActivity;
import lt.telnolor.tasker.core.ui.login.reset.PasswordResetDialog;
import lt.telnolor.tasker.core.ui.main.filter.FilterPresenter;
import lt.telnolor.tasker.core.ui.main.filter.FilterViewImpl;
import lt.telnolor.tasker.core.ui.main.filter.FilterViewImplMembersInjector;
import lt.telnolor.tasker.core.ui.main.task_list.header.TaskHeaderPresenter;
import lt.telnolor.tasker.core.ui.materials.MaterialActivity;
import lt.telnolor.tasker.core.ui.model.TaskRemarksViewMembersInjector;
import lt.telnolor.tasker.core.ui.notifications.NotificationsActivity;
import lt.telnolor.tasker.core.ui.notifications.NotificationsActivity_MembersInjector;
import lt.telnolor.tasker.core.ui.notifications.NotificationsPresenter;
// [absent] import lt.telnolor.tasker.core.ui.objects.ObjectListActivity;
import lt.telnolor.tasker.core.ui.paint.PaintActivity;
import lt.telnolor.tasker.core.ui.pin.PinActivity;
import lt.telnolor.tasker.core.ui.pin.PinActivity_MembersInjector;
import lt.telnolor.tasker.core.ui.remark.RemarkActivity;
import lt.telnolor.tasker.core.ui.route.RouteActivity;
import lt.telnolor.tasker.core.ui.route.RouteActivityInjector;
import lt.telnolor.tasker.core.ui.route.RoutePresenter;
import lt.telnolor.tasker.core.ui.routehistory.RouteTabsControllerMembersInjector;
import lt.telnolor.tasker.core.ui.sign.SignActivity;
import lt.telnolor.tasker.core.ui.sign.SignActivityMembersInjector;
import lt.telnolor.tasker.core.ui.sign.SignatureInteractor;
import lt.telnolor.tasker.core.ui.sign.TaskSignPresenter;
import lt.telnolor.tasker.core.ui.signature.SignatureActivity;
// [absent] import lt.telnolor.tasker.core.ui.status.dialogs.StatusDialogFragment;
import lt.telnolor.tasker.core.ui.summary.SignatureRequester;
import lt.telnolor.tasker.core.ui.summary.TaskSummaryActivity;
import lt.telnolor.tasker.core.ui.summary.component.SummaryEventMembersInjector;
// [absent] import lt.telnolor.tasker.core.ui.summary.dialog.SummaryPresenter;
// [absent] import lt.telnolor.tasker.core.ui.summary.fragment.SummaryFragment;
import lt.telnolor.tasker.core.ui.summary.overview.SummaryOverviewFragment;
import lt.telnolor.tasker.core.ui.summary.overview.SummaryOverviewFragmentMembersInjector;
import lt.telnolor.tasker.core.ui.summary.presenters.SummaryDetailsPresenter;
import lt.telnolor.tasker.core.ui.summary.presenters.SummaryDetailsFragmentMembersInjector;
// [absent] import lt.telnolor.tasker.core.ui.task.TaskComponent;
import lt.telnolor.tasker.core.ui.task.TaskEditPresenter_Factory;
import lt.telnolor.tasker.core.ui.task.CreateTaskActivityMembersInjector;
import lt.telnolor.tasker.core.ui.task.TaskCreateActivity;
import lt.telnolor.tasker.core.ui.account.main.NavigationBottomSheetMembersInjector;
// [absent] import lt.telnolor.tasker.core.ui.task.tabs.checklist.ChecklistFragment;
// [absent] import lt.telnolor.tasker.core.ui.task.tabs.files.FilesFragment;
// [absent] import lt.telnolor.tasker.core.ui.task.tabs.materials.MaterialsFragment;
// [absent] import lt.telnolor.tasker.core.ui.task.tabs.photos.PhotosFragment;
// [absent] import lt.telnolor.tasker.core.ui.task.tabs.signature.SignatureFragment;
// [absent] import lt.telnolor.tasker.core.ui.task.tabs.works.WorksFragment;
import lt.telnolor.tasker.core.ui.task_content.tabs.info.AddressMenuBottomSheetDialogFragment;
import lt.telnolor.tasker.core.ui.task_content.tabs.info.AddressMenuBottomSheetDialogFragment_MembersInjector;
// [absent] import lt.telnolor.tasker.core.ui.task_content.tabs.info.InfoTabFragment;
import lt.telnolor.tasker.core.ui.task_content.tabs.info.TaskInfoTabMembersInjector;
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlacesTabViewMembersInjector;
// [absent] import lt.telnolor.tasker.core.ui.taskinfo.fragment.TaskInfoFragment_MembersInjector;
import lt.telnolor.tasker.client.ui.task_content.factory.TaskInfoPresenter;
import lt.telnolor.tasker.core.ui.unassigned.UnassignedTasksActivity;
import lt.telnolor.tasker.core.ui.userAssign.UserAssignActivity;
import lt.telnolor.tasker.core.ui.userAssign.UserAssignActivityMembersInjector;
import lt.telnolor.tasker.core.ui.userAssign.UserAssignPresenter;
import lt.telnolor.tasker.core.ui.userInfo.UserInfoActivity;
import lt.telnolor.tasker.core.ui.userInfo.UserInfoActivityMembersInjector;
import lt.telnolor.tasker.core.ui.userInfo.UserInfoPresenter;
import lt.telnolor.tasker.core.ui.work.WorkActivity;
import lt.telnolor.tasker.core.ui.work.WorkActivityInjector;
import lt.telnolor.tasker.core.ui.work.WorkDeletePresenter;
import lt.telnolor.tasker.core.ui.work.contract.WorkInputFragmentMembersInjector;
import lt.telnolor.tasker.core.ui.work.contract.WorkInputFragment;
import lt.telnolor.tasker.core.ui.work.details.StandardWorkPresenter;
import lt.telnolor.tasker.core.ui.work.details.WorkSearchFragment;
import lt.telnolor.tasker.core.ui.work.details.WorkSearchFragmentMembersInjector;
// [absent] import lt.telnolor.tasker.core.ui.work.input.WorkPresenter;
import lt.telnolor.tasker.core.ui.work2.WorkTimer;
import lt.telnolor.tasker.core.ui.work2.WorkTimerPresenter;
import lt.telnolor.tasker.core.unassigned.detail.UnassignedTaskActivity;
import lt.telnolor.tasker.core.unassigned.detail.UnassignedTaskActivityInjector;
import lt.telnolor.tasker.core.unassigned.list.UnassignedTaskListActivity;
import lt.telnolor.tasker.core.unassigned.list.UnassignedTaskListActivity_MembersInjector;
import lt.telnolor.tasker.core.usecase.EntitySyncPublisher;
// [absent] import lt.telnolor.tasker.core.usecase.OpenFileUseCase;
// [absent] import lt.telnolor.tasker.core.usecase.ProfileUseCase;
import lt.telnolor.tasker.core.usecase.EntitySyncPublisherFactory;
// [absent] import lt.telnolor.tasker.core.usecase.SyncUseCase;
import lt.telnolor.tasker.core.usecase.TaskStatusRecorderFactory;
// [absent] import lt.telnolor.tasker.core.usecase.TaskCompletionUseCase;
// [absent] import lt.telnolor.tasker.core.usecase.TaskPermissionUseCase;
import lt.telnolor.tasker.core.usecase.TaskStatusRecorder;
import lt.telnolor.tasker.core.usecase.WarrantyUseCase;
import lt.telnolor.tasker.core.usecase.factory.NotificationsInteractor;
// [absent] import lt.telnolor.tasker.core.utils.analytics.AnalyticsTracker;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
// [absent] import lt.telnolor.tasker.core.utils.boarding.BoardingPreferences;
import lt.telnolor.tasker.core.diagnostics.DeviceInfo;
import lt.telnolor.tasker.core.utils.factory.FilterSettingsApi;
// [absent] import lt.telnolor.tasker.core.utils.files.FileAttachmentHandler;
// [absent] import lt.telnolor.tasker.core.utils.helper.CoreHelper;
// [absent] import lt.telnolor.tasker.core.utils.log.UsageLogger;
// [absent] import lt.telnolor.tasker.core.utils.logging.CallbackLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
// [absent] import lt.telnolor.tasker.core.utils.network.ConnectivityMonitor;
// [absent] import lt.telnolor.tasker.core.utils.network.NetworkMonitor;
// [absent] import lt.telnolor.tasker.core.utils.network.NetworkStateMonitor;
import lt.telnolor.tasker.core.utils.painting.BrushView;
import lt.telnolor.tasker.core.utils.painting.BrushViewInjector;
import lt.telnolor.tasker.core.utils.prefs.AppVersionObserver;
// [absent] import lt.telnolor.tasker.core.utils.prefs.PreferenceHelper;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
// [absent] import lt.telnolor.tasker.core.utils.scheduling.DelayedTaskRunner;
// [absent] import lt.telnolor.tasker.core.utils.scheduling.PeriodicTaskRunner;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
// [absent] import lt.telnolor.tasker.core.utils.settings.NameSanitizer;
// [absent] import lt.telnolor.tasker.core.utils.settings.Settings;
// [absent] import lt.telnolor.tasker.core.utils.settings.SettingsRepository;
// [absent] import lt.telnolor.tasker.core.utils.settings.SettingsStore;
// [absent] import lt.telnolor.tasker.core.utils.settings.files.SettingsFileStore;
import lt.telnolor.tasker.core.utils.factory.FilterSettings;
// [absent] import lt.telnolor.tasker.core.utils.storage.StorageManager;
// [absent] import lt.telnolor.tasker.core.utils.text.TextResources;
// [absent] import lt.telnolor.tasker.core.utils.time.TimeFormatter;
import lt.telnolor.tasker.core.utils.timers.StopwatchMembersInjector;
import lt.telnolor.tasker.core.utils.timers.TaskTimer;
import lt.telnolor.tasker.core.utils.update.ApkUpdateController;
import lt.telnolor.tasker.core.utils.update.ApkUpdateFinishedBroadcastReceiver;
import lt.telnolor.tasker.core.utils.update.ApkUpdateFinishedBroadcastReceiverMembersInjector;
import lt.telnolor.tasker.core.utils.update.ApkUpdateWarningField;
import lt.telnolor.tasker.core.utils.update.ApkUpdateWarningFieldMembersInjector;
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationFormDao;
import lt.telnolor.tasker.core.widgets.PlanAllTasksWidget;
import lt.telnolor.tasker.core.widgets.PlanAllTasksWidgetMembersInjector;
import okhttp3.Authenticator;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Holds one provider per binding and builds each object graph by hand. The provider fields are not
 * final and are never assigned in this class body, so they must be set before any inject or
 * factory method runs, or the first get() throws a NullPointerException.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<HandlerThread> handlerThreadProvider;
  private Provider<lt.telnolor.tasker.core.notifications.NotificationDispatcher> notificationDispatcherProvider;
  private Provider<TaskRepository> taskRepositoryProvider;
  private Provider<Handler> handlerProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.sync.SyncStateDao> syncStateDaoProvider;
  private Provider<ClientRepository> clientRepositoryProvider;
  private Provider<TaskDao> taskDaoProvider;
  private Provider<lt.telnolor.tasker.core.android.download.AndroidDownloadService> androidDownloadServiceProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.AddressRepository> addressRepositoryProvider;
  private Provider<ObjectMapper> objectMapperProvider;
  private Provider<lt.telnolor.tasker.core.SurveyTracker> surveyTrackerProvider;
  private Provider<EquipmentRepository> equipmentRepositoryProvider;
  private Provider<JacksonConverterFactory> jacksonConverterFactoryProvider;
  private Provider<lt.telnolor.tasker.core.auth2.DataCleaner> dataCleanerProvider;
  // [absent] private Provider<app.data.local.LocalDatabase> localDatabaseProvider;
  // [absent] private Provider<lt.telnolor.sync_abs.client.http.ApiClient> apiClientProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.fcm.FcmTokenStore> fcmTokenStoreProvider;
  // [absent] private Provider<app.data.remote.RemoteApi> remoteApiProvider;
  private Provider<SslProvider> sslProviderProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.query.MaterialQuery> materialQueryProvider;
  private Provider<lt.telnolor.tasker.core.database.DatabaseHelper> databaseHelperProvider;
  private Provider<SSLSocketFactory> sslSocketFactoryProvider;
  private Provider<lt.telnolor.tasker.core.repository.ClientDao> clientDaoProvider;
  // [absent] private Provider<app.data.remote.RemoteConfig> remoteConfigProvider;
  private Provider<X509TrustManager> trustManagerProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.ClientContactDao> clientContactDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.android.AndroidDeviceInfo> androidDeviceInfoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.AddressDao> addressDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.media.MediaStorage> mediaStorageProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.sync2.SyncManager> syncManagerProvider;
  private Provider<lt.telnolor.tasker.core.repository.EquipmentDao> equipmentDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.MaterialDao> materialDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.ProductDao> productDaoProvider;
  // [absent] private Provider<ProductRepository> productRepositoryProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.utils.connectivity.ConnectivityMonitor> connectivityMonitorProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.WarehouseDao> warehouseDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.sync2.queue.SyncQueue> syncQueueProvider;
  private Provider<lt.telnolor.tasker.core.auth2.AccountSession> accountSessionProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.StockDao> stockDaoProvider;
  // [absent] private Provider<WarehouseRepository> warehouseRepositoryProvider;
  // [absent] private Provider<lt.telnolor.sync_abs.config.SyncConfig> syncConfigProvider;
  // [absent] private Provider<InvoiceDao> invoiceDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.InvoiceLineDao> invoiceLineDaoProvider;
  private Provider<lt.telnolor.tasker.core.location.LocationTracker> locationTrackerProvider;
  // [absent] private Provider<PaymentDao> paymentDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.StockRepository> stockRepositoryProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.application.AppLifecycle> appLifecycleProvider;
  // [absent] private Provider<SignatureDao> signatureDaoProvider;
  // [absent] private Provider<InvoiceRepository> invoiceRepositoryProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.utils.location.LocationHelper> locationHelperProvider;
  // [absent] private Provider<PhotoDao> photoDaoProvider;
  // [absent] private Provider<PaymentRepository> paymentRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.notifications.NotificationHandler> notificationHandlerProvider;
  private Provider<lt.telnolor.tasker.core.dao.CustomFieldRepository> customFieldRepositoryProvider;
  // [absent] private Provider<SignatureRepository> signatureRepositoryProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.fcm.FcmTokenManager> fcmTokenManagerProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.CustomFieldValueDao> customFieldValueDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.AttachmentDao> attachmentDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.sync2.upload.UploadQueue> uploadQueueProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.CommentDao> commentDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.PhotoRepository> photoRepositoryProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.ChecklistDao> checklistDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.ChecklistItemDao> checklistItemDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.utils.image.ImageLoader> imageLoaderProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.FormDao> formDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.CommentRepository> commentRepositoryProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.session.SessionManager> sessionManagerProvider;
  // [absent] private Provider<FormFieldDao> formFieldDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.query.TaskQuery> taskQueryProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.utils.preferences.UserPreferences> userPreferencesProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.FormAnswerDao> formAnswerDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.ChecklistRepository> checklistRepositoryProvider;
  // [absent] private Provider<app.data.local.LocalCache> localCacheProvider;
  // [absent] private Provider<RouteDao> routeDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.FormRepository> formRepositoryProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.utils.preferences.DevicePreferences> devicePreferencesProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.RoutePointDao> routePointDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.RouteRepository> routeRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.repository.PlaceDao> placeDaoProvider;
  private Provider<PlaceRecordDao> placeRecordDaoProvider;
  private Provider<PlaceRepository> placeRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.UserRepository> userRepositoryProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.TeamRepository> teamRepositoryProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.WorkTimeDao> workTimeDaoProvider;
  // [absent] private Provider<WorkTimeRepository> workTimeRepositoryProvider;
  // [absent] private Provider<app.data.remote.RemoteSync> remoteSyncProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.ExpenseDao> expenseDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.ExpenseRepository> expenseRepositoryProvider;
  // [absent] private Provider<VehicleDao> vehicleDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.export.pdf.PdfExporter> pdfExporterProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.query.ClientQuery> clientQueryProvider;
  // [absent] private Provider<VehicleRepository> vehicleRepositoryProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.TeamDao> teamDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.ProjectRepository> projectRepositoryProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.localization.LocaleManager> localeManagerProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.ContractRepository> contractRepositoryProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.sync2.download.DownloadScheduler> downloadSchedulerProvider;
  private Provider<Application> applicationProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.ServiceItemRepository> serviceItemRepositoryProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.evaluations.logic.EvaluationCalculator> evaluationCalculatorProvider;
  // [absent] private Provider<DocumentRepository> documentRepositoryProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  // [absent] private Provider<TemplateRepository> templateRepositoryProvider;
  private Provider<MessageRepository> messageRepositoryProvider;
  // [absent] private Provider<app.sync.SyncEngine> syncEngineProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.sync2.upload.UploadManager> uploadManagerProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.ScheduleRepository> scheduleRepositoryProvider;
  // [absent] private Provider<ShiftRepository> shiftRepositoryProvider;
  // [absent] private Provider<app.base.BuildInfo> buildInfoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.utils.location.LocationStore> locationStoreProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.AbsenceRepository> absenceRepositoryProvider;
  // [absent] private Provider<app.sync.queue.QueueStore> queueStoreProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.TagDao> tagDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.ReportRepository> reportRepositoryProvider;
  // [absent] private Provider<app.sync.auth.AuthTokenStore> authTokenStoreProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.ProjectDao> projectDaoProvider;
  // [absent] private Provider<app.data.remote.RemoteSession> remoteSessionProvider;
  private Provider<EventBus> eventBusProvider2;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.ContractDao> contractDaoProvider;
  // [absent] private Provider<TagRepository> tagRepositoryProvider;
  // [absent] private Provider<app.sync.queue.QueueProcessor> queueProcessorProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.ServiceItemDao> serviceItemDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.localization.LocaleStore> localeStoreProvider;
  // [absent] private Provider<app.sync.SyncListener> syncListenerProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.DocumentDao> documentDaoProvider;
  private Provider<EventRepository> eventRepositoryProvider;
  // [absent] private Provider<app.sync.SyncStatus> syncStatusProvider;
  private Provider<lt.telnolor.tasker.core.database.MigrationRunner> migrationRunnerProvider;
  private Provider<NoteRepository> noteRepositoryProvider;
  // [absent] private Provider<app.rx.WorkScheduler> computationSchedulerProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.TemplateDao> templateDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.TaskTypeRepository> taskTypeRepositoryProvider;
  // [absent] private Provider<app.rx.WorkScheduler> mainSchedulerProvider;
  private Provider<lt.telnolor.tasker.core.dao2.MessageDao> messageDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.TaskStatusRepository> taskStatusRepositoryProvider;
  // [absent] private Provider<app.rx.WorkScheduler> ioSchedulerProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.ScheduleDao> scheduleDaoProvider;
  private Provider<FileRepository> fileRepositoryProvider;
  private Provider<Context> contextProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.ShiftDao> shiftDaoProvider;
  private Provider<lt.telnolor.tasker.core.repository.TabConfigurationRepository> tabConfigurationRepositoryProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.device.info.DeviceInfoSource> deviceInfoSourceProvider;
  // [absent] private Provider<app.data.local.DatabaseCleaner> databaseCleanerProvider;
  private Provider<lt.telnolor.tasker.core.dao2.LocationProviderMonitorEventRepository> locationMonitorEventRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.diagnostics.DeviceInfo> deviceInfoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.AbsenceDao> absenceDaoProvider;
  // [absent] private Provider<PriorityRepository> priorityRepositoryProvider;
  // [absent] private Provider<app.rx.WorkScheduler> singleSchedulerProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.query.ProductQuery> productQueryProvider;
  // [absent] private Provider<CategoryRepository> categoryRepositoryProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.utils.preferences.AppPreferences> appPreferencesProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.data.dao.ReportDao> reportDaoProvider;
  // [absent] private Provider<SettingRepository> settingRepositoryProvider;
  /**
   * The module instances are final and passed to the static provide calls below, so each binding's
   * module configuration is fixed for the life of this component.
   */
  private final AppModule appModule;
  private final TaskModule taskModule;
  private final TaskSyncModule networkModule;
  private final ConfigModule configModule;
  private final FeatureModule featureModule;
  private final lt.telnolor.tasker.core.di3.ApplicationModule applicationModule;

  /**
   * Builds a new SelectionMapper on every call instead of caching it. Callers that need one shared
   * mapper must keep the returned instance themselves.
   */
  // [absent] private lt.telnolor.tasker.core.models.selection.SelectionMapper selectionMapper() {
    // [absent] // The task type DAO must come before the task status DAO, because that is the argument order
    // [absent] // provideSelectionMapper takes. Both types are DAOs, so a swap would still compile as long as
    // [absent] // their declared types match the parameters.
    // [absent] return TaskPresenterFactory.provideSelectionMapper(taskModule, taskTypeDaoProvider.get(),
        // [absent] taskStatusDaoProvider.get());
  // [absent] }

  /**
   * The service is changed in place and also returned, so callers may ignore the return value.
   * Both members come from scoped providers, so repeated injections share one registrar and logger.
   */
  @CanIgnoreReturnValue
  private FcmRegistrationIntentService injectFcmRegistrationIntentService2(FcmRegistrationIntentService service) {
    lt.telnolor.tasker.core.fcm.FcmRegistrationServiceInjector.injectRegistrar(service, fcmRegistrarProvider.get());
    lt.telnolor.tasker.core.fcm.FcmRegistrationServiceInjector.injectLogger(service, loggerProvider.get());
    return service;
  }

  /**
   * Fills in the logger and config of an existing RouteLoader. The instance is created
   * elsewhere, and this method does not replace it.
   */
  @CanIgnoreReturnValue
  private lt.telnolor.tasker.core.models.route.RouteLoader injectRouteLoader2(
      lt.telnolor.tasker.core.models.route.RouteLoader routeLoader) {
    lt.telnolor.tasker.core.models.route.RouteLoaderInjector.injectLogger(routeLoader, loggerProvider.get());
    lt.telnolor.tasker.core.models.route.RouteLoaderInjector.injectConfig(routeLoader, eventLoggerProvider.get());
    return routeLoader;
  }

  /**
   * Builds a new NotificationHandler on each call, even though a notificationHandlerProvider field
   * also exists. Objects created here and objects obtained through that provider are not
   * guaranteed to be the same instance.
   */
  // [absent] private lt.telnolor.tasker.core.notifications.NotificationHandler notificationHandler() {
    // [absent] // The context comes straight from appModule through ProvideContextFactory, not from
    // [absent] // contextProvider. Constructor arguments are positional, so the scheduler, preferences,
    // [absent] // session, location helper and object mapper must stay in this order.
    // [absent] return new lt.telnolor.tasker.core.notifications.NotificationHandler(
        // [absent] lt.telnolor.tasker.core.di2.ProvideContextFactory.provideContext(appModule),
        // [absent] ioSchedulerProvider.get(), appPreferencesProvider.get(), accountSessionProvider.get(),
        // [absent] locationHelperProvider.get(), objectMapperProvider.get());
  // [absent] }

  /**
   * Sets four dependencies on the activity through its members injector. It is meant to run
   * before the activity uses any of them, because fields left unset stay at their default value.
   */
  @CanIgnoreReturnValue
  private FeedbackActivity injectFeedbackActivity2(FeedbackActivity activity) {
    // [absent] lt.telnolor.tasker.core.activities.FeedbackActivityMembersInjector.injectScheduler(activity, ioSchedulerProvider.get());
    // Device info comes from a deviceInfo() method, not from deviceInfoProvider. It therefore
    // follows whatever caching that method applies, not the provider's scoping.
    lt.telnolor.tasker.core.activities.FeedbackActivityMembersInjector.injectDeviceInfo(activity, deviceInfo());
    // [absent] lt.telnolor.tasker.core.activities.FeedbackActivityMembersInjector.injectTokenManager(activity, fcmTokenManagerProvider.get());
    // [absent] lt.telnolor.tasker.core.activities.FeedbackActivityMembersInjector.injectUserPreferences(activity, userPreferencesProvider.get());
    // The API client is taken from the sync library's http client binding, not from
    // remoteApiProvider.
    // [absent] lt.telnolor.tasker.core.activities.FeedbackActivityMembersInjector.injectApiClient(activity, apiClientProvider.get());
    lt.telnolor.tasker.core.activities.FeedbackActivityMembersInjector.injectAccountSession(activity, accountSessionProvider.get());
    lt.telnolor.tasker.core.activities.FeedbackActivityMembersInjector.injectAppSettings(activity, appSettingsProvider.get());
    lt.telnolor.tasker.core.activities.FeedbackActivityMembersInjector.injectSyncStarter(activity, new lt.telnolor.tasker.core.sync2.SyncStarter(contextProvider.get()));
    // [absent] lt.telnolor.tasker.core.activities.FeedbackActivityMembersInjector.injectConnectivityMonitor(activity, connectivityMonitorProvider.get());
    return activity;
  }

  /**
   * Only the location helper is injected here, so any other fields the fragment relies on must be
   * set by other code.
   */
  @CanIgnoreReturnValue
  private lt.telnolor.tasker.core.routeplan.RouteListFragment injectRouteListFragment2(
      lt.telnolor.tasker.core.routeplan.RouteListFragment fragment) {
    // The injector class is in the ui.routeplan package, while the fragment type is in routeplan.
    // These are two different packages, and the code uses each name as written.
    // [absent] lt.telnolor.tasker.core.ui.routeplan.RouteListFragmentInjector.injectLocationHelper(fragment, locationHelperProvider.get());
    return fragment;
  }

  /*
   * Component that owns one Provider field per binding and hands out graph objects through them.
   * Every field starts null and is filled only by initGraph, so initGraph has to run before any
   * provider is read.
   */
    // [absent] private Provider<NotificationChannels> notificationChannelsProvider;
    // [absent] private Provider<SyncQueueDao> syncQueueDaoProvider;
    // [absent] private Provider<AccountWatcher> accountWatcherProvider;
    // [absent] private Provider<SessionHolder> sessionHolderProvider;
    // [absent] private Provider<AuthSessionStore> authSessionStoreProvider;
    private Provider<ProvideSettingsFactory> apiClientFactoryProvider;
    // [absent] private Provider<PushMessageHandler> pushMessageHandlerProvider;
    // [absent] private Provider<CachedFileDao> cachedFileDaoProvider;
    private Provider<lt.telnolor.tasker.core.repository.EquipmentCustomFieldDao> equipmentCustomFieldDaoProvider;
    // [absent] private Provider<SyncApiClient> syncApiClientProvider;
    private Provider<SyncService> syncServiceProvider;
    private Provider<lt.telnolor.tasker.core.dao.CoordinatesRepository> coordinatesRepositoryProvider2;
    // [absent] private Provider<NetworkStateMonitor> networkStateMonitorProvider;
    private Provider<lt.telnolor.tasker.core.dao.OfficeRepository> officeRepositoryProvider2;
    // [absent] private Provider<AuthState> authStateProvider;
    // [absent] private Provider<SettingsFileStore> settingsFileStoreProvider;
    // [absent] private Provider<ContactDao> contactDaoProvider;
    // [absent] private Provider<WorkLogDao> workLogDaoProvider;
    private Provider<NotificationPublisher> notificationPublisherProvider;
    // [absent] private Provider<PushTokenManager> pushTokenManagerProvider;
    // [absent] private Provider<SyncProgressTracker> syncProgressTrackerProvider;
    // [absent] private Provider<TimerDao> timerDaoProvider;
    // [absent] private Provider<RequestQueue> requestQueueProvider;
    // [absent] private Provider<ReminderDao> reminderDaoProvider;
    // [absent] private Provider<DelayedTaskRunner> delayedTaskRunnerProvider;
    // [absent] private Provider<PrintJobDao> printJobDaoProvider;
    // [absent] private Provider<PeriodicTaskRunner> periodicTaskRunnerProvider;
    // [absent] private Provider<CustomFieldDao> customFieldDaoProvider;
    // [absent] private Provider<CustomValueDao> customValueDaoProvider;
    // [absent] private Provider<PrintJobRepository> printJobRepositoryProvider;
    private Provider<NoteDao> noteDaoProvider;
    private Provider<ImageDao> imageDaoProvider;
    private Provider<lt.telnolor.tasker.core.repository.ImageDao> imageRepositoryProvider;
    private Provider<EventDao> eventDaoProvider;
    // [absent] private Provider<PrinterPreferences> printerPreferencesProvider;
    // [absent] private Provider<SyncProgress> syncProgressProvider;
    // [absent] private Provider<SettingsRepository> settingsRepositoryProvider;
    private Provider<PrinterConnection> printerConnectionProvider;

    // The logging executors: the background one, the main one, and the combined one that nearly
    // every DAO and service in initGraph takes.
    private Provider<Logger> asyncLoggerProvider;
    private Provider<Logger> androidLoggerProvider;
    private Provider<Logger> combinedLoggerProvider;

    // Wires the providers of the application graph from the given modules. The rest of the
    // original wiring (a foreign graph) is kept in AppComponentImpl.2.java, out of the build.
    private void initGraph(AppModule appModule, NetworkModule networkModule, CoreModule coreModule,
            LoggingModule loggingModule, lt.telnolor.tasker.core.di2.NetworkModule2 connectivityModule,
            ConfigModule configModule,
            DaoModule daoModule, EvaluationsModule evaluationsModule, SyncModule syncModule,
            NotificationModule notificationModule, RequestModule requestModule, FcmModule fcmModule,
            AuthModule authModule, FeatureModule featureModule, PrinterModule printerModule,
            TaskSyncModule taskSyncModule, FcmModule2 messagingModule, RepositoryModule repositoryModule,
            ValidatorsModule validatorsModule) {
        // The application is left as the bare factory; the printer preferences are read from it.
        applicationProvider = ProvideApplicationFactory.create(appModule);
        sharedPreferencesProvider = DoubleCheck.provider(ProvidePrinterPreferencesFactory.create(printerModule,
                applicationProvider));
        // Both the background and main executors must exist before the combined executor. That
        // executor is in turn passed to nearly every DAO and service below.
        asyncLoggerProvider = DoubleCheck.provider(AsyncLoggerFactory.create(coreModule));
        Provider mainExecutor = androidLoggerProvider = DoubleCheck.provider(LoggerFactory.create(coreModule));
        combinedLoggerProvider = DoubleCheck.provider(CombinedLoggerFactory.create(coreModule, asyncLoggerProvider,
                mainExecutor));
        // contextProvider is first assigned here, so nothing above may use it.
        contextProvider = ProvideContextFactory.create(appModule);
        schedulerProvider = DoubleCheck.provider(SchedulerProviderFactory.create(appModule));
        // Every DAO below takes this one handlerProvider together with combinedLoggerProvider and
        // contextProvider.
        Provider handler = handlerProvider = DoubleCheck.provider(ResolverHandlerFactory.create(daoModule,
                handlerThreadProvider = DoubleCheck.provider(HandlerThreadFactory.create(daoModule))));
        // The settings store and others later reuse the one mapper binding.
        jacksonConverterFactoryProvider = DoubleCheck.provider(JsonConverterFactory.create(
                networkModule, objectMapperProvider = DoubleCheck.provider(ProvideObjectMapperFactory.create(networkModule))));
        // The trust config is built once. The socket factory and the trust manager below both take
        // the same sslProviderProvider.
        sslSocketFactoryProvider = DoubleCheck.provider(SecureSocketFactoryFactory.create(appModule,
                sslProviderProvider = DoubleCheck.provider(SslProviderFactory.create(appModule))));
        Provider trustManager = trustManagerProvider = DoubleCheck.provider(TrustManagerFactory.create(appModule,
                sslProviderProvider));
        taskTypeDaoStoreProvider = DoubleCheck.provider(TaskTypeDaoFactory.create(daoModule, combinedLoggerProvider,
                contextProvider, handlerProvider));
        taskTypeDaoProvider = DoubleCheck.provider(() -> repositoryModule.provideTaskTypeRepository(taskTypeDaoStoreProvider.get()));
        taskStatusDaoProvider = DoubleCheck.provider(DaoModule_ProvideTaskStatusDaoFactory.create(daoModule, combinedLoggerProvider,
                contextProvider, handlerProvider));
        deviceInfoProvider = DoubleCheck.provider(() -> new lt.telnolor.tasker.core.diagnostics.DeviceInfo(contextProvider.get()));
        // The local is kept because the custom value DAO below takes the custom field DAO.
        // [absent] customFieldDaoProvider = DoubleCheck.provider(CustomFieldRepositoryFactory.create(
                // [absent] daoModule, combinedLoggerProvider, contextProvider, handlerProvider));
        // [absent] customValueDaoProvider = DoubleCheck.provider(CustomValueRepositoryFactory.create(
                // [absent] daoModule, combinedLoggerProvider, contextProvider, handlerProvider));
        // The image DAO field is assigned inside its repository call; the note DAO reads it.
        imageRepositoryProvider = DoubleCheck.provider(ProvideImageRepositoryFactory.create(repositoryModule,
                imageDaoProvider = DoubleCheck.provider(DaoModule_ProvideImageDaoFactory.create(daoModule, combinedLoggerProvider,
                        contextProvider, handlerProvider))));
        noteDaoProvider = DoubleCheck.provider(RepositoryModuleProvideNoteRepositoryFactory.create(repositoryModule,
                noteRepositoryProvider = DoubleCheck.provider(NoteRepositoryFactory.create(daoModule, combinedLoggerProvider,
                        contextProvider, handlerProvider, imageDaoProvider))));
        eventDaoProvider = DoubleCheck.provider(EventDaoFactory.create(daoModule, combinedLoggerProvider, contextProvider,
                handlerProvider));
        materialTypeDaoStoreProvider = DoubleCheck.provider(MaterialTypeDaoFactory.create(daoModule, combinedLoggerProvider,
                contextProvider, handlerProvider));
        materialTypeDaoProvider = DoubleCheck.provider(() -> repositoryModule.provideMaterialTypeRepository(materialTypeDaoStoreProvider.get()));
        standardizedMaterialCustomFieldDaoProvider = DoubleCheck.provider(
                DaoModule_ProvideStandardizedMaterialCustomFieldDaoFactory.create(daoModule, combinedLoggerProvider,
                        contextProvider, handlerProvider));
        standardizedMaterialCustomValueDaoProvider = DoubleCheck.provider(
                DaoModule_ProvideStandardizedMaterialCustomValueDaoFactory.create(daoModule, combinedLoggerProvider,
                        contextProvider, handlerProvider));
        standardizedWorkCustomFieldDaoProvider = DoubleCheck.provider(DaoModule_ProvideStandardizedWorkCustomFieldDaoFactory.create(
                daoModule, combinedLoggerProvider, contextProvider, handlerProvider));
        standardizedWorkCustomValueDaoProvider = DoubleCheck.provider(StandardizedWorkCustomValueDaoFactory.create(
                daoModule, combinedLoggerProvider, contextProvider, handlerProvider));
        objectDaoStoreProvider = DoubleCheck.provider(ObjectDaoFactory.create(daoModule, combinedLoggerProvider,
                contextProvider, handlerProvider));
        objectDaoProvider = DoubleCheck.provider(() -> repositoryModule.provideObjectRepository(objectDaoStoreProvider.get()));
        objectCustomFieldDaoStoreProvider = DoubleCheck.provider(ObjectCustomFieldDaoFactory.create(daoModule,
                combinedLoggerProvider, contextProvider, handlerProvider));
        objectCustomFieldDaoProvider = DoubleCheck.provider(() -> repositoryModule.provideObjectCustomFieldRepository(objectCustomFieldDaoStoreProvider.get()));
        objectCustomValueDaoStoreProvider = DoubleCheck.provider(ObjectCustomValueDaoFactory.create(daoModule,
                combinedLoggerProvider, contextProvider, handlerProvider));
        objectCustomValueDaoProvider = DoubleCheck.provider(() -> repositoryModule.provideObjectCustomValueRepository(objectCustomValueDaoStoreProvider.get()));
        equipmentCustomFieldDaoStoreProvider = DoubleCheck.provider(ProvideEquipmentCustomFieldDaoFactory.create(daoModule,
                combinedLoggerProvider, contextProvider, handlerProvider));
        equipmentCustomFieldDaoProvider = DoubleCheck.provider(() -> repositoryModule.provideEquipmentCustomFieldRepository(equipmentCustomFieldDaoStoreProvider.get()));
        equipmentCustomValueDaoStoreProvider = DoubleCheck.provider(ProvideEquipmentCustomValueDaoFactory.create(daoModule,
                combinedLoggerProvider, contextProvider, handlerProvider));
        equipmentCustomValueDaoProvider = DoubleCheck.provider(() -> repositoryModule.provideEquipmentCustomValueRepository(equipmentCustomValueDaoStoreProvider.get()));
        coordinatesRepositoryProvider2 = DoubleCheck.provider(CoordinatesRepositoryFactory.create(daoModule, combinedLoggerProvider,
                contextProvider, handlerProvider));
        travelDaoProvider = DoubleCheck.provider(TravelDaoFactory.create(daoModule, combinedLoggerProvider,
                contextProvider, handlerProvider));
        placeDaoStoreProvider = DoubleCheck.provider(ProvidePlaceRepositoryFactory.create(daoModule, combinedLoggerProvider,
                contextProvider, handlerProvider));
        placeDaoProvider = DoubleCheck.provider(() -> repositoryModule.providePlaceRepository(placeDaoStoreProvider.get()));
        officeRepositoryProvider2 = DoubleCheck.provider(ProvideOfficeRepositoryFactory.create(daoModule, combinedLoggerProvider,
                contextProvider, handlerProvider));
        tabConfigurationDaoProvider = DoubleCheck.provider(DaoModule_ProvideTabConfigurationDaoFactory.create(daoModule,
                combinedLoggerProvider, contextProvider, handlerProvider));
        clientDaoStoreProvider = DoubleCheck.provider(ClientRepositoryFactory.create(daoModule, combinedLoggerProvider,
                contextProvider, handlerProvider));
        clientDaoProvider = DoubleCheck.provider(() -> repositoryModule.provideClientRepository(clientDaoStoreProvider.get()));
        userDaoStoreProvider = DoubleCheck.provider(UserDaoFactory.create(daoModule, combinedLoggerProvider,
                contextProvider, handlerProvider));
        userDaoProvider = DoubleCheck.provider(() -> repositoryModule.provideUserRepository(userDaoStoreProvider.get()));
    }

    /**
     * Member injection for a FieldController created outside the graph. Each get() is resolved at
     * call time, so this only works after initGraph. The controller passed in is returned, which
     * lets callers chain the call or ignore the result.
     */
    @CanIgnoreReturnValue
    private FieldController injectFieldController2(FieldController controller) {
        FieldControllerMembersInjector.injectLogger(controller, combinedLoggerProvider.get());
        FieldControllerMembersInjector.injectSettings(controller, settingsProvider.get());
        return controller;
    }

  // Dependency-injection component. These members inject activities, dialogs, fragments,
  // services, fields and receivers from the provider fields below.
  private final SyncModule syncModule;

  private final TaskSyncModule taskSyncModule;

  private Provider<MemoryStore> memoryStoreProvider;

  private Provider<Logger> loggerProvider;

  private Provider<MaterialBase> materialBaseProvider;

  private Provider<ActionLogger> actionLoggerProvider;

  private Provider<DelegatingLogger> delegatingLoggerProvider;

  private Provider<AppVersionObserver> appVersionObserverProvider;

  private Provider<AppSettings> appSettingsProvider;
  private Provider<lt.telnolor.tasker.core.dao.OfficeRepository> officeRepositoryProvider;
  private Provider<common.Toaster> toasterProvider;
  private Provider<lt.telnolor.tasker.core.dao.StandartizedWorkDao> standartizedWorkDaoProvider;
  private Provider<printer.listener.ConnectionListeners> connectionListenersProvider;
  private Provider<printer.bluetooth.PrinterInteractor> printerInteractorProvider;

  private Provider<lt.telnolor.tasker.core.dao.NotificationDao> notificationDaoProvider;

  // [absent] private Provider<UsageLogger> usageLoggerProvider;

  private Provider<FileDao> fileDaoProvider;

  private Provider<ApiFactory> apiFactoryProvider;

  private Provider<ScreenLogger> screenLoggerProvider;

  private Provider<TaskLogger> taskLoggerProvider;

  private Provider<ClientConfiguration> clientConfigurationProvider;

  private Provider<FcmRegistrar> fcmRegistrarProvider;

  // [absent] private Provider<DeletableUploadTranslator> deletableUploadTranslatorProvider;

  private Provider<ResponsiblePersonRepository> responsiblePersonRepositoryProvider;

  /**
   * Fills an AllTasksActivity in place and returns the same object, so callers may ignore the
   * result. The shared activity members are set first through BaseActivityMembersInjector, then the
   * FCM-activity members, in that order.
   */
  @CanIgnoreReturnValue
  private AllTasksActivity injectBaseActivity(AllTasksActivity instance) {
    // Each provider is asked for a value at the moment of injection, so a member receives whatever
    // the provider hands out then, not a value kept by this component.
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectSettings(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    // The debug logger and the delegating logger both come from delegatingLoggerProvider. A change
    // to that provider changes both members at once.
    ActivityMembersInjector.injectLog(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, eventBusProvider.get());
    ActivityMembersInjector.injectAuth(instance, accountSessionProvider.get());
    // [absent] AllTasksActivityMembersInjector.injectTaskRepo(instance, loggerProvider.get());
    // [absent] AllTasksActivityMembersInjector.injectPermissionHelper(instance, delegatingLoggerProvider.get());
    // [absent] AllTasksActivityMembersInjector.injectFcmTokenProvider(instance, fcmRegistrarProvider.get());
    // This is a method call, not a provider lookup, so it runs again for every injected instance.
    // [absent] AllTasksActivityMembersInjector.injectLocationTracker(instance, 
        // [absent] createStorage());
    // [absent] AllTasksActivityMembersInjector.injectBillingClient(instance, settingsProvider.get());
    AllTasksActivityMembersInjector.injectTaskDao(instance, materialBaseProvider.get());
    // [absent] AllTasksActivityMembersInjector.injectSyncManager(instance, objectDaoProvider.get());
    // [absent] AllTasksActivityMembersInjector.injectNotificationHelper(instance, clientRepositoryProvider.get());
    // [absent] AllTasksActivityMembersInjector.injectReminderScheduler(instance, taskTypeDaoProvider.get());
    // [absent] AllTasksActivityMembersInjector.injectCalendarSync(instance, eventDaoProvider.get());
    // [absent] AllTasksActivityMembersInjector.injectWidgetUpdater(instance, notificationDaoProvider.get());
    // [absent] AllTasksActivityMembersInjector.injectAnalytics(instance, surveyTrackerProvider.get());
    return instance;
  }

  /**
   * Sets the BaseDialogFragment members on a FilesDialog first, then the dialog's own members.
   * Keep the base group before the subclass group when adding members, as the other injectors do.
   */
  @CanIgnoreReturnValue
  private FilesDialog injectTaskFragment(FilesDialog instance) {
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    // The storage member comes from createStorage(), which is called once per
    // injection like the other factory methods here.
    FilesDialogMembersInjector.setFileStore(instance, createStorage());
    FilesDialogMembersInjector.setEventBus(instance, eventBusProvider.get());
    return instance;
  }

  /**
   * Sets four members on a StatusWarningField and returns the same instance. All four come from
   * providers, so the method does no other work.
   */
  @CanIgnoreReturnValue
  private StatusWarningField injectStatusWarningField2(StatusWarningField instance) {
    StatusWarningFieldMembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    StatusWarningFieldMembersInjector.injectSettings(instance, clientConfigurationProvider.get());
    StatusWarningFieldMembersInjector.injectLogger(instance, loggerProvider.get());
    StatusWarningFieldMembersInjector.injectAuth(instance, accountSessionProvider.get());
    return instance;
  }

  /**
   * Injects an ApkUpdateFinishedBroadcastReceiver. The android helper is built fresh by
   * createSyncHelper() on every call, while the other members come from providers.
   */
  @CanIgnoreReturnValue
  private ApkUpdateFinishedBroadcastReceiver injectApkUpdateReceiver(
      ApkUpdateFinishedBroadcastReceiver instance) {
    ApkUpdateFinishedBroadcastReceiverMembersInjector.injectUpdateNotifier(instance, 
        createStorage());
    ApkUpdateFinishedBroadcastReceiverMembersInjector.injectAnalytics(instance, loggerProvider.get());
    ApkUpdateFinishedBroadcastReceiverMembersInjector.injectSession(instance, accountSessionProvider.get());
    // A new helper is made for each receiver instance. It is not shared with any other object
    // injected here.
    ApkUpdateFinishedBroadcastReceiverMembersInjector.injectAppState(instance, createSyncHelper());
    return instance;
  }

  /**
   * Sets the DialogBaseInjector members before the TaskDialogFragment members, so the base group
   * stays first.
   */
  // [absent] @CanIgnoreReturnValue
  // [absent] private TaskDialogFragment injectDialogFragment(TaskDialogFragment instance) {
    // [absent] DialogBaseInjector.injectLogger(instance, loggerProvider.get());
    // [absent] DialogBaseInjector.injectAccountSession(instance, accountSessionProvider.get());
    // [absent] TaskDialogFragmentInjector.injectStorage(instance, 
        // [absent] createStorage());
    // [absent] TaskDialogFragmentInjector.injectEventBus(instance, eventBusProvider.get());
    // [absent] TaskDialogFragmentInjector.injectFileDao(instance, fileDaoProvider.get());
    // [absent] TaskDialogFragmentInjector.injectMaterialBase(instance, materialBaseProvider.get());
    // [absent] return instance;
  // [absent] }

  /**
   * TaskDetailFragment receives the same six BaseDialogFragment members as FilesDialog,
   * TaskListFragment, TaskFragmentBase and RecoveryPassFragment. A change to that group should be
   * made in all five methods.
   */
  // [absent] @CanIgnoreReturnValue
  // [absent] private TaskDetailFragment injectTaskDetailFragment(TaskDetailFragment instance) {
    // [absent] BaseDialogFragment_MembersInjector.injectAnalytics(instance, screenLoggerProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectEventTracker(instance, usageLoggerProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    // [absent] TaskDetailFragmentInjector.injectTaskLogger(instance, taskLoggerProvider.get());
    // [absent] // The settings provider is also used for injectOtherHelper above, so this fragment gets two
    // [absent] // members from the same provider.
    // [absent] TaskDetailFragmentInjector.injectSettings(instance, settingsProvider.get());
    // [absent] return instance;
  // [absent] }

  /**
   * The ApkUpdateWarningField takes the most members of any field here, including the scheduler
   * and auth providers. Keep this list in step with ApkUpdateWarningFieldMembersInjector.
   */
  @CanIgnoreReturnValue
  private ApkUpdateWarningField injectApkUpdateWarningField2(ApkUpdateWarningField instance) {
    ApkUpdateWarningFieldMembersInjector.injectUpdateInfo(instance, settingsProvider.get());
    ApkUpdateWarningFieldMembersInjector.injectUpdateTracker(instance, loggerProvider.get());
    ApkUpdateWarningFieldMembersInjector.injectLogger(instance, delegatingLoggerProvider.get());
    ApkUpdateWarningFieldMembersInjector.injectStoreController(instance, 
        createStorage());
    ApkUpdateWarningFieldMembersInjector.injectPreferences(instance, appSettingsProvider.get());
    ApkUpdateWarningFieldMembersInjector.injectVersionInfo(instance, appVersionObserverProvider.get());
    ApkUpdateWarningFieldMembersInjector.injectSyncState(instance, eventBusProvider.get());
    ApkUpdateWarningFieldMembersInjector.injectSyncClient(instance, authProvider.get());
    ApkUpdateWarningFieldMembersInjector.injectConfigStore(instance, schedulerProvider.get());
    return instance;
  }

  /**
   * Sets three members on a PresenterBase and returns the same object.
   */
  // [absent] @CanIgnoreReturnValue
  // [absent] private PresenterBase injectPresenterBase(PresenterBase instance) {
    // [absent] PresenterBaseInjector.injectClientConfiguration(instance, clientConfigurationProvider.get());
    // [absent] PresenterBaseInjector.injectAccountSession(instance, accountSessionProvider.get());
    // [absent] PresenterBaseInjector.injectSettings(instance, settingsProvider.get());
    // [absent] return instance;
  // [absent] }

  /**
   * Fills a SyncEventsSubscriber, including the FCM registrar and the storage from
   * createStorage().
   */
  @CanIgnoreReturnValue
  private SyncEventsSubscriber injectSyncWorker2(SyncEventsSubscriber instance) {
    SyncEventsSubscriber_MembersInjector.setLogger(instance, loggerProvider.get());
    SyncEventsSubscriber_MembersInjector.setErrorLogger(instance, delegatingLoggerProvider.get());
    SyncEventsSubscriber_MembersInjector.setRepository(instance, 
        createStorage());
    SyncEventsSubscriber_MembersInjector.setEventBus(instance, eventBusProvider.get());
    SyncEventsSubscriber_MembersInjector.setSettings(instance, settingsProvider.get());
    SyncEventsSubscriber_MembersInjector.setSession(instance, accountSessionProvider.get());
    SyncEventsSubscriber_MembersInjector.setAccountSync(instance, eventLoggerProvider.get());
    SyncEventsSubscriber_MembersInjector.setFcmRegistry(instance, fcmRegistrarProvider.get());
    return instance;
  }

  /**
   * The ComponentBase members are set first, then the presenter. The presenter is built by
   * createAppSettingsPresenter() on each call, so every activity instance gets its own.
   */
  @CanIgnoreReturnValue
  private AppSettingsActivity injectAppSettingsActivity2(AppSettingsActivity instance) {
    BaseActivityMembersInjector.setLogger(instance, loggerProvider.get());
    BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProvider.get());
    BaseActivityMembersInjector.setCoreSettings(instance, settingsProvider.get());
    BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
    AppSettingsActivityMembersInjector.injectPresenter(instance, createAppSettingsPresenter());
    return instance;
  }

  /**
   * The presenter is made new on each call through createTaskFilterPresenter(). The action logger
   * comes from its provider.
   */
  @CanIgnoreReturnValue
  private FilterViewImpl injectFilterView2(FilterViewImpl instance) {
    FilterViewImplMembersInjector.injectPresenter(instance, createTaskFilterPresenter());
    FilterViewImplMembersInjector.injectAnalytics(instance, actionLoggerProvider.get());
    return instance;
  }

  /**
   * Only the work DAO is set on a SuggestedLabelField.
   */
  @CanIgnoreReturnValue
  private SuggestedLabelField injectSuggestedLabelField2(SuggestedLabelField instance) {
    SuggestedLabelFieldInjector.injectWorkRepository(instance, workDaoProvider.get());
    return instance;
  }

  /**
   * The base dialog members come first, then the AssigneeTaskDialogMembersInjector group. The task deleter
   * member is built by createLocalizer() on each call.
   */
  @CanIgnoreReturnValue
  private lt.telnolor.tasker.core.dialogs.AssigneeTaskDialog injectAssigneeTaskDialog2(lt.telnolor.tasker.core.dialogs.AssigneeTaskDialog instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    AssigneeTaskDialogMembersInjector.injectUserRepository(instance, userDaoStoreProvider.get());
    AssigneeTaskDialogMembersInjector.injectEventBus(instance, eventBusProvider.get());
    AssigneeTaskDialogMembersInjector.injectSyncManager(instance, taskerDeletableUploadTranslatorProvider.get());
    AssigneeTaskDialogMembersInjector.injectOwnerProvider(instance, accountSessionProvider.get());
    AssigneeTaskDialogMembersInjector.injectAssigneeUpdater(instance, new TaskDeleter(contextProvider.get()));
    return instance;
  }

  /**
   * Activity members are set first, then the base-task members, then the FinishActivity members.
   * The material base is passed both through BaseTaskActivityMembersInjector and through
   * FinishActivityMembersInjector, and each call asks the provider again.
   */
  @CanIgnoreReturnValue
  private FinishActivity injectFinishActivity2(FinishActivity instance) {
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectSettings(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectLog(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, eventBusProvider.get());
    ActivityMembersInjector.injectAuth(instance, accountSessionProvider.get());
    BaseTaskActivityMembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    BaseTaskActivityMembersInjector.injectAnalytics(instance, taskLoggerProvider.get());
    FinishActivityMembersInjector.injectLogger(instance, loggerProvider.get());
    FinishActivityMembersInjector.injectSignatureRepository(instance, 
        createStorage());
    FinishActivityMembersInjector.injectResponsiblePersonRepository(instance, responsiblePersonRepositoryProvider.get());
    FinishActivityMembersInjector.injectTaskTypeRepository(instance, taskTypeDaoProvider3.get());
    FinishActivityMembersInjector.injectTaskEntityRepository(instance, materialBaseProvider.get());
    FinishActivityMembersInjector.injectMateRepository(instance, userDaoProvider3.get());
    // The task saver is built per call by createTaskSaver().
    FinishActivityMembersInjector.injectTaskEventBus(instance, createTaskSaver());
    FinishActivityMembersInjector.injectVatCalculator(instance, settingsProvider.get());
    return instance;
  }

  /**
   * Sets the members of a SyncAlarmIntentService. The storage is obtained from
   * createStorage() on each call.
   */
  @CanIgnoreReturnValue
  private SyncAlarmIntentService injectSyncAlarmService(SyncAlarmIntentService instance) {
    SyncAlarmIntentServiceMembersInjector.injectLogger(instance, delegatingLoggerProvider.get());
    SyncAlarmIntentServiceMembersInjector.injectSyncRepository(instance, loggerProvider.get());
    SyncAlarmIntentServiceMembersInjector.injectSyncStore(instance, 
        createStorage());
    SyncAlarmIntentServiceMembersInjector.injectSession(instance, accountSessionProvider.get());
    return instance;
  }

  /**
   * Uses the same activity and base-task order as FinishActivity and GalleryActivity, then adds
   * the logger.
   */
  @CanIgnoreReturnValue
  private BarcodeActivity injectBarcodeActivity2(BarcodeActivity instance) {
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectSettings(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectLog(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, eventBusProvider.get());
    ActivityMembersInjector.injectAuth(instance, accountSessionProvider.get());
    BaseTaskActivityMembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    BaseTaskActivityMembersInjector.injectAnalytics(instance, taskLoggerProvider.get());
    BarcodeActivityMembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  /**
   * Injects a ReportSectionsView with settings, the tab configuration DAO and the material base.
   */
  // [absent] @CanIgnoreReturnValue
  // [absent] private ReportSectionsView injectLocalFragment(ReportSectionsView instance) {
    // [absent] ReportSectionsInjector.injectSettings(instance, settingsProvider.get());
    // [absent] ReportSectionsInjector.injectRepository(instance, tabConfigurationDaoProvider.get());
    // [absent] ReportSectionsInjector.injectEvaluationStore(instance, materialBaseProvider.get());
    // [absent] return instance;
  // [absent] }

  /**
   * The authenticator, sync client, location tracker and network helper come from method calls
   * made per injection. The rest come from providers. Each SyncService instance therefore gets its
   * own results from those four calls.
   */
  @CanIgnoreReturnValue
  private SyncService injectSyncService2(SyncService instance) {
    SyncService_MembersInjector.setDelegatingLogger(instance, delegatingLoggerProvider.get());
    SyncService_MembersInjector.setLogger(instance, loggerProvider.get());
    SyncService_MembersInjector.setDownloadService(instance, androidDownloadServiceProvider.get());
    SyncService_MembersInjector.setAuthenticator(instance, provideAuthenticator());
    SyncService_MembersInjector.setApiFactory(instance, apiFactoryProvider.get());
    SyncService_MembersInjector.setSession(instance, accountSessionProvider.get());
    SyncService_MembersInjector.setNetworkProvider(instance, createNetworkProvider());
    SyncService_MembersInjector.setSettings(instance, settingsProvider.get());
    SyncService_MembersInjector.setEventBus(instance, eventBusProvider.get());
    SyncService_MembersInjector.setLocationTracker(instance, provideLocationTracker());
    SyncService_MembersInjector.setForegroundHelper(instance, lt.telnolor.tasker.core.android.SelectionHolderFactory.newInstance(loggerProvider.get(), contextProvider.get(), createStorage(), delegatingLoggerProvider.get(), eventBusProvider.get(), accountSessionProvider.get()));
    SyncService_MembersInjector.setSurveyTracker(instance, surveyTrackerProvider.get());
    return instance;
  }

  /**
   * Sets only the seven shared activity members. Activities that need more use their own method,
   * which repeats these seven lines first.
   */
  @CanIgnoreReturnValue
  private lt.telnolor.tasker.core.activities.BaseActivity injectBaseActivity2(lt.telnolor.tasker.core.activities.BaseActivity instance) {
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectSettings(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectLog(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, eventBusProvider.get());
    ActivityMembersInjector.injectAuth(instance, accountSessionProvider.get());
    return instance;
  }

  /**
   * Sets the app settings, account session and logger on a SyncNotificationController.
   */
  @CanIgnoreReturnValue
  private SyncNotificationController injectSyncNotificationController2(SyncNotificationController instance) {
    SyncNotificationControllerMembersInjector.injectSettings(instance, appSettingsProvider.get());
    SyncNotificationControllerMembersInjector.injectAccountant(instance, accountSessionProvider.get());
    SyncNotificationControllerMembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  /**
   * The pager members are set before the TaskPagerFragment logger.
   */
  // [absent] @CanIgnoreReturnValue
  // [absent] private TaskPagerFragment injectTaskPager(TaskPagerFragment instance) {
    // [absent] PagerFragmentInjector.injectClientConfiguration(instance, clientConfigurationProvider.get());
    // [absent] PagerFragmentInjector.injectMaterialBase(instance, materialBaseProvider.get());
    // [absent] TaskPagerFragmentInjector.injectLogger(instance, loggerProvider.get());
    // [absent] return instance;
  // [absent] }

  /**
   * Sets only the six base dialog members, with none specific to the subclass.
   */
  // [absent] @CanIgnoreReturnValue
  // [absent] private TaskFragmentBase injectTaskFragmentBase(TaskFragmentBase instance) {
    // [absent] BaseDialogFragment_MembersInjector.injectAnalytics(instance, screenLoggerProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectEventTracker(instance, usageLoggerProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    // [absent] return instance;
  // [absent] }

  /**
   * After the shared activity and base-task members, only the note DAO is added.
   */
  @CanIgnoreReturnValue
  private GalleryActivity injectGalleryActivity2(GalleryActivity instance) {
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectSettings(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectLog(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, eventBusProvider.get());
    ActivityMembersInjector.injectAuth(instance, accountSessionProvider.get());
    BaseTaskActivityMembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    BaseTaskActivityMembersInjector.injectAnalytics(instance, taskLoggerProvider.get());
    GalleryActivityMembersInjector.injectNoteRepository(instance, noteDaoProvider.get());
    return instance;
  }

  /**
   * A SettingsDialogFragment receives just the DialogBaseInjector pair of logger and account
   * session.
   */
  // [absent] @CanIgnoreReturnValue
  // [absent] private SettingsDialogFragment injectSettingsFragment(SettingsDialogFragment instance) {
    // [absent] DialogBaseInjector.injectLogger(instance, loggerProvider.get());
    // [absent] DialogBaseInjector.injectAccountSession(instance, accountSessionProvider.get());
    // [absent] return instance;
  // [absent] }

  /**
   * The base dialog members are set first, then the event bus as the sync bus.
   */
  // [absent] @CanIgnoreReturnValue
  // [absent] private RecoveryPassFragment injectRecoveryPassFragment(RecoveryPassFragment instance) {
    // [absent] BaseDialogFragment_MembersInjector.injectAnalytics(instance, screenLoggerProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectEventTracker(instance, usageLoggerProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    // [absent] RecoveryPassFragmentInjector.injectSyncBus(instance, eventBusProvider.get());
    // [absent] return instance;
  // [absent] }

  /**
   * Sets two members, the event bus and the delegating logger.
   */
  @CanIgnoreReturnValue
  private HeartBeatUserOnlineAlarmService injectHeartBeatService2(
      HeartBeatUserOnlineAlarmService instance) {
    HeartBeatUserOnlineAlarmServiceMembersInjector.injectEventBus(instance, eventBusProvider.get());
    HeartBeatUserOnlineAlarmServiceMembersInjector.injectLogger(instance, delegatingLoggerProvider.get());
    return instance;
  }

  /*
   * Dependency graph for the app. Each injectX method fills the fields of an instance that something
   * else constructed, using providers held in the fields below. Every provider is read at injection
   * time, so a scoped provider hands back one shared object and an unscoped one a new object per
   * call.
   */
  /**
   * Providers are assigned outside the methods shown here. Each must be set before any inject
   * method runs, or the first get() call throws NullPointerException.
   */
  // [absent] private Provider<NotificationHelper> notificationHelperProvider;

  // [absent] private Provider<LocationProviderStateDao> locationProviderStateDaoProvider;

  // [absent] private Provider<SessionSync> sessionSyncProvider;

  // [absent] private Provider<BoardingPreferences> boardingPreferencesProvider;

  // [absent] private Provider<AuthManager> authManagerProvider;

  private Provider<TabConfigurationDao> tabConfigurationDaoProvider;

  private Provider<TaskRequestDao> taskRequestDaoProvider;

  private Provider<TaskRequestFileDao> taskRequestFileDaoProvider;

  // [absent] private Provider<SettingsStore> settingsStoreProvider;

  // [absent] private Provider<SyncScheduler> syncSchedulerProvider;

  // [absent] private Provider<TimeSource> timeSourceProvider;

  // [absent] private Provider<CallbackLogger> callbackLoggerProvider;

  // [absent] private Provider<UiHelper> uiHelperProvider;

  // [absent] private Provider<BackgroundWorker> backgroundWorkerProvider;

  private Provider<TaskStatusDao> taskStatusDaoProvider;

  private Provider<WorkDao> workDaoProvider;

  // [absent] private Provider<DialogHelper> dialogHelperProvider;

  // [absent] private Provider<WorkTypeDao> workTypeDaoProvider;

  private Provider<WorkUserDao> workUserDaoProvider;

  // [absent] private Provider<GroupDao> groupDaoProvider;

  // [absent] private Provider<TaskAttachmentDao> taskAttachmentDaoProvider;

  // [absent] private Provider<FormatHelper> formatHelperProvider;

  /**
   * A second ApiClient binding kept apart from apiClientProvider. TaskScreenImpl receives one of
   * each, so merging the two providers would change which client serves which call there.
   */
  // [absent] private Provider<ApiClient> secondaryApiClientProvider;

  private Provider<EventLogger> eventLoggerProvider;

  @CanIgnoreReturnValue
  private TabsActivity injectTabsActivity2(TabsActivity instance) {
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectSettings(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    // The same event logger provider feeds both the event logger and the activity logger slots. If
    // the binding is unscoped, these two fields receive two different instances.
    ActivityMembersInjector.injectLog(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, eventBusProvider.get());
    ActivityMembersInjector.injectAuth(instance, accountSessionProvider.get());
    // TabsActivity receives the BaseTaskActivity members, so it must stay a subtype of
    // BaseTaskActivity for these calls to compile.
    BaseTaskActivityMembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    BaseTaskActivityMembersInjector.injectAnalytics(instance, taskLoggerProvider.get());
    // The screen logger is set a second time, through the TabsActivity injector, after the base
    // injector has already set it. Keep this order if both injectors write to the same field.
    TabsActivityMembersInjector.injectLogger(instance, delegatingLoggerProvider.get());
    TabsActivityMembersInjector.injectTaskSyncer(instance, loggerProvider.get());
    TabsActivityMembersInjector.injectResourceHelper(instance, taskLoggerProvider.get());
    // getFileManager() is called on each injection, so whether instances share a file manager
    // depends on that method, not on a provider.
    TabsActivityMembersInjector.injectPreferences(instance, dataStorageProvider.get());
    TabsActivityMembersInjector.injectTabConfigRepository(instance, tabConfigurationDaoProvider.get());
    TabsActivityMembersInjector.injectTaskTimeRepository(instance, userTaskTimeDaoProvider3.get());
    TabsActivityMembersInjector.injectEntityRepository(instance, workDaoProvider.get());
    // Uses the same deletion helper factory as ConfirmDialog, so both perform deletion through the
    // same kind of object.
    TabsActivityMembersInjector.injectTaskEndUseCase(instance, createTaskSaver());
    // The auth manager is injected again for the subclass's own field, after the base activity
    // already received one.
    TabsActivityMembersInjector.injectAuth(instance, accountSessionProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private BaseTaskActivity injectBaseTaskActivity2(BaseTaskActivity instance) {
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectSettings(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectLog(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, eventBusProvider.get());
    ActivityMembersInjector.injectAuth(instance, accountSessionProvider.get());
    BaseTaskActivityMembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    BaseTaskActivityMembersInjector.injectAnalytics(instance, taskLoggerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskInfoFragment injectTaskInfoFragment(TaskInfoFragment instance) {
    lt.telnolor.tasker.core.fragments.TaskInfoFragmentInjector.injectTaskFieldsHelper(instance, clientConfigurationProvider.get());
    lt.telnolor.tasker.core.fragments.TaskInfoFragmentInjector.injectTaskRepository(instance, materialBaseProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskTabsPagerAdapter injectTaskTabsPagerAdapter(TaskTabsPagerAdapter instance) {
    lt.telnolor.tasker.core.pagers.TaskTabsPagerAdapter_MembersInjector.injectTaskStore(instance, clientConfigurationProvider.get());
    lt.telnolor.tasker.core.pagers.TaskTabsPagerAdapter_MembersInjector.injectTaskDao(instance, materialBaseProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ReportSections injectReportSections(ReportSections instance) {
    ReportSectionsInjector.injectSettings(instance, settingsProvider.get());
    ReportSectionsInjector.injectRepository(instance, tabConfigurationDaoProvider.get());
    ReportSectionsInjector.injectEvaluationStore(instance, materialBaseProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LateStatusLabelField injectLateStatusLabelField2(LateStatusLabelField instance) {
    lt.telnolor.tasker.core.fields.LateStatusLabelFieldMembersInjector.injectStatusCalculator(instance, clientConfigurationProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskActivity injectTaskActivity2(TaskActivity instance) {
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectSettings(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectLog(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, eventBusProvider.get());
    ActivityMembersInjector.injectAuth(instance, accountSessionProvider.get());
    BaseTaskActivityMembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    BaseTaskActivityMembersInjector.injectAnalytics(instance, taskLoggerProvider.get());
    // The UI helper is set again for TaskActivity's own field, after BaseTaskActivity's field was
    // already set.
    TaskActivityMembersInjector.injectClientRepository(instance, clientRepositoryProvider.get());
    TaskActivityMembersInjector.injectSettingsStore(instance, delegatingLoggerProvider.get());
    TaskActivityMembersInjector.injectLogger(instance, loggerProvider.get());
    TaskActivityMembersInjector.injectDataStore(instance, dataStorageProvider.get());
    TaskActivityMembersInjector.injectDataRepository(instance, materialBaseProvider.get());
    TaskActivityMembersInjector.injectTaskTypeRepository(instance, taskTypeDaoProvider3.get());
    // getTaskViewFactory() is built per injection. It is not read from a provider field.
    TaskActivityMembersInjector.injectPresenter(instance, new lt.telnolor.tasker.core.history.TaskEditPresenter(delegatingLoggerProvider.get(), taskLoggerProvider.get(), settingsSingletonProvider.get(), materialBaseProvider.get(), taskTypeDaoProvider3.get(), accountSessionProvider.get(), clientConfigurationProvider.get(), createTaskSaver(), userDaoProvider3.get()));
    return instance;
  }

  @CanIgnoreReturnValue
  private BoardingActivity injectBoardingActivity2(BoardingActivity instance) {
    lt.telnolor.tasker.core.boarding.BoardingActivityMembersInjector.injectLogger(instance, loggerProvider.get());
    lt.telnolor.tasker.core.boarding.BoardingActivityMembersInjector.injectOnboardingPreferences(instance, appSettingsProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LocationDialog injectLocationDialog(LocationDialog instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider2.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    // The location helper comes from a factory method and is created on each injection of the
    // dialog.
    LocationDialogMembersInjector.injectLocation(instance, locationTrackerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskDeleter injectTaskDeleter2(TaskDeleter instance) {
    // [absent] TaskDeleterMembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    // [absent] TaskDeleterMembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // [absent] TaskDeleterMembersInjector.injectWorkTypeDao(instance, workTypeDaoProvider.get());
    TaskDeleterMembersInjector.injectWorkDeleter(instance, workUserDaoProvider.get());
    // [absent] TaskDeleterMembersInjector.injectFormDao(instance, formDaoProvider.get());
    // [absent] TaskDeleterMembersInjector.injectGroupDao(instance, groupDaoProvider.get());
    // [absent] TaskDeleterMembersInjector.injectTaskAttachmentDao(instance, taskAttachmentDaoProvider.get());
    // [absent] TaskDeleterMembersInjector.injectFormatHelper(instance, formatHelperProvider.get());
    TaskDeleterMembersInjector.injectReminderDeleter(instance, fileDaoProvider.get());
    // [absent] TaskDeleterMembersInjector.injectChecklistItemDao(instance, checklistItemDaoProvider.get());
    // [no such member] TaskDeleterMembersInjector.injectTaskTypeDao(instance, taskTypeDaoProvider.get());
    // The fields TaskDeleter declares, each from the provider of its type.
    TaskDeleterMembersInjector.injectDao(instance, materialBaseProvider.get());
    TaskDeleterMembersInjector.injectLinkedRecordsDeleter(instance, materialRepositoryProvider2.get());
    TaskDeleterMembersInjector.injectWorkRepository(instance, workDaoProvider.get());
    TaskDeleterMembersInjector.injectAttachmentDeleter(instance, noteRepositoryProvider.get());
    TaskDeleterMembersInjector.injectChecklistDeleter(instance, routeHistoryDaoProvider3.get());
    TaskDeleterMembersInjector.injectSubtaskDeleter(instance, mateRepositoryProvider.get());
    TaskDeleterMembersInjector.injectLocationDeleter(instance, placeRecordRepositoryProvider2.get());
    TaskDeleterMembersInjector.injectTagDeleter(instance, evaluationEntityDaoProvider.get());
    TaskDeleterMembersInjector.injectSyncDeleter(instance, notificationDaoProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private BootBroadcastReceiver injectBootReceiver(BootBroadcastReceiver instance) {
    lt.telnolor.tasker.core.broadcastReceivers.BootBroadcastReceiverMembersInjector.injectLogger(instance, loggerProvider.get());
    lt.telnolor.tasker.core.broadcastReceivers.BootBroadcastReceiverMembersInjector.injectStartupDependency(instance, settingsProvider.get());
    lt.telnolor.tasker.core.broadcastReceivers.BootBroadcastReceiverMembersInjector.injectAuthSession(instance, accountSessionProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LocationProviderMonitoringBroadcastReceiver injectLocationProviderReceiver(
      LocationProviderMonitoringBroadcastReceiver instance) {
    LocationProviderMonitoringBroadcastReceiverMembersInjector.injectLogger(instance, loggerProvider.get());
    LocationProviderMonitoringBroadcastReceiverMembersInjector.injectAuthSession(instance, accountSessionProvider.get());
    LocationProviderMonitoringBroadcastReceiverMembersInjector.injectLocationEventRepository(
        instance, locationMonitorEventRepositoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskOpener injectTaskOpener(TaskOpener instance) {
    TaskOpenerMembersInjector.injectLogger(instance, loggerProvider.get());
    TaskOpenerMembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    TaskOpenerMembersInjector.injectTaskTypeDao(instance, taskTypeDaoStoreProvider.get());
    TaskOpenerMembersInjector.injectObjectDao(instance, objectDaoStoreProvider.get());
    TaskOpenerMembersInjector.injectClientRepository(instance, clientRepositoryProvider.get());
    TaskOpenerMembersInjector.injectTaskPolicy(instance, clientConfigurationProvider.get());
    TaskOpenerMembersInjector.injectAuthManager(instance, accountSessionProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private BrushView injectBrushView2(BrushView instance) {
    BrushViewInjector.injectFileStore(instance, dataStorageProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LocationSaveIntentService injectLocationSaveService(LocationSaveIntentService instance) {
    LocationSaveIntentServiceMembersInjector.injectLocationSaveUseCase(instance, createLocationSaver());
    LocationSaveIntentServiceMembersInjector.injectLogger(instance, delegatingLoggerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskNotificationCollector injectTaskNotificationCollector2(TaskNotificationCollector instance) {
    TaskNotificationCollectorInjector.injectAuthSession(instance, accountSessionProvider.get());
    TaskNotificationCollectorInjector.injectLogger(instance, loggerProvider.get());
    TaskNotificationCollectorInjector.injectDatabase(instance, notificationDaoProvider.get());
    TaskNotificationCollectorInjector.injectHistory(instance, materialBaseProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private EmailSignatureDialog injectEmailSignatureDialog(EmailSignatureDialog instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider2.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    // Besides the base dialog members, this dialog receives the sync client and the sync
    // scheduler.
    lt.telnolor.tasker.core.dialogs.EmailSignatureDialog_MembersInjector.injectBus(instance, eventBusProvider2.get());
    lt.telnolor.tasker.core.dialogs.EmailSignatureDialog_MembersInjector.injectEventBus(instance, taskerDeletableUploadTranslatorProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LoginService injectLoginService2(LoginService instance) {
    LoginService_MembersInjector.injectTokenProvider(instance, apiFactoryProvider.get());
    LoginService_MembersInjector.injectLogger(instance, loggerProvider.get());
    LoginService_MembersInjector.injectEventBus(instance, eventBusProvider2.get());
    return instance;
  }

  // [absent] @CanIgnoreReturnValue
  // [absent] private DetailedReportSections injectDetailedReportSections(DetailedReportSections instance) {
    // [absent] ReportSectionsInjector.injectSettingsStore(instance, settingsStoreProvider.get());
    // [absent] ReportSectionsInjector.injectRepository(instance, tabConfigurationDaoProvider.get());
    // [absent] ReportSectionsInjector.injectUiHelper(instance, uiHelperProvider.get());
    // [absent] return instance;
  // [absent] }

  @CanIgnoreReturnValue
  private ConfirmDialog injectConfirmDialog2(ConfirmDialog instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider2.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    // ConfirmDialog sets the API client and UI helper twice: once through the base dialog injector
    // and once through its own. This order leaves its own field written last.
    ConfirmDialogMembersInjector.injectAnalytics(instance, loggerProvider.get());
    ConfirmDialogMembersInjector.injectSession(instance, accountSessionProvider.get());
    ConfirmDialogMembersInjector.injectPreferences(instance, createStorage());
    ConfirmDialogMembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    // [no such member] ConfirmDialogMembersInjector.injectTaskTypeDao(instance, taskTypeDaoProvider.get());
    // Shares the deletion helper factory with TabsActivity.
    ConfirmDialogMembersInjector.injectTaskSaver(instance, createTaskSaver());
    ConfirmDialogMembersInjector.injectSyncService(instance, notificationDaoProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LookupListDialog injectLookupListDialog(LookupListDialog instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider2.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    LookupListDialogMembersInjector.injectDatabase(instance, clientConfigurationProvider.get());
    // The event logger is injected again, through LookupListDialog's own injector.
    LookupListDialogMembersInjector.injectDataStore(instance, loggerProvider.get());
    // [absent] LookupListDialogMembersInjector.injectSyncScheduler(instance, syncSchedulerProvider.get());
    // [absent] LookupListDialogMembersInjector.injectTimeSource(instance, timeSourceProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskRequestActivity injectTaskRequestActivity2(TaskRequestActivity instance) {
    BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
    // [absent] BaseActivityMembersInjector.injectTimeSource(instance, timeSourceProvider.get());
    // [absent] BaseActivityMembersInjector.injectCallbackLogger(instance, callbackLoggerProvider.get());
    // [no such member] ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    // [no such member] ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
    // [absent] BaseActivityMembersInjector.injectAuthManager(instance, authManagerProvider.get());
    // [absent] TaskRequestActivityInjector.injectApiClient(instance, apiClientProvider.get());
    // [no such member] TaskRequestActivityInjector.injectEventLogger(instance, eventLoggerProvider.get());
    // [absent] TaskRequestActivityInjector.injectFileManager(instance, getFileManager());
    // [no such member] TaskRequestActivityInjector.injectTaskRequestDao(instance, taskRequestDaoProvider.get());
    // [no such member] TaskRequestActivityInjector.injectWorkDao(instance, workDaoProvider.get());
    // [no such member] TaskRequestActivityInjector.injectTaskRequestFileDao(instance, taskRequestFileDaoProvider.get());
    // Receives the sync scheduler along with the task request and task request file data access
    // objects.
    // [absent] TaskRequestActivityInjector.injectSyncScheduler(instance, syncSchedulerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ReportClickHandler injectReportClickHandler2(ReportClickHandler instance) {
    ReportClickHandlerInjector.injectSettings(instance, settingsProvider.get());
    return instance;
  }

  // [absent] @CanIgnoreReturnValue
  // [absent] private LookupEditDialog injectLookupEditDialog(LookupEditDialog instance) {
    // [absent] BaseDialogFragment_MembersInjector.injectAnalytics(instance, taskLoggerProvider2.get());
    // [absent] BaseDialogFragment_MembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectCallbackLogger(instance, callbackLoggerProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
    // [absent] BaseDialogFragment_MembersInjector.injectSettingsStore(instance, settingsStoreProvider.get());
    // [absent] LookupEditDialogMembersInjector.injectApiClient(instance, apiClientProvider.get());
    // [absent] LookupEditDialogMembersInjector.injectTimeSource(instance, timeSourceProvider.get());
    // [absent] return instance;
  // [absent] }

  @CanIgnoreReturnValue
  private TaskFileAttachment injectTaskFileAttachment2(TaskFileAttachment instance) {
    FileAddingHelperMembersInjector.injectDebugLogger(instance, delegatingLoggerProvider.get());
    FileAddingHelperMembersInjector.injectLogger(instance, loggerProvider.get());
    FileAddingHelperMembersInjector.injectEventLogger(instance, taskLoggerProvider2.get());
    FileAddingHelperMembersInjector.injectFileStore(instance, dataStorageProvider.get());
    TaskFileAttachmentInjector.setTaskFileDao(instance, taskRequestFileDaoProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private EvaluationListFragment injectEvaluationListFragment2(EvaluationListFragment instance) {
    EvaluationListFragmentMembersInjector.injectPresenter(instance, evaluationJobsProvider.get());
    EvaluationListFragmentMembersInjector.injectAnalytics(instance, taskLoggerProvider.get());
    EvaluationListFragmentMembersInjector.injectLogger(instance, delegatingLoggerProvider.get());
    EvaluationListFragmentMembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private MateChipsController injectMateChipsController(MateChipsController instance) {
    MateChipsControllerInjector.injectUserRepository(instance, userDaoStoreProvider.get());
    // [absent] MateChipsControllerInjector.injectApiClient(instance, apiClientProvider.get());
    // [absent] MateChipsControllerInjector.injectAuthManager(instance, authManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskScreenImpl injectTaskScreenImpl2(TaskScreenImpl instance) {
    // [absent] TaskScreenImpl_MembersInjector.injectSecondaryApiClient(instance, secondaryApiClientProvider.get());
    // [absent] TaskScreenImpl_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    // [absent] TaskScreenImpl_MembersInjector.injectFileManager(instance, getFileManager());
    // [absent] TaskScreenImpl_MembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    // [absent] TaskScreenImpl_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    // getModelMapper() is used only here.
    // [absent] TaskScreenImpl_MembersInjector.injectModelMapper(instance, getModelMapper());
    return instance;
  }

  @CanIgnoreReturnValue
  private GcmSyncInitiator injectGcmSyncInitiator2(GcmSyncInitiator instance) {
    GcmSyncInitiator_MembersInjector.setLogger(instance, delegatingLoggerProvider.get());
    GcmSyncInitiator_MembersInjector.setSyncClient(instance, loggerProvider.get());
    GcmSyncInitiator_MembersInjector.setUserSession(instance, createStorage());
    GcmSyncInitiator_MembersInjector.setNotificationHandler(instance, notificationDispatcherProvider.get());
    return instance;
  }

  // Dagger component: injects the component's providers into dialogs, screens, services and fields.

    /**
     * Every Provider field below must be set before any inject method runs, because each inject
     * method calls get() on them directly with no null check.
     */
    private Provider<lt.telnolor.tasker.core.notifications.NotificationDispatcher> notificationDispatcherProvider2;

    private Provider<UserDao> userDaoProvider3;

    private Provider<lt.telnolor.tasker.core.fcm.FcmContextHelper> fcmContextHelperProvider;

    private Provider<lt.telnolor.tasker.core.dao.MaterialTypeDao> materialTypeDaoProvider2;

    private Provider<lt.telnolor.tasker.core.utils.settings.AppSettings> appSettingsProvider2;

    private Provider<lt.telnolor.tasker.core.dao.StandartizedMaterialDao> standartizedMaterialDaoProvider;

    private Provider<lt.telnolor.tasker.core.auth2.AccountSession> accountSessionProvider2;

    // [absent] private Provider<lt.telnolor.tasker.core.data.dao.AssignmentDao> assignmentDaoProvider;

    private Provider<lt.telnolor.tasker.core.utils.prefs.SettingsSingleton> settingsProvider;

    private Provider<UserTaskTimeDao> userTaskTimeDaoProvider3;

    private Provider<lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator> taskerDeletableUploadTranslatorProvider;

    private Provider<lt.telnolor.tasker.core.dao.EventDao> eventDaoProvider2;

    private Provider<lt.telnolor.tasker.core.utils.logging.TaskLogger> taskLoggerProvider2;

    private Provider<lt.telnolor.tasker.core.dao.ImageDao> imageDaoProvider3;

    private Provider<lt.telnolor.tasker.core.dao.DaoProvider> daoProviderProvider;

    private Provider<lt.telnolor.tasker.core.repository.TravelDao> travelDaoProvider2;

    // [absent] private Provider<lt.telnolor.tasker.core.data.repository.UserSessionRepository> dataStoreRepository;

    private Provider<Application> application;

    private Provider<SharedPreferences> preferencesProvider;

    private Provider<app.printer.PrinterSettings> printerSettingsProvider2;

    private Provider<lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator> taskerVersionedDownloadTranslatorProvider;

    private Provider<lt.telnolor.tasker.core.repository.ClientCustomFieldDao> clientCustomFieldDaoProvider;

    private Provider<lt.telnolor.tasker.core.repository.ClientCustomValueDao> clientCustomValueDaoProvider;

    private Provider<printer.bluetooth.BluetoothStateSource> bluetoothStateSourceProvider;

    private Provider<lt.telnolor.tasker.core.dao.TaskTypeDao> taskTypeDaoProvider3;

    private Provider<lt.telnolor.tasker.core.repository.MessageDao> messageDaoProvider2;

    // [absent] private Provider<lt.telnolor.tasker.core.data.dao.RoutePointDao> networkProvider;

    private Provider<app.task.repository.MaterialRepository> materialRepositoryProvider2;

    // [absent] private Provider<lt.telnolor.tasker.core.data.dao.TaskUserDao> taskUserDaoProvider;

    private Provider<app.logging.Logger> storageLoggerProvider;

    private Provider<lt.telnolor.tasker.core.dao.RouteHistoryDao> routeHistoryDaoProvider3;

    /**
     * A second Logger provider next to storageLoggerProvider; DevSupportDialog takes its logger from this
     * one, while most other targets take theirs from storageLoggerProvider.
     */
    private Provider<app.logging.Logger> storageLoggerProvider2;

    /**
     * Only entry point shown for creating the component; the returned Builder assembles the
     * modules and providers that every inject method below reads.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each inject method fills fields on an object that already exists and returns that same
     * object, so callers may ignore the result.
     */
    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.backup.DevSupportDialog injectDevSupportDialog2(
            lt.telnolor.tasker.core.backup.DevSupportDialog instance) {
        // createStorage() is called again on every injection rather than read from
        // a stored Provider. Whether each call yields a new object depends on that method.
        DevSupportDialogInjector.injectStorage(instance, createStorage());
        // Each get() runs when this method runs, not when the dialog is created. A provider used
        // in several places is asked once per injected field.
        DevSupportDialogInjector.injectTaskDataStore(instance, materialBaseProvider.get());
        DevSupportDialogInjector.injectLogger(instance, storageLoggerProvider2.get());
        DevSupportDialogInjector.injectAuthManager(instance, accountSessionProvider2.get());
        DevSupportDialogInjector.injectPreferences(instance, appSettingsProvider2.get());
        DevSupportDialogInjector.injectSyncManager(instance, eventBusProvider2.get());
        DevSupportDialogInjector.injectDebugLog(instance, delegatingLoggerProvider2.get());
        DevSupportDialogInjector.injectSyncScheduler(instance, taskerDeletableUploadTranslatorProvider.get());
        DevSupportDialogInjector.injectClientRepo(instance, taskMateDaoProvider2.get());
        DevSupportDialogInjector.injectCustomFieldRepo(instance, clientCustomFieldDaoProvider.get());
        DevSupportDialogInjector.injectCustomValueRepo(instance, clientCustomValueDaoProvider.get());
        DevSupportDialogInjector.injectMessageStore(instance, messageDaoProvider2.get());
        DevSupportDialogInjector.injectMaterialRepo(instance, taskMaterialRepositoryProvider.get());
        // [absent] DevSupportDialogInjector.injectUserSession(instance, dataStoreRepository.get());
        return instance;
    }

    // [absent] @CanIgnoreReturnValue
    // [absent] private lt.telnolor.tasker.core.SettingsView injectSettingsView(
            // [absent] lt.telnolor.tasker.core.SettingsView instance) {
        // [absent] // SettingsView gets only three collaborators: storage, the event bus and the task
        // [absent] // repository.
        // [absent] lt.telnolor.tasker.core.SettingsView_MembersInjector.injectStorage(instance, createStorage());
        // [absent] lt.telnolor.tasker.core.SettingsView_MembersInjector.injectEventBus(instance, eventBusProvider2.get());
        // [absent] lt.telnolor.tasker.core.SettingsView_MembersInjector.injectTaskRepository(instance, contextProvider.get());
        // [absent] return instance;
    // [absent] }

    @CanIgnoreReturnValue
    private NetworkStateBroadcastReceiver injectNetworkReceiver(
            NetworkStateBroadcastReceiver instance) {
        // The receiver is injected when the platform creates it, so every provider here must
        // already be usable at that point.
        NetworkStateReceiverInjector.injectLogger(instance, storageLoggerProvider.get());
        NetworkStateReceiverInjector.injectSettings(instance, createStorage());
        NetworkStateReceiverInjector.injectAppLog(instance, delegatingLoggerProvider2.get());
        NetworkStateReceiverInjector.injectSyncService(instance, eventBusProvider2.get());
        NetworkStateReceiverInjector.injectAuth(instance, accountSessionProvider2.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.dialogs.LogoutDialog injectBaseActivity(
            lt.telnolor.tasker.core.dialogs.LogoutDialog instance) {
        // The setters are those of LogoutDialogMembersInjector, whose target is LogoutDialog. The
        // setter names are the ones that class exposes.
        LogoutDialogMembersInjector.setLogger(instance, storageLoggerProvider.get());
        LogoutDialogMembersInjector.setErrorReporter(instance, delegatingLoggerProvider2.get());
        LogoutDialogMembersInjector.setTaskRepository(instance, createStorage());
        LogoutDialogMembersInjector.setSyncService(instance, eventBusProvider2.get());
        LogoutDialogMembersInjector.setSession(instance, accountSessionProvider2.get());
        LogoutDialogMembersInjector.setSyncRepository(instance, materialBaseProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.messages.items.MessageRepositoryImpl injectSyncWorker2(
            lt.telnolor.tasker.core.messages.items.MessageRepositoryImpl instance) {
        // Four providers reach MessageRepositoryImpl, and two of them, taskerDeletableUploadTranslatorProvider and
        // contextProvider, also serve the dialogs and sync classes.
        MessageRepositoryImpl_MembersInjector.injectEventBus(instance, eventBusProvider2.get());
        MessageRepositoryImpl_MembersInjector.injectSettings(instance, delegatingLoggerProvider2.get());
        MessageRepositoryImpl_MembersInjector.injectSyncScheduler(instance, taskerDeletableUploadTranslatorProvider.get());
        MessageRepositoryImpl_MembersInjector.injectMessageSource(instance, materialBaseProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.cursor.LogoutGuard injectLogoutGuard2(
            lt.telnolor.tasker.core.cursor.LogoutGuard instance) {
        // LogoutGuard shares contextProvider, storageLoggerProvider and accountSessionProvider2 with most other
        // targets.
        LogoutGuardMembersInjector.injectTaskCounter(instance, materialBaseProvider.get());
        LogoutGuardMembersInjector.injectSyncStatus(instance, storageLoggerProvider.get());
        LogoutGuardMembersInjector.injectAuthManager(instance, accountSessionProvider2.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private TaskerApplication injectTaskerApplication2(
            TaskerApplication instance) {
        // The application object is injected through its own injector. It is the only target here
        // that reads authProviderProvider, printerSettingsProvider2, loggerProvider, bluetoothStateSourceProvider and
        // applicationProvider.
        lt.telnolor.tasker.core.application.TaskerApplicationInjector.injectLogger(instance, storageLoggerProvider.get());
        lt.telnolor.tasker.core.application.TaskerApplicationInjector.injectEventLogger(instance, delegatingLoggerProvider2.get());
        lt.telnolor.tasker.core.application.TaskerApplicationInjector.injectAccountant(instance, authProviderProvider.get());
        lt.telnolor.tasker.core.application.TaskerApplicationInjector.injectPrefsPrinter(instance, printerSettingsProvider2.get());
        lt.telnolor.tasker.core.application.TaskerApplicationInjector.injectLogger(instance, loggerProvider.get());
        lt.telnolor.tasker.core.application.TaskerApplicationInjector.injectBtStateReporter(instance, bluetoothStateSourceProvider.get());
        // createLocationScheduler() is called per injection instead of through a Provider field.
        // Since the application is normally injected once, this runs once per process.
        lt.telnolor.tasker.core.application.TaskerApplicationInjector.injectLocationController(instance, createLocationScheduler());
        lt.telnolor.tasker.core.application.TaskerApplicationInjector.injectMemoryStore(instance, memoryStoreProvider.get());
        lt.telnolor.tasker.core.application.TaskerApplicationInjector.injectPrinterService(instance, printerServiceProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.dialogs2.NotificationsDialog injectFormFields(
            lt.telnolor.tasker.core.dialogs2.NotificationsDialog instance) {
        // Base-dialog fields are set first, then the subclass fields. All dialogs below repeat the
        // same six base calls in the same order, so a change to BaseDialogFragment's dependencies
        // must be made in each of them.
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, storageLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
        // NotificationsDialog sets its own analytics field from storageLoggerProvider after the base class
        // took eventLoggerProvider2 for a field of the same injector name. The two calls go to
        // different injector classes.
        NotificationsDialogMembersInjector.injectAnalytics(instance, storageLoggerProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.dialogs.AddMaterialDialog injectAddMaterialDialog(
            lt.telnolor.tasker.core.dialogs.AddMaterialDialog instance) {
        // Same six base-dialog calls as every other BaseDialogFragment target in this component.
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, storageLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
        // AddMaterialDialog-specific fields. This is the only target that reads standartizedMaterialDaoProvider and
        // materialRepositoryProvider2.
        AddMaterialDialogMembersInjector.injectNotifier(instance, taskLoggerProvider2.get());
        AddMaterialDialogMembersInjector.injectLogger(instance, storageLoggerProvider.get());
        AddMaterialDialogMembersInjector.injectStandartizedRepository(instance, standartizedMaterialDaoProvider.get());
        AddMaterialDialogMembersInjector.injectMaterialRepository(instance, materialRepositoryProvider2.get());
        // The field named "task repository" here receives the MaterialTypeDao provider, which is
        // separate from the base-class task repository set from contextProvider above.
        AddMaterialDialogMembersInjector.injectTaskRepository(instance, materialTypeDaoProvider2.get());
        AddMaterialDialogMembersInjector.injectAuthManager(instance, accountSessionProvider2.get());
        AddMaterialDialogMembersInjector.injectRule(instance, clientConfigurationProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.sync2.SyncCoordinator injectSyncService(
            lt.telnolor.tasker.core.sync2.SyncCoordinator instance) {
        // SyncCoordinator uses setter-style injector methods. It is the only target fed by
        // fcmContextHelperProvider and daoProviderProvider.
        SyncCoordinator_MembersInjector.setSettings(instance, appSettingsProvider2.get());
        SyncCoordinator_MembersInjector.setEventBus(instance, eventBusProvider2.get());
        SyncCoordinator_MembersInjector.setFcmRegistrar(instance, fcmContextHelperProvider.get());
        SyncCoordinator_MembersInjector.setUpdater(instance, daoProviderProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.backup.DatabaseBackupManager injectTaskFilter(
            lt.telnolor.tasker.core.backup.DatabaseBackupManager instance) {
        // The backup manager gets the same createStorage() result type as
        // DevSupportDialog, plus the UserDao provider also used by AssignUserDialog.
        DatabaseBackupInjector.injectFileStorage(instance, createStorage());
        DatabaseBackupInjector.injectLogger(instance, storageLoggerProvider.get());
        DatabaseBackupInjector.injectUserRepository(instance, userDaoProvider3.get());
        DatabaseBackupInjector.injectTaskRepository(instance, materialBaseProvider.get());
        DatabaseBackupInjector.injectAuthSession(instance, accountSessionProvider2.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.dialogs.NewNoteDialog injectNewNoteDialog(
            lt.telnolor.tasker.core.dialogs.NewNoteDialog instance) {
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, storageLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
        // NewNoteDialog is filled through NewNoteDialogMembersInjector after the base-dialog calls.
        // Note and image DAOs come from noteRepositoryProvider2 and imageDaoProvider3.
        NewNoteDialogMembersInjector.injectNoteDao(instance, noteRepositoryProvider2.get());
        NewNoteDialogMembersInjector.injectImageDao(instance, imageDaoProvider3.get());
        NewNoteDialogMembersInjector.injectEventLogger(instance, taskLoggerProvider2.get());
        // Another per-injection call to createStorage(), so the dialog does not
        // share a Provider-held instance through this path.
        NewNoteDialogMembersInjector.injectAppStorage(instance, createStorage());
        NewNoteDialogMembersInjector.injectAuth(instance, accountSessionProvider2.get());
        NewNoteDialogMembersInjector.injectEventBus(instance, eventBusProvider2.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.sync2.SyncStarter injectSyncCoordinator(
            lt.telnolor.tasker.core.sync2.SyncStarter instance) {
        // SyncStarter takes eleven collaborators, the most of any non-dialog target. Both
        // taskerDeletableUploadTranslatorProvider and taskerVersionedDownloadTranslatorProvider feed it, as the sync logger and the sync queue.
        SyncStarterMembersInjector.setSettings(instance, storageLoggerProvider.get());
        SyncStarterMembersInjector.setLogger(instance, delegatingLoggerProvider2.get());
        SyncStarterMembersInjector.setDataStore(instance, createStorage());
        SyncStarterMembersInjector.setEventBus(instance, eventBusProvider2.get());
        SyncStarterMembersInjector.setNotifier(instance, notificationDispatcherProvider2.get());
        SyncStarterMembersInjector.setSyncLogger(instance, taskerDeletableUploadTranslatorProvider.get());
        // taskerVersionedDownloadTranslatorProvider is shared only with TravelInfoField, which takes it as its queue.
        SyncStarterMembersInjector.setSyncQueue(instance, taskerVersionedDownloadTranslatorProvider.get());
        SyncStarterMembersInjector.setConnectivity(instance, settingsProvider.get());
        SyncStarterMembersInjector.setUserSession(instance, accountSessionProvider2.get());
        SyncStarterMembersInjector.setLocalStorage(instance, appSettingsProvider2.get());
        // The remote client slot is filled from imageDaoProvider3, the ImageDao provider also used by
        // NewNoteDialog.
        SyncStarterMembersInjector.setRemoteClient(instance, imageDaoProvider3.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.database.routes.RouteDialog injectRouteDialog2(
            lt.telnolor.tasker.core.database.routes.RouteDialog instance) {
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, storageLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
        // provideLocationTracker() is called per injection, like the other factory methods.
        // TravelInfoField calls it too, so the route dialog and the field each trigger their own
        // call.
        RouteDialogMembersInjector.injectLocationHelper(instance, provideLocationTracker());
        RouteDialogMembersInjector.injectMessageNotifier(instance, taskLoggerProvider2.get());
        RouteDialogMembersInjector.injectGpsChecker(instance, storageLoggerProvider.get());
        // Only the route dialog reads routeHistoryDaoProvider3, the route history DAO.
        RouteDialogMembersInjector.injectRouteHistoryRepository(instance, routeHistoryDaoProvider3.get());
        RouteDialogMembersInjector.injectObjectRepository(instance, objectDaoStoreProvider.get());
        RouteDialogMembersInjector.injectSettings(instance, settingsProvider.get());
        RouteDialogMembersInjector.injectAuth(instance, accountSessionProvider2.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private NoNetworkActivity injectNoNetworkActivity2(
            NoNetworkActivity instance) {
        // NoNetworkActivity needs just the logger provider and the event bus.
        NoNetworkActivityInjector.injectPresenter(instance, storageLoggerProvider.get());
        NoNetworkActivityInjector.injectConnectivity(instance, eventBusProvider2.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.auth2.AbstractLoginActivity injectAbstractLoginActivity2(
            lt.telnolor.tasker.core.auth2.AbstractLoginActivity instance) {
        // The login activity is filled from nine providers.
        AbstractLoginActivity_MembersInjector.injectSession(instance, accountSessionProvider2.get());
        AbstractLoginActivity_MembersInjector.injectAppSettings(instance, eventLoggerProvider2.get());
        AbstractLoginActivity_MembersInjector.injectUserStore(instance, appSettingsProvider2.get());
        // delegatingLoggerProvider2 is asked twice here, once for the logger and once for the crash logger.
        // Both fields share one instance only if that provider returns the same object each time.
        AbstractLoginActivity_MembersInjector.injectLogger(instance, delegatingLoggerProvider2.get());
        AbstractLoginActivity_MembersInjector.injectCrashLogger(instance, delegatingLoggerProvider2.get());
        AbstractLoginActivity_MembersInjector.injectApiClient(instance, eventBusProvider2.get());
        AbstractLoginActivity_MembersInjector.injectDatabaseHelper(instance, eventDaoProvider2.get());
        // The account-session slot takes createStorage(), while the session slot
        // above takes accountSessionProvider2. These are two distinct sources.
        AbstractLoginActivity_MembersInjector.injectAccountSession(instance, createStorage());
        // Only this target receives the DataCleaner provider.
        AbstractLoginActivity_MembersInjector.injectDataCleaner(instance, dataCleanerProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.sync2.upsert.SettingsEntityProcessor injectSettingsEntityProcessor2(
            lt.telnolor.tasker.core.sync2.upsert.SettingsEntityProcessor instance) {
        // SettingsEntityProcessor has a single dependency, taken from settingsProvider.
        SettingsEntityProcessor_MembersInjector.setNotifier(instance, settingsProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private TaskTypeNotificationsIntentService injectTaskTypeNotificationsService(
            TaskTypeNotificationsIntentService instance) {
        // The intent service is injected when the platform starts it. taskTypeDaoProvider3, the
        // TaskTypeDao provider, is used only here.
        TaskTypeNotificationsIntentServiceMembersInjector.injectTaskTypeRepository(instance, taskTypeDaoProvider3.get());
        TaskTypeNotificationsIntentServiceMembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
        TaskTypeNotificationsIntentServiceMembersInjector.injectLogger(instance, delegatingLoggerProvider2.get());
        TaskTypeNotificationsIntentServiceMembersInjector.injectNotifier(instance, notificationDispatcherProvider2.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.dialogs.MatesDialog injectMatesDialog2(
            lt.telnolor.tasker.core.dialogs.MatesDialog instance) {
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, storageLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
        MatesDialogMembersInjector.injectCurrentUser(instance, accountSessionProvider2.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.cursor.TaskTimeRecorder injectTaskTimeRecorder(
            lt.telnolor.tasker.core.cursor.TaskTimeRecorder instance) {
        // TaskTimeRecorder writes through the UserTaskTimeDao provider, its only consumer in this
        // component.
        TaskTimeRecorderMembersInjector.injectLogger(instance, delegatingLoggerProvider2.get());
        TaskTimeRecorderMembersInjector.injectEntityWriter(instance, userTaskTimeDaoProvider3.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.utils.timers.Stopwatch injectStopwatch(lt.telnolor.tasker.core.utils.timers.Stopwatch instance) {
        // Stopwatch needs only the AppLog provider.
        StopwatchMembersInjector.injectSettings(instance, delegatingLoggerProvider2.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private TravelInfoField injectTravelInfoField2(TravelInfoField instance) {
        // TravelInfoField takes ten collaborators. Both travel DAO types are passed: travelDaoProvider3 for
        // the core.data.dao type and travelDaoProvider2 for the core.data.repository type.
        TravelInfoFieldMembersInjector.injectAuth(instance, accountSessionProvider2.get());
        TravelInfoFieldMembersInjector.injectServerApi(instance, storageLoggerProvider.get());
        TravelInfoFieldMembersInjector.injectTaskStore(instance, provideMaterialSyncRepositoryProvider.get());
        TravelInfoFieldMembersInjector.injectTravelSettings(instance, travelDaoProvider2.get());
        TravelInfoFieldMembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
        TravelInfoFieldMembersInjector.injectUserPreferences(instance, (lt.telnolor.tasker.core.dao2.TravelDao) travelDaoProvider3.get());
        TravelInfoFieldMembersInjector.injectLocationProvider(instance, provideLocationTracker());
        TravelInfoFieldMembersInjector.injectSyncManager(instance, eventBusProvider2.get());
        // createTaskSaver() is called per injection. It is used only for this field.
        TravelInfoFieldMembersInjector.injectResourceProvider(instance, createTaskSaver());
        TravelInfoFieldMembersInjector.injectSyncScheduler(instance, taskerVersionedDownloadTranslatorProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private DistanceField injectDistanceField2(DistanceField instance) {
        // DistanceField and DistanceLabelField both take only settingsProvider.
        DistanceFieldMembersInjector.injectSettings(instance, settingsProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private DistanceLabelField injectDistanceLabelField2(
            DistanceLabelField instance) {
        DistanceLabelFieldInjector.injectUnitSettings(instance, settingsProvider.get());
        return instance;
    }

    // [absent] @CanIgnoreReturnValue
    // [absent] private lt.telnolor.tasker.core.services.MessageNotificationsService injectMessageNotificationsService(
            // [absent] lt.telnolor.tasker.core.services.MessageNotificationsService instance) {
        // [absent] // MessageNotificationsService shares messageDaoProvider2, the MessageDao provider, with
        // [absent] // DevSupportDialog.
        // [absent] MessageNotificationsService_MembersInjector.injectTaskRepository(instance, contextProvider.get());
        // [absent] MessageNotificationsService_MembersInjector.injectSettings(instance, settingsProvider.get());
        // [absent] MessageNotificationsService_MembersInjector.injectMessageDao(instance, messageDaoProvider2.get());
        // [absent] MessageNotificationsService_MembersInjector.injectNotifier(instance, notificationDispatcherProvider2.get());
        // [absent] return instance;
    // [absent] }

    // [absent] @CanIgnoreReturnValue
    // [absent] private lt.telnolor.tasker.core.storage.StorageManager injectStorageManager(
            // [absent] lt.telnolor.tasker.core.storage.StorageManager instance) {
        // [absent] StorageManager_MembersInjector.injectLogger(instance, storageLoggerProvider.get());
        // [absent] StorageManager_MembersInjector.injectAppSettings(instance, appSettingsProvider2.get());
        // [absent] return instance;
    // [absent] }

    // [absent] @CanIgnoreReturnValue
    // [absent] private lt.telnolor.tasker.core.dialogs.AssignUserDialog injectAssignUserDialog(
            // [absent] lt.telnolor.tasker.core.dialogs.AssignUserDialog instance) {
        // [absent] // Same six base-dialog calls as every other BaseDialogFragment target in this component.
        // [absent] BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider2.get());
        // [absent] BaseDialogFragment_MembersInjector.injectTaskRepository(instance, contextProvider.get());
        // [absent] BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider2.get());
        // [absent] BaseDialogFragment_MembersInjector.injectPrefs(instance, storageLoggerProvider.get());
        // [absent] BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider2.get());
        // [absent] BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
        // [absent] // AssignUserDialog-specific fields follow the base class. settingsProvider is asked again
        // [absent] // here, after the base-class call, for this dialog's own settings field.
        // [absent] AssignUserDialog_MembersInjector.injectTaskLogger(instance, taskLoggerProvider2.get());
        // [absent] AssignUserDialog_MembersInjector.injectLogger(instance, storageLoggerProvider.get());
        // [absent] // The assignment and task-user DAO providers are read only by this dialog.
        // [absent] AssignUserDialog_MembersInjector.injectAssignmentDao(instance, assignmentDaoProvider.get());
        // [absent] AssignUserDialog_MembersInjector.injectTaskUserDao(instance, taskUserDaoProvider.get());
        // [absent] AssignUserDialog_MembersInjector.injectUserDao(instance, userDaoProvider3.get());
        // [absent] AssignUserDialog_MembersInjector.injectAccountSession(instance, accountSessionProvider2.get());
        // [absent] AssignUserDialog_MembersInjector.injectClientConfiguration(instance, locationTrackerProvider2.get());
        // [absent] AssignUserDialog_MembersInjector.injectSettings(instance, settingsProvider.get());
        // [absent] return instance;
    // [absent] }

  // Dependency injection component: builds dependencies and injects them into activities, fragments,
  // dialogs, widgets and other components.
    private Provider<ObjectMapper> objectMapper;
    private Provider<ApiFactory> apiFactoryProvider2;
    private Provider<PlaceRepository> placeRepositoryProvider2;
    private Provider<FilterSettingsApi> logger;
    private Provider<FcmRegistrar> fcmProvider;
    private Provider<EventLogger> eventLoggerProvider2;
    private Provider<ScreenLogger> screenLoggerProvider2;
    private Provider<NoteRepository> noteRepositoryProvider2;
    private Provider<EvaluationJobs> evaluationJobsProvider;
    private Provider<lt.telnolor.tasker.core.dao.ObjectFileDao> objectFileDaoProvider2;
    private Provider<MessageDao> messageDaoProvider3;
    private Provider<PlaceRecordRepository> placeRecordRepositoryProvider2;
    private Provider<DelegatingLogger> delegatingLoggerProvider2;
    private final FeatureModule featureModule2;
    private final ConfigModule evaluationsModule;
    private final NetworkModule appModule3;

    @CanIgnoreReturnValue
    private NotesFragment injectNotesFragment2(NotesFragment notesFragment) {
        NotesFragmentInjector.injectNoteRepository(notesFragment, noteRepositoryProvider2.get());
        return notesFragment;
    }

    @CanIgnoreReturnValue
    private UnassignedTaskActivity injectUnassignedTaskActivity2(UnassignedTaskActivity activity) {
        // Every get() call asks its provider again. This method does not decide whether a fresh or
        // shared instance comes back. The providers are non-final fields, so they are null until
        // assigned, and calling this earlier throws NullPointerException.
        ActivityMembersInjector.injectEventLogger(activity, eventLoggerProvider2.get());
        ActivityMembersInjector.injectSettings(activity, clientConfigurationProvider.get());
        ActivityMembersInjector.injectScreenLogger(activity, screenLoggerProvider2.get());
        // The same DelegatingLogger provider feeds both the delegating-logger slot and the plain
        // logger slot. Changing that provider changes both.
        ActivityMembersInjector.injectDelegatingLogger(
        activity, delegatingLoggerProvider2.get());
        ActivityMembersInjector.injectLog(
        activity, delegatingLoggerProvider2.get());
        ActivityMembersInjector.injectSyncEventBus(activity, eventBusProvider.get());
        ActivityMembersInjector.injectAuth(
        activity, accountSessionProvider2.get());
        // createStorage() runs its whole factory chain again on each call. Nothing
        // here caches the Storage it returns.
        UnassignedTaskActivityInjector.injectNavigator(activity, createStorage());
        UnassignedTaskActivityInjector.injectSyncClient(
        activity, eventBusProvider2.get());
        UnassignedTaskActivityInjector.injectEventBus(
        activity, storageLoggerProvider.get());
        UnassignedTaskActivityInjector.injectClock(
        activity, delegatingLoggerProvider2.get());
        return activity;
    }

    /**
     * Builds the TimeTracker from the config module and the application context each time it is
     * called. createStorage() depends on it, so any change here reaches every
     * Storage consumer.
     */
    // [absent] private TimeTracker provideTimeTracker() {
        // [absent] // The context is fetched on every call rather than held in a field, so it follows whatever
        // [absent] // appModule provides at call time.
        // [absent] return ProvideTimeTrackerFactory.create(evaluationsModule, ProvideContextFactory.provideContext(appModule));
    // [absent] }

    @CanIgnoreReturnValue
    private DumbConfirmationDialog injectDumbConfirmationDialog2(DumbConfirmationDialog dumbConfirmationDialog) {
        DumbConfirmationDialogMembersInjector.injectAnalytics(dumbConfirmationDialog, eventLoggerProvider2.get());
        return dumbConfirmationDialog;
    }

    @CanIgnoreReturnValue
    private ReminderScheduler injectService(ReminderScheduler reminderScheduler) {
        ReminderSchedulerMembersInjector.injectTaskTypeRepository(reminderScheduler, taskTypeDaoProvider3.get());
        ReminderSchedulerMembersInjector.injectTaskRepository(reminderScheduler, materialBaseProvider.get());
        ReminderSchedulerMembersInjector.injectMessageRepository(
        reminderScheduler, messageDaoProvider3.get());
        ReminderSchedulerMembersInjector.injectNotifier(reminderScheduler, notificationDispatcherProvider2.get());
        return reminderScheduler;
    }

    @CanIgnoreReturnValue
    private UnassignedTaskListActivity injectUnassignedTaskListActivity2(UnassignedTaskListActivity activity
    ) {
        ActivityMembersInjector.injectEventLogger(activity, eventLoggerProvider2.get());
        ActivityMembersInjector.injectSettings(activity, clientConfigurationProvider.get());
        ActivityMembersInjector.injectScreenLogger(activity, screenLoggerProvider2.get());
        ActivityMembersInjector.injectDelegatingLogger(
        activity, delegatingLoggerProvider2.get());
        ActivityMembersInjector.injectLog(
        activity, delegatingLoggerProvider2.get());
        ActivityMembersInjector.injectSyncEventBus(activity, eventBusProvider.get());
        ActivityMembersInjector.injectAuth(
        activity, accountSessionProvider2.get());
        // The sync repository slot receives the EventBus provider's value, the same one set
        // through injectSyncEventBus above.
        UnassignedTaskListActivity_MembersInjector.injectSyncRepository(
        activity, eventBusProvider2.get());
        return activity;
    }

    /**
     * Builds a new presenter on every call from the filter-settings and app-settings providers.
     * Argument order must match the constructor, because the two values have different types.
     */
    private AppSettingsPresenter createAppSettingsPresenter() {
        return new AppSettingsPresenter(logger
                .get(), appSettingsProvider2
                .get());
    }

    @CanIgnoreReturnValue
    private DumbDialogFragment injectDumbDialogFragment2(DumbDialogFragment dumbDialogFragment) {
        DumbDialogMembersInjector.injectTracker(dumbDialogFragment, eventLoggerProvider2.get());
        return dumbDialogFragment;
    }

    @CanIgnoreReturnValue
    private AttachmentPicker injectTaskFilter(AttachmentPicker attachmentPicker) {
        AttachmentPickerInjector.setFileStorage(attachmentPicker, taskLoggerProvider2.get());
        AttachmentPickerInjector.setSyncClient(attachmentPicker, storageLoggerProvider.get());
        AttachmentPickerInjector.setPreferences(
        attachmentPicker, delegatingLoggerProvider2.get());
        AttachmentPickerInjector.setStorageDir(attachmentPicker, createStorage());
        AttachmentPickerInjector.setSyncScheduler(
        attachmentPicker, eventBusProvider2.get());
        AttachmentPickerInjector.setDatabase(
        attachmentPicker, objectFileDaoProvider.get());
        return attachmentPicker;
    }

    @CanIgnoreReturnValue
    private UpgradeDialog injectUpgradeDialog(UpgradeDialog upgradeDialog) {
        BaseDialogFragment_MembersInjector.injectAnalytics(upgradeDialog, eventLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(upgradeDialog, materialBaseProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(upgradeDialog, screenLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(upgradeDialog, storageLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(
        upgradeDialog, delegatingLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(upgradeDialog, settingsProvider.get());
        UpgradeDialogMembersInjector.injectLogger(upgradeDialog, storageLoggerProvider.get());
        UpgradeDialogMembersInjector.injectFileStore(upgradeDialog, createStorage());
        UpgradeDialogMembersInjector.injectEventBus(upgradeDialog, eventBusProvider2.get());
        UpgradeDialogMembersInjector.injectAccount(
        upgradeDialog, accountSessionProvider2.get());
        return upgradeDialog;
    }

    /**
     * Combines the network module with the ApiFactory provider's current value. It is re-evaluated
     * on every call.
     */
    private NetworkProvider createNetworkProvider() {
        return ProvideNetworkProviderFactory.provideNetworkProvider(appModule3, apiFactoryProvider2.get());
    }

    @CanIgnoreReturnValue
    private EvaluationAdapterItemView injectEvaluationAdapterItemView2(EvaluationAdapterItemView view) {
        EvaluationAdapterItemViewMembersInjector.injectLogger(view, storageLoggerProvider.get());
        return view;
    }

    @CanIgnoreReturnValue
    private ObjectHistoryViewImpl injectObjectHistoryView2(ObjectHistoryViewImpl impl) {
        // A new HistoryPresenterImpl per view (TaskSyncModule's binding is unscoped).
        ObjectHistoryViewMembersInjector.injectPresenter(impl, lt.telnolor.tasker.core.di2.ProvideHistoryPresenterFactory.provideHistoryPresenter(
            taskSyncModule, loggerProvider.get(), eventBusProvider.get(), objectDaoStoreProvider.get()));
        return impl;
    }

    @CanIgnoreReturnValue
    private UserInfoDialogFragment injectUserInfoDialogFragment(UserInfoDialogFragment userInfoDialogFragment) {
        BaseDialogFragment_MembersInjector.injectAnalytics(
        userInfoDialogFragment, eventLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(
        userInfoDialogFragment, materialBaseProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(
        userInfoDialogFragment, screenLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(userInfoDialogFragment, storageLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(
        userInfoDialogFragment, delegatingLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(
        userInfoDialogFragment, settingsProvider.get());
        UserInfoDialogFragmentInjector.setAuthService(
        userInfoDialogFragment, accountSessionProvider2.get());
        UserInfoDialogFragmentInjector.setSessionManager(
        userInfoDialogFragment, createStorage());
        UserInfoDialogFragmentInjector.setLogger(
        userInfoDialogFragment, delegatingLoggerProvider2.get());
        UserInfoDialogFragmentInjector.setSyncService(
        userInfoDialogFragment, eventBusProvider2.get());
        return userInfoDialogFragment;
    }

    /**
     * Builds the OkHttp Authenticator from the logger, account session and event bus current at
     * call time. The network module receives all three from here.
     */
    private Authenticator provideAuthenticator() {
        return AuthenticatorFactory.proxyProvideAuthenticator(appModule3, delegatingLoggerProvider2.get(), accountSessionProvider2.get(), eventBusProvider2.get());
    }

    @CanIgnoreReturnValue
    private EvaluationTabFragment injectEvaluationTabFragment(EvaluationTabFragment evaluationTabFragment) {
        EvaluationListFragmentMembersInjector.injectPresenter(
        evaluationTabFragment, evaluationJobsProvider.get());
        EvaluationListFragmentMembersInjector.injectLogger(
        evaluationTabFragment, delegatingLoggerProvider2.get());
        EvaluationListFragmentMembersInjector.injectAnalytics(
        evaluationTabFragment, taskLoggerProvider2.get());
        EvaluationListFragmentMembersInjector.injectTaskRepository(
        evaluationTabFragment, materialBaseProvider.get());
        return evaluationTabFragment;
    }

    // Interface methods whose member injector was written under another name.
    @Override
    public void injectLocalDataListener(EmailSignatureDialog injectionTarget) {
        injectEmailSignatureDialog(injectionTarget);
    }

    @Override
    public void injectTaskActivity(TaskActivity injectionTarget) {
        injectTaskActivity2(injectionTarget);
    }

    @Override
    public void injectRequestHandler(TaskInfoFragment injectionTarget) {
        injectTaskInfoFragment(injectionTarget);
    }

    @Override
    public void injectDeviceHelper(UserInfoDialogFragment injectionTarget) {
        injectUserInfoDialogFragment(injectionTarget);
    }

    @Override
    public void injectPagerHelper(TaskTabsPagerAdapter injectionTarget) {
        injectTaskTabsPagerAdapter(injectionTarget);
    }

    @Override
    public void injectNotesFragment(NotesFragment injectionTarget) {
        injectNotesFragment2(injectionTarget);
    }

    @Override
    public void injectSuggestedLabelField(SuggestedLabelField injectionTarget) {
        injectSuggestedLabelField2(injectionTarget);
    }

    @Override
    public void injectTaskTypeNotificationsIntentService(TaskTypeNotificationsIntentService injectionTarget) {
        injectTaskTypeNotificationsService(injectionTarget);
    }

    @Override
    public void injectSyncWorker(lt.telnolor.tasker.core.sync2.SyncStarter injectionTarget) {
        injectSyncCoordinator(injectionTarget);
    }

    @Override
    public void injectTabsActivity(TabsActivity injectionTarget) {
        injectTabsActivity2(injectionTarget);
    }

    @Override
    public void injectMatesDialog(lt.telnolor.tasker.core.dialogs.MatesDialog injectionTarget) {
        injectMatesDialog2(injectionTarget);
    }

    @Override
    public void injectTaskFormatter(LocationDialog injectionTarget) {
        injectLocationDialog(injectionTarget);
    }

    @Override
    public void injectDumbConfirmationDialog(DumbConfirmationDialog injectionTarget) {
        injectDumbConfirmationDialog2(injectionTarget);
    }

    @Override
    public void injectRouteOrderFragment(RouteOrderFragment injectionTarget) {
        injectRouteOrderFragment2(injectionTarget);
    }

    @Override
    public void injectBaseTaskActivity(BaseTaskActivity injectionTarget) {
        injectBaseTaskActivity2(injectionTarget);
    }

    @Override
    public void injectBaseActivity(lt.telnolor.tasker.core.activities.BaseActivity injectionTarget) {
        injectBaseActivity2(injectionTarget);
    }

    @Override
    public void injectObjectFilesFragment(ObjectFilesFragment injectionTarget) {
        injectObjectFilesFragment2(injectionTarget);
    }

    @Override
    public void injectPlacesFragment(PlacesFragment injectionTarget) {
        injectPlacesFragment2(injectionTarget);
    }

    @Override
    public void injectDumbDialogFragment(DumbDialogFragment injectionTarget) {
        injectDumbDialogFragment2(injectionTarget);
    }

    @Override
    public void injectAddObjectResponsibleFragment(AddObjectResponsibleFragment injectionTarget) {
        injectAddObjectResponsibleFragment2(injectionTarget);
    }

    @Override
    public void injectPrinterSelectDialog(PrinterSelectDialog injectionTarget) {
        injectPrinterSelectDialog2(injectionTarget);
    }

    // Base-class fields first, with the same providers as ObjectFilesFragment below, then the
    // fragment's own repositories.
    @CanIgnoreReturnValue
    private AddObjectResponsibleFragment injectAddObjectResponsibleFragment2(
            AddObjectResponsibleFragment instance) {
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, storageLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
        BaseDialog_MembersInjector.injectEventBus(instance, eventBusProvider.get());
        BaseDialog_MembersInjector.injectSettingsStore(instance, delegatingLoggerProvider2.get());
        BaseDialog_MembersInjector.injectTranslator(instance, taskerDeletableUploadTranslatorProvider.get());
        BaseDialog_MembersInjector.injectDbStore(instance, clientConfigurationProvider.get());
        AddObjectResponsibleFragment_MembersInjector.injectObjectResponsibleRepo(
        instance, objectResponsiblePersonRepositoryProvider.get());
        AddObjectResponsibleFragment_MembersInjector.injectResponsiblePersonRepo(
        instance, responsiblePersonRepositoryProvider.get());
        AddObjectResponsibleFragment_MembersInjector.injectObjectRepo(instance, objectDaoStoreProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private PrinterSelectDialog injectPrinterSelectDialog2(PrinterSelectDialog instance) {
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, storageLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
        PrinterSelectDialogInjector.injectPrinter(instance, printerServiceProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private ObjectFilesFragment injectObjectFilesFragment2(ObjectFilesFragment objectFilesFragment) {
        BaseDialogFragment_MembersInjector.injectAnalytics(objectFilesFragment, eventLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(
        objectFilesFragment, materialBaseProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(objectFilesFragment, screenLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(objectFilesFragment, storageLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(
        objectFilesFragment, delegatingLoggerProvider2.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(
        objectFilesFragment, settingsProvider.get());
        BaseDialog_MembersInjector.injectEventBus(
        objectFilesFragment, eventBusProvider2.get());
        BaseDialog_MembersInjector.injectSettingsStore(
        objectFilesFragment, delegatingLoggerProvider2.get());
        BaseDialog_MembersInjector.injectTranslator(
        objectFilesFragment, taskerDeletableUploadTranslatorProvider.get());
        BaseDialog_MembersInjector.injectDbStore(
        objectFilesFragment, clientConfigurationProvider.get());
        // provideLocationTracker() builds a new LocationSaver inside it, so each fragment gets its
        // own tracker chain.
        ObjectFilesFragmentMembersInjector.injectLocationProvider(
        objectFilesFragment, provideLocationTracker());
        ObjectFilesFragmentMembersInjector.injectLogger(
        objectFilesFragment, delegatingLoggerProvider2.get());
        ObjectFilesFragmentMembersInjector.injectFileRepository(
        objectFilesFragment, objectFileDaoProvider2.get());
        ObjectFilesFragmentMembersInjector.injectObjectType(objectFilesFragment, createStorage());
        ObjectFilesFragmentMembersInjector.injectEventBus2(
        objectFilesFragment, eventBusProvider2.get());
        return objectFilesFragment;
    }

    // [absent] @CanIgnoreReturnValue
    // [absent] private ManualWebView injectNotifierHolder(ManualWebView manualWebView) {
        // [absent] ManualWebViewMembersInjector.injectLogger(
        // [absent] manualWebView, storageLoggerProvider.get());
        // [absent] return manualWebView;
    // [absent] }

    /**
     * Each call builds a new TimeTracker and passes it to the config factory. Consumers therefore
     * should not expect this method alone to give them a shared Storage.
     */
    private Storage createStorage() {
        return appModule.provideStorage(ProvideContextFactory.provideContext(appModule));
    }

    @CanIgnoreReturnValue
    private DeleteFcmTokenProcessor injectDeleteFcmTokenProcessor(DeleteFcmTokenProcessor deleteFcmTokenProcessor) {
        DeleteFcmTokenProcessor_MembersInjector.setTokenStore(
        deleteFcmTokenProcessor, appSettingsProvider2.get());
        DeleteFcmTokenProcessor_MembersInjector.setFcmClient(
        deleteFcmTokenProcessor, fcmProvider.get());
        return deleteFcmTokenProcessor;
    }

    @CanIgnoreReturnValue
    private PaintingActivity injectPaintingActivity2(PaintingActivity activity) {
        ActivityMembersInjector.injectEventLogger(activity, eventLoggerProvider2.get());
        ActivityMembersInjector.injectSettings(activity, clientConfigurationProvider.get());
        ActivityMembersInjector.injectScreenLogger(activity, screenLoggerProvider2.get());
        ActivityMembersInjector.injectDelegatingLogger(
        activity, delegatingLoggerProvider2.get());
        ActivityMembersInjector.injectLog(
        activity, delegatingLoggerProvider2.get());
        ActivityMembersInjector.injectSyncEventBus(activity, eventBusProvider.get());
        ActivityMembersInjector.injectAuth(
        activity, accountSessionProvider2.get());
        PaintingActivityMembersInjector.injectPaintingHelper(activity, createStorage());
        return activity;
    }

    /**
     * Builds a new presenter per call. The five provider values are taken in constructor order,
     * and reordering them breaks the call when types differ.
     */
    private FilterPresenter createTaskFilterPresenter() {
        return new FilterPresenter(
                schedulerProviderProvider.get(),
                storageLoggerProvider.get(),
                logger.get(),
                provideMaterialSyncRepositoryProvider.get(),
                accountSessionProvider2.get());
    }

    @CanIgnoreReturnValue
    private DatabaseBackupProcessor injectDatabaseBackupProcessor2(DatabaseBackupProcessor databaseBackupProcessor) {
        DatabaseBackupProcessor_MembersInjector.setUserSession(
        databaseBackupProcessor, createStorage());
        DatabaseBackupProcessor_MembersInjector.setLogger(
        databaseBackupProcessor, delegatingLoggerProvider2.get());
        DatabaseBackupProcessor_MembersInjector.setEventBus(
        databaseBackupProcessor, eventBusProvider2.get());
        return databaseBackupProcessor;
    }

    @CanIgnoreReturnValue
    private PinActivity injectPinActivity2(PinActivity activity) {
        BaseActivityMembersInjector.setLogger(activity, storageLoggerProvider.get());
        BaseActivityMembersInjector.setAnalytics(
        activity, actionLoggerProvider2.get());
        BaseActivityMembersInjector.setEventBusRx2(activity, eventBusProvider2.get());
        BaseActivityMembersInjector.setSchedulerProvider(activity, schedulerProviderProvider.get());
        BaseActivityMembersInjector.setCoreSettings(
        activity, settingsProvider.get());
        BaseActivityMembersInjector.setMemoryStore(
        activity, memoryStoreProvider.get());
        // createPinPresenter() is invoked once per injected activity.
        lt.telnolor.tasker.core.ui.pin.PinActivity_MembersInjector.injectPresenter(activity, createPinPresenter());
        return activity;
    }

    /**
     * Needs the feature module, the context, a logger and a new LocationSaver. A change to
     * createLocationSaver() affects every tracker built here.
     */
    private LocationTracker provideLocationTracker() {
        return ProvideLocationTrackerFactory.provideLocationTracker(featureModule2, ProvideContextFactory.provideContext(appModule), storageLoggerProvider.get(), createLocationSaver());
    }

    @CanIgnoreReturnValue
    private SendDatabaseToServerProcessor injectSendDatabaseToServerProcessor2(SendDatabaseToServerProcessor sendDatabaseToServerProcessor) {
        SendDatabaseToServerProcessor_MembersInjector.setUserSession(
        sendDatabaseToServerProcessor, createStorage());
        SendDatabaseToServerProcessor_MembersInjector.setLogger(
        sendDatabaseToServerProcessor, delegatingLoggerProvider2.get());
        SendDatabaseToServerProcessor_MembersInjector.setEventBus(
        sendDatabaseToServerProcessor, eventBusProvider2.get());
        return sendDatabaseToServerProcessor;
    }

    /**
     * Creates a new helper around the application context on every call.
     */
    private SyncHelper createSyncHelper() {
        return new SyncHelper(ProvideContextFactory.provideContext(appModule));
    }

    @CanIgnoreReturnValue
    private FcmCheckProcessor injectFcmCheckProcessor(FcmCheckProcessor fcmCheckProcessor) {
        FcmCheckProcessor_MembersInjector.setEventBus(
        fcmCheckProcessor, eventBusProvider2.get());
        return fcmCheckProcessor;
    }

    @CanIgnoreReturnValue
    private PlacesFragment injectPlacesFragment2(PlacesFragment placesFragment) {
        TabFragmentMembersInjector.injectLogger(placesFragment, storageLoggerProvider.get());
        TabFragmentMembersInjector.injectAuthService(
        placesFragment, accountSessionProvider2.get());
        PlacesFragmentInjector.injectSyncBus(
        placesFragment, eventBusProvider2.get());
        PlacesFragmentInjector.injectTaskRepository(
        placesFragment, materialBaseProvider.get());
        return placesFragment;
    }

    /**
     * Creates a new scheduler from the context, the logger and the filter-settings provider.
     */
    private LocationScheduler createLocationScheduler() {
        return new LocationScheduler(ProvideContextFactory.provideContext(appModule), storageLoggerProvider.get(), logger
                .get());
    }

    @CanIgnoreReturnValue
    private TaskSignatureSentProcessor injectTaskSignatureSentProcessor2(TaskSignatureSentProcessor taskSignatureSentProcessor) {
        TaskSignatureSentProcessor_MembersInjector.setSyncClient(
        taskSignatureSentProcessor, storageLoggerProvider.get());
        TaskSignatureSentProcessor_MembersInjector.setLogger(taskSignatureSentProcessor, delegatingLoggerProvider2.get());
        TaskSignatureSentProcessor_MembersInjector.setUserSession(
        taskSignatureSentProcessor, createStorage());
        TaskSignatureSentProcessor_MembersInjector.setEventBus(
        taskSignatureSentProcessor, eventBusProvider2.get());
        TaskSignatureSentProcessor_MembersInjector.setSyncRepository(
        taskSignatureSentProcessor, taskerDeletableUploadTranslatorProvider.get());
        TaskSignatureSentProcessor_MembersInjector.setTaskDao(
        taskSignatureSentProcessor, materialBaseProvider.get());
        TaskSignatureSentProcessor_MembersInjector.setDataRepository(
        taskSignatureSentProcessor, imageDaoProvider3.get());
        return taskSignatureSentProcessor;
    }

    @CanIgnoreReturnValue
    private PlanAllTasksWidget injectPlanAllTasksWidget2(PlanAllTasksWidget widget) {
        PlanAllTasksWidgetMembersInjector.injectLocationTracker(widget, provideLocationTracker());
        PlanAllTasksWidgetMembersInjector.injectSession(
        widget, accountSessionProvider2.get());
        return widget;
    }

    /**
     * Argument order follows the constructor: logger, coordinates DAO, event bus, upload
     * translator.
     */
    private LocationSaver createLocationSaver() {
        return new LocationSaver(delegatingLoggerProvider2.get(), coordinatesDaoProvider2.get(), eventBusProvider2.get(), taskerDeletableUploadTranslatorProvider.get());
    }

    @CanIgnoreReturnValue
    private GcmOnlineRequestProcessor injectGcmOnlineRequestProcessor2(GcmOnlineRequestProcessor gcmOnlineRequestProcessor) {
        GcmOnlineRequestProcessor_MembersInjector.setEventBus(
        gcmOnlineRequestProcessor, eventBusProvider2.get());
        return gcmOnlineRequestProcessor;
    }

    @CanIgnoreReturnValue
    private RouteOrderFragment injectRouteOrderFragment2(RouteOrderFragment routeOrderFragment) {
        RouteOrderFragmentMembersInjector.injectGoogleApiConfig(routeOrderFragment, storageLoggerProvider.get());
        RouteOrderFragmentMembersInjector.injectSettings(
        routeOrderFragment, eventLoggerProvider2.get());
        RouteOrderFragmentMembersInjector.injectLogger(
        routeOrderFragment, delegatingLoggerProvider2.get());
        return routeOrderFragment;
    }

    /**
     * Delegates to the client factory with the app module, the logger and the scheduler provider.
     * It is evaluated per call.
     */
    private Md5Verifier createMd5Verifier() {
        return Md5VerifierFactory.provideMd5Verifier(appModule, delegatingLoggerProvider2.get(), schedulerProviderProvider.get());
    }

    @CanIgnoreReturnValue
    private QueryLogHandler injectQueryLogHandler2(QueryLogHandler queryLogHandler) {
        QueryLogHandlerInjector.injectObjectMapper(queryLogHandler, objectMapper.get());
        QueryLogHandlerInjector.injectLogger(
        queryLogHandler, storageLoggerProvider.get());
        QueryLogHandlerInjector.injectAuthManager(
        queryLogHandler, accountSessionProvider2.get());
        return queryLogHandler;
    }

    @CanIgnoreReturnValue
    private PlanTabsActivity injectPlanTabsActivity2(PlanTabsActivity activity) {
        ActivityMembersInjector.injectEventLogger(activity, eventLoggerProvider2.get());
        ActivityMembersInjector.injectSettings(activity, clientConfigurationProvider.get());
        ActivityMembersInjector.injectScreenLogger(activity, screenLoggerProvider2.get());
        ActivityMembersInjector.injectDelegatingLogger(
        activity, delegatingLoggerProvider2.get());
        ActivityMembersInjector.injectLog(
        activity, delegatingLoggerProvider2.get());
        ActivityMembersInjector.injectSyncEventBus(activity, eventBusProvider.get());
        ActivityMembersInjector.injectAuth(
        activity, accountSessionProvider2.get());
        PlanTabsActivityMembersInjector.injectApiConfig(
        activity, storageLoggerProvider.get());
        PlanTabsActivityMembersInjector.injectApiKeyProvider(
        activity, eventLoggerProvider2.get());
        return activity;
    }

    /**
     * Builds a new helper per call. Its Storage argument triggers the full TimeTracker and config
     * chain again.
     */
    // [absent] private NetworkHelper createNetworkHelper() {
        // [absent] return new NetworkHelper(
                // [absent] storageLoggerProvider.get(),
                // [absent] ProvideContextFactory.provideContext(appModule),
                // [absent] createStorage(),
                // [absent] delegatingLoggerProvider2.get(),
                // [absent] eventBusProvider2.get(),
                // [absent] accountSessionProvider2.get());
    // [absent] }

  // Application component: builds subcomponents and injects members into activities, fragments,
  // dialogs, views and services.
    private Provider<EquipmentModelDao> equipmentModelDaoProvider;
    // [absent] private Provider<AppState> appStateProvider;
    private Provider<TaskRequestFileDao> contactStore;
    private Provider<ObjectResponsiblePersonDao> objectResponsiblePersonDaoProvider;
    // [absent] private Provider<PreferenceHelper> preferenceHelperProvider;
    private Provider<lt.telnolor.tasker.core.repository.ObjectCustomFieldDao> objectCustomFieldDaoProvider;
    // [absent] private Provider<ChangeCustomFieldDao> changeCustomFieldDaoProvider;
    // [absent] private Provider<ChangeCustomValueDao> changeCustomValueDaoProvider;
    // [absent] private Provider<FilterDao> filterDaoProvider;
    private Provider<EquipmentFileDao> equipmentFileDaoProvider;
    // [absent] private Provider<NetworkMonitor> networkMonitorProvider;
    private Provider<EquipmentCustomValueDao> equipmentCustomValueDaoProvider;
    private Provider<lt.telnolor.tasker.core.repository.TaskCustomValueDao> calendarProvider;
    private Provider<EvaluationNoteDao> evaluationNoteDaoProvider;
    private Provider<StandardizedMaterialCustomFieldDao> standardizedMaterialCustomFieldDaoProvider;
    private Provider<lt.telnolor.tasker.core.dao.StandardizedWorkCustomFieldDao> standardizedWorkCustomFieldDaoProvider;
    private Provider<EvaluationFormDao> evaluationFormDaoProvider;
    // [absent] private Provider<ResourceProvider> resourcesProvider;
    private Provider<StandardizedMaterialCustomValueDao> standardizedMaterialCustomValueDaoProvider2;
    private Provider<lt.telnolor.tasker.core.dao.TravelDao> travelDaoProvider3;
    private Provider<PrinterService> printerServiceProvider;
    // [absent] private Provider<NotifierHolder> notifierHolderProvider;
    // [absent] private Provider<PrintJobScheduler> printJobSchedulerProvider;
    private Provider<PrinterSettings> printerSettingsProvider;
    // [absent] private Provider<PrintQueue> printQueueProvider;
    private Provider<PrinterStrings> printerStringsProvider;
    private Provider<PrinterResolver> printerResolverProvider;

    /**
     * Public inject methods only forward to a private member injector, and the names on the two
     * sides often differ. When adding or renaming a target, change the interface method and its
     * forwarding target together. Otherwise the public entry point compiles but injects through
     * the wrong private method.
     */
    @Override
    public void injectReminderScheduler(TaskTotalsCursor injectionTarget) {
        injectTaskTotalsCursor(injectionTarget);
    }

    @Override
    public void injectBoardingActivity(BoardingActivity injectionTarget) {
        injectBoardingActivity2(injectionTarget);
    }

    @Override
    public void injectUserField(MateChipsController injectionTarget) {
        injectMateChipsController(injectionTarget);
    }

    @Override
    public void injectAddressSearch(AddressSearch injectionTarget) {
        injectAddressSearchMembers(injectionTarget);
    }

    @Override
    public void injectLogoutGuard(LogoutGuard injectionTarget) {
        injectLogoutGuard2(injectionTarget);
    }

    @Override
    public void injectNotificationChannel(SyncNotificationController injectionTarget) {
        injectSyncNotificationController2(injectionTarget);
    }

    @Override
    public void injectCommandQueue(GcmSyncInitiator injectionTarget) {
        injectGcmSyncInitiator2(injectionTarget);
    }

    /**
     * The target here is ConfirmDialog, despite the method name. Injection goes through
     * injectNestedFragment, so fields added to ConfirmDialog must be handled there.
     */
    @Override
    public void injectFilterAdapter(ConfirmDialog injectionTarget) {
        injectConfirmDialog2(injectionTarget);
    }

    @Override
    public void injectEvaluationListFragment(EvaluationListFragment injectionTarget) {
        injectEvaluationListFragment2(injectionTarget);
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
    public void injectWidgetUpdater(lt.telnolor.tasker.core.diagnostics.DeviceInfo injectionTarget) {
        injectDeviceInfo2(injectionTarget);
    }

    /**
     * Like the other builders, this rejects a null module before any subcomponent state exists, so
     * a failed call leaves nothing half-built.
     */
    @Override
    public SignatureComponent buildSignatureSubcomponent(
            SignatureModule module) {
        Preconditions.checkNotNull(module);
        return new SignatureSubcomponentImpl(module);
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
        // [absent] injectCoreFields(injectionTarget);
        // The handler's own fields through its injector, from the providers TaskDeleter takes for the same types.
        lt.telnolor.tasker.core.gcm.processors.NotificationReassignHandlerInjector.injectTaskRepository(injectionTarget, materialBaseProvider.get());
        lt.telnolor.tasker.core.gcm.processors.NotificationReassignHandlerInjector.injectMaterialRepository(injectionTarget, materialRepositoryProvider2.get());
        lt.telnolor.tasker.core.gcm.processors.NotificationReassignHandlerInjector.injectWorkDao(injectionTarget, workDaoProvider.get());
        lt.telnolor.tasker.core.gcm.processors.NotificationReassignHandlerInjector.injectWorkUserDao(injectionTarget, workUserDaoProvider.get());
        lt.telnolor.tasker.core.gcm.processors.NotificationReassignHandlerInjector.injectNoteRepository(injectionTarget, noteRepositoryProvider.get());
        lt.telnolor.tasker.core.gcm.processors.NotificationReassignHandlerInjector.injectImageDao(injectionTarget, imageDaoProvider.get());
        lt.telnolor.tasker.core.gcm.processors.NotificationReassignHandlerInjector.injectRouteHistoryDao(injectionTarget, routeHistoryDaoProvider3.get());
        lt.telnolor.tasker.core.gcm.processors.NotificationReassignHandlerInjector.injectFileDao(injectionTarget, fileDaoProvider.get());
        lt.telnolor.tasker.core.gcm.processors.NotificationReassignHandlerInjector.injectMateRepository(injectionTarget, mateRepositoryProvider.get());
        lt.telnolor.tasker.core.gcm.processors.NotificationReassignHandlerInjector.injectPlaceRecordRepository(injectionTarget, placeRecordRepositoryProvider2.get());
        lt.telnolor.tasker.core.gcm.processors.NotificationReassignHandlerInjector.injectEvaluationEntityDao(injectionTarget, evaluationEntityDaoProvider.get());
        lt.telnolor.tasker.core.gcm.processors.NotificationReassignHandlerInjector.injectNotificationDao(injectionTarget, notificationDaoProvider.get());
        lt.telnolor.tasker.core.gcm.processors.NotificationReassignHandlerInjector.injectMessageDao(injectionTarget, messageDaoStoreProvider.get());
        lt.telnolor.tasker.core.gcm.processors.NotificationReassignHandlerInjector.injectTaskDeleter(injectionTarget, new TaskDeleter(contextProvider.get()));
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
        injectTaskSignatureSentProcessor2(injectionTarget);
    }

    @Override
    public TaskSummaryComponent buildTaskSummarySubcomponent(
            TaskSummaryActivityModule module) {
        Preconditions.checkNotNull(module);
        return new SummarySubcomponent(module);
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
    public PaintComponent buildPaintSubcomponent(
            PaintModule module) {
        Preconditions.checkNotNull(module);
        return new PaintSubcomponentImpl(module);
    }

    /**
     * The object screens (InjectedActivity) get only the shared activity members; the module is
     * checked and not kept.
     */
    @Override
    public app.di.info.ObjectActivitySubcomponent buildObjectActivitySubcomponent(
            app.di.info.ObjectActivityModule module) {
        Preconditions.checkNotNull(module);
        return new ObjectListComponentImpl(module);
    }

    /**
     * ReportSections is injected through injectPreferences, so the forwarding target is not named
     * after the class it fills.
     */
    @Override
    public void injectReminderReceiver(ReportSections injectionTarget) {
        injectReportSections(injectionTarget);
    }

    @Override
    public void injectPlanTabsActivity(PlanTabsActivity injectionTarget) {
        injectPlanTabsActivity2(injectionTarget);
    }

    @Override
    public void injectEvaluationsView(EvaluationTabFragment injectionTarget) {
        injectEvaluationTabFragment(injectionTarget);
    }

    @Override
    public TaskRequestComponent buildTaskRequestSubcomponent(
            TaskRequestModule module) {
        Preconditions.checkNotNull(module);
        return new TaskRequestInjector(module);
    }

    @Override
    public AddEvaluationComponent buildAddEvaluationSubcomponent(
            AddEvaluationModule module) {
        Preconditions.checkNotNull(module);
        return new AddEvaluationInjector(module);
    }

    @Override
    public void injectPastDueChecker(PastDueChecker injectionTarget) {
        injectPastDueChecker2(injectionTarget);
    }

    @Override
    public void injectPinActivity(PinActivity injectionTarget) {
        injectPinActivity2(injectionTarget);
    }

    @Override
    public void injectSessionStore(TaskStopDialog injectionTarget) {
        // [absent] injectTaskDetailFragment(injectionTarget);
        // The dialog's own two fields, through its injector.
        lt.telnolor.tasker.core.dialogs.TaskStopDialogMembersInjector.injectReasonProvider(injectionTarget, settingsProvider.get());
        lt.telnolor.tasker.core.dialogs.TaskStopDialogMembersInjector.injectLogger(injectionTarget, taskLoggerProvider.get());
    }

    @Override
    public void injectLocationSaveIntentService(LocationSaveIntentService injectionTarget) {
        injectLocationSaveService(injectionTarget);
    }

    @Override
    public AppInfoComponent buildAppInfoSubcomponent(
            AppInfoModule module) {
        Preconditions.checkNotNull(module);
        return new AppInfoSubcomponentImpl(module);
    }

    @Override
    public void injectActivityHelper(TaskOpener injectionTarget) {
        injectTaskOpener(injectionTarget);
    }

    /**
     * RouteAdapter is injected through injectSettingsView. Changes to RouteAdapter's injected
     * fields belong there.
     */
    @Override
    public void injectAlarmReceiver(RouteAdapter injectionTarget) {
        // [absent] injectSettingsView(injectionTarget);
    }

    @Override
    public void injectLocationProviderMonitoringBroadcastReceiver(LocationProviderMonitoringBroadcastReceiver injectionTarget) {
        injectLocationProviderReceiver(injectionTarget);
    }

    /**
     * The getter name does not match the returned type. It hands out whatever printerStringsProvider
     * yields, and it follows the provider's scoping for whether repeated calls return the same
     * instance.
     */
    @Override
    public PrinterStrings getJsonProvider() {
        // This resolves through the provider on every call rather than caching here. Any sharing
        // of instances is decided by the binding behind printerStringsProvider, not by this method.
        return printerStringsProvider.get();
    }

    @Override
    public void injectFcmMessagingService(FcmMessagingService injectionTarget) {
        injectMessagingService(injectionTarget);
    }

    @Override
    public void injectCommandExecutor(TaskSyncHandler injectionTarget) {
        injectTaskSyncHandler2(injectionTarget);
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
     * NetworkStatusPresenter is filled by injectNetworkStatusPresenter2, so new fields on the presenter must
     * be set in that method.
     */
    @Override
    public void injectNetworkStatusPresenter(NetworkStatusPresenter injectionTarget) {
        injectNetworkStatusPresenter2(injectionTarget);
    }

    /**
     * AdminLocationHandler is filled by injectAdminLocationHandler, so its injected fields are
     * maintained there.
     */
    @Override
    public void injectViewHelper(AdminLocationHandler injectionTarget) {
        injectAdminLocationHandler(injectionTarget);
    }

    private void injectAdminLocationHandler(AdminLocationHandler instance) {
        lt.telnolor.tasker.core.gcm.processors.AdminLocationHandler_MembersInjector.setEventBus(instance, eventBusProvider2.get());
        lt.telnolor.tasker.core.gcm.processors.AdminLocationHandler_MembersInjector.setLogger(instance, delegatingLoggerProvider2.get());
        lt.telnolor.tasker.core.gcm.processors.AdminLocationHandler_MembersInjector.setDeletableUploadTranslator(instance, taskerDeletableUploadTranslatorProvider.get());
        lt.telnolor.tasker.core.gcm.processors.AdminLocationHandler_MembersInjector.setEventDao(instance, eventDaoProvider2.get());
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
        injectRouteLoader2(injectionTarget);
    }

    @Override
    public void injectViewFactory(TabFragment injectionTarget) {
        // [absent] injectSettingsFragment(injectionTarget);
    }

    @Override
    public void injectPreferenceHelper(AddMaterialDialog injectionTarget) {
        injectAddMaterialDialog(injectionTarget);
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
        injectDeleteFcmTokenProcessor(injectionTarget);
    }

    @Override
    public void injectTravelInfoField(TravelInfoField injectionTarget) {
        injectTravelInfoField2(injectionTarget);
    }

    /**
     * This returns SchedulerProvider from the field named schedulerProviderProvider, read fresh on each
     * call. Any instance reuse depends on that provider's binding.
     */
    @Override
    public SchedulerProvider getNavigationHelper() {
        return schedulerProviderProvider.get();
    }

    /**
     * TaskTimeRecorder is filled by injectTaskTimeRecorder. The public name mentions neither the
     * class nor the fields set.
     */
    @Override
    public void injectCredentialHelper(TaskTimeRecorder injectionTarget) {
        injectTaskTimeRecorder(injectionTarget);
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
    public InfoListComponent buildInfoListSubcomponent(
            InfoListModule module) {
        Preconditions.checkNotNull(module);
        return new InfoListSubcomponentImpl(module);
    }

    @Override
    public BarcodeScannerComponent buildBarcodeScannerSubcomponent(
            BarcodeScannerModule module) {
        Preconditions.checkNotNull(module);
        return new BarcodeScannerSubcomponentImpl(module);
    }

    /**
     * LookupListDialog is filled by injectEditFragment, so the target name does not reflect the
     * type.
     */
    @Override
    public void injectFormValidator(LookupListDialog injectionTarget) {
        injectLookupListDialog(injectionTarget);
    }

    @Override
    public EvaluationsFormComponent buildEvaluationsFormSubcomponent(
            EvaluationsFormModule module) {
        Preconditions.checkNotNull(module);
        return new EvaluationsFormInjector(module);
    }

    @Override
    public void injectAddActivity(AddActivity injectionTarget) {
        // [absent] injectAddActivity2(injectionTarget);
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
    public MaterialLoginComponent buildCcSubcomponent(
            MaterialLoginModule module) {
        Preconditions.checkNotNull(module);
        return new LoginInjector(module);
    }

    @Override
    public lt.telnolor.tasker.core.di.splash.SplashComponent buildSplashSubcomponent(
            lt.telnolor.tasker.core.di.splash.SplashModule module) {
        Preconditions.checkNotNull(module);
        return new SplashInjector(module);
    }

    @Override
    public UserInfoComponent buildUserInfoSubcomponent(UserInfoModule module) {
        Preconditions.checkNotNull(module);
        return new UserInfoSubcomponent(module);
    }

    @Override
    public app.di.material.MaterialActivityComponent plus(app.di.material.MaterialActivityModule module) {
        Preconditions.checkNotNull(module);
        return new MaterialSubcomponentImpl(module);
    }

    @Override
    public WorkComponent plus(WorkModule module) {
        Preconditions.checkNotNull(module);
        return new WorkActivityComponentImpl(module);
    }

    @Override
    public TaskCreateComponent plus(TaskCreateModule module) {
        Preconditions.checkNotNull(module);
        return new TaskCreateSubcomponentImpl(module);
    }

    @Override
    public void injectSelectionDialog(lt.telnolor.tasker.core.selection.SelectionDialog target) {
        lt.telnolor.tasker.core.selection.SelectionDialog_MembersInjector.create(eventLoggerProvider, materialBaseProvider,
            screenLoggerProvider, loggerProvider, delegatingLoggerProvider, settingsSingletonProvider,
            clientConfigurationProvider, responsiblePersonRepositoryProvider, provideMaterialSyncRepositoryProvider,
            travelDaoProvider2, travelDaoProvider, locationTrackerProvider2, accountSessionProvider, eventBusProvider,
            this::createTaskSaver, taskerVersionedDownloadTranslatorProvider).injectMembers(target);
    }

    /**
     * TestActivity declares no injected members, so there is nothing to set.
     */
    @Override
    public void injectUiController(lt.telnolor.tasker.core.ui.test.TestActivity target) {
    }

    /**
     * This builds a PinComponent from a PinModule. It is separate from injectPinActivity, which
     * only fills an existing PinActivity and creates no subcomponent.
     */
    @Override
    public PinComponent buildPinSubcomponent(
            PinModule module) {
        Preconditions.checkNotNull(module);
        return new PinInjector(module);
    }

    @Override
    public void injectTaskTimer(TaskTimer injectionTarget) {
        // [absent] injectTaskTimer2(injectionTarget); (TaskTimer declares no injected members)
    }

    @Override
    public void injectTaskRequestActivity(TaskRequestActivity injectionTarget) {
        injectTaskRequestActivity2(injectionTarget);
    }

    @Override
    public void injectUnassignedTaskActivity(UnassignedTaskActivity injectionTarget) {
        injectUnassignedTaskActivity2(injectionTarget);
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
    public void injectTaskListFragment(lt.telnolor.tasker.client.ui.main.task_list.TaskListFragment injectionTarget) {
        // [unwired: the MainComponent subcomponent injects TaskListFragment] injectTaskListFragment2(injectionTarget);
    }

    @Override
    public void injectGalleryActivity(GalleryActivity injectionTarget) {
        injectGalleryActivity2(injectionTarget);
    }

    @Override
    public void injectHeartBeatUserOnlineAlarmService(HeartBeatUserOnlineAlarmService injectionTarget) {
        injectHeartBeatService2(injectionTarget);
    }

    @Override
    public void injectSplashActivity(SplashActivity injectionTarget) {
        lt.telnolor.tasker.core.activities.SplashActivityMembersInjector.create(loggerProvider,
                this::createStorage, eventBusProvider, appSettingsProvider, accountSessionProvider,
                surveyTrackerProvider, this::createSyncHelper).injectMembers(injectionTarget);
    }

    @Override
    public void injectFilterViewImpl(FilterViewImpl injectionTarget) {
        injectFilterView2(injectionTarget);
    }

    @Override
    public void injectApkUpdateWarningField(ApkUpdateWarningField injectionTarget) {
        injectApkUpdateWarningField2(injectionTarget);
    }

    @Override
    public void injectEvaluationAdapterItemView(EvaluationAdapterItemView injectionTarget) {
        injectEvaluationAdapterItemView2(injectionTarget);
    }

  // Hands injection targets to their member injectors; some targets need no injection.
  // The nested classes are the screen subcomponents for app settings, task requests,
  // unassigned tasks, the PIN, splash and evaluations.

  private Provider<lt.telnolor.tasker.core.sync2.NetworkProvider> networkProviderProvider;

  private Provider<ResponsiblePersonDao> providesRepositoryProvider3;

  private Provider<lt.telnolor.tasker.core.repository.EvaluationNoteRepository> evaluationNoteRepositoryProvider;

  private Provider<lt.telnolor.tasker.core.repository.NoteDao> noteDaoProvider2;

  private Provider<lt.telnolor.tasker.core.repository.EvaluationQuestionRepository> evaluationQuestionRepositoryProvider;

  private Provider<lt.telnolor.tasker.core.scheduling.SchedulerProvider> schedulerProviderProvider;

  private Provider<UnassignedTaskDao> unassignedTaskDaoProvider;

  private Provider<lt.telnolor.tasker.core.dao.TaskRequestDao> taskRequestDaoProvider2;

  private Provider<lt.telnolor.tasker.core.repository.TaskRequestFileDao> taskRequestFileDaoProvider2;

  private Provider<EventBus> eventBusProvider;

  private final ValidatorsModule activityModule;

  @Override
  public void injectTaskerApplication(TaskerApplication application) {
    injectTaskerApplication2(application);
  }

  @Override
  public void injectQueryLogHandler(
      lt.telnolor.tasker.core.gcm.processors.QueryLogHandler optionsHolder) {
    injectQueryLogHandler2(optionsHolder);
  }

  @Override
  public lt.telnolor.tasker.core.di.appsettings.AppSettingsComponent buildAppSettingsSubcomponent(
      lt.telnolor.tasker.core.di.appsettings.AppSettingsModule module) {
    // Fails fast on a null module rather than building a subcomponent. AppSettingsInjector does
    // not keep or read the module, so this check is the only place a null is caught.
    Preconditions.checkNotNull(module);
    return new AppSettingsInjector(module);
  }

  @Override
  public MainComponent buildMainSubcomponent(MainModule module) {
    Preconditions.checkNotNull(module);
    return new MainScreenInjector(module);
  }

  @Override
  public NotificationsComponent buildNotificationsSubcomponent(NotificationsModule module) {
    Preconditions.checkNotNull(module);
    return new NotificationsComponentImpl(module);
  }

  // The AppComponent entry points below hand the target to the members-injection method written
  // for its type.
  @Override
  public void injectNetworkStateBroadcastReceiver(NetworkStateBroadcastReceiver target) {
    injectNetworkReceiver(target);
  }

  @Override
  public void injectReportClickHandler(ReportClickHandler target) {
    injectReportClickHandler2(target);
  }

  @Override
  public void injectFilesDialog(lt.telnolor.tasker.core.dialogs.FilesDialog target) {
    injectTaskFragment(target);
  }

  @Override
  public void injectSettingsStore(lt.telnolor.tasker.core.dialogs.UpgradeDialog target) {
    injectUpgradeDialog(target);
  }

  @Override
  public void injectTaskRepository(lt.telnolor.tasker.core.dialogs.NewNoteDialog target) {
    injectNewNoteDialog(target);
  }

  @Override
  public void injectConfirmDialog(ConfirmDialog target) {
    injectConfirmDialog2(target);
  }

  @Override
  public void injectTaskDeleter(TaskDeleter target) {
    injectTaskDeleter2(target);
  }

  @Override
  public void injectSyncEventsSubscriber(SyncEventsSubscriber target) {
    injectSyncWorker2(target);
  }

  @Override
  public void injectHeartBeatService(HeartBeatUserOnlineAlarmService target) {
    injectHeartBeatService2(target);
  }

  @Override
  public void injectSyncCoordinator(lt.telnolor.tasker.core.sync2.SyncCoordinator target) {
    injectSyncService(target);
  }

  @Override
  public void injectNotificationsDialog(lt.telnolor.tasker.core.dialogs2.NotificationsDialog target) {
    injectNotificationsDialog2(target);
  }

  @Override
  public void injectExceptionDataListenerService(lt.telnolor.tasker.core.wear.ExceptionDataListenerService target) {
    injectExceptionDataListenerService2(target);
  }

  @Override
  public void injectDeviceInfo(lt.telnolor.tasker.core.diagnostics.DeviceInfo target) {
    injectDeviceInfo2(target);
  }

  @Override
  public void injectTaskSyncHandler(lt.telnolor.tasker.core.gcm.processors.TaskSyncHandler target) {
    injectTaskSyncHandler2(target);
  }

  @Override
  public void injectAbortedTaskHandler(lt.telnolor.tasker.core.gcm.processors.AbortedTaskHandler target) {
    injectAbortedTaskHandler2(target);
  }

  @Override
  public void injectRouteLoader(lt.telnolor.tasker.core.models.route.RouteLoader target) {
    injectRouteLoader2(target);
  }

  @Override
  public void injectRouteDialog(lt.telnolor.tasker.core.database.routes.RouteDialog target) {
    injectRouteDialog2(target);
  }

  @Override
  public void injectReminderScheduler(ReminderScheduler target) {
    injectService(target);
  }

  @Override
  public void injectFilterView(lt.telnolor.tasker.core.ui.main.filter.FilterViewImpl target) {
    injectFilterView2(target);
  }

  @Override
  public void injectSettingsEntityProcessor(lt.telnolor.tasker.core.sync2.upsert.SettingsEntityProcessor target) {
    injectSettingsEntityProcessor2(target);
  }

  @Override
  public void injectFcmRegistrationIntentService(lt.telnolor.tasker.core.fcm.FcmRegistrationIntentService target) {
    injectFcmRegistrationIntentService2(target);
  }

  @Override
  public void injectTaskNotificationCollector(lt.telnolor.tasker.core.notifications.TaskNotificationCollector target) {
    injectTaskNotificationCollector2(target);
  }

  @Override
  public void injectSyncNotificationController(lt.telnolor.tasker.core.notifications.inject.SyncNotificationController target) {
    injectSyncNotificationController2(target);
  }

  @Override
  public void injectDatabaseBackupProcessor(lt.telnolor.tasker.core.gcm.processors.DatabaseBackupProcessor target) {
    injectDatabaseBackupProcessor2(target);
  }

  @Override
  public void injectGcmOnlineRequestProcessor(lt.telnolor.tasker.core.gcm.processors.GcmOnlineRequestProcessor target) {
    injectGcmOnlineRequestProcessor2(target);
  }

  @Override
  public void injectTaskSignatureSentProcessor(lt.telnolor.tasker.core.gcm.processors.TaskSignatureSentProcessor target) {
    injectTaskSignatureSentProcessor2(target);
  }

  @Override
  public void injectSendDatabaseToServerProcessor(lt.telnolor.tasker.core.gcm.processors.SendDatabaseToServerProcessor target) {
    injectSendDatabaseToServerProcessor2(target);
  }

  @Override
  public void injectPushNotifier(lt.telnolor.tasker.core.gcm.processors.FcmCheckProcessor target) {
    injectFcmCheckProcessor(target);
  }

  @Override
  public void injectGcmSyncInitiator(lt.telnolor.tasker.core.gcm.GcmSyncInitiator target) {
    injectGcmSyncInitiator2(target);
  }

  @Override
  public void injectLogoutDialog(lt.telnolor.tasker.core.dialogs.LogoutDialog target) {
    injectBaseActivity(target);
  }

  @Override
  public void injectTaskFileAttachment(lt.telnolor.tasker.core.attachments.TaskFileAttachment target) {
    injectTaskFileAttachment2(target);
  }

  @Override
  public void injectAttachmentPicker(lt.telnolor.tasker.core.attachments.AttachmentPicker target) {
    injectTaskFilter(target);
  }

  @Override
  public void injectMessageRepositoryImpl(lt.telnolor.tasker.core.messages.items.MessageRepositoryImpl target) {
    injectSyncWorker2(target);
  }

  @Override
  public void injectDatabaseBackupManager(lt.telnolor.tasker.core.backup.DatabaseBackupManager target) {
    injectTaskFilter(target);
  }

  @Override
  public void injectDevSupportDialog(lt.telnolor.tasker.core.backup.DevSupportDialog target) {
    injectDevSupportDialog2(target);
  }

  @Override
  public void injectStatusWarningField(lt.telnolor.tasker.core.fields.StatusWarningField target) {
    injectStatusWarningField2(target);
  }

  @Override
  public void injectDistanceField(lt.telnolor.tasker.core.fields.DistanceField target) {
    injectDistanceField2(target);
  }

  @Override
  public void injectRouteListFragment(lt.telnolor.tasker.core.routeplan.RouteListFragment target) {
    injectRouteListFragment2(target);
  }

  @Override
  public void injectTaskScreenImpl(lt.telnolor.tasker.core.domain.screen.TaskScreenImpl target) {
    injectTaskScreenImpl2(target);
  }

  @Override
  public void injectTimerHelper(lt.telnolor.tasker.core.utils.timers.Stopwatch target) {
    injectStopwatch(target);
  }

  @Override
  public void injectApkUpdateFinishedBroadcastReceiver(lt.telnolor.tasker.core.utils.update.ApkUpdateFinishedBroadcastReceiver target) {
    injectApkUpdateReceiver(target);
  }

  @Override
  public void injectUpgradeRequiredReceiver(lt.telnolor.tasker.core.utils.update.UpgradeRequiredReceiver target) {
    // The settings that the sync applies and the main screen's update controller reads.
    lt.telnolor.tasker.core.utils.update.UpgradeRequiredReceiverMembersInjector.injectSettings(target, settingsProvider.get());
  }

  @Override
  public void injectAbstractLoginActivity(lt.telnolor.tasker.core.auth2.AbstractLoginActivity target) {
    injectAbstractLoginActivity2(target);
  }

  /**
   * Base-dialog fields first, then the dialog's own logger, in the order its members injector
   * uses.
   */
  @CanIgnoreReturnValue
  private lt.telnolor.tasker.core.dialogs2.NotificationsDialog injectNotificationsDialog2(
      lt.telnolor.tasker.core.dialogs2.NotificationsDialog instance) {
    lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
    lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
    lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsSingletonProvider.get());
    lt.telnolor.tasker.core.dialogs2.NotificationsDialogMembersInjector.injectAnalytics(instance, loggerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private lt.telnolor.tasker.core.wear.ExceptionDataListenerService injectExceptionDataListenerService2(
      lt.telnolor.tasker.core.wear.ExceptionDataListenerService instance) {
    lt.telnolor.tasker.core.wear.ExceptionDataListenerServiceMembersInjector.injectLogger(instance, delegatingLoggerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private lt.telnolor.tasker.core.diagnostics.DeviceInfo injectDeviceInfo2(
      lt.telnolor.tasker.core.diagnostics.DeviceInfo instance) {
    lt.telnolor.tasker.core.diagnostics.DeviceInfoMembersInjector.injectRegistrationIdProvider(instance, appSettingsProvider.get());
    lt.telnolor.tasker.core.diagnostics.DeviceInfoMembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private lt.telnolor.tasker.core.gcm.processors.TaskSyncHandler injectTaskSyncHandler2(
      lt.telnolor.tasker.core.gcm.processors.TaskSyncHandler instance) {
    lt.telnolor.tasker.core.gcm.processors.TaskSyncHandlerInjector.injectLogger(instance, loggerProvider.get());
    lt.telnolor.tasker.core.gcm.processors.TaskSyncHandlerInjector.injectTaskRepository(instance, materialBaseProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private lt.telnolor.tasker.core.gcm.processors.AbortedTaskHandler injectAbortedTaskHandler2(
      lt.telnolor.tasker.core.gcm.processors.AbortedTaskHandler instance) {
    lt.telnolor.tasker.core.gcm.processors.AbortedTaskHandlerInjector.injectTaskRepository(instance, materialBaseProvider.get());
    lt.telnolor.tasker.core.gcm.processors.AbortedTaskHandlerInjector.injectMessageDao(instance, messageDaoProvider3.get());
    return instance;
  }

  @Override
  public void injectPlanAllTasksWidget(PlanAllTasksWidget widget) {
    injectPlanAllTasksWidget2(widget);
  }

  /**
   * Private, so instances come only from inside this class.
   */
  private AppComponentImpl(lt.telnolor.tasker.core.di2.AppModule appModuleArg,
      NetworkModule networkModuleArg, CoreModule coreModuleArg, LoggingModule loggingModuleArg,
      lt.telnolor.tasker.core.di2.NetworkModule2 networkModule2Arg,
      ConfigModule configModuleArg,
      lt.telnolor.tasker.core.di2.DaoModule daoModuleArg, EvaluationsModule evaluationsModuleArg,
      SyncModule syncModuleArg,
      NotificationModule notificationModuleArg,
      lt.telnolor.tasker.core.di2.RequestModule requestModuleArg, FcmModule fcmModuleArg,
      lt.telnolor.tasker.core.di2.AuthModule authModuleArg,
      FeatureModule featureModuleArg, lt.telnolor.tasker.core.di3.PrinterModule printerModuleArg,
      TaskSyncModule taskSyncModuleArg, FcmModule2 fcmModule2Arg,
      RepositoryModule repositoryModuleArg,
      ValidatorsModule validatorsModuleArg) {
    // The retained module fields are assigned before the init calls run, so anything those calls
    // read through the fields is already set.
    this.appModule = appModuleArg;
    this.featureModule2 = featureModuleArg;
    this.evaluationsModule = configModuleArg;
    this.appModule3 = networkModuleArg;
    this.networkModule = taskSyncModuleArg;
    this.activityModule = validatorsModuleArg;
    // The remaining retained modules are the same instances the init calls receive; the ones with
    // no constructor parameter are created with their no-argument constructor, as in Builder.build().
    this.configModule = configModuleArg;
    this.featureModule = featureModuleArg;
    this.syncModule = syncModuleArg;
    this.taskSyncModule = taskSyncModuleArg;
    this.requestModule = requestModuleArg;
    this.taskModule = new TaskModule();
    this.applicationModule = new lt.telnolor.tasker.core.di3.ApplicationModule();
    this.coreModule = new lt.telnolor.tasker.core.di2.CoreModule();
    // [absent] this.databaseModule = new DatabaseModule();
    this.trackingModule = new TrackingModule();
    // initGraph and initProviders get the same full module list. They run in this order once, and
    // every provider field must be set before any inject method or subcomponent calls get().
    initGraph(appModuleArg, networkModuleArg, coreModuleArg, loggingModuleArg, networkModule2Arg, configModuleArg, daoModuleArg, evaluationsModuleArg, syncModuleArg, notificationModuleArg, requestModuleArg, fcmModuleArg, authModuleArg, featureModuleArg, printerModuleArg, taskSyncModuleArg, fcmModule2Arg, repositoryModuleArg, validatorsModuleArg);
    initProviders(appModuleArg, networkModuleArg, coreModuleArg, loggingModuleArg, networkModule2Arg, configModuleArg, daoModuleArg, evaluationsModuleArg, syncModuleArg, notificationModuleArg, requestModuleArg, fcmModuleArg, authModuleArg, featureModuleArg, printerModuleArg, taskSyncModuleArg, fcmModule2Arg, repositoryModuleArg, validatorsModuleArg);
    initRepositoryProviders(daoModuleArg, repositoryModuleArg);
  }

  private Provider<lt.telnolor.tasker.core.dao.CoordinatesRepository> coordinatesRepositoryProvider;

  /**
   * Builds a new TaskSaver on each call, with its own TaskStatusCreator, as FeatureModule binds it
   * unscoped.
   */
  private lt.telnolor.tasker.core.managers.task.TaskSaver createTaskSaver() {
    return featureModule.provideTaskSaver(delegatingLoggerProvider.get(), loggerProvider.get(),
        materialBaseProvider.get(),
        featureModule.provideTaskStatusCreator(coordinatesRepositoryProvider.get(), taskStatusDaoProvider.get()),
        eventBusProvider.get(), taskerDeletableUploadTranslatorProvider.get(), dataStorageProvider.get());
  }
  private Provider<lt.telnolor.tasker.core.repository.StandartizedMaterialRepository> standartizedMaterialRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.repository.StandartizedWorkRepository> standartizedWorkRepositoryProvider;
  private Provider<app.task.repository.MateRepository> mateRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.v.b.evaluation.EvaluationEntityDao> evaluationEntityDaoProvider;
  private Provider<lt.telnolor.tasker.core.repository.ExecutorRepository> executorRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.repository.TaskRequestDao> taskRequestRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.dao2.ResponsiblePersonDao> responsiblePersonDaoProvider3;
  // The DAOs behind the repository providers of the same names, for the consumers that take the DAO.
  private Provider<lt.telnolor.tasker.core.dao.TaskTypeDao> taskTypeDaoStoreProvider;
  private Provider<lt.telnolor.tasker.core.dao.MaterialTypeDao> materialTypeDaoStoreProvider;
  private Provider<lt.telnolor.tasker.core.dao.ObjectDao> objectDaoStoreProvider;
  private Provider<lt.telnolor.tasker.core.dao.PlaceRepository> placeDaoStoreProvider;
  private Provider<lt.telnolor.tasker.core.dao.ClientRepository> clientDaoStoreProvider;
  private Provider<lt.telnolor.tasker.core.dao.UserDao> userDaoStoreProvider;
  private Provider<lt.telnolor.tasker.core.dao.ObjectCustomFieldDao> objectCustomFieldDaoStoreProvider;
  private Provider<lt.telnolor.tasker.core.dao.ObjectCustomValueDao> objectCustomValueDaoStoreProvider;
  private Provider<lt.telnolor.tasker.core.dao.EquipmentCustomFieldDao> equipmentCustomFieldDaoStoreProvider;
  private Provider<lt.telnolor.tasker.core.dao.EquipmentCustomValueDao> equipmentCustomValueDaoStoreProvider;
  private Provider<lt.telnolor.tasker.core.dao.MessageDao> messageDaoStoreProvider;

  /**
   * A new pin presenter per call; both pin screen injectors use it.
   */
  private lt.telnolor.tasker.core.ui.pin.PinPresenter createPinPresenter() {
    return new lt.telnolor.tasker.core.ui.pin.PinPresenter(schedulerProviderProvider.get(), executorRepositoryProvider.get(), settingsProvider.get(), memoryStoreProvider.get());
  }


  // Wires the provider fields that have no factory class: each is built from the DaoModule or
  // RepositoryModule method returning its type, or shares the provider already set for that type.
  private void initRepositoryProviders(final lt.telnolor.tasker.core.di2.DaoModule daoModule,
      final RepositoryModule repositoryModule) {
    taskRepositoryProvider = DoubleCheck.provider(() -> new lt.telnolor.tasker.core.data.dao.TaskRepository(materialBaseProvider.get(), schedulerProviderProvider.get()));
    taskRepoProvider = taskRepositoryProvider;
    eventBusProvider2 = eventBusProvider;
    delegatingLoggerProvider3 = delegatingLoggerProvider;
    repositoryProvider = taskRepositoryProvider;
    locationTrackerProvider2 = DoubleCheck.provider(this::provideLocationTracker);
    // The location dialog's tracker, built anew on each injection (provideLocationTracker()).
    locationTrackerProvider = this::provideLocationTracker;
    coordinatesRepositoryProvider = DoubleCheck.provider(() -> daoModule.provideCoordinatesRepository(loggerProvider.get(), contextProvider.get(), handlerProvider.get()));
    // The ContentResolver DAOs of core.dao2 implement these core.dao interfaces.
    placeRecordRepositoryProvider2 = () -> placeRecordRepositoryProvider.get();
    placeRepositoryProvider = DoubleCheck.provider(() -> daoModule.providePlaceRepository(loggerProvider.get(), contextProvider.get(), handlerProvider.get()));
    placeRepositoryProvider2 = placeRepositoryProvider;
    materialTypeDaoProvider2 = DoubleCheck.provider(() -> daoModule.provideMaterialTypeDao(loggerProvider.get(), contextProvider.get(), handlerProvider.get()));
    clientRepositoryProvider = DoubleCheck.provider(() -> daoModule.provideClientRepository(loggerProvider.get(), contextProvider.get(), handlerProvider.get()));
    equipmentFileDaoProvider = DoubleCheck.provider(() -> repositoryModule.provideEquipmentFileRepository(daoModule.provideEquipmentFileDao(loggerProvider.get(), contextProvider.get(), handlerProvider.get())));
    placeRecordDaoProvider = DoubleCheck.provider(() -> repositoryModule.providePlaceRecordRepository(placeRecordRepositoryProvider.get()));
    standartizedMaterialRepositoryProvider = DoubleCheck.provider(() -> lt.telnolor.tasker.core.di2.StandardizedMaterialRepositoryFactory.provideStandardizedMaterialRepository(repositoryModule, standartizedMaterialDaoProvider.get()));
    standartizedWorkRepositoryProvider = DoubleCheck.provider(() -> repositoryModule.provideStandardizedWorkRepository(standartizedWorkDaoProvider.get()));
    mateRepositoryProvider = DoubleCheck.provider(() -> daoModule.provideMateRepository(loggerProvider.get(), contextProvider.get(), handlerProvider.get()));
    evaluationEntityDaoProvider = DoubleCheck.provider(() -> daoModule.provideEvaluationEntityDao(loggerProvider.get(), contextProvider.get(), handlerProvider.get()));
    objectFileDaoProvider = DoubleCheck.provider(() -> repositoryModule.provideObjectFileRepository(objectFileDaoProvider2.get()));
    taskRequestRepositoryProvider = DoubleCheck.provider(() -> repositoryModule.provideTaskRequestRepository(taskRequestDaoProvider2.get()));
    executorRepositoryProvider = DoubleCheck.provider(() -> repositoryModule.provideExecutorRepository(daoModule.provideExecutorDao(loggerProvider.get(), contextProvider.get(), handlerProvider.get())));
    tabConfigurationRepositoryProvider = DoubleCheck.provider(() -> repositoryModule.provideTabConfigurationRepository(tabConfigurationDaoProvider.get()));
    messageDaoProvider2 = DoubleCheck.provider(() -> repositoryModule.provideMessageRepository(daoModule.provideMessageDao(loggerProvider.get(), contextProvider.get(), handlerProvider.get())));
    noteDaoProvider2 = noteDaoProvider;
    evaluationQuestionRepositoryProvider = DoubleCheck.provider(() -> repositoryModule.provideEvaluationQuestionRepository(daoModule.provideEvaluationQuestionDao(loggerProvider.get(), contextProvider.get(), handlerProvider.get())));
    unassignedTaskDaoProvider = DoubleCheck.provider(() -> repositoryModule.provideUnassignedTaskRepository(repositoryModule.provideUnassignedTaskSource(eventBusProvider.get(), schedulerProviderProvider.get())));
    taskRequestFileDaoProvider2 = DoubleCheck.provider(() -> repositoryModule.provideTaskRequestFileRepository(daoModule.provideTaskRequestFileDao(loggerProvider.get(), contextProvider.get(), handlerProvider.get())));
    imageDaoProvider2 = DoubleCheck.provider(() -> repositoryModule.provideImageRepository(imageDaoProvider.get()));
    materialRepositoryProvider = DoubleCheck.provider(() -> repositoryModule.provideMaterialRepository(daoModule.provideTaskEquipmentStore(loggerProvider.get(), contextProvider.get(), handlerProvider.get())));
    userTaskTimeDaoProvider2 = DoubleCheck.provider(() -> repositoryModule.provideUserTaskTimeRepository(userTaskTimeDaoProvider3.get()));
    responsiblePersonDaoProvider3 = DoubleCheck.provider(() -> daoModule.provideResponsiblePersonDao(loggerProvider.get(), contextProvider.get(), handlerProvider.get()));
    responsiblePersonDaoProvider2 = DoubleCheck.provider(() -> repositoryModule.provideResponsiblePersonRepository(responsiblePersonDaoProvider3.get()));
    coordinatesDaoProvider2 = DoubleCheck.provider(() -> repositoryModule.provideCoordinatesRepository(coordinatesRepositoryProvider.get()));
    taskMateDaoProvider2 = DoubleCheck.provider(() -> repositoryModule.provideTaskMateRepository(daoModule.provideMateRepository(loggerProvider.get(), contextProvider.get(), handlerProvider.get())));
    taskTypeDaoProvider2 = taskTypeDaoProvider;
    objectDaoProvider2 = objectDaoProvider;
    evaluationRepositoryProvider2 = DoubleCheck.provider(() -> repositoryModule.provideEvaluationRepository(daoModule.provideEvaluationEntityDao(loggerProvider.get(), contextProvider.get(), handlerProvider.get())));
    routeHistoryDaoProvider2 = DoubleCheck.provider(() -> repositoryModule.provideRouteHistoryRepository(daoModule.provideRouteHistoryDao(loggerProvider.get(), contextProvider.get(), handlerProvider.get())));
    taskCustomFieldDaoProvider2 = DoubleCheck.provider(() -> repositoryModule.provideTaskCustomFieldRepository(daoModule.provideTaskCustomFieldDao(loggerProvider.get(), contextProvider.get(), handlerProvider.get())));
    taskCustomValueDaoProvider2 = DoubleCheck.provider(() -> repositoryModule.provideTaskCustomValueRepository(daoModule.provideTaskCustomValueDao(loggerProvider.get(), contextProvider.get(), handlerProvider.get())));
    taskStatusDaoProvider2 = DoubleCheck.provider(() -> repositoryModule.provideTaskStatusRepository(daoModule.provideTaskStatusDao(loggerProvider.get(), contextProvider.get(), handlerProvider.get())));
    materialTabRepositoryProvider = DoubleCheck.provider(() -> repositoryModule.provideMaterialTabRepository(daoModule.provideTaskEquipmentRepository(loggerProvider.get(), contextProvider.get(), handlerProvider.get())));
    taskStatusDaoProvider3 = taskStatusDaoProvider2;
    equipmentModelRepositoryProvider = DoubleCheck.provider(() -> repositoryModule.provideEquipmentModelRepository(equipmentModelDaoProvider.get()));
    objectResponsiblePersonRepositoryProvider = DoubleCheck.provider(() -> daoModule.provideObjectResponsiblePersonRepository(loggerProvider.get(), contextProvider.get(), handlerProvider.get()));
    // The core.dao DAOs the task deleter, route dialog, file attachment, finish/task screens and the
    // location monitor receiver take.
    taskTypeDaoProvider3 = taskTypeDaoStoreProvider;
    routeHistoryDaoProvider3 = DoubleCheck.provider(() -> daoModule.provideRouteHistoryDao(loggerProvider.get(), contextProvider.get(), handlerProvider.get()));
    taskRequestFileDaoProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.TaskRequestFileDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    locationMonitorEventRepositoryProvider = DoubleCheck.provider(() -> daoModule.provideLocationMonitorEventRepository(loggerProvider.get(), contextProvider.get(), handlerProvider.get()));
    messageDaoStoreProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.MessageDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    userTaskTimeDaoProvider = userTaskTimeDaoProvider2;
    responsiblePersonDaoProvider = responsiblePersonDaoProvider2;
    objectHistoryDaoProvider = DoubleCheck.provider(() -> repositoryModule.provideHistoryRepository(repositoryModule.provideObjectHistorySource(eventBusProvider.get(), schedulerProviderProvider.get())));
    taskCustomFieldDaoProvider = taskCustomFieldDaoProvider2;
    taskMateDaoProvider = taskMateDaoProvider2;
    routeHistoryDaoProvider = routeHistoryDaoProvider2;
    taskCustomValueDaoProvider = taskCustomValueDaoProvider2;
    evaluationRepositoryProvider = evaluationRepositoryProvider2;
    // SyncCoordinator's DaoProvider (the DAOs that store downloaded rows), one of each from DaoModule.
    daoProviderProvider = DoubleCheck.provider(() -> {
      Logger l = loggerProvider.get();
      Context c = contextProvider.get();
      Handler h = handlerProvider.get();
      return lt.telnolor.tasker.core.dao.DaoProviderFactory.createInstance(daoModule.provideClientRepository(l, c, h),
          daoModule.provideCoordinatesRepository(l, c, h), daoModule.provideEventDao(l, c, h), daoModule.provideFileDao(l, c, h),
          daoModule.provideImageDao(l, c, h), daoModule.provideEvaluationNoteDao(l, c, h),
          daoModule.provideLocationProviderMonitorEventDao(l, c, h), daoModule.provideMaterialRepository(l, c, h),
          daoModule.provideMaterialTypeDao(l, c, h), daoModule.provideMessageDao(l, c, h), daoModule.provideNotificationDao(l, c, h),
          daoModule.provideObjectDao(l, c, h), daoModule.provideObjectFileDao(l, c, h),
          daoModule.provideObjectResponsiblePersonRepository(l, c, h), daoModule.provideOfficeRepository(l, c, h),
          daoModule.providePlaceRepository(l, c, h), daoModule.providePlaceRecordRepository(l, c, h),
          daoModule.provideNoteRepository(l, c, h, daoModule.provideImageDao(l, c, h)), daoModule.provideResponsiblePersonDao(l, c, h),
          daoModule.provideRouteHistoryDao(l, c, h), daoModule.provideStandartizedMaterialDao(l, c, h),
          daoModule.provideStandartizedWorkDao(l, c, h), daoModule.provideTabConfigurationDao(l, c, h), materialBaseProvider.get(),
          daoModule.provideTaskRequestDao(l, c, h), daoModule.provideTaskRequestFileDao(l, c, h), daoModule.provideTaskStatusDao(l, c, h),
          daoModule.provideTaskTypeDao(l, c, h), daoModule.provideTravelDao(l, c, h), daoModule.provideUserDao(l, c, h),
          daoModule.provideUserTaskTimeRepository(l, c, h), daoModule.provideWorkDao(l, c, h), daoModule.provideWorkUserDao(l, c, h),
          daoModule.provideCustomFieldRepository(l, c, h), daoModule.provideCustomValueRepository(l, c, h),
          daoModule.provideObjectCustomFieldDao(l, c, h), daoModule.provideObjectCustomValueDao(l, c, h),
          daoModule.provideTaskCustomFieldDao(l, c, h), daoModule.provideTaskCustomValueDao(l, c, h),
          daoModule.provideStandardizedMaterialCustomFieldDao(l, c, h), daoModule.provideStandardizedMaterialCustomValueDao(l, c, h),
          daoModule.provideStandardizedWorkCustomFieldDao(l, c, h), daoModule.provideStandardizedWorkCustomValueDao(l, c, h),
          daoModule.provideEquipmentCustomFieldDao(l, c, h), daoModule.provideEquipmentCustomValueDao(l, c, h));
    });
    // AbortedTaskHandler's MessageDao and DeleteFcmTokenProcessor's FcmRegistrar (GcmSyncInitiator's processors).
    messageDaoProvider3 = DoubleCheck.provider(() -> daoModule.provideMessageDao(loggerProvider.get(), contextProvider.get(), handlerProvider.get()));
    fcmProvider = () -> fcmRegistrarProvider.get();
  }

  // Wires the provider fields that initGraph leaves unset, from the module factories. Each binding
  // is built once and shared (DoubleCheck), and the dependencies of a binding are assigned above it.
  private void initProviders(lt.telnolor.tasker.core.di2.AppModule appModule, NetworkModule networkModule,
      CoreModule coreModule, LoggingModule loggingModule,
      lt.telnolor.tasker.core.di2.NetworkModule2 networkModule2, ConfigModule configModule,
      lt.telnolor.tasker.core.di2.DaoModule daoModule, EvaluationsModule evaluationsModule,
      SyncModule syncModule, NotificationModule notificationModule,
      lt.telnolor.tasker.core.di2.RequestModule requestModule, FcmModule fcmModule,
      lt.telnolor.tasker.core.di2.AuthModule authModule, FeatureModule featureModule,
      lt.telnolor.tasker.core.di3.PrinterModule printerModule, TaskSyncModule taskSyncModule,
      FcmModule2 fcmModule2, RepositoryModule repositoryModule, ValidatorsModule validatorsModule) {
    memoryStoreProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.MemoryStoreFactory.create(appModule));
    // The app's logger: logcat, and the day's file in the logs directory that the log upload sends.
    loggerProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.StorageLoggerFactory.create(coreModule, lt.telnolor.tasker.core.di2.LoggerFactory.create(coreModule), () -> dataStorageProvider.get()));
    materialBaseProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.MaterialBaseFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    fileDaoProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.FileDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    screenLoggerProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ScreenLoggerFactory.create(coreModule, loggerProvider));
    taskLoggerProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.TaskLoggerFactory.create(coreModule, loggerProvider));
    responsiblePersonRepositoryProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ResponsiblePersonDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    workDaoProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ProvideWorkDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    workUserDaoProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ProvideWorkUserDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    eventLoggerProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.EventLoggerFactory.create(appModule, contextProvider));
    notificationDispatcherProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.NotificationDispatcherFactory.create(notificationModule, loggerProvider, contextProvider));
    userDaoProvider3 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.UserDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    fcmContextHelperProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.FcmContextHelperFactory.create(fcmModule, contextProvider));
    standartizedMaterialDaoProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.StandartizedMaterialDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    userTaskTimeDaoProvider3 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.UserTaskTimeDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    taskerDeletableUploadTranslatorProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.TaskerDeletableUploadTranslatorFactory.create(syncModule));
    eventDaoProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.EventDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    taskLoggerProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.TaskLoggerFactory.create(coreModule, loggerProvider));
    imageDaoProvider3 = DoubleCheck.provider(lt.telnolor.tasker.core.di.module.DaoModule_ProvideImageDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    travelDaoProvider3 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.TravelDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    travelDaoProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.TravelRepositoryFactory.create(repositoryModule, travelDaoProvider3));
    application = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ProvideApplicationFactory.create(appModule));
    preferencesProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di3.ProvidePrinterPreferencesFactory.create(printerModule, applicationProvider));
    printerSettingsProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di3.PrinterSettingsFactory.create(printerModule, sharedPreferencesProvider));
    taskerVersionedDownloadTranslatorProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.TaskerVersionedDownloadTranslatorFactory.create(syncModule));
    customValueRepositoryProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.CustomValueRepositoryFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    clientCustomValueDaoProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ClientCustomValueRepositoryFactory.create(repositoryModule, customValueRepositoryProvider));
    materialRepositoryProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.MaterialRepositoryFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    storageLoggerProvider = loggerProvider;
    storageLoggerProvider2 = loggerProvider;
    objectMapper = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ProvideObjectMapperFactory.create(networkModule));
    logger = DoubleCheck.provider(lt.telnolor.tasker.core.di2.FilterSettingsApiFactory.create(appModule, contextProvider));
    eventLoggerProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.EventLoggerFactory.create(appModule, contextProvider));
    screenLoggerProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ScreenLoggerFactory.create(coreModule, loggerProvider));
    noteRepositoryProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.NoteRepositoryFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider, imageDaoProvider));
    evaluationJobsProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ProvideEvaluationJobsFactory.create(evaluationsModule, loggerProvider, contextProvider));
    equipmentModelDaoProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.EquipmentModelDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    objectResponsiblePersonDaoProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ProvideObjectResponsiblePersonRepositoryFactory.create(repositoryModule, () -> objectResponsiblePersonRepositoryProvider.get()));
    evaluationNoteDaoProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.EvaluationNoteDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    evaluationFormDaoProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.EvaluationFormDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    standardizedMaterialCustomValueDaoProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.StandardizedMaterialCustomValueDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    printerSettingsProvider = printerSettingsProvider2;  // PrinterModule provides one printer settings store
    printerStringsProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di3.PrinterStringsFactory.create(printerModule, applicationProvider));
    printerResolverProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di3.PrinterResolverFactory.create(printerModule));
    evaluationNoteRepositoryProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.EvaluationNoteRepositoryFactory.create(repositoryModule, evaluationNoteDaoProvider));
    schedulerProviderProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.SchedulerProviderFactory.create(appModule));
    delegatingLoggerProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.DelegatingLoggerFactory.create(loggingModule, loggerProvider));
    eventBusProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.EventBusFactory.create(loggingModule, delegatingLoggerProvider));
    apiFactoryProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ProvideApiFactoryFactory.create(networkModule, delegatingLoggerProvider, loggerProvider, jacksonConverterFactoryProvider, eventBusProvider, sslSocketFactoryProvider, trustManagerProvider));
    networkProviderProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ProvideNetworkProviderFactory.create(networkModule, apiFactoryProvider));
    actionLoggerProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ActionLoggerFactory.create(appModule, contextProvider, eventLoggerProvider));
    androidApplicationProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ProvideApplicationFactory.create(appModule));
    trustManager = DoubleCheck.provider(lt.telnolor.tasker.core.di2.TrustManagerFactory.create(appModule, sslProviderProvider));
    stringProviderProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.StringProviderFactory.create(appModule));
    taskMaterialRepositoryProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ProvideTaskMaterialRepositoryFactory.create(repositoryModule, materialRepositoryProvider2));
    clientDaoProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ProvideClientRepositoryFactory.create(repositoryModule, () -> clientRepositoryProvider.get()));
    sslSocketFactory = DoubleCheck.provider(lt.telnolor.tasker.core.di2.SecureSocketFactoryFactory.create(appModule, sslProviderProvider));
    stringProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.StringProviderFactory.create(appModule));
    stringProviderProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.StringProviderFactory.create(appModule));
    filterSettingsProvider = DoubleCheck.provider(lt.telnolor.tasker.core.utils.factory.FilterSettingsFactory.create(contextProvider));
    provideMemoryStoreProvider = memoryStoreProvider;
    provideMaterialSyncRepositoryProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.MaterialSyncRepositoryFactory.create(repositoryModule, materialBaseProvider, schedulerProviderProvider));
    provideSchedulerProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.SchedulerProviderFactory.create(appModule));
    notificationDispatcherProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.NotificationDispatcherFactory.create(notificationModule, loggerProvider, contextProvider));
    customFieldRepositoryProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.CustomFieldRepositoryFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    fileRepositoryProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.FileRepositoryFactory.create(repositoryModule, fileDaoProvider));
    actionLoggerProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ActionLoggerFactory.create(appModule, contextProvider, eventLoggerProvider));
    clientCustomFieldDaoProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ClientCustomFieldRepositoryFactory.create(repositoryModule, customFieldRepositoryProvider));
    bluetoothStateSourceProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di3.BluetoothStateSourceFactory.create(printerModule, applicationProvider, schedulerProviderProvider));
    notificationDaoProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.NotificationDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    apiFactoryProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ProvideApiFactoryFactory.create(networkModule, delegatingLoggerProvider, loggerProvider, jacksonConverterFactoryProvider, eventBusProvider, sslSocketFactoryProvider, trustManagerProvider));
    objectFileDaoProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ObjectFileDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    // The same application-scoped DelegatingLogger binding as delegatingLoggerProvider.
    delegatingLoggerProvider2 = delegatingLoggerProvider;
    taskRequestDaoProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.TaskRequestDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    placeRecordRepositoryProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ProvidePlaceRecordRepositoryFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    userDaoProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.UserRepositoryFactory.create(repositoryModule, userDaoProvider3));
    notificationDaoProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.NotificationRepositoryFactory.create(repositoryModule, notificationDaoProvider));
    workDaoProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.WorkRepositoryFactory.create(repositoryModule, workDaoProvider));
    appSettingsProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.AppSettingsFactory.create(appModule, contextProvider));
    // The settings store is one application-scoped binding, handed out under both field names.
    appSettingsProvider2 = appSettingsProvider;
    officeRepositoryProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ProvideOfficeRepositoryFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
    accountSessionProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.AccountSessionFactory.create(appModule, loggerProvider, delegatingLoggerProvider, userDaoProvider3, networkProviderProvider, officeRepositoryProvider, eventBusProvider, appSettingsProvider));
    surveyTrackerProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.SurveyTrackerFactory.create(appModule, contextProvider, accountSessionProvider));
    authProviderProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ProvideAuthProviderFactory.create(appModule, accountSessionProvider));
    settingsSingletonProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ProvideSettingsFactory.create(networkModule, contextProvider, loggerProvider, authProviderProvider, objectMapperProvider));
    androidDownloadServiceProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.AndroidDownloadServiceFactory.create(appModule, contextProvider, accountSessionProvider, appSettingsProvider, loggerProvider));
    surveyTrackerProvider2 = DoubleCheck.provider(lt.telnolor.tasker.core.di2.SurveyTrackerFactory.create(appModule, contextProvider, accountSessionProvider));
    authProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ProvideAuthProviderFactory.create(appModule, accountSessionProvider));
    downloadServiceProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.AndroidDownloadServiceFactory.create(appModule, contextProvider, accountSessionProvider, appSettingsProvider, loggerProvider));
    androidDownloadServiceProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.AndroidDownloadServiceFactory.create(appModule, contextProvider, accountSessionProvider, appSettingsProvider, loggerProvider));
    settingsProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ProvideSettingsFactory.create(networkModule, contextProvider, loggerProvider, authProviderProvider, objectMapperProvider));
    notificationHandlerProvider = DoubleCheck.provider(lt.telnolor.tasker.core.notifications.NotificationHandlerFactory.create(contextProvider, loggerProvider, delegatingLoggerProvider, accountSessionProvider, settingsProvider, objectMapperProvider));
    fcmRegistrarProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.FcmRegistrarFactory.create(fcmModule2, contextProvider, androidApplicationProvider, loggerProvider, eventBusProvider, appSettingsProvider, accountSessionProvider, notificationHandlerProvider));
    appVersionObserverProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.AppVersionObserverFactory.create(repositoryModule, settingsProvider));
    clientConfigurationProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ClientConfigurationFactory.create(requestModule, settingsProvider));
    // One application-scoped AccountSession, handed out under both field names.
    accountSessionProvider2 = accountSessionProvider;
    toasterProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.ToasterFactory.create(appModule));
    connectionListenersProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di3.ConnectionListenersFactory.create(printerModule));
    printerInteractorProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di3.PrinterInteractorFactory.create(printerModule, applicationProvider, printerResolverProvider, bluetoothStateSourceProvider));
    printerServiceProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di3.PrinterServiceFactory.create(printerModule, printerSettingsProvider, toasterProvider, bluetoothStateSourceProvider, schedulerProvider, connectionListenersProvider, printerInteractorProvider, printerStringsProvider));
    dataStorageProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.StorageFactory.create(appModule, contextProvider));
    dataCleanerProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.DataCleanerFactory.create(authModule, contextProvider, delegatingLoggerProvider, settingsProvider, dataStorageProvider));
    standartizedWorkDaoProvider = DoubleCheck.provider(lt.telnolor.tasker.core.di2.StandartizedWorkDaoFactory.create(daoModule, loggerProvider, contextProvider, handlerProvider));
  }

  @Override
  public void injectBaseDialogFragment(lt.telnolor.tasker.core.dialogs.BaseDialogFragment target) {
    lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector.create(eventLoggerProvider2, materialBaseProvider, screenLoggerProvider2, storageLoggerProvider, delegatingLoggerProvider, settingsProvider).injectMembers(target);
  }

  @Override
  public void injectPagerAdapter(lt.telnolor.tasker.core.pagers.TabPagerAdapter target) {
    lt.telnolor.tasker.core.pagers.TabPagerAdapter_MembersInjector.create(clientConfigurationProvider, materialBaseProvider, storageLoggerProvider).injectMembers(target);
  }

  @Override
  public void injectRecoveryPassPresenter(lt.telnolor.tasker.core.auth2.recoverypass.PasswordRecoveryFragment target) {
    lt.telnolor.tasker.core.auth2.recoverypass.PasswordRecoveryFragment_MembersInjector.create(eventLoggerProvider2, materialBaseProvider, screenLoggerProvider2, storageLoggerProvider, delegatingLoggerProvider, settingsProvider, eventBusProvider).injectMembers(target);
  }

  @Override
  public void injectGcmStatusView(lt.telnolor.tasker.core.diagnostics.GcmStatusView target) {
    lt.telnolor.tasker.core.diagnostics.GcmStatusViewMembersInjector.create(settingsProvider).injectMembers(target);
  }

  @Override
  public void injectResponsiblePersonsDialog(lt.telnolor.tasker.core.responsibleperson.ResponsiblePersonsDialog target) {
    lt.telnolor.tasker.core.responsibleperson.ResponsiblePersonsDialogMembersInjector.create(eventLoggerProvider2, materialBaseProvider, screenLoggerProvider2, storageLoggerProvider, delegatingLoggerProvider, settingsProvider, clientConfigurationProvider, responsiblePersonRepositoryProvider).injectMembers(target);
  }

  @Override
  public void injectResponsiblePersonChips(lt.telnolor.tasker.core.fields.controllers.ResponsiblePersonChips target) {
    lt.telnolor.tasker.core.fields.controllers.ResponsiblePersonChipsInjector.create(responsiblePersonRepositoryProvider).injectMembers(target);
  }

  @Override
  public void injectFileAddTask(lt.telnolor.tasker.core.stream.FileAddTask target) {
    lt.telnolor.tasker.core.stream.FileAddTaskInjector.create(delegatingLoggerProvider).injectMembers(target);
  }

  @Override
  public void injectTaskFilters(lt.telnolor.tasker.core.filters.TaskFilters target) {
    lt.telnolor.tasker.core.filters.TaskFiltersInjector.create(clientConfigurationProvider, accountSessionProvider2, settingsProvider).injectMembers(target);
  }

  @Override
  public void injectBaseDialog(lt.telnolor.tasker.core.lookup.dialog.BaseDialog target) {
    lt.telnolor.tasker.core.lookup.dialog.BaseDialog_MembersInjector.create(eventLoggerProvider2, materialBaseProvider, screenLoggerProvider2, storageLoggerProvider, delegatingLoggerProvider, settingsProvider, eventBusProvider, taskerDeletableUploadTranslatorProvider, clientConfigurationProvider).injectMembers(target);
  }

  @Override
  public void injectFinishReportSections(lt.telnolor.tasker.core.report.FinishReportSections target) {
    lt.telnolor.tasker.core.report.FinishReportSectionsInjector.create(settingsProvider, tabConfigurationDaoProvider, materialBaseProvider).injectMembers(target);
  }

  @Override
  public void injectTaskReportSections(lt.telnolor.tasker.core.report.TaskReportSections target) {
    lt.telnolor.tasker.core.report.TaskReportSectionsMembersInjector.create(settingsProvider, tabConfigurationDaoProvider, materialBaseProvider).injectMembers(target);
  }

  @Override
  public lt.telnolor.tasker.core.di.android.RemarkComponent buildRemarkSubcomponent(
      lt.telnolor.tasker.core.di.android.RemarkModule module) {
    Preconditions.checkNotNull(module);
    return new RemarkSubcomponentImpl(module);
  }

  @Override
  public lt.telnolor.tasker.core.i0.d.unassigned.UnassignedTasksComponent buildUnassignedTasksSubcomponent(
      lt.telnolor.tasker.core.i0.d.unassigned.UnassignedTasksModule module) {
    Preconditions.checkNotNull(module);
    return new UnassignedTasksInjector(module);
  }

  @Override
  public InfoDetailsSubcomponent buildInfoDetailsSubcomponent(InfoDetailsActivityModule module) {
    Preconditions.checkNotNull(module);
    return new InfoDetailsSubcomponentImpl(module);
  }

  @Override
  public UserAssignComponent buildUserAssignSubcomponent(UserAssignModule module) {
    Preconditions.checkNotNull(module);
    return new UserAssignComponentImpl(module);
  }

  @Override
  public app.di.sign.SignComponent buildSignSubcomponent(SignModule module) {
    Preconditions.checkNotNull(module);
    return new SignSubcomponent(module);
  }

  /**
   * The activity module adds no bindings the content graph reads, so only the content module is
   * kept.
   */
  @Override
  public TaskContentComponent buildTaskContentSubcomponent(TaskContentModule module,
      TaskContentActivityModule activityModule) {
    Preconditions.checkNotNull(module);
    Preconditions.checkNotNull(activityModule);
    return new TaskContentSubcomponentFactory(module);
  }

  @Override
  public lt.telnolor.tasker.core.di.settings.SettingsComponent buildSettingsSubcomponent(lt.telnolor.tasker.core.di.settings.SettingsModule module) {
    Preconditions.checkNotNull(module);
    return new SettingsComponentImpl(module);
  }

  @Override
  public app.di.details.DetailsComponent buildDetailsSubcomponent(app.di.details.DetailsModule module) {
    Preconditions.checkNotNull(module);
    return new DetailsComponentImpl(module);
  }

  @Override
  public lt.telnolor.tasker.core.di.dialog.DialogSubcomponent buildDialogSubcomponent(lt.telnolor.tasker.core.di.dialog.DialogModule module) {
    Preconditions.checkNotNull(module);
    return new DialogSubcomponentImpl(module);
  }

  @Override
  public lt.telnolor.tasker.core.di.tasks.TasksComponent buildTasksSubcomponent(lt.telnolor.tasker.core.di.tasks.TasksModule module) {
    Preconditions.checkNotNull(module);
    return new TasksComponentImpl(module);
  }

  @Override
  public app.di.level.LevelComponent buildLevelSubcomponent(app.di.level.LevelModule module) {
    Preconditions.checkNotNull(module);
    return new LevelComponentImpl(module);
  }

  @Override
  public app.di.form.FormComponent buildFormSubcomponent(app.di.form.FormModule module) {
    Preconditions.checkNotNull(module);
    return new FormComponentImpl(module);
  }

  @Override
  public lt.telnolor.tasker.core.di.base.BaseComponent buildBaseSubcomponent(lt.telnolor.tasker.core.di.base.BaseModule module) {
    Preconditions.checkNotNull(module);
    return new BaseComponentImpl(module);
  }

  /**
   * SettingsComponent declares no members, so the graph only holds on to its module.
   */
  private final class SettingsComponentImpl implements lt.telnolor.tasker.core.di.settings.SettingsComponent {
    private SettingsComponentImpl(lt.telnolor.tasker.core.di.settings.SettingsModule module) {}
  }

  /**
   * DetailsComponent declares no members, so the graph only holds on to its module.
   */
  private final class DetailsComponentImpl implements app.di.details.DetailsComponent {
    private DetailsComponentImpl(app.di.details.DetailsModule module) {}
  }

  /**
   * DialogSubcomponent declares no members, so the graph only holds on to its module.
   */
  private final class DialogSubcomponentImpl implements lt.telnolor.tasker.core.di.dialog.DialogSubcomponent {
    private DialogSubcomponentImpl(lt.telnolor.tasker.core.di.dialog.DialogModule module) {}
  }

  /**
   * TasksComponent declares no members, so the graph only holds on to its module.
   */
  private final class TasksComponentImpl implements lt.telnolor.tasker.core.di.tasks.TasksComponent {
    private TasksComponentImpl(lt.telnolor.tasker.core.di.tasks.TasksModule module) {}
  }

  /**
   * LevelComponent declares no members, so the graph only holds on to its module.
   */
  private final class LevelComponentImpl implements app.di.level.LevelComponent {
    private LevelComponentImpl(app.di.level.LevelModule module) {}
  }

  /**
   * FormComponent declares no members, so the graph only holds on to its module.
   */
  private final class FormComponentImpl implements app.di.form.FormComponent {
    private FormComponentImpl(app.di.form.FormModule module) {}
  }

  /**
   * BaseComponent declares no members, so the graph only holds on to its module.
   */
  private final class BaseComponentImpl implements lt.telnolor.tasker.core.di.base.BaseComponent {
    private BaseComponentImpl(lt.telnolor.tasker.core.di.base.BaseModule module) {}
  }

  @Override
  public printer.bluetooth.PrinterInteractor getSchedulerProvider() {
    return printerInteractorProvider.get();
  }

  @Override
  public PrinterService getDeviceInfoProvider() {
    return printerServiceProvider.get();
  }

  @Override
  public PrinterSettings getTimeProvider() {
    return printerSettingsProvider.get();
  }

  @Override
  public PrinterStrings getPrinterStrings() {
    return printerStringsProvider.get();
  }

  @Override
  public printer.listener.ConnectionListeners getRestClientProvider() {
    return connectionListenersProvider.get();
  }

  @Override
  public void injectLocaleHelper(lt.telnolor.tasker.core.utils.printer.PrintStatusDialog target) {
    lt.telnolor.tasker.core.utils.printer.PrintStatusDialogMembersInjector.create(printerServiceProvider, connectionListenersProvider, printerSettingsProvider2, printerStringsProvider, printerInteractorProvider, schedulerProviderProvider).injectMembers(target);
  }

  @Override
  public void injectFileAddingHelper(lt.telnolor.tasker.core.attachments.FileAddingHelper target) {
    lt.telnolor.tasker.core.attachments.FileAddingHelperMembersInjector.create(taskLoggerProvider2, storageLoggerProvider, delegatingLoggerProvider, dataStorageProvider).injectMembers(target);
  }

  @Override
  public void injectFileEntityAdder(lt.telnolor.tasker.core.attachments.FileEntityAdder target) {
    lt.telnolor.tasker.core.attachments.FileEntityAdderMembersInjector.create(taskLoggerProvider2, storageLoggerProvider, delegatingLoggerProvider, dataStorageProvider, fileDaoProvider).injectMembers(target);
  }

  @Override
  public void injectCacheHelper(lt.telnolor.tasker.core.dialogs.SignatureDialog target) {
    lt.telnolor.tasker.core.dialogs.SignatureDialog_MembersInjector.create(eventLoggerProvider2, materialBaseProvider, screenLoggerProvider2, storageLoggerProvider, delegatingLoggerProvider, settingsProvider, accountSessionProvider, dataStorageProvider, eventBusProvider).injectMembers(target);
  }

  @Override
  public void injectFilesTabFragment(lt.telnolor.tasker.core.fragments.FilesTabFragment target) {
    lt.telnolor.tasker.core.fragments.FilesTabFragmentInjector.create(storageLoggerProvider, accountSessionProvider, dataStorageProvider, eventBusProvider, fileDaoProvider, materialBaseProvider).injectMembers(target);
  }

  /*
   * The targets below declare no injected members, so these calls have nothing to set, as the
   * members injector Dagger generates for such a class does nothing.
   */
  @Override
  public void injectWorkChipHandler(lt.telnolor.tasker.core.ui.commons.elements.chips.mates.WorkChipHandler target) {
  }

  @Override
  public void injectTaskSaver(lt.telnolor.tasker.core.managers.task.TaskSaver target) {
  }

  @Override
  public void injectDatabaseHelper(lt.telnolor.tasker.core.database.DatabaseHelper target) {
  }

  @Override
  public void injectTaskFinisher(lt.telnolor.tasker.core.cursor.TaskFinisher target) {
  }

  @Override
  public void injectUnassignedTasksSource(lt.telnolor.tasker.core.requests.UnassignedTasksSource target) {
  }

  @Override
  public void injectChipsActions(lt.telnolor.tasker.core.fields.controllers.ChipsActions target) {
  }

  @Override
  public void injectGoogleRouteLegsProvider(lt.telnolor.tasker.core.models.route.GoogleRouteLegsProvider target) {
  }

  @Override
  public void injectDataStore(lt.telnolor.tasker.core.dialogs.NewWorkDialog target) {
    injectNewWorkDialog(target);
  }

  @CanIgnoreReturnValue
  private lt.telnolor.tasker.core.dialogs.NewWorkDialog injectNewWorkDialog(
      lt.telnolor.tasker.core.dialogs.NewWorkDialog instance) {
    lt.telnolor.tasker.core.dialogs.NewWorkDialogMembersInjector.setSession(instance, accountSessionProvider.get());
    lt.telnolor.tasker.core.dialogs.NewWorkDialogMembersInjector.setValidationSettings(instance, clientConfigurationProvider.get());
    lt.telnolor.tasker.core.dialogs.NewWorkDialogMembersInjector.setLogger(instance, loggerProvider.get());
    lt.telnolor.tasker.core.dialogs.NewWorkDialogMembersInjector.setTaskSettings(instance, settingsProvider.get());
    lt.telnolor.tasker.core.dialogs.NewWorkDialogMembersInjector.setStandardWorkRepository(instance, standartizedWorkDaoProvider.get());
    lt.telnolor.tasker.core.dialogs.NewWorkDialogMembersInjector.setActivityLogger(instance, taskLoggerProvider.get());
    lt.telnolor.tasker.core.dialogs.NewWorkDialogMembersInjector.setUserRepository(instance, userDaoProvider3.get());
    lt.telnolor.tasker.core.dialogs.NewWorkDialogMembersInjector.setWorkRepository(instance, workDaoProvider.get());
    return instance;
  }

  @Override
  public void injectRouteAdapter(lt.telnolor.tasker.core.routeplan.RouteListFragment.RouteAdapter instance) {
    lt.telnolor.tasker.core.routeplan.RouteAdapterMembersInjector.injectUnitSettings(instance, settingsSingletonProvider.get());
  }

  @CanIgnoreReturnValue
  private TaskTotalsCursor injectTaskTotalsCursor(TaskTotalsCursor instance) {
    lt.telnolor.tasker.core.report.TaskTotalsCursorMembersInjector.injectSettings(instance, settingsSingletonProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private AddressSearch injectAddressSearchMembers(AddressSearch instance) {
    lt.telnolor.tasker.core.places.AddressSearchMembersInjector.injectPlacesApi(instance, loggerProvider.get());
    lt.telnolor.tasker.core.places.AddressSearchMembersInjector.injectSettings(instance, eventLoggerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private PriceFieldWithVat injectPriceFieldWithVat(PriceFieldWithVat instance) {
    lt.telnolor.tasker.core.fields.PriceFieldWithVatMembersInjector.injectSettings(instance, settingsSingletonProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private PastDueChecker injectPastDueChecker2(PastDueChecker instance) {
    lt.telnolor.tasker.core.services.PastDueChecker_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    lt.telnolor.tasker.core.services.PastDueChecker_MembersInjector.injectSettings(instance, settingsSingletonProvider.get());
    lt.telnolor.tasker.core.services.PastDueChecker_MembersInjector.injectMessageDao(instance, messageDaoProvider2.get());
    lt.telnolor.tasker.core.services.PastDueChecker_MembersInjector.injectNotificationHelper(instance, notificationDispatcherProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private FcmMessagingService injectMessagingService(FcmMessagingService instance) {
    lt.telnolor.tasker.core.fcm.FcmMessagingServiceInjector.injectAuthManager(instance, accountSessionProvider.get());
    lt.telnolor.tasker.core.fcm.FcmMessagingServiceInjector.injectApplication(instance, applicationProvider.get());
    lt.telnolor.tasker.core.fcm.FcmMessagingServiceInjector.injectRegistrar(instance, fcmRegistrarProvider.get());
    lt.telnolor.tasker.core.fcm.FcmMessagingServiceInjector.injectLogger(instance, loggerProvider.get());
    lt.telnolor.tasker.core.fcm.FcmMessagingServiceInjector.injectObjectMapper(instance, objectMapperProvider.get());
    lt.telnolor.tasker.core.fcm.FcmMessagingServiceInjector.injectSettings(instance, settingsSingletonProvider.get());
    lt.telnolor.tasker.core.fcm.FcmMessagingServiceInjector.injectNotificationHandler(instance, notificationHandlerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private PdfDownloadPresenter injectPdfDownloadPresenter(PdfDownloadPresenter instance) {
    lt.telnolor.tasker.core.PdfDownloadPresenterMembersInjector.injectEventBus(instance, eventBusProvider.get());
    lt.telnolor.tasker.core.PdfDownloadPresenterMembersInjector.injectRepository(instance, dataStorageProvider.get());
    lt.telnolor.tasker.core.PdfDownloadPresenterMembersInjector.injectDownloadService(instance, materialBaseProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private NetworkStatusPresenter injectNetworkStatusPresenter2(NetworkStatusPresenter instance) {
    lt.telnolor.tasker.core.scan.NetworkStatusPresenterMembersInjector.setHttpClient(instance, loggerProvider.get());
    lt.telnolor.tasker.core.scan.NetworkStatusPresenterMembersInjector.setEventBus(instance, eventBusProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SelfTestDialog injectSelfTestDialog(SelfTestDialog instance) {
    lt.telnolor.tasker.core.diagnostics.SelfTestDialogMembersInjector.injectAuthSession(instance, accountSessionProvider.get());
    lt.telnolor.tasker.core.diagnostics.SelfTestDialogMembersInjector.injectAuthState(instance, dataCleanerProvider.get());
    lt.telnolor.tasker.core.diagnostics.SelfTestDialogMembersInjector.injectLocationTracker(instance, locationTrackerProvider2.get());
    lt.telnolor.tasker.core.diagnostics.SelfTestDialogMembersInjector.injectEventBus(instance, eventBusProvider.get());
    lt.telnolor.tasker.core.diagnostics.SelfTestDialogMembersInjector.injectLogger(instance, loggerProvider.get());
    lt.telnolor.tasker.core.diagnostics.SelfTestDialogMembersInjector.injectSyncStatus(instance, appSettingsProvider.get());
    lt.telnolor.tasker.core.diagnostics.SelfTestDialogMembersInjector.injectAppSettings(instance, dataStorageProvider.get());
    return instance;
  }

  @Override
  public void injectNetworkProvider(lt.telnolor.tasker.core.sync2.NetworkProvider provider) {}

  @Override
  public void injectAppSettingsImpl(lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl settings) {}

  @Override
  public void injectAssigneeTaskDialog(lt.telnolor.tasker.core.dialogs.AssigneeTaskDialog dialog) { injectAssigneeTaskDialog2(dialog); }

  @Override
  public void injectSettingsManager(lt.telnolor.tasker.core.utils.prefs.SettingsManager manager) {}

  @Override
  public void injectDataCleaner(lt.telnolor.tasker.core.auth2.DataCleaner cleaner) {}

  @Override
  public void injectLocationTracker(lt.telnolor.tasker.core.location.LocationTracker tracker) {}

  @Override
  public void injectTasksContentProvider(T2TasksContentProvider provider) {}

  @Override
  public void injectAccountSession(lt.telnolor.tasker.core.auth2.AccountSession session) {}

  /**
   * Inner, non-static classes, so each subcomponent reads the outer component's providers directly
   * and shares its bindings.
   */
  private final class AppSettingsInjector implements lt.telnolor.tasker.core.di.appsettings.AppSettingsComponent {
    /**
     * Returns the same instance it was given, so callers may ignore the result; inject() does.
     */
    @CanIgnoreReturnValue
    private AppSettingsActivity injectAppSettingsActivity(AppSettingsActivity instance) {
      // Every screen subcomponent repeats these six ComponentBase setters in this order before its
      // screen-specific members. A new ComponentBase member needs adding to each of them.
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setCoreSettings(instance, settingsSingletonProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      // A new presenter is built on every injection, so a recreated activity gets a fresh
      // presenter rather than a shared one.
      lt.telnolor.tasker.core.ui.appsettings.AppSettingsActivityMembersInjector.injectPresenter(instance, createAppSettingsPresenter());
      return instance;
    }

    @Override
    public void inject(AppSettingsActivity activity) {
      injectAppSettingsActivity(activity);
    }

    /**
     * The module is accepted but not stored; this screen draws everything from the outer
     * component.
     */
    private AppSettingsInjector(
        lt.telnolor.tasker.core.di.appsettings.AppSettingsModule appSettingsModuleParam) {

    }
  }

  /**
   * The only subcomponent that keeps its module, because the NFC helper and the resource service
   * are built from it on each injection.
   */
  private final class TaskRequestInjector implements lt.telnolor.tasker.core.di.nfc.TaskRequestComponent {
    private final lt.telnolor.tasker.core.di.nfc.TaskRequestModule module;

    /**
     * Builds a new FileAddController on each call, using the outer appModule for its context.
     */
    private lt.telnolor.tasker.core.utils.files.FileAddController createFileAddController() {
      return new lt.telnolor.tasker.core.utils.files.FileAddController(delegatingLoggerProvider.get(), storageLoggerProvider.get(), schedulerProviderProvider.get(), lt.telnolor.tasker.core.di2.ProvideContextFactory.provideContext(appModule), createStorage());
    }

    private lt.telnolor.tasker.core.ui.request.TaskRequestPresenter createRequestPresenter() {
      // The presenter gets its own FileAddController from createFileAddController(). That is a different
      // instance from the one the activity receives through injectFileAddController.
      return new lt.telnolor.tasker.core.ui.request.TaskRequestPresenter(storageLoggerProvider.get(), delegatingLoggerProvider.get(), createStorage(), taskerDeletableUploadTranslatorProvider.get(), clientDaoProvider2.get(), objectDaoProvider2.get(), taskRequestRepositoryProvider.get(), taskRequestFileDaoProvider2.get(), schedulerProviderProvider.get(), lt.telnolor.tasker.core.di.nfc.TaskRequestModuleProvideRxPermissionFactory.provideRxPermission(module), createFileAddController(), eventBusProvider2.get());
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.ui.request.TaskRequestActivity injectTaskRequestActivity2(
        lt.telnolor.tasker.core.ui.request.TaskRequestActivity instance) {
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setCoreSettings(instance, settingsSingletonProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      // Every member here is created per injection. Only the values behind the outer providers may
      // be shared across screens.
      lt.telnolor.tasker.core.ui.request.TaskRequestActivityInjector.injectNfcController(instance, lt.telnolor.tasker.core.di.nfc.ProvideNfcControllerFactory.provideNfcController(module));
      lt.telnolor.tasker.core.ui.request.TaskRequestActivityInjector.injectPresenter(instance, createRequestPresenter());
      // A second createFileAddController() call, so the activity and its presenter hold separate file
      // controllers.
      lt.telnolor.tasker.core.ui.request.TaskRequestActivityInjector.injectFileAddController(instance, createFileAddController());
      lt.telnolor.tasker.core.ui.request.TaskRequestActivityInjector.injectMd5Validator(instance, createMd5Verifier());
      lt.telnolor.tasker.core.ui.request.TaskRequestActivityInjector.injectStorage(instance, createStorage());
      return instance;
    }

    @Override
    public void injectTaskRequest(
        lt.telnolor.tasker.core.ui.request.TaskRequestActivity taskRequestActivity) {
      injectTaskRequestActivity2(taskRequestActivity);
    }

    /**
     * Null is not checked here; a null module only fails later, when the NFC helper or resource
     * service is built from it.
     */
    private TaskRequestInjector(
        lt.telnolor.tasker.core.di.nfc.TaskRequestModule moduleParam) {
      this.module = moduleParam;
    }
  }

  private final class UnassignedTasksInjector implements lt.telnolor.tasker.core.i0.d.unassigned.UnassignedTasksComponent {
    private lt.telnolor.tasker.core.ui.unassigned.UnassignedTasksPresenter createUnassignedPresenter(
        ) {
      // The sync starter injects itself from the application component when it is built.
      return new lt.telnolor.tasker.core.ui.unassigned.UnassignedTasksPresenter(unassignedTaskDaoProvider.get(), schedulerProviderProvider.get(), storageLoggerProvider.get(), new lt.telnolor.tasker.core.sync2.SyncStarter(contextProvider.get()));
    }

    @CanIgnoreReturnValue
    private UnassignedTasksActivity injectUnassignedTasksActivity(UnassignedTasksActivity instance) {
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setCoreSettings(instance, settingsSingletonProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      lt.telnolor.tasker.core.ui.unassigned.UnassignedTasksActivityMembersInjector.injectPresenter(instance, createUnassignedPresenter());
      // clientConfigurationProvider's ClientConfiguration goes into the task store member.
      lt.telnolor.tasker.core.ui.unassigned.UnassignedTasksActivityMembersInjector.injectConfig(instance, clientConfigurationProvider.get());
      return instance;
    }

    @Override
    public void inject(UnassignedTasksActivity activity) {
      injectUnassignedTasksActivity(activity);
    }

    /**
     * The module is accepted but not stored.
     */
    private UnassignedTasksInjector(
        lt.telnolor.tasker.core.i0.d.unassigned.UnassignedTasksModule reportModuleParam) {

    }
  }

  private final class PinInjector implements lt.telnolor.tasker.core.di.pin.PinComponent {
    @CanIgnoreReturnValue
    private PinActivity injectPinActivity(PinActivity instance) {
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setCoreSettings(instance, settingsSingletonProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      lt.telnolor.tasker.core.ui.pin.PinActivity_MembersInjector.injectPresenter(instance, createPinPresenter());
      return instance;
    }

    @Override
    public void injectPin(PinActivity activity) {
      injectPinActivity(activity);
    }

    /**
     * The module is accepted but not stored. The presenter comes from createPinPresenter on the
     * outer component.
     */
    private PinInjector(lt.telnolor.tasker.core.di.pin.PinModule pinModuleParam) {

    }
  }

  private final class SplashInjector implements lt.telnolor.tasker.core.di.splash.SplashComponent {
    /**
     * Needs only the sync client and api logger; a new presenter is created per injection.
     */
    private lt.telnolor.tasker.core.ui.splash.SplashPresenter createSplashPresenter() {
      return new lt.telnolor.tasker.core.ui.splash.SplashPresenter(eventBusProvider2.get(), storageLoggerProvider.get());
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.ui.splash.SplashActivity injectSplashActivity2(
        lt.telnolor.tasker.core.ui.splash.SplashActivity instance) {
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setCoreSettings(instance, settingsSingletonProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      lt.telnolor.tasker.core.ui.splash.SplashActivityMembersInjector.injectPresenter(instance, createSplashPresenter());
      return instance;
    }

    @Override
    public void injectSplash(lt.telnolor.tasker.core.ui.splash.SplashActivity activity) {
      injectSplashActivity2(activity);
    }

    /**
     * The module is accepted but not stored.
     */
    private SplashInjector(lt.telnolor.tasker.core.di.splash.SplashModule splashModuleParam) {

    }
  }

  private final class EvaluationsFormInjector implements lt.telnolor.tasker.core.di.evaluations.EvaluationsFormComponent {
    /**
     * A new interactor is built per presenter. It calls get() on each of its repository providers
     * independently of the presenter's own calls.
     */
    // [absent] private app.common.tasker.core.usecase.EvaluationsInteractor createEvaluationsRepository() {
      // [absent] return new app.common.tasker.core.usecase.EvaluationsInteractor(evaluationRepositoryProvider2.get(), evaluationNoteRepositoryProvider.get(), noteDaoProvider2.get(), imageDaoProvider2.get());
    // [absent] }

    // [absent] private lt.telnolor.tasker.core.ui.evaluations.form.EvaluationFormPresenter createEvaluationsPresenter(
        // [absent] ) {
      // [absent] // evaluationRepositoryProvider2.get() is called both here and inside
      // [absent] // createEvaluationsRepository(). The presenter and its interactor share one repository only
      // [absent] // if that provider returns the same instance each time.
      // [absent] return new lt.telnolor.tasker.core.ui.evaluations.form.EvaluationFormPresenter(storageLoggerProvider.get(), schedulerProviderProvider.get(), evaluationRepositoryProvider2.get(), createEvaluationsRepository());
    // [absent] }

    @CanIgnoreReturnValue
    private EvaluationsFormActivity injectEvaluationsFormActivity(
        EvaluationsFormActivity instance) {
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setCoreSettings(instance, settingsSingletonProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      // [absent] lt.telnolor.tasker.core.ui.evaluations.form.EvaluationsFormActivity_MembersInjector.setPresenter(instance, createEvaluationsPresenter());
      lt.telnolor.tasker.core.ui.evaluations.form.EvaluationsFormActivity_MembersInjector.setPresenter(instance, lt.telnolor.tasker.core.ui.evaluations.form.EvaluationsFormPresenter_Factory.newInstance(storageLoggerProvider.get(), schedulerProviderProvider.get(), evaluationRepositoryProvider.get(), new app.inject.usecase.EvaluationUseCase(evaluationRepositoryProvider.get(), evaluationNoteRepositoryProvider.get(), noteDaoProvider2.get(), imageDaoProvider2.get())));
      return instance;
    }

    @Override
    public void inject(EvaluationsFormActivity activity) {
      injectEvaluationsFormActivity(activity);
    }

    /**
     * The module is accepted but not stored.
     */
    private EvaluationsFormInjector(
        lt.telnolor.tasker.core.di.evaluations.EvaluationsFormModule formModuleParam) {

    }
  }

  private final class AddEvaluationInjector implements lt.telnolor.tasker.core.di.evaluations.AddEvaluationComponent {
    private lt.telnolor.tasker.core.ui.evaluations.add.AddEvaluationPresenter createAddEvaluationPresenter(
        ) {
      // Argument order follows the presenter's constructor.
      return new lt.telnolor.tasker.core.ui.evaluations.add.AddEvaluationPresenter(schedulerProviderProvider.get(), evaluationRepositoryProvider2.get(), evaluationQuestionRepositoryProvider.get(), new lt.telnolor.tasker.core.data.dao.EvaluationFormRepositoryImpl(evaluationFormDaoProvider.get()), storageLoggerProvider.get(), provideMaterialSyncRepositoryProvider.get());
    }

    @CanIgnoreReturnValue
    private AddEvaluationActivity injectAddEvaluationActivity(AddEvaluationActivity instance) {
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setCoreSettings(instance, settingsSingletonProvider.get());
      lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      lt.telnolor.tasker.core.ui.evaluations.add.AddEvaluationActivityMembersInjector.injectPresenter(instance, createAddEvaluationPresenter());
      return instance;
    }

    @Override
    public void inject(AddEvaluationActivity activity) {
      injectAddEvaluationActivity(activity);
    }

    /**
     * The module is accepted but not stored.
     */
    private AddEvaluationInjector(
        lt.telnolor.tasker.core.di.evaluations.AddEvaluationModule evaluationModuleParam) {

    }
  }

  // Dagger component: holds the app-wide providers and the subcomponents that inject the screens.

  // [absent] private Provider<app.material.repository.MaterialStockRepository> materialStockRepositoryProvider;

  // [absent] private Provider<lt.telnolor.tasker.core.diagnostics.DiagnosticsUploader> diagnosticsUploaderProvider;

  private Provider<lt.telnolor.sync_abs.service.AuthProvider> authProviderProvider;

  private Provider<lt.telnolor.tasker.core.utils.prefs.PreferenceStore> preferenceStoreProvider;

  private Provider<lt.telnolor.tasker.core.utils.prefs.SettingsSingleton> settingsSingletonProvider;

  // [absent] private Provider<app.material.cache.MaterialCache> materialCacheProvider;

  /**
   * Supplies the ImageDao; RemarkPresenter takes it as its fifth
   * argument.
   */
  private Provider<lt.telnolor.tasker.core.repository.ImageDao> imageDaoProvider2;

  private Provider<lt.telnolor.tasker.core.repository.MaterialTypeDao> materialTypeDaoProvider;

  private Provider<lt.telnolor.tasker.core.analytics.actions.ActionLogger> actionLoggerProvider2;

  private Provider<Application> androidApplicationProvider;

  // [absent] private Provider<app.network.RestClient> restClientProvider;

  private Provider<app.material.repository.MaterialRepository> materialRepositoryProvider;

  // [absent] private Provider<app.network.interceptor.HeaderInterceptor> headerInterceptorProvider;

  // [absent] private Provider<app.network.ApiConfig> apiConfigProvider;

  /**
   * Scoped to one AppInfoActivity; every dependency except the module comes from the enclosing
   * component's providers.
   */
  private final class AppInfoSubcomponentImpl implements lt.telnolor.tasker.core.di.appinfo.AppInfoComponent {
    private final lt.telnolor.tasker.core.di.appinfo.AppInfoModule appInfoModule;

    /**
     * Resolved fresh on each call; no caching in this subcomponent, so each presenter gets its own
     * SystemInfo.
     */
    private lt.telnolor.tasker.core.ui.appInfo.SystemInfo systemInfo() {
      return lt.telnolor.tasker.core.di.appinfo.SystemInfoFactory.provideSystemInfo(appInfoModule,
          delegatingLoggerProvider2.get());
    }

    /**
     * Argument order must follow the factory's parameter list exactly; several arguments share
     * broad types, so a swap may still compile while wiring the wrong object.
     */
    private lt.telnolor.tasker.core.utils.update.ApkUpdateController updateController() {
      return lt.telnolor.tasker.core.di.appinfo.AppInfoModuleProvideApkUpdateControllerFactory.provideApkUpdateController(
          appInfoModule, delegatingLoggerProvider2.get(), settingsSingletonProvider.get(), appSettingsProvider.get(),
          appVersionObserverProvider.get(), eventBusProvider2.get(), authProviderProvider.get(), schedulerProviderProvider.get());
    }

    /**
     * The AppInfoPresenter constructor signature fixes this order: session, logger, event bus,
     * auth, settings, uploader, cleaner, update controller, app version, system info.
     */
    private lt.telnolor.tasker.core.ui.appInfo.AppInfoPresenter appInfoPresenter() {
      return new lt.telnolor.tasker.core.ui.appInfo.AppInfoPresenter(schedulerProviderProvider.get(), storageLoggerProvider.get(),
          eventBusProvider2.get(), authProviderProvider.get(), appSettingsProvider.get(),
          stringProvider.get(), dataCleanerProvider.get(), updateController(),
          InternetCheckerFactory.proxyProvideInternetChecker(appModule), systemInfo());
    }

    /**
     * Base-class fields are set first so they are present before the subclass's presenter field is
     * assigned; each screen's injector repeats the same six base calls.
     */
    @CanIgnoreReturnValue
    private AppInfoActivity injectAppInfoActivity(AppInfoActivity instance) {
      BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      BaseActivityMembersInjector.setCoreSettings(instance, settingsSingletonProvider.get());
      BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      lt.telnolor.tasker.core.ui.appInfo.AppInfoActivityInjector.injectNavigator(instance, appInfoPresenter());
      return instance;
    }

    @Override
    public void inject(AppInfoActivity appInfoActivity) {
      injectAppInfoActivity(appInfoActivity);
    }

    private AppInfoSubcomponentImpl(lt.telnolor.tasker.core.di.appinfo.AppInfoModule appInfoModuleParam) {
      appInfoModule = appInfoModuleParam;
    }
  }

  /**
   * Builds the remark screen graph; RemarkModule contributes only the connectivity binding shown
   * here.
   */
  private final class RemarkSubcomponentImpl implements lt.telnolor.tasker.core.di.android.RemarkComponent {
    private final lt.telnolor.tasker.core.di.android.RemarkModule remarkModule;

    /**
     * createStorage() is called on every use, so the presenter, the photo helper
     * and the activity's preferences field may each get a separate instance unless that method
     * caches.
     */
    private lt.telnolor.tasker.core.ui.remark.RemarkPresenter remarkPresenter() {
      return new lt.telnolor.tasker.core.ui.remark.RemarkPresenter(schedulerProviderProvider.get(), settingsSingletonProvider.get(),
          provideMaterialSyncRepositoryProvider.get(), noteDaoProvider2.get(), imageDaoProvider2.get(), authProviderProvider.get(),
          storageLoggerProvider.get(), createStorage(), evaluationNoteRepositoryProvider.get());
    }

    /**
     * The context comes from AppModule, not from the activity, so the helper gets whatever context
     * AppModule provides rather than the activity itself.
     */
    private lt.telnolor.tasker.core.ui.remark.PhotoCaptureHelper photoCaptureHelper() {
      return new lt.telnolor.tasker.core.ui.remark.PhotoCaptureHelper(
          lt.telnolor.tasker.core.di2.ProvideContextFactory.provideContext(appModule),
          createStorage());
    }

    @CanIgnoreReturnValue
    private RemarkActivity injectRemarkActivity(RemarkActivity instance) {
      BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      BaseActivityMembersInjector.setCoreSettings(instance, settingsSingletonProvider.get());
      BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      // Connectivity is created once per injection from remarkModule and is not shared with other
      // screens.
      lt.telnolor.tasker.core.ui.remark.RemarkActivityInjector.injectRxPermissions(instance,
          lt.telnolor.tasker.core.di.android.RemarkModuleProvideRxPermissionFactory.provideRxPermission(remarkModule));
      lt.telnolor.tasker.core.ui.remark.RemarkActivityInjector.injectPresenter(instance, remarkPresenter());
      lt.telnolor.tasker.core.ui.remark.RemarkActivityInjector.injectTempFileCreator(instance, photoCaptureHelper());
      lt.telnolor.tasker.core.ui.remark.RemarkActivityInjector.injectStorage(instance, createStorage());
      return instance;
    }

    @Override
    public void injectRemark(RemarkActivity remarkActivity) {
      injectRemarkActivity(remarkActivity);
    }

    private RemarkSubcomponentImpl(lt.telnolor.tasker.core.di.android.RemarkModule remarkModuleParam) {
      remarkModule = remarkModuleParam;
    }
  }

  /**
   * Parent for the three paint fragments; it holds paintModule so the brush-size and color-picker
   * fragments can build presenters from it.
   */
  private final class PaintSubcomponentImpl implements lt.telnolor.tasker.core.di.paint.PaintComponent {
    private final lt.telnolor.tasker.core.di.paint.PaintModule paintModule;

    @CanIgnoreReturnValue
    private PaintActivity injectPaintActivity(PaintActivity instance) {
      BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      BaseActivityMembersInjector.setCoreSettings(instance, settingsSingletonProvider.get());
      BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      return instance;
    }

    /**
     * The child components: providePaintFragmentComponent returns the
     * PaintFragment component, provideColorPickerComponent the color-picker component, provideBrushSizeComponent
     * the brush-size component.
     */
    @Override
    public lt.telnolor.tasker.core.ui.paint.paintfragment.PaintFragmentComponent providePaintFragmentComponent(
        lt.telnolor.tasker.core.ui.paint.paintfragment.FragmentModule fragmentModule) {
      // Fails fast on a null module even though the child ignores it; this preserves the Dagger
      // contract for module arguments.
      Preconditions.checkNotNull(fragmentModule);
      return new PaintFragmentComponentImpl(fragmentModule);
    }

    @Override
    public void injectPaint(PaintActivity paintActivity) {
      injectPaintActivity(paintActivity);
    }

    @Override
    public lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerComponent provideColorPickerComponent(
        lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerModule colorPickerModule) {
      Preconditions.checkNotNull(colorPickerModule);
      return new ColorPickerComponentImpl(colorPickerModule);
    }

    @Override
    public lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeComponent provideBrushSizeComponent(
        lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeModule brushSizeModule) {
      Preconditions.checkNotNull(brushSizeModule);
      return new BrushSizeComponentImpl(brushSizeModule);
    }

    private PaintSubcomponentImpl(lt.telnolor.tasker.core.di.paint.PaintModule paintModuleParam) {
      paintModule = paintModuleParam;
    }

    /**
     * Injects BrushSizeFragment; it takes its presenter from the parent's
     * paintModule, not from BrushSizeModule.
     */
    private final class BrushSizeComponentImpl implements lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeComponent {
      @CanIgnoreReturnValue
      private lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeFragment injectBrushSizeFragment(
          lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeFragment instance) {
        BaseFragmentMembersInjector.setLogger(instance, storageLoggerProvider.get());
        BaseFragmentMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
        // The presenter is obtained per injection; the brush-size and color-picker fragments call
        // the same factory with the same module and share an instance only if that factory returns
        // one.
        lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeFragmentMembersInjector.injectActivity(instance,
            lt.telnolor.tasker.core.di.paint.PaintActivityFactory.providePaintActivity(PaintSubcomponentImpl.this.paintModule));
        return instance;
      }

      @Override
      public void inject(lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeFragment brushSizeFragment) {
        injectBrushSizeFragment(brushSizeFragment);
      }

      /**
       * The module argument is discarded; it exists only to satisfy the subcomponent factory
       * signature.
       */
      private BrushSizeComponentImpl(lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeModule brushSizeModuleParam) {}
    }

    /**
     * Injects PaintFragment; only the two FragmentBase fields plus storage and session are set.
     */
    private final class PaintFragmentComponentImpl implements lt.telnolor.tasker.core.ui.paint.paintfragment.PaintFragmentComponent {
      @CanIgnoreReturnValue
      private lt.telnolor.tasker.core.ui.paint.paintfragment.PaintFragment injectPaintFragment(
          lt.telnolor.tasker.core.ui.paint.paintfragment.PaintFragment instance) {
        BaseFragmentMembersInjector.setLogger(instance, storageLoggerProvider.get());
        BaseFragmentMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
        lt.telnolor.tasker.core.ui.paint.paintfragment.PaintFragmentMembersInjector.injectStorage(instance, createStorage());
        lt.telnolor.tasker.core.ui.paint.paintfragment.PaintFragmentMembersInjector.injectSchedulerProvider(instance, schedulerProviderProvider.get());
        return instance;
      }

      @Override
      public void inject(lt.telnolor.tasker.core.ui.paint.paintfragment.PaintFragment paintFragment) {
        injectPaintFragment(paintFragment);
      }

      private PaintFragmentComponentImpl(lt.telnolor.tasker.core.ui.paint.paintfragment.FragmentModule fragmentModuleParam) {}
    }

    /**
     * Injects ColorPickerFragment, using the same paintModule presenter
     * factory as the brush-size fragment.
     */
    private final class ColorPickerComponentImpl implements lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerComponent {
      @CanIgnoreReturnValue
      private lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerFragment injectColorPickerFragment(
          lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerFragment instance) {
        BaseFragmentMembersInjector.setLogger(instance, storageLoggerProvider.get());
        BaseFragmentMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
        lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerFragmentMembersInjector.injectActivity(instance,
            lt.telnolor.tasker.core.di.paint.PaintActivityFactory.providePaintActivity(PaintSubcomponentImpl.this.paintModule));
        return instance;
      }

      @Override
      public void inject(lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerFragment fillView) {
        injectColorPickerFragment(fillView);
      }

      private ColorPickerComponentImpl(lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerModule colorPickerModuleParam) {}
    }
  }

  /**
   * SignatureModule is accepted but unused; the activity needs nothing beyond app-wide bindings.
   */
  private final class SignatureSubcomponentImpl implements app.di.signature.SignatureComponent {
    @CanIgnoreReturnValue
    private SignatureActivity injectSignatureActivity(SignatureActivity instance) {
      BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      BaseActivityMembersInjector.setCoreSettings(instance, settingsSingletonProvider.get());
      BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      // The navigation-controller field receives the task-repository factory result and the logger
      // field the SettingsSingleton; the injector's parameter types decide this.
      lt.telnolor.tasker.core.ui.signature.SignatureActivityMembersInjector.injectStorage(instance,
          createStorage());
      lt.telnolor.tasker.core.ui.signature.SignatureActivityMembersInjector.injectSettings(instance,
          settingsSingletonProvider.get());
      return instance;
    }

    @Override
    public void injectSignature(SignatureActivity signatureActivity) {
      injectSignatureActivity(signatureActivity);
    }

    private SignatureSubcomponentImpl(app.di.signature.SignatureModule signatureModuleParam) {}
  }

  /**
   * Holds MaterialActivityModule so the child fragments read the same task id and edit mode the
   * activity was built with.
   */
  private final class MaterialSubcomponentImpl implements app.di.material.MaterialActivityComponent {
    private final app.di.material.MaterialActivityModule materialActivityModule;

    private lt.telnolor.tasker.core.ui.materials.MaterialPresenter materialPresenter() {
      return new lt.telnolor.tasker.core.ui.materials.MaterialPresenter(storageLoggerProvider.get(), schedulerProviderProvider.get(),
          taskMaterialRepositoryProvider.get());
    }

    @CanIgnoreReturnValue
    private MaterialActivity injectMaterialActivity2(MaterialActivity instance) {
      BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      BaseActivityMembersInjector.setCoreSettings(instance, settingsSingletonProvider.get());
      BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      lt.telnolor.tasker.core.ui.materials.MaterialActivityMembersInjector.injectPresenter(instance, materialPresenter());
      return instance;
    }

    @Override
    public void injectMaterialActivity(MaterialActivity materialActivity) {
      injectMaterialActivity2(materialActivity);
    }

    /**
     * The child keeps the outer instance, so it sees materialActivityModule; a null module throws
     * here instead of later.
     */
    // [absent] @Override
    // [absent] public app.di.materialfragment.MaterialListComponent materialListComponent(
        // [absent] app.di.materialfragment.MaterialListModule materialListModule) {
      // [absent] Preconditions.checkNotNull(materialListModule);
      // [absent] return new MaterialListSubcomponentImpl(materialListModule);
    // [absent] }

    // [absent] @Override
    // [absent] public app.di.materialfragment.MaterialEditComponent materialEditComponent(
        // [absent] app.di.materialfragment.MaterialEditModule materialEditModule) {
      // [absent] Preconditions.checkNotNull(materialEditModule);
      // [absent] return new MaterialEditSubcomponentImpl(materialEditModule);
    // [absent] }

    private MaterialSubcomponentImpl(app.di.material.MaterialActivityModule materialActivityModuleParam) {
      materialActivityModule = materialActivityModuleParam;
    }

    @Override
    public app.shared.client.core.setup.di.fragment.MaterialSearchFragmentComponent createMaterialSearchComponent(
        app.shared.client.core.setup.di.fragment.MaterialSearchFragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return new MaterialSearchComponentImpl();
    }

    @Override
    public app.shared.client.core.setup.di.fragment.InjectableFragmentComponent createInjectableFragmentComponent(
        app.shared.client.core.setup.di.fragment.InjectableFragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return new InjectableFragmentComponentImpl();
    }

    /**
     * The search fragment gets the activity and snack bar host of this activity's module and a new
     * presenter per injection.
     */
    private final class MaterialSearchComponentImpl implements app.shared.client.core.setup.di.fragment.MaterialSearchFragmentComponent {
      @Override
      public void injectFragment(lt.telnolor.tasker.core.ui.materials.search.MaterialSearchFragment fragment) {
        BaseFragmentMembersInjector.setLogger(fragment, storageLoggerProvider.get());
        BaseFragmentMembersInjector.setAnalytics(fragment, actionLoggerProvider2.get());
        lt.telnolor.tasker.core.ui.materials.search.MaterialSearchFragmentMembersInjector.injectPresenter(fragment, new app.inject.task.MaterialPresenter(standartizedMaterialRepositoryProvider.get(), schedulerProviderProvider.get(), settingsSingletonProvider.get()));
        lt.telnolor.tasker.core.ui.materials.search.MaterialSearchFragmentMembersInjector.injectActivity(fragment, app.di.material.MaterialActivityFactory.provideMaterialActivity(materialActivityModule));
        lt.telnolor.tasker.core.ui.materials.search.MaterialSearchFragmentMembersInjector.injectClientConfiguration(fragment, clientConfigurationProvider.get());
        lt.telnolor.tasker.core.ui.materials.search.MaterialSearchFragmentMembersInjector.injectSnackBarShower(fragment, app.di.material.SnackBarShowerFactory.getCommonsHost(materialActivityModule));
        lt.telnolor.tasker.core.ui.materials.search.MaterialSearchFragmentMembersInjector.injectSettings(fragment, settingsSingletonProvider.get());
      }
    }

    /**
     * The edit fragment: a new edit presenter per injection, the activity and snack bar host from
     * this activity's module.
     */
    private final class InjectableFragmentComponentImpl implements app.shared.client.core.setup.di.fragment.InjectableFragmentComponent {
      @Override
      public void injectFragment(app.inject.activity.InjectableFragment fragment) {
        BaseFragmentMembersInjector.setLogger(fragment, storageLoggerProvider.get());
        BaseFragmentMembersInjector.setAnalytics(fragment, actionLoggerProvider2.get());
        app.inject.activity.InjectableFragmentMembersInjector.setPresenter(fragment, new app.inject.activity.MaterialEditPresenter(schedulerProviderProvider.get(), storageLoggerProvider.get(), standartizedMaterialRepositoryProvider.get(), settingsSingletonProvider.get(), materialTypeDaoProvider.get(), authProviderProvider.get(), provideMaterialSyncRepositoryProvider.get(), taskMaterialRepositoryProvider.get(), materialTabRepositoryProvider.get(), clientConfigurationProvider.get()));
        app.inject.activity.InjectableFragmentMembersInjector.setSnackBarShower(fragment, app.di.material.SnackBarShowerFactory.getCommonsHost(materialActivityModule));
        app.inject.activity.InjectableFragmentMembersInjector.setActivity(fragment, app.di.material.MaterialActivityFactory.provideMaterialActivity(materialActivityModule));
      }
    }

    /**
     * The list fragment receives taskId and editMode from the activity module, not from its own
     * module, which is ignored.
     */
    // [absent] private final class MaterialListSubcomponentImpl implements app.di.materialfragment.MaterialListComponent {
      // [absent] private app.ui.materiallist.MaterialListPresenter materialListPresenter() {
        // [absent] return new app.ui.materiallist.MaterialListPresenter(materialDaoProvider.get(), schedulerProviderProvider.get(),
            // [absent] settingsSingletonProvider.get());
      // [absent] }

      // [absent] @CanIgnoreReturnValue
      // [absent] private lt.telnolor.tasker.core.ui.materials.list.MaterialListFragment injectMaterialListFragment(
          // [absent] lt.telnolor.tasker.core.ui.materials.list.MaterialListFragment instance) {
        // [absent] FragmentBase_MembersInjector.injectApi(instance, storageLoggerProvider.get());
        // [absent] FragmentBase_MembersInjector.injectRepository(instance, actionLoggerProvider2.get());
        // [absent] lt.telnolor.tasker.core.ui.materials.list.MaterialListFragment_MembersInjector.injectPresenter(instance,
            // [absent] materialListPresenter());
        // [absent] // Task id and edit mode are computed from the module on each injection; they change only
        // [absent] // if the module instance changes.
        // [absent] lt.telnolor.tasker.core.ui.materials.list.MaterialListFragment_MembersInjector.injectTaskId(instance,
            // [absent] app.di.material.MaterialActivityModule_ProvideTaskIdFactory.provideTaskId(
                // [absent] MaterialSubcomponentImpl.this.materialActivityModule));
        // [absent] lt.telnolor.tasker.core.ui.materials.list.MaterialListFragment_MembersInjector.injectClientConfiguration(instance,
            // [absent] clientConfigurationProvider.get());
        // [absent] lt.telnolor.tasker.core.ui.materials.list.MaterialListFragment_MembersInjector.injectEditMode(instance,
            // [absent] app.di.material.MaterialActivityModule_ProvideEditModeFactory.provideEditMode(
                // [absent] MaterialSubcomponentImpl.this.materialActivityModule));
        // [absent] lt.telnolor.tasker.core.ui.materials.list.MaterialListFragment_MembersInjector.injectSettings(instance,
            // [absent] settingsSingletonProvider.get());
        // [absent] return instance;
      // [absent] }

      // [absent] @Override
      // [absent] public void inject(lt.telnolor.tasker.core.ui.materials.list.MaterialListFragment materialListFragment) {
        // [absent] injectMaterialListFragment(materialListFragment);
      // [absent] }

      // [absent] private MaterialListSubcomponentImpl(app.di.materialfragment.MaterialListModule materialListModuleParam) {}
    // [absent] }

    /**
     * The edit presenter takes ten dependencies in a fixed constructor order. Material, type,
     * stock and sync repositories are separate providers and must not be swapped.
     */
    // [absent] private final class MaterialEditSubcomponentImpl implements app.di.materialfragment.MaterialEditComponent {
      // [absent] private app.inject.activity.MaterialEditPresenter materialEditPresenter() {
        // [absent] return new app.inject.activity.MaterialEditPresenter(schedulerProviderProvider.get(), storageLoggerProvider.get(),
            // [absent] materialDaoProvider.get(), settingsSingletonProvider.get(),
            // [absent] materialTypeDaoProvider.get(), authProviderProvider.get(),
            // [absent] taskRepoProvider.get(), materialRepositoryProvider.get(),
            // [absent] materialStockRepositoryProvider.get(), clientConfigurationProvider.get());
      // [absent] }

      // [absent] @CanIgnoreReturnValue
      // [absent] private app.ui.materialedit.MaterialEditFragment injectMaterialEditFragment(
          // [absent] app.ui.materialedit.MaterialEditFragment instance) {
        // [absent] FragmentBase_MembersInjector.injectApi(instance, storageLoggerProvider.get());
        // [absent] FragmentBase_MembersInjector.injectRepository(instance, actionLoggerProvider2.get());
        // [absent] app.ui.materialedit.MaterialEditFragment_MembersInjector.injectPresenter(instance, materialEditPresenter());
        // [absent] // Edit mode and task id must match what the list fragment got; both read the same parent
        // [absent] // materialActivityModule.
        // [absent] app.ui.materialedit.MaterialEditFragment_MembersInjector.injectEditMode(instance,
            // [absent] app.di.material.MaterialActivityModule_ProvideEditModeFactory.provideEditMode(
                // [absent] MaterialSubcomponentImpl.this.materialActivityModule));
        // [absent] app.ui.materialedit.MaterialEditFragment_MembersInjector.injectTaskId(instance,
            // [absent] app.di.material.MaterialActivityModule_ProvideTaskIdFactory.provideTaskId(
                // [absent] MaterialSubcomponentImpl.this.materialActivityModule));
        // [absent] return instance;
      // [absent] }

      // [absent] @Override
      // [absent] public void inject(app.ui.materialedit.MaterialEditFragment materialEditFragment) {
        // [absent] injectMaterialEditFragment(materialEditFragment);
      // [absent] }

      // [absent] private MaterialEditSubcomponentImpl(app.di.materialfragment.MaterialEditModule materialEditModuleParam) {}
    // [absent] }
  }

  /*
   * Application component with the nested subcomponents for the sign, summary,
   * route and user info screens, and the providers they share.
   */
  private Provider<lt.telnolor.tasker.core.repository.UserTaskTimeDao> userTaskTimeDaoProvider2;

  private Provider<X509TrustManager> trustManager;

  private Provider<StringProvider> stringProviderProvider2;

  private Provider<ResponsiblePersonDao> responsiblePersonDaoProvider2;

  private Provider<lt.telnolor.tasker.core.dao.PlaceRecordRepository> placeRecordRepositoryProvider;

  private Provider<CoordinatesDao> coordinatesDaoProvider2;

  private Provider<TaskMateDao> taskMateDaoProvider2;

  // [absent] private Provider<Session> preferencesSessionProvider;

  // [absent] private Provider<SharedPreferencesStorage> preferencesSharedPreferencesStorageProvider;

  // [absent] private Provider<PreferencesStorage> preferencesStorageProvider;

  private Provider<TaskMaterialRepository> taskMaterialRepositoryProvider;

  private Provider<lt.telnolor.tasker.core.storage.local.Storage> dataStorageProvider;

  private Provider<lt.telnolor.tasker.core.repository.UserDao> userDaoProvider2;

  // [absent] private Provider<DataRepository> dataRepositoryProvider;

  private Provider<lt.telnolor.tasker.core.repository.TaskTypeDao> taskTypeDaoProvider2;

  private Provider<ClientDao> clientDaoProvider2;

  private Provider<lt.telnolor.tasker.core.repository.ObjectDao> objectDaoProvider2;

  private Provider<EvaluationRepository> evaluationRepositoryProvider2;

  private Provider<RouteHistoryDao> routeHistoryDaoProvider2;

  private Provider<TaskCustomFieldDao> taskCustomFieldDaoProvider2;

  private Provider<TaskCustomValueDao> taskCustomValueDaoProvider2;

  private Provider<lt.telnolor.tasker.core.repository.TaskStatusDao> taskStatusDaoProvider2;

  /**
   * Injector for the signature screen. The module argument is not kept, so every object here comes
   * from the enclosing component's providers or is built fresh per call.
   */
  private final class SignSubcomponent implements app.di.sign.SignComponent {

    private SignSubcomponent(SignModule module) {
    }

    @Override
    public void injectSign(SignActivity signActivity) {
      injectSignActivity(signActivity);
    }

    /**
     * Fills the shared base-class fields first, then the screen controller. Each call builds a new
     * presenter graph, so two injected activities never share a presenter, interactor or workflow.
     */
    @CanIgnoreReturnValue
    private SignActivity injectSignActivity(SignActivity instance) {
      BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      BaseActivityMembersInjector.setCoreSettings(instance, settingsProvider.get());
      BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      SignActivityMembersInjector.injectPresenter(instance, createTaskSignPresenter());
      return instance;
    }

    /**
     * Builds a new interactor on every call, including a new TaskWorkflow of its own. It never
     * reuses the one passed to the presenter that holds it.
     */
    private SignatureInteractor createSignatureInteractor() {
      return new SignatureInteractor(
              schedulerProviderProvider.get(),
              clientConfigurationProvider.get(),
              responsiblePersonDaoProvider2.get(),
              clientDaoProvider2.get(),
              stringProviderProvider2.get(),
              createTaskUseCase(),
              provideMaterialSyncRepositoryProvider.get(),
              InternetCheckerFactory.proxyProvideInternetChecker(appModule),
              accountSessionProvider2.get()
      );
    }

    /**
     * The presenter and the interactor passed as its last argument each get their own
     * TaskWorkflow, so one sign screen holds two separate workflow instances. Keep this in mind if
     * the workflow ever carries per-screen state.
     */
    private TaskSignPresenter createTaskSignPresenter() {
      return new TaskSignPresenter(
              schedulerProviderProvider.get(),
              storageLoggerProvider.get(),
              clientConfigurationProvider.get(),
              createTaskUseCase(),
              provideMaterialSyncRepositoryProvider.get(),
              taskTypeDaoProvider2.get(),
              objectDaoProvider2.get(),
              responsiblePersonDaoProvider2.get(),
              createSignatureInteractor()
      );
    }

    /**
     * A new workflow per call, with a new status recorder and sync publisher inside. The argument
     * order must match the TaskWorkflow constructor exactly, because several arguments share broad
     * roles and a swap may still compile where the types coincide.
     */
    private TaskUseCase createTaskUseCase() {
      return new TaskUseCase(
              schedulerProviderProvider.get(),
              authProviderProvider.get(),
              userDaoProvider2.get(),
              taskTypeDaoProvider2.get(),
              clientDaoProvider2.get(),
              objectDaoProvider2.get(),
              taskRepoProvider.get(),
              workDaoProvider2.get(),
              evaluationRepositoryProvider2.get(),
              taskMaterialRepositoryProvider.get(),
              routeHistoryDaoProvider2.get(),
              taskMateDaoProvider2.get(),
              taskCustomFieldDaoProvider2.get(),
              taskCustomValueDaoProvider2.get(),
              createTaskStatusRecorder(),
              clientConfigurationProvider.get(),
              settingsProvider.get(),
              createEntitySyncPublisher(),
              delegatingLoggerProvider2.get(),
              memoryStoreProvider.get()
      );
    }

    /**
     * A new recorder per call; nothing here is cached between workflows.
     */
    private TaskStatusRecorder createTaskStatusRecorder() {
      return new TaskStatusRecorder(
              delegatingLoggerProvider2.get(),
              taskStatusDaoProvider2.get(),
              coordinatesDaoProvider2.get(),
              userTaskTimeDaoProvider2.get(),
              taskMateDaoProvider2.get()
      );
    }

    /**
     * A new publisher per call. It takes the enclosing component's task repository factory on each
     * construction.
     */
    private EntitySyncPublisher createEntitySyncPublisher() {
      return new EntitySyncPublisher(
              delegatingLoggerProvider2.get(),
              storageLoggerProvider.get(),
              taskerDeletableUploadTranslatorProvider.get(),
              createStorage(),
              eventBusProvider2.get()
      );
    }
  }

  /**
   * Injector for the summary screen and its fragment and dialog. It keeps its module so the
   * activity can be looked up again for each injected child.
   */
  private final class SummarySubcomponent implements TaskSummaryComponent {
    private final TaskSummaryActivityModule module;

    private SummarySubcomponent(TaskSummaryActivityModule module) {
      this.module = module;
    }

    @Override
    public void injectTaskSummary(TaskSummaryActivity activity) {
      injectTaskSummaryActivity(activity);
    }

    /**
     * The overview, the remark image and the summary event each take the summary activity from the
     * module; the overview also gets a new summary presenter per call.
     */
    @Override
    public void inject(SummaryOverviewFragment overviewFragment) {
      overviewFragment.presenter = createSummaryPresenter();
      overviewFragment.activity = TaskSummaryActivityFactory.provideTaskSummaryActivity(module);
    }

    @Override
    public void inject(lt.telnolor.tasker.core.ui.summary.component.RemarkImageFragment remarkImageFragment) {
      remarkImageFragment.activity = TaskSummaryActivityFactory.provideTaskSummaryActivity(module);
    }

    @Override
    public void injectSummaryEvent(lt.telnolor.tasker.core.ui.summary.events.SummaryEvent summaryEvent) {
      summaryEvent.activity = TaskSummaryActivityFactory.provideTaskSummaryActivity(module);
    }

    // [absent] @Override
    // [absent] public void injectSummaryJob(SummaryFragment object) {
      // [absent] injectSummaryFragment(object);
    // [absent] }

    // [absent] @Override
    // [absent] public void injectSummaryEvent(SummaryPresenter object) {
      // [absent] injectSummaryDialog(object);
    // [absent] }

    // [absent] @CanIgnoreReturnValue
    // [absent] private SummaryPresenter injectSummaryDialog(SummaryPresenter instance) {
      // [absent] SummaryEventMembersInjector.injectActivity(instance, TaskSummaryActivityFactory.provideTaskSummaryActivity(module));
      // [absent] return instance;
    // [absent] }

    // [absent] @CanIgnoreReturnValue
    // [absent] private SummaryFragment injectSummaryFragment(SummaryFragment instance) {
      // [absent] SummaryOverviewFragmentMembersInjector.injectPresenter(instance, createSummaryPresenter());
      // [absent] SummaryOverviewFragmentMembersInjector.injectActivity(instance, TaskSummaryActivityFactory.provideTaskSummaryActivity(module));
      // [absent] return instance;
    // [absent] }

    @CanIgnoreReturnValue
    private TaskSummaryActivity injectTaskSummaryActivity(TaskSummaryActivity instance) {
      BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      BaseActivityMembersInjector.setCoreSettings(instance, settingsProvider.get());
      BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      return instance;
    }

    /**
     * A new summary presenter per call. Its own workflow and the one inside its signature
     * interactor are separate instances, as on the sign screen.
     */
    private TaskSummaryPresenter createSummaryPresenter() {
      return new TaskSummaryPresenter(
              schedulerProviderProvider.get(),
              storageLoggerProvider.get(),
              createTaskUseCase(),
              provideMaterialSyncRepositoryProvider.get(),
              workDaoProvider2.get(),
              taskMaterialRepositoryProvider.get(),
              routeHistoryDaoProvider2.get(),
              objectDaoProvider2.get(),
              noteDaoProvider.get(),
              evaluationRepositoryProvider2.get(),
              settingsProvider.get(),
              createSignatureRequester(),
              createSignatureInteractor()
      );
    }

    /**
     * Same construction as the sign injector's workflow. Any change to the TaskWorkflow
     * constructor has to be made in both places.
     */
    private TaskUseCase createTaskUseCase() {
      return new TaskUseCase(
              schedulerProviderProvider.get(),
              authProviderProvider.get(),
              userDaoProvider2.get(),
              taskTypeDaoProvider2.get(),
              clientDaoProvider2.get(),
              objectDaoProvider2.get(),
              taskRepoProvider.get(),
              workDaoProvider2.get(),
              evaluationRepositoryProvider2.get(),
              taskMaterialRepositoryProvider.get(),
              routeHistoryDaoProvider2.get(),
              taskMateDaoProvider2.get(),
              taskCustomFieldDaoProvider2.get(),
              taskCustomValueDaoProvider2.get(),
              createTaskStatusRecorder(),
              clientConfigurationProvider.get(),
              settingsProvider.get(),
              createEntitySyncPublisher(),
              delegatingLoggerProvider2.get(),
              memoryStoreProvider.get()
      );
    }

    private EntitySyncPublisher createEntitySyncPublisher() {
      return new EntitySyncPublisher(
              delegatingLoggerProvider2.get(),
              storageLoggerProvider.get(),
              taskerDeletableUploadTranslatorProvider.get(),
              createStorage(),
              eventBusProvider2.get()
      );
    }

    /**
     * Same construction as the sign injector's recorder; keep the two in step.
     */
    private TaskStatusRecorder createTaskStatusRecorder() {
      return new TaskStatusRecorder(
              delegatingLoggerProvider2.get(),
              taskStatusDaoProvider2.get(),
              coordinatesDaoProvider2.get(),
              userTaskTimeDaoProvider2.get(),
              taskMateDaoProvider2.get()
      );
    }

    /**
     * Same construction as the sign injector's interactor; keep the two in step. It also builds
     * its own workflow.
     */
    private SignatureInteractor createSignatureInteractor() {
      return new SignatureInteractor(
              schedulerProviderProvider.get(),
              clientConfigurationProvider.get(),
              responsiblePersonDaoProvider2.get(),
              clientDaoProvider2.get(),
              stringProviderProvider2.get(),
              createTaskUseCase(),
              provideMaterialSyncRepositoryProvider.get(),
              InternetCheckerFactory.proxyProvideInternetChecker(appModule),
              accountSessionProvider2.get()
      );
    }

    private SignatureRequester createSignatureRequester() {
      return new SignatureRequester(
              storageLoggerProvider.get(),
              eventBusProvider2.get(),
              taskerDeletableUploadTranslatorProvider.get()
      );
    }

    /**
     * Rejects a null module up front, so a missing module fails at creation rather than at first
     * injection.
     */
    @Override
    public SummaryFragmentComponent plus(app.di.summary.SummaryFragmentModule module) {
      Preconditions.checkNotNull(module);
      return new SummaryDetailSubcomponent(module);
    }

    /**
     * Child of the summary injector. It reads the activity through the outer module and builds its
     * presenter from its own module, so both modules must be set.
     */
    private final class SummaryDetailSubcomponent implements SummaryFragmentComponent {
      private final app.di.summary.SummaryFragmentModule module;

      private SummaryDetailSubcomponent(app.di.summary.SummaryFragmentModule module) {
        this.module = module;
      }

      @Override
      public void inject(lt.telnolor.tasker.core.ui.summary.presenters.SummaryDetailsFragment object) {
        injectSummaryDetailsFragment(object);
      }

      @CanIgnoreReturnValue
      private lt.telnolor.tasker.core.ui.summary.presenters.SummaryDetailsFragment injectSummaryDetailsFragment(lt.telnolor.tasker.core.ui.summary.presenters.SummaryDetailsFragment instance) {
        // The qualified outer reference is needed because this class has its own field named
        // module, which would otherwise shadow the summary module.
        SummaryDetailsFragmentMembersInjector.injectActivity(instance, TaskSummaryActivityFactory.provideTaskSummaryActivity(SummarySubcomponent.this.module));
        SummaryDetailsFragmentMembersInjector.injectPresenter(instance, createDetailPresenter());
        return instance;
      }

      /**
       * The session details module goes first; the rest are passed in the order the factory method
       * declares.
       */
      private SummaryDetailsPresenter createDetailPresenter() {
        return app.di.summary.SummaryPresenterFactory.createSummaryPresenter(module,storageLoggerProvider.get()
                , workDaoProvider2.get(),
                taskMaterialRepositoryProvider.get(),
                routeHistoryDaoProvider2.get(),
                schedulerProviderProvider.get(),
                settingsProvider.get(),
                stringProviderProvider2.get());
      }
    }
  }

  /**
   * Injector for the route screen. It keeps its module because the route model, location tracker
   * and Android service are all taken from it.
   */
  private final class RouteSubcomponent implements RouteComponent {
    private final RouteModule module;

    private RouteSubcomponent(RouteModule module) {
      this.module = module;
    }

    @Override
    public void injectRoute(RouteActivity object) {
      injectRouteActivity(object);
    }

    @CanIgnoreReturnValue
    private RouteActivity injectRouteActivity(RouteActivity instance) {
      BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      BaseActivityMembersInjector.setCoreSettings(instance, settingsProvider.get());
      BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      RouteActivityInjector.injectPresenter(instance, createRoutePresenter());
      return instance;
    }

    /**
     * The location source and legs provider are built just for this presenter and not shared with
     * any other screen.
     */
    private RoutePresenter createRoutePresenter() {
      return new RoutePresenter(
              storageLoggerProvider.get(),
              schedulerProviderProvider.get(),
              settingsProvider.get(),
              accountSessionProvider2.get(),
              createLocationService(),
              createRouteLegsProvider(),
              InternetCheckerFactory.proxyProvideInternetChecker(appModule),
              objectDaoProvider2.get(),
              stringProviderProvider2.get(),
              provideMaterialSyncRepositoryProvider.get(),
              routeHistoryDaoProvider2.get(),
              eventBusProvider2.get(),
              delegatingLoggerProvider2.get(),
              taskerDeletableUploadTranslatorProvider.get()
      );
    }

    private RouteLegsProvider createRouteLegsProvider() {
      return RouteLegsProviderFactory.provideRouteLegsProvider(module,
              storageLoggerProvider.get(),
              eventLoggerProvider2.get()
      );
    }

    /**
     * The context comes from the app module and the Android service from the route module. Both
     * are passed as fresh lookups on each call.
     */
    private LocationSource createLocationService() {
      return RouteModuleProvideLocationSourceFactory.provideLocationSource(module,
              storageLoggerProvider.get(),
              ProvideContextFactory.provideContext(appModule),
              RouteModuleProvideRxPermissionFactory.provideRxPermission(module),
              provideLocationTracker()
      );
    }
  }

  /**
   * Injector for the user info screen. The module argument is not kept; the presenter needs only
   * two of the shared providers.
   */
  private final class UserInfoSubcomponent implements UserInfoComponent {

    private UserInfoSubcomponent(UserInfoModule module) {
    }

    @Override
    public void inject(UserInfoActivity object) {
      injectUserInfoActivity(object);
    }

    @CanIgnoreReturnValue
    private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
      BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      BaseActivityMembersInjector.setCoreSettings(instance, settingsProvider.get());
      BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      UserInfoActivityMembersInjector.injectPresenter(instance, createUserInfoPresenter());
      return instance;
    }

    private UserInfoPresenter createUserInfoPresenter() {
      return new UserInfoPresenter(
              accountSessionProvider2.get(),
              schedulerProviderProvider.get()
      );
    }
  }

  /*
   * Root component: holds one Provider per shared dependency and builds the per-screen subcomponents
   * below as inner classes, so they read those providers directly.
   */

  // [absent] private Provider<RequestQueueDao> requestQueueDaoProvider;

  private Provider<AndroidDownloadService> androidDownloadServiceProvider2;

  private Provider<SurveyTracker> surveyTrackerProvider2;

  private Provider<MaterialTabRepository> materialTabRepositoryProvider;

  // [absent] private Provider<FileUploadDao> fileUploadDaoProvider;

  private Provider<SSLSocketFactory> sslSocketFactory;

  private Provider<StandardizedMaterialCustomValueDao> standardizedMaterialCustomValueDaoProvider;

  private Provider<StandardizedWorkCustomValueDao> standardizedWorkCustomValueDaoProvider;

  private Provider<TravelDao> travelDaoProvider;

  private Provider<AuthProvider> authProvider;

  private Provider<NotificationDao> notificationDaoProvider2;

  // [absent] private Provider<StandardWorkRepository> workRepositoryProvider;

  // [absent] private Provider<HttpClientFactory> httpClientFactoryProvider;

  // [absent] private Provider<AppEnvironment> appEnvironmentProvider;

  // [absent] private Provider<SslSocketFactoryProvider> sslSocketFactoryProviderProvider;

  // [absent] private Provider<NetworkConfig> networkConfigProvider;

  // [absent] private Provider<TrustManagerProvider> trustManagerProviderProvider;

  private Provider<lt.telnolor.tasker.core.repository.WorkDao> workDaoProvider2;

  private Provider<lt.telnolor.tasker.core.repository.TaskStatusDao> taskStatusDaoProvider3;

  // Injects WorkActivity and builds the subcomponents of its two work fragments.
  private final class WorkActivityComponentImpl implements WorkComponent {
    /**
     * Shared by both fragment subcomponents below; they read the work activity and commons from
     * this module rather than from their own child modules.
     */
    private final WorkModule module;

    /**
     * Builds a fresh presenter on every call, so each injected activity gets its own instance.
     */
    private WorkDeletePresenter createWorkDeletePresenter() {
      return new WorkDeletePresenter(storageLoggerProvider.get(), schedulerProviderProvider.get(), workDaoProvider2.get());
    }

    /**
     * Sets the base-class members first, then the screen presenter; the instance passed in is
     * returned unchanged.
     */
    @CanIgnoreReturnValue
    private WorkActivity injectWorkActivity(WorkActivity activity) {
      BaseActivityMembersInjector.setLogger(activity, storageLoggerProvider.get());
      BaseActivityMembersInjector.setAnalytics(activity, actionLoggerProvider2.get());
      BaseActivityMembersInjector.setEventBusRx2(activity, eventBusProvider2.get());
      BaseActivityMembersInjector.setSchedulerProvider(activity, schedulerProviderProvider.get());
      BaseActivityMembersInjector.setCoreSettings(activity, settingsProvider.get());
      BaseActivityMembersInjector.setMemoryStore(activity, memoryStoreProvider.get());
      WorkActivityInjector.injectPresenter(activity, createWorkDeletePresenter());
      return activity;
    }

    /**
     * A null module fails here with a NullPointerException before any subcomponent exists.
     */
    @Override
    public WorkInputFragmentComponent provideWorkInputFragmentComponent(WorkInputFragmentModule childModule) {
      // The child module is only null-checked; the fragment subcomponent constructor ignores it.
      Preconditions.checkNotNull(childModule);
      return new WorkInputFragmentComponentImpl(childModule);
    }

    /**
     * The helper's return value is dropped, which the return-value annotation on the helper
     * allows.
     */
    @Override
    public void inject(WorkActivity activity) {
      injectWorkActivity(activity);
    }

    /**
     * Same rule as the equipment subcomponent: a null module throws, a non-null one is not stored.
     */
    @Override
    public WorkSearchFragmentComponent provideWorkSearchFragmentComponent(WorkSearchFragmentModule childModule) {
      Preconditions.checkNotNull(childModule);
      return new WorkSearchFragmentComponentImpl(childModule);
    }

    /**
     * Reachable only from the enclosing component, so the module it receives is the one fragments
     * later read.
     */
    private WorkActivityComponentImpl(WorkModule module) {
      this.module = module;
    }

    /**
     * Fragment-level subcomponent; every binding comes from the enclosing activity component or
     * the root providers.
     */
    private final class WorkSearchFragmentComponentImpl implements WorkSearchFragmentComponent {
      /**
       * A new presenter per injection; two fragments injected in turn never share one.
       */
      private StandardWorkPresenter createStandardWorkPresenter() {
        return new StandardWorkPresenter(standartizedWorkRepositoryProvider.get(), schedulerProviderProvider.get(), settingsProvider.get());
      }

      /**
       * The work activity and commons come from the activity's module, so a fragment sees the same
       * values its activity component was built with.
       */
      @CanIgnoreReturnValue
      private WorkSearchFragment injectWorkSearchFragment(WorkSearchFragment instance) {
        BaseFragmentMembersInjector.setLogger(instance, storageLoggerProvider.get());
        BaseFragmentMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
        WorkSearchFragmentMembersInjector.injectPresenter(instance, createStandardWorkPresenter());
        WorkSearchFragmentMembersInjector.injectActivity(instance, WorkActivityProviderFactory.provideWorkActivity(module));
        WorkSearchFragmentMembersInjector.injectClientConfiguration(instance, clientConfigurationProvider.get());
        WorkSearchFragmentMembersInjector.injectSnackBarShower(instance, lt.telnolor.tasker.core.di.work.WorkModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
        WorkSearchFragmentMembersInjector.injectSettings(instance, settingsProvider.get());
        return instance;
      }

      @Override
      public void inject(WorkSearchFragment fragment) {
        injectWorkSearchFragment(fragment);
      }

      /**
       * The argument is kept only to satisfy the interface; nothing from it reaches the injected
       * fragment.
       */
      private WorkSearchFragmentComponentImpl(WorkSearchFragmentModule childModule) {
      }
    }

    /**
     * Serves WorkInputFragment even though it implements the equipment component interface.
     */
    private final class WorkInputFragmentComponentImpl implements WorkInputFragmentComponent {
      /**
       * Each call creates a new CustomFieldValidator with no arguments, so validators are never
       * shared between fragments.
       */
      private lt.telnolor.tasker.core.ui.work.contract.WorkEditPresenter createWorkEditPresenter() {
        return new lt.telnolor.tasker.core.ui.work.contract.WorkEditPresenter(schedulerProviderProvider.get(), storageLoggerProvider.get(), settingsProvider.get(), workDaoProvider2.get(), userDaoProvider2.get(), provideMaterialSyncRepositoryProvider.get(), taskMateDaoProvider2.get(), materialTabRepositoryProvider.get(), standartizedWorkRepositoryProvider.get(), clientConfigurationProvider.get(), accountSessionProvider2.get(), userTaskTimeDaoProvider2.get(), new CustomFieldValidator());
      }

      /**
       * Presenter, commons and activity are all set before the instance is returned; a provider
       * that throws leaves the fragment partly injected.
       */
      @CanIgnoreReturnValue
      private WorkInputFragment injectTaskFragment(WorkInputFragment instance) {
        BaseFragmentMembersInjector.setLogger(instance, storageLoggerProvider.get());
        BaseFragmentMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
        WorkInputFragmentMembersInjector.injectPresenter(instance, createWorkEditPresenter());
        WorkInputFragmentMembersInjector.injectSnackBar(instance, lt.telnolor.tasker.core.di.work.WorkModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
        WorkInputFragmentMembersInjector.injectActivity(instance, WorkActivityProviderFactory.provideWorkActivity(module));
        WorkInputFragmentMembersInjector.injectAccountant(instance, accountSessionProvider2.get());
        return instance;
      }

      @Override
      public void inject(WorkInputFragment fragment) {
        injectTaskFragment(fragment);
      }

      /**
       * As with the work fragment, the child module is accepted and discarded.
       */
      private WorkInputFragmentComponentImpl(WorkInputFragmentModule childModule) {
      }
    }
  }

  /**
   * Activity-level subcomponent; its module supplies only the screen arguments.
   */
  private final class UserAssignComponentImpl implements UserAssignComponent {
    private final UserAssignModule module;

    /**
     * Built fresh per injection from the root providers; no state is shared between two activity
     * instances.
     */
    private UserAssignPresenter createUserAssignPresenter() {
      return new UserAssignPresenter(schedulerProviderProvider.get(), storageLoggerProvider.get(), eventBusProvider2.get(), taskerDeletableUploadTranslatorProvider.get(), accountSessionProvider2.get(), userDaoProvider2.get(), stringProviderProvider2.get(), taskMateDaoProvider2.get());
    }

    /**
     * Base-class members go first, then the presenter and the arguments from this component's
     * module.
     */
    @CanIgnoreReturnValue
    private UserAssignActivity injectUserAssignActivity(UserAssignActivity activity) {
      BaseActivityMembersInjector.setLogger(activity, storageLoggerProvider.get());
      BaseActivityMembersInjector.setAnalytics(activity, actionLoggerProvider2.get());
      BaseActivityMembersInjector.setEventBusRx2(activity, eventBusProvider2.get());
      BaseActivityMembersInjector.setSchedulerProvider(activity, schedulerProviderProvider.get());
      BaseActivityMembersInjector.setCoreSettings(activity, settingsProvider.get());
      BaseActivityMembersInjector.setMemoryStore(activity, memoryStoreProvider.get());
      UserAssignActivityMembersInjector.injectPresenter(activity, createUserAssignPresenter());
      // Arguments are read from the module on every injection, so they reflect whatever the module
      // held at component creation.
      UserAssignActivityMembersInjector.injectFactory(activity, lt.telnolor.tasker.core.di.list.ListInfoProviderFactory.provideListInfo(module));
      return activity;
    }

    @Override
    public void inject(UserAssignActivity activity) {
      injectUserAssignActivity(activity);
    }

    /**
     * The module is stored as given; no null check happens at this level.
     */
    private UserAssignComponentImpl(UserAssignModule module) {
      this.module = module;
    }
  }

  /**
   * Supplies the notifications screen; its module provides the list presenter.
   */
  private final class NotificationsComponentImpl implements NotificationsComponent {
    private final NotificationsModule module;

    /**
     * A new interactor per presenter, so each presenter works with its own instance.
     */
    private NotificationsInteractor createNotificationsInteractor() {
      return new NotificationsInteractor(notificationDaoProvider2.get(), messageDaoProvider2.get(), stringProviderProvider2.get(), eventBusProvider2.get(), delegatingLoggerProvider2.get(), taskerDeletableUploadTranslatorProvider.get());
    }

    /**
     * The interactor is created inline here and is not reachable from elsewhere in the component.
     */
    private NotificationsPresenter createNotificationsPresenter() {
      return new NotificationsPresenter(schedulerProviderProvider.get(), createNotificationsInteractor());
    }

    /**
     * Base-class members first, then the screen presenter and the list presenter from the module.
     */
    @CanIgnoreReturnValue
    private NotificationsActivity injectNotificationsActivity(NotificationsActivity activity) {
      BaseActivityMembersInjector.setLogger(activity, storageLoggerProvider.get());
      BaseActivityMembersInjector.setAnalytics(activity, actionLoggerProvider2.get());
      BaseActivityMembersInjector.setEventBusRx2(activity, eventBusProvider2.get());
      BaseActivityMembersInjector.setSchedulerProvider(activity, schedulerProviderProvider.get());
      BaseActivityMembersInjector.setCoreSettings(activity, settingsProvider.get());
      BaseActivityMembersInjector.setMemoryStore(activity, memoryStoreProvider.get());
      NotificationsActivity_MembersInjector.injectPresenter(activity, createNotificationsPresenter());
      NotificationsActivity_MembersInjector.injectFactory(activity, app.di.info2.NotificationsListFactory.createNotificationsList(module));
      return activity;
    }

    @Override
    public void injectNotifications(NotificationsActivity activity) {
      injectNotificationsActivity(activity);
    }

    /**
     * The module is kept for the list-presenter lookup during injection.
     */
    private NotificationsComponentImpl(NotificationsModule module) {
      this.module = module;
    }
  }

  /**
   * Task content scope: most helpers here build new objects per call from root providers plus this
   * module.
   */
  private class TaskContentSubcomponentFactory implements TaskContentComponent {
    private final TaskContentModule module;

    private TaskContentSubcomponentFactory(TaskContentModule module) {
      this.module = module;
    }

    /**
     * New recorder on every call; each workflow built below gets its own.
     */
    private TaskStatusRecorder createTaskUseCase() {
      return new TaskStatusRecorder(delegatingLoggerProvider2.get(), taskStatusDaoProvider3.get(), coordinatesDaoProvider2.get(), userTaskTimeDaoProvider2.get(), taskMateDaoProvider2.get());
    }

    /**
     * Calls two other builders, so one menu presenter pulls in a fresh workflow and a fresh tabs
     * presenter.
     */
    private TaskMenuPresenter createTaskMenu() {
      return new TaskMenuPresenter(schedulerProviderProvider.get(), createTaskInfoPresenter(), authProvider.get(), createTaskTabsValidator(), provideMaterialSyncRepositoryProvider.get(), objectDaoProvider2.get(), settingsProvider.get());
    }

    /**
     * Builds a new recorder and a new sync use case as part of its own construction; nothing
     * created here is reused between calls.
     */
    private TaskUseCase createTaskInfoPresenter() {
      return new TaskUseCase(schedulerProviderProvider.get(), authProvider.get(), userDaoProvider2.get(), taskTypeDaoProvider2.get(), clientDaoProvider2.get(), objectDaoProvider2.get(), taskRepoProvider.get(), workDaoProvider2.get(), evaluationRepositoryProvider2.get(), taskMaterialRepositoryProvider.get(), routeHistoryDaoProvider2.get(), taskMateDaoProvider2.get(), taskCustomFieldDaoProvider2.get(), taskCustomValueDaoProvider2.get(), createTaskUseCase(), clientConfigurationProvider.get(), settingsProvider.get(), createEntitySyncPublisher(), delegatingLoggerProvider2.get(), memoryStoreProvider.get());
    }

    private WarrantyUseCase createWarrantyUseCase() {
      return new WarrantyUseCase(provideMaterialSyncRepositoryProvider.get(), objectDaoProvider2.get(), schedulerProviderProvider.get());
    }

    /**
     * Only used as an input to the timer presenter below, which receives a new timer each time.
     */
    private WorkTimer createWorkTimer() {
      return new WorkTimer(storageLoggerProvider.get(), provideMaterialSyncRepositoryProvider.get(), workDaoProvider2.get(), schedulerProviderProvider.get());
    }

    /**
     * Each presenter gets its own WorkTimer; there is no shared timer between two presenters.
     */
    private WorkTimerPresenter createWorkTimerPresenter() {
      return new WorkTimerPresenter(schedulerProviderProvider.get(), delegatingLoggerProvider2.get(), provideMaterialSyncRepositoryProvider.get(), workDaoProvider2.get(), createWorkTimer(), accountSessionProvider2.get(), userDaoProvider2.get(), settingsProvider.get());
    }

    /**
     * Only the action logger is set; every other member of this fragment stays as the fragment
     * left it.
     */
    @CanIgnoreReturnValue
    private AddressMenuBottomSheetDialogFragment injectAddressMenuBottomSheetDialogFragment(AddressMenuBottomSheetDialogFragment fragment) {
      AddressMenuBottomSheetDialogFragment_MembersInjector.injectActionLogger(fragment, actionLoggerProvider2.get());
      return fragment;
    }

    /**
     * Settings are applied after presenter, configuration and common actions; every call pulls a
     * new status presenter.
     */
    @CanIgnoreReturnValue
    private NavigationBottomSheet injectTaskInfoFragment(NavigationBottomSheet instance) {
      NavigationBottomSheetMembersInjector.setPresenter(instance, new lt.telnolor.tasker.core.ui.account.AccountPresenter(schedulerProviderProvider.get(), eventBusProvider.get(), authProviderProvider.get(), userDaoProvider.get()));
      NavigationBottomSheetMembersInjector.setConfig(instance, clientConfigurationProvider.get());
      NavigationBottomSheetMembersInjector.setSnackBarShower(instance, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      NavigationBottomSheetMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      NavigationBottomSheetMembersInjector.setAccountant(instance, accountSessionProvider2.get());
      NavigationBottomSheetMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      NavigationBottomSheetMembersInjector.setCoreSettings(instance, settingsProvider.get());
      return instance;
    }

    /**
     * Barcode scanner and activity come from this component's module, so they match the content
     * screen it was built for.
     */
    // [absent] @CanIgnoreReturnValue
    // [absent] private TaskDetailActionSheet injectTaskDialog(TaskDetailActionSheet instance) {
      // [absent] EquipmentActionSheetMembersInjector.setPresenter(instance, createTaskListPresenter());
      // [absent] EquipmentActionSheetMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      // [absent] EquipmentActionSheetMembersInjector.setInputDialogController(instance, TaskContentModule_ProvideBarcodeScannerFactory.provideBarcodeScanner(module));
      // [absent] EquipmentActionSheetMembersInjector.setTaskActivity(instance, TaskContentModule_ProvideTaskContentActivityFactory.provideTaskContentActivity(module));
      // [absent] return instance;
    // [absent] }

    /**
     * The context slot is filled from the module's common actions rather than from an Android
     * context.
     */
    @CanIgnoreReturnValue
    private EquipmentTabView injectEquipmentListView2(EquipmentTabView instance) {
      PageViewHolderMembersInjector.injectSnackBarShower(instance, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      EquipmentTabViewMembersInjector.injectActivity(instance, TaskContentActivityFactory.provideTaskContentActivity(module));
      EquipmentTabViewMembersInjector.injectPresenter(instance, new lt.telnolor.tasker.client.ui.task_content.equipment.EquipmentPresenter(delegatingLoggerProvider2.get(), schedulerProviderProvider.get(), provideMaterialSyncRepositoryProvider.get(), materialTabRepositoryProvider.get(), createEquipmentTaskUseCase(), accountSessionProvider2.get()));
      EquipmentTabViewMembersInjector.injectLogger(instance, storageLoggerProvider.get());
      return instance;
    }

    /**
     * Like the equipment view, the context comes from the module's common actions, followed by the
     * service.
     */
    @CanIgnoreReturnValue
    private EvaluationsScreen injectEvaluationsScreen2(EvaluationsScreen instance) {
      PageViewHolderMembersInjector.injectSnackBarShower(instance, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      lt.telnolor.tasker.core.ui.j.a.service.EvaluationsScreenMembersInjector.injectEvaluationsPresenter(instance, new lt.telnolor.tasker.core.ui.j.a.service.TaskFormsPresenter(schedulerProviderProvider.get(), delegatingLoggerProvider2.get(), provideMaterialSyncRepositoryProvider.get(), evaluationRepositoryProvider.get(), new lt.telnolor.tasker.core.data.dao.EvaluationFormRepositoryImpl(evaluationFormDaoProvider.get()), stringProvider.get(), accountSessionProvider2.get(), new app.inject.usecase.EvaluationUseCase(evaluationRepositoryProvider.get(), evaluationNoteRepositoryProvider.get(), noteDaoProvider2.get(), imageDaoProvider2.get())));
      return instance;
    }

    /**
     * Same publisher as the other task screens build: a new one per call from the root providers.
     */
    private EntitySyncPublisher createEntitySyncPublisher() {
      return new EntitySyncPublisher(delegatingLoggerProvider2.get(), storageLoggerProvider.get(), taskerDeletableUploadTranslatorProvider.get(), createStorage(), eventBusProvider2.get());
    }

    private lt.telnolor.tasker.core.usecase.EquipmentTaskUseCase createEquipmentTaskUseCase() {
      return new lt.telnolor.tasker.core.usecase.EquipmentTaskUseCase(provideMaterialSyncRepositoryProvider.get(), materialTabRepositoryProvider.get(), materialRepositoryProvider.get(), schedulerProviderProvider.get(), createEntitySyncPublisher());
    }

    /**
     * The tab validator the menu presenter checks before a task is stopped.
     */
    private lt.telnolor.tasker.core.usecase.validation.TaskTabsValidator createTaskTabsValidator() {
      return new lt.telnolor.tasker.core.usecase.validation.TaskTabsValidator(storageLoggerProvider.get(), provideMaterialSyncRepositoryProvider.get(), taskTypeDaoProvider.get(), tabConfigurationRepositoryProvider.get(), workDaoProvider2.get(), taskMaterialRepositoryProvider.get(), noteDaoProvider2.get(), fileRepositoryProvider.get(), routeHistoryDaoProvider.get(), evaluationRepositoryProvider.get(), placeRecordDaoProvider.get(), createEquipmentTaskUseCase());
    }

    private TaskContentPresenter createTaskContentPresenter() {
      return new TaskContentPresenter(schedulerProviderProvider.get(), storageLoggerProvider.get(), provideMaterialSyncRepositoryProvider.get(), taskTypeDaoProvider.get(), objectDaoProvider.get(), tabConfigurationRepositoryProvider.get(), lt.telnolor.tasker.core.di2.TabFactoryFactory.provideTabFactory(featureModule, contextProvider.get(), storageLoggerProvider.get()), createTaskInfoPresenter(), settingsProvider.get(), accountSessionProvider2.get(), createWarrantyUseCase());
    }

    private lt.telnolor.tasker.core.utils.files.FileAddController createFileAddController() {
      return new lt.telnolor.tasker.core.utils.files.FileAddController(delegatingLoggerProvider2.get(), storageLoggerProvider.get(), schedulerProviderProvider.get(), contextProvider.get(), createStorage());
    }

    /**
     * A new scanner per call, built by the module from the place stores.
     */
    private lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceScanner createPlaceScanner() {
      return lt.telnolor.tasker.core.di.taskcontent.TaskContentModuleProvidePlaceScannerFactory.providePlaceScanner(module, storageLoggerProvider.get(), placeDaoProvider.get(), placeRecordDaoProvider.get(), authProviderProvider.get());
    }

    @Override
    public void injectObjectHistoryScreen(ObjectHistoryScreen screen) {
      PageViewHolderMembersInjector.injectSnackBarShower(screen, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryScreenMembersInjector.setLogger(screen, storageLoggerProvider.get());
      lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryScreenMembersInjector.setPresenter(screen, new lt.telnolor.tasker.core.ui.objecthistory.HistoryPresenter(schedulerProviderProvider.get(), storageLoggerProvider.get(), eventBusProvider.get(), provideMaterialSyncRepositoryProvider.get(), objectHistoryDaoProvider.get(), accountSessionProvider2.get()));
      lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryScreenMembersInjector.setAnalytics(screen, actionLoggerProvider2.get());
    }

    @Override
    public void injectPlacesTab(PlacesTabView view) {
      PageViewHolderMembersInjector.injectSnackBarShower(view, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      PlacesTabViewMembersInjector.injectPresenter(view, new lt.telnolor.tasker.core.ui.task_content.tabs.places.PlacesPresenter(schedulerProviderProvider.get(), delegatingLoggerProvider2.get(), provideMaterialSyncRepositoryProvider.get(), placeRecordDaoProvider.get(), accountSessionProvider2.get()));
      PlacesTabViewMembersInjector.injectPlaceScanUseCase(view, createPlaceScanner());
      PlacesTabViewMembersInjector.injectLogger(view, storageLoggerProvider.get());
    }

    @Override
    public void injectInfoTab(TaskInfoTab tab) {
      PageViewHolderMembersInjector.injectSnackBarShower(tab, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      TaskInfoTabMembersInjector.injectInfoTaskPresenter(tab, new TaskInfoPresenter(storageLoggerProvider.get(), schedulerProviderProvider.get(), clientDaoProvider.get(), objectDaoProvider.get(), taskTypeDaoProvider.get(), provideMaterialSyncRepositoryProvider.get(), materialTabRepositoryProvider.get(), userDaoProvider.get(), taskMateDaoProvider.get(), TaskContentModuleProvideRxPermissionFactory.provideRxPermission(module), stringProvider.get(), androidDownloadServiceProvider.get(), taskCustomFieldDaoProvider.get(), taskCustomValueDaoProvider.get(), settingsProvider.get(), accountSessionProvider2.get(), responsiblePersonDaoProvider.get(), clientConfigurationProvider.get()));
      TaskInfoTabMembersInjector.injectActivity(tab, TaskContentActivityFactory.provideTaskContentActivity(module));
    }

    @Override
    public void injectAddressMenu(AddressMenuBottomSheetDialogFragment fragment) {
      injectAddressMenuBottomSheetDialogFragment(fragment);
    }

    @Override
    public void injectEvaluationsScreen(EvaluationsScreen screen) {
      injectEvaluationsScreen2(screen);
    }

    @Override
    public void injectNoteTab(lt.telnolor.tasker.core.ui.model.TaskRemarksView view) {
      PageViewHolderMembersInjector.injectSnackBarShower(view, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      lt.telnolor.tasker.core.ui.model.TaskRemarksViewMembersInjector.setPresenter(view, new lt.telnolor.tasker.core.ui.model.TaskRemarksPresenter(schedulerProviderProvider.get(), delegatingLoggerProvider2.get(), provideMaterialSyncRepositoryProvider.get(), noteDaoProvider2.get(), stringProvider.get(), settingsProvider.get(), accountSessionProvider2.get()));
      lt.telnolor.tasker.core.ui.model.TaskRemarksViewMembersInjector.setLogger(view, storageLoggerProvider.get());
    }

    /**
     * Base-activity members first, then the screen's own; the presenter and the device-status use
     * case are built separately, as the menu builds its own presenter too.
     */
    @Override
    public void injectTaskContent(TaskContentActivity activity) {
      BaseActivityMembersInjector.setLogger(activity, storageLoggerProvider.get());
      BaseActivityMembersInjector.setAnalytics(activity, actionLoggerProvider2.get());
      BaseActivityMembersInjector.setEventBusRx2(activity, eventBusProvider.get());
      BaseActivityMembersInjector.setSchedulerProvider(activity, schedulerProviderProvider.get());
      BaseActivityMembersInjector.setCoreSettings(activity, settingsProvider.get());
      BaseActivityMembersInjector.setMemoryStore(activity, memoryStoreProvider.get());
      TaskContentActivity_MembersInjector.injectPresenter(activity, createTaskContentPresenter());
      TaskContentActivity_MembersInjector.injectFileAddController(activity, createFileAddController());
      TaskContentActivity_MembersInjector.injectNfcController(activity, TaskContentModuleProvideNfcControllerFactory.provideNfcController(module));
      TaskContentActivity_MembersInjector.injectPlacesUseCase(activity, createPlaceScanner());
      TaskContentActivity_MembersInjector.injectFileRepository(activity, fileRepositoryProvider.get());
      TaskContentActivity_MembersInjector.injectTaskUseCase(activity, createTaskInfoPresenter());
      TaskContentActivity_MembersInjector.injectEquipmentUseCase(activity, createEquipmentTaskUseCase());
    }

    @Override
    public void injectEquipmentListView(EquipmentTabView view) {
      injectEquipmentListView2(view);
    }

    @Override
    public void inject(NavigationBottomSheet bottomSheet) {
      injectTaskInfoFragment(bottomSheet);
    }

    @Override
    public void injectStopTaskMenu(lt.telnolor.tasker.client.ui.task_content.menu.TaskStopBottomSheetMenuDialogFragment fragment) {
      lt.telnolor.tasker.client.ui.task_content.menu.TaskStopBottomSheetMenuDialogFragmentMembersInjector.injectSettings(fragment, settingsProvider.get());
      lt.telnolor.tasker.client.ui.task_content.menu.TaskStopBottomSheetMenuDialogFragmentMembersInjector.injectEventBus(fragment, eventBusProvider.get());
      lt.telnolor.tasker.client.ui.task_content.menu.TaskStopBottomSheetMenuDialogFragmentMembersInjector.injectTaskStopPresenter(fragment, createTaskMenu());
      lt.telnolor.tasker.client.ui.task_content.menu.TaskStopBottomSheetMenuDialogFragmentMembersInjector.injectTaskContentPresenter(fragment, createTaskContentPresenter());
      lt.telnolor.tasker.client.ui.task_content.menu.TaskStopBottomSheetMenuDialogFragmentMembersInjector.injectDataNotFilledListener(fragment, TaskContentModuleProvideDataNotFilledListenerFactory.provideDataNotFilledListener(module));
    }

    @Override
    public void injectMaterialsScreen(MaterialsScreen screen) {
      PageViewHolderMembersInjector.injectSnackBarShower(screen, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      MaterialsScreenMembersInjector.setMaterialsPresenter(screen, new lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialsPresenter(schedulerProviderProvider.get(), delegatingLoggerProvider2.get(), provideMaterialSyncRepositoryProvider.get(), taskMaterialRepositoryProvider.get(), settingsProvider.get(), accountSessionProvider2.get()));
      MaterialsScreenMembersInjector.setLogger(screen, storageLoggerProvider.get());
    }

    @Override
    public void injectEquipmentActionSheet(app.di.inject.EquipmentActionSheet sheet) {
      EquipmentActionSheetMembersInjector.setPresenter(sheet, new lt.telnolor.tasker.core.ui.account.EquipmentPresenter(delegatingLoggerProvider2.get(), materialTabRepositoryProvider.get(), materialRepositoryProvider.get()));
      EquipmentActionSheetMembersInjector.setAnalytics(sheet, actionLoggerProvider2.get());
      EquipmentActionSheetMembersInjector.setInputDialogController(sheet, lt.telnolor.tasker.core.di.taskcontent.TaskContentModuleProvideManualCodeInputDialogFactory.provideManualCodeInputDialog(module));
      EquipmentActionSheetMembersInjector.setTaskActivity(sheet, TaskContentActivityFactory.provideTaskContentActivity(module));
    }

    @Override
    public void injectWorkPanelView(lt.telnolor.tasker.core.ui.work2.WorkPanelView view) {
      PageViewHolderMembersInjector.injectSnackBarShower(view, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      lt.telnolor.tasker.core.ui.work2.WorkPanelViewMembersInjector.setWorkPresenter(view, createWorkTimerPresenter());
    }

    @Override
    public void injectTabFileFragment(TabFileFragment fragment) {
      PageViewHolderMembersInjector.injectSnackBarShower(fragment, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      TabFileFragmentMembersInjector.injectLogger(fragment, storageLoggerProvider.get());
      TabFileFragmentMembersInjector.injectPresenter(fragment, new lt.telnolor.tasker.core.ui.filelist.TaskFilesPresenter(schedulerProviderProvider.get(), delegatingLoggerProvider2.get(), eventBusProvider.get(), createStorage(), provideMaterialSyncRepositoryProvider.get(), fileRepositoryProvider.get(), objectFileDaoProvider.get(), stringProvider.get(), accountSessionProvider2.get(), settingsProvider.get(), equipmentFileDaoProvider.get()));
      TabFileFragmentMembersInjector.injectMd5Validator(fragment, createMd5Verifier());
      TabFileFragmentMembersInjector.injectRxPermissionWrapper(fragment, TaskContentModuleProvideRxPermissionFactory.provideRxPermission(module));
      TabFileFragmentMembersInjector.injectFileAddController(fragment, createFileAddController());
      TabFileFragmentMembersInjector.injectActivity(fragment, TaskContentActivityFactory.provideTaskContentActivity(module));
    }

    @Override
    public void injectRouteTabsController(RouteTabsController footer) {
      PageViewHolderMembersInjector.injectSnackBarShower(footer, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      RouteTabsControllerMembersInjector.setRoutePresenter(footer, new lt.telnolor.tasker.core.ui.routehistory.RouteHistoryPresenter(schedulerProviderProvider.get(), delegatingLoggerProvider2.get(), provideMaterialSyncRepositoryProvider.get(), routeHistoryDaoProvider.get(), settingsProvider.get(), accountSessionProvider2.get()));
    }
  }

  // Dagger component implementation: shared provider fields and the task-content subcomponent.

  private Provider<lt.telnolor.tasker.core.android.download.AndroidDownloadService> downloadServiceProvider;

  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.TaskFileRepository> taskFileRepositoryProvider;

  // [absent] private Provider<lt.telnolor.tasker.core.CoreConfig> coreConfigProvider;

  // [absent] private Provider<app.data.store.EquipmentStore> equipmentStoreProvider;

  // [absent] private Provider<app.data.store.EquipmentTypeStore> equipmentTypeStoreProvider;

  private Provider<lt.telnolor.tasker.core.geo.StringProvider> stringProvider;

  private Provider<ObjectHistoryRepository> objectHistoryRepositoryProvider;

  // [absent] private Provider<lt.telnolor.sync_abs.network.NetworkChecker> networkCheckerProvider;

  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.FileTypeRepository> fileTypeRepositoryProvider;

  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.TaskFormRepository> taskFormRepositoryProvider;

  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.PathPointRepository> pathPointRepositoryProvider;

  private Provider<lt.telnolor.tasker.core.scheduling.SchedulerProvider> schedulerProvider;

  private Provider<lt.telnolor.tasker.core.AppConfig> appConfigProvider;

  // [absent] private Provider<app.platform.permissions.PermissionManager> permissionManagerProvider;

  // [absent] private Provider<app.data.store.MaterialStore> materialStoreProvider;

  // [absent] private Provider<FileUploadRepository> fileUploadRepositoryProvider;

  // [absent] private Provider<AccountRepository> accountRepositoryProvider;

  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.PathRepository> pathRepoProvider;

  // [absent] private Provider<lt.telnolor.tasker.core.data.repository.ReminderRepository> reminderRepositoryProvider;

  private Provider<DelegatingLogger> delegatingLoggerProvider3;

  // Subcomponent that wires the task content screen, its tabs and its menu.
  // [absent] private final class TaskContentSubcomponentImpl implements TaskContentSubcomponent {
    // [absent] /**
     // [absent] * Every module-backed binding in this subcomponent (common actions, Android service, task
     // [absent] * content activity, NFC reader, tabs, task menu) is read from this one module, so objects
     // [absent] * injected through the same subcomponent share its source.
     // [absent] */
    // [absent] private final lt.telnolor.tasker.core.di.taskcontent.TaskContentModule module;

    // [absent] /**
     // [absent] * Builds a new presenter on every call; sharing of its four dependencies depends only on how
     // [absent] * the app-level providers are scoped.
     // [absent] */
    // [absent] private lt.telnolor.tasker.core.ui.account.AccountPresenter createTaskStatusPresenter() {
      // [absent] return new lt.telnolor.tasker.core.ui.account.AccountPresenter(AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.eventBusProvider.get(), AppComponentImpl.this.networkCheckerProvider.get(), AppComponentImpl.this.accountRepositoryProvider.get());
    // [absent] }

    // [absent] private lt.telnolor.tasker.core.ui.account.EquipmentPresenter createTaskListPresenter(
        // [absent] ) {
      // [absent] return new lt.telnolor.tasker.core.ui.account.EquipmentPresenter(AppComponentImpl.this.delegatingLoggerProvider3.get(), AppComponentImpl.this.equipmentStoreProvider.get(), AppComponentImpl.this.equipmentTypeStoreProvider.get());
    // [absent] }

    // [absent] /**
     // [absent] * Each call also builds its own EntitySyncPublisher through createTaskUseCaseWithSync, so two
     // [absent] * use cases never share a publisher built here.
     // [absent] */
    // [absent] private lt.telnolor.tasker.core.usecase.EquipmentTaskUseCase createTaskUseCase2() {
      // [absent] return new lt.telnolor.tasker.core.usecase.EquipmentTaskUseCase(AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.equipmentStoreProvider.get(), AppComponentImpl.this.equipmentTypeStoreProvider.get(), AppComponentImpl.this.schedulerProvider.get(), createTaskUseCaseWithSync());
    // [absent] }

    // [absent] /**
     // [absent] * Calls createTaskUseCase2, so each equipment presenter gets a fresh use case and, with it, a
     // [absent] * fresh sync publisher.
     // [absent] */
    // [absent] private lt.telnolor.tasker.client.ui.task_content.equipment.EquipmentPresenter createTaskContentPresenter() {
      // [absent] return new lt.telnolor.tasker.client.ui.task_content.equipment.EquipmentPresenter(AppComponentImpl.this.delegatingLoggerProvider3.get(), AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.equipmentStoreProvider.get(), createTaskUseCase2(), AppComponentImpl.this.accountSessionProvider2.get());
    // [absent] }

    // [absent] /**
     // [absent] * A new scheduler per call; createTaskListUi is its only caller here, so each forms presenter
     // [absent] * owns its own instance.
     // [absent] */
    // [absent] private TaskAttachmentScheduler createTaskSyncService2() {
      // [absent] return new TaskAttachmentScheduler(AppComponentImpl.this.pathRepoProvider.get(), AppComponentImpl.this.pathPointRepositoryProvider.get(), AppComponentImpl.this.noteRepositoryProvider.get(), AppComponentImpl.this.evaluationRepositoryProvider2.get());
    // [absent] }

    // [absent] /**
     // [absent] * The final argument is built here rather than taken from a provider, so it is never shared
     // [absent] * between forms presenters.
     // [absent] */
    // [absent] private lt.telnolor.tasker.core.ui.j.a.service.TaskFormsPresenter createTaskListUi(
        // [absent] ) {
      // [absent] return new lt.telnolor.tasker.core.ui.j.a.service.TaskFormsPresenter(AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.delegatingLoggerProvider3.get(), AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.pathRepoProvider.get(), AppComponentImpl.this.taskFormRepositoryProvider.get(), AppComponentImpl.this.stringProvider.get(), AppComponentImpl.this.accountSessionProvider2.get(), createTaskSyncService2());
    // [absent] }

    // [absent] /**
     // [absent] * Built from the app module's context and a fresh task repository factory result.
     // [absent] * injectTaskEditor and injectTaskContentActivity each call this method, so they receive
     // [absent] * separate controllers.
     // [absent] */
    // [absent] private lt.telnolor.tasker.core.utils.files.FileAddController createFileAddController() {
      // [absent] return new lt.telnolor.tasker.core.utils.files.FileAddController(AppComponentImpl.this.delegatingLoggerProvider3.get(), AppComponentImpl.this.storageLoggerProvider.get(), AppComponentImpl.this.schedulerProvider.get(), lt.telnolor.tasker.core.di2.ProvideContextFactory.provideContext(AppComponentImpl.this.appModule), AppComponentImpl.this.createStorage());
    // [absent] }

    // [absent] /**
     // [absent] * Argument order must match the constructor exactly: several parameters come from providers of
     // [absent] * related repository types, and swapping two of them of the same type would still compile.
     // [absent] */
    // [absent] private lt.telnolor.tasker.core.ui.filelist.TaskFilesPresenter createTaskEditPresenter(
        // [absent] ) {
      // [absent] return new lt.telnolor.tasker.core.ui.filelist.TaskFilesPresenter(AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.delegatingLoggerProvider3.get(), AppComponentImpl.this.eventBusProvider.get(), AppComponentImpl.this.createStorage(), AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.taskFileRepositoryProvider.get(), AppComponentImpl.this.fileUploadRepositoryProvider.get(), AppComponentImpl.this.stringProvider.get(), AppComponentImpl.this.accountSessionProvider2.get(), AppComponentImpl.this.settingsProvider.get(), AppComponentImpl.this.fileTypeRepositoryProvider.get());
    // [absent] }

    // [absent] private lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialsPresenter createTaskTabPresenter(
        // [absent] ) {
      // [absent] return new lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialsPresenter(AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.delegatingLoggerProvider3.get(), AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.materialStoreProvider.get(), AppComponentImpl.this.settingsProvider.get(), AppComponentImpl.this.accountSessionProvider2.get());
    // [absent] }

    // [absent] private lt.telnolor.tasker.core.mvp.view.ObjectHistoryPresenter createTaskMenuPresenter(
         // [absent] ) {
      // [absent] return new lt.telnolor.tasker.core.mvp.view.ObjectHistoryPresenter(AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.storageLoggerProvider.get(), AppComponentImpl.this.eventBusProvider.get(), AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.objectHistoryRepositoryProvider.get(), AppComponentImpl.this.accountSessionProvider2.get());
    // [absent] }

    // [absent] private lt.telnolor.tasker.core.ui.task_content.tabs.places.PlacesPresenter createPlacesPresenter(
        // [absent] ) {
      // [absent] return new lt.telnolor.tasker.core.ui.task_content.tabs.places.PlacesPresenter(AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.delegatingLoggerProvider3.get(), AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.placeRepositoryProvider.get(), AppComponentImpl.this.accountSessionProvider2.get());
    // [absent] }

    // [absent] /**
     // [absent] * Despite the method name, this returns the PlaceScanner built by TaskContentModuleProvidePlaceScannerFactory from the module.
     // [absent] * Each call makes a new one, so the activity and the places tab each hold their own scanner.
     // [absent] */
    // [absent] private lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceScanner createPlaceScanner(
        // [absent] ) {
      // [absent] return TaskContentModuleProvidePlaceScannerFactory.providePlaceScanner(module, AppComponentImpl.this.storageLoggerProvider.get(), AppComponentImpl.this.placeRecordRepositoryProvider.get(), AppComponentImpl.this.placeRepositoryProvider.get(), AppComponentImpl.this.networkCheckerProvider.get());
    // [absent] }

    // [absent] private lt.telnolor.tasker.core.ui.notes.NotesPresenter createNotesPresenter(
        // [absent] ) {
      // [absent] return new lt.telnolor.tasker.core.ui.notes.NotesPresenter(AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.delegatingLoggerProvider3.get(), AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.noteRepositoryProvider.get(), AppComponentImpl.this.stringProvider.get(), AppComponentImpl.this.settingsProvider.get(), AppComponentImpl.this.accountSessionProvider2.get());
    // [absent] }

    // [absent] private lt.telnolor.tasker.core.ui.route.RemindersPresenter createRemindersPresenter(
        // [absent] ) {
      // [absent] return new lt.telnolor.tasker.core.ui.route.RemindersPresenter(AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.delegatingLoggerProvider3.get(), AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.reminderRepositoryProvider.get(), AppComponentImpl.this.settingsProvider.get(), AppComponentImpl.this.accountSessionProvider2.get());
    // [absent] }

    // [absent] /**
     // [absent] * Creates a new publisher per call. Each publisher takes the sync scheduler and event bus from
     // [absent] * the app-level providers, so any sharing happens at that level.
     // [absent] */
    // [absent] private lt.telnolor.tasker.core.usecase.EntitySyncPublisher createTaskUseCaseWithSync(
        // [absent] ) {
      // [absent] return new lt.telnolor.tasker.core.usecase.EntitySyncPublisher(AppComponentImpl.this.delegatingLoggerProvider3.get(), AppComponentImpl.this.storageLoggerProvider.get(), AppComponentImpl.this.taskerDeletableUploadTranslatorProvider.get(), AppComponentImpl.this.createStorage(), AppComponentImpl.this.eventBusProvider.get());
    // [absent] }

    // [absent] /**
     // [absent] * Called separately by injectTaskContentActivity and injectMenu. The activity and its menu
     // [absent] * therefore get two distinct TaskContentPresenter instances unless that class shares state
     // [absent] * through its injected dependencies.
     // [absent] */
    // [absent] private TaskContentPresenter createTaskOptionsUi(
        // [absent] ) {
      // [absent] // createListAdapter and createStorage are methods of the outer component.
      // [absent] // taskWorkflow and warrantyUseCase are methods of this subcomponent.
      // [absent] return new TaskContentPresenter(AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.storageLoggerProvider.get(), AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.taskStatusRepositoryProvider.get(), AppComponentImpl.this.taskTypeRepositoryProvider.get(), AppComponentImpl.this.userRepositoryProvider.get(), AppComponentImpl.this.createListAdapter(), taskWorkflow(), AppComponentImpl.this.settingsProvider.get(), AppComponentImpl.this.accountSessionProvider2.get(), warrantyUseCase());
    // [absent] }

    // [absent] /**
     // [absent] * Returns the same instance it was given so the call can be chained. The annotation lets
     // [absent] * callers ignore the result without a warning.
     // [absent] */
    // [absent] @CanIgnoreReturnValue
    // [absent] private lt.telnolor.tasker.core.ui.filelist.TabFileFragment injectTaskEditor(
        // [absent] lt.telnolor.tasker.core.ui.filelist.TabFileFragment instance) {
      // [absent] // Every fragment and screen injector in this subcomponent first sets the common actions from
      // [absent] // the module, then sets its own specific members.
      // [absent] PageViewHolderMembersInjector.injectSnackBarShower(instance, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      // [absent] lt.telnolor.tasker.core.ui.filelist.TabFileFragmentMembersInjector.injectLogger(instance, AppComponentImpl.this.storageLoggerProvider.get());
      // [absent] // A new TaskFilesPresenter is built for each injected fragment, so presenter state never
      // [absent] // carries over between fragment instances.
      // [absent] lt.telnolor.tasker.core.ui.filelist.TabFileFragmentMembersInjector.injectPresenter(instance, createTaskEditPresenter());
      // [absent] lt.telnolor.tasker.core.ui.filelist.TabFileFragmentMembersInjector.injectMd5Validator(instance, AppComponentImpl.this.createMd5Verifier());
      // [absent] lt.telnolor.tasker.core.ui.filelist.TabFileFragmentMembersInjector.injectRxPermissionWrapper(instance, TaskContentModuleProvideRxPermissionFactory.provideRxPermission(module));
      // [absent] lt.telnolor.tasker.core.ui.filelist.TabFileFragmentMembersInjector.injectFileAddController(instance, createFileAddController());
      // [absent] // The activity reference comes from the module, so the fragment is tied to the activity this
      // [absent] // subcomponent was created for.
      // [absent] lt.telnolor.tasker.core.ui.filelist.TabFileFragmentMembersInjector.injectActivity(instance, TaskContentActivityFactory.provideTaskContentActivity(module));
      // [absent] return instance;
    // [absent] }

    // [absent] @CanIgnoreReturnValue
    // [absent] private lt.telnolor.tasker.core.ui.di.content.MaterialsScreen injectOptions(
        // [absent] lt.telnolor.tasker.core.ui.di.content.MaterialsScreen instance) {
      // [absent] PageViewHolderMembersInjector.injectSnackBarShower(instance, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      // [absent] // Each injection builds a fresh MaterialsPresenter; none is cached in the subcomponent.
      // [absent] MaterialsScreenMembersInjector.setMaterialsPresenter(instance, createTaskTabPresenter());
      // [absent] MaterialsScreenMembersInjector.setLogger(instance, AppComponentImpl.this.storageLoggerProvider.get());
      // [absent] return instance;
    // [absent] }

    // [absent] @CanIgnoreReturnValue
    // [absent] private lt.telnolor.tasker.core.ui.routehistory.RouteTabsController injectReminders(
        // [absent] lt.telnolor.tasker.core.ui.routehistory.RouteTabsController instance) {
      // [absent] PageViewHolderMembersInjector.injectSnackBarShower(instance, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      // [absent] // Despite the method names, the route tabs controller receives a RemindersPresenter as its
      // [absent] // list model.
      // [absent] RouteTabsControllerMembersInjector.setRoutePresenter(instance, createRemindersPresenter());
      // [absent] return instance;
    // [absent] }

    // [absent] @CanIgnoreReturnValue
    // [absent] private TaskContentActivity injectTaskContentActivity(
        // [absent] TaskContentActivity instance) {
      // [absent] // The six base-class setters run before the activity-specific ones. Their argument pairings
      // [absent] // are fixed by the generated BaseActivityMembersInjector signatures, so when adding a
      // [absent] // setter, check the parameter type rather than the setter's name.
      // [absent] BaseActivityMembersInjector.setLogger(instance, AppComponentImpl.this.storageLoggerProvider.get());
      // [absent] BaseActivityMembersInjector.setAnalytics(instance, AppComponentImpl.this.actionLoggerProvider2.get());
      // [absent] BaseActivityMembersInjector.setEventBusRx2(instance, AppComponentImpl.this.eventBusProvider.get());
      // [absent] BaseActivityMembersInjector.setSchedulerProvider(instance, AppComponentImpl.this.schedulerProvider.get());
      // [absent] BaseActivityMembersInjector.setCoreSettings(instance, AppComponentImpl.this.settingsProvider.get());
      // [absent] BaseActivityMembersInjector.setMemoryStore(instance, AppComponentImpl.this.memoryStoreProvider.get());
      // [absent] // A new TaskContentPresenter is built for the activity, separate from the one injectMenu
      // [absent] // builds.
      // [absent] TaskContentActivity_MembersInjector.injectPresenter(instance, createTaskOptionsUi());
      // [absent] TaskContentActivity_MembersInjector.injectFileAddController(instance, createFileAddController());
      // [absent] TaskContentActivity_MembersInjector.injectNfcController(instance, TaskContentModuleProvideNfcControllerFactory.provideNfcController(module));
      // [absent] // This scanner is a different instance from the one injectPlacesTab2 gives the places tab,
      // [absent] // because createPlaceScanner builds a new one on each call.
      // [absent] TaskContentActivity_MembersInjector.injectPlacesUseCase(instance, createPlaceScanner());
      // [absent] TaskContentActivity_MembersInjector.injectFileRepository(instance, AppComponentImpl.this.taskFileRepositoryProvider.get());
      // [absent] // taskWorkflow() is called here and again inside createTaskOptionsUi. If it builds a new
      // [absent] // object each time, the device-status member and the presenter hold different instances.
      // [absent] TaskContentActivity_MembersInjector.injectTaskUseCase(instance, taskWorkflow());
      // [absent] // Builds yet another EquipmentTaskUseCase, independent of the one inside any
      // [absent] // EquipmentPresenter made by createTaskContentPresenter.
      // [absent] TaskContentActivity_MembersInjector.injectEquipmentUseCase(instance, createTaskUseCase2());
      // [absent] return instance;
    // [absent] }

    // [absent] @CanIgnoreReturnValue
    // [absent] private lt.telnolor.tasker.core.ui.task_content.tabs.info.TaskInfoTab injectInfoTab2(
        // [absent] lt.telnolor.tasker.core.ui.task_content.tabs.info.TaskInfoTab instance) {
      // [absent] PageViewHolderMembersInjector.injectSnackBarShower(instance, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      // [absent] // The view model is built by taskInfoPresenter() on each injection of an info tab.
      // [absent] TaskInfoTabMembersInjector.injectInfoTaskPresenter(instance, taskInfoPresenter());
      // [absent] // The tab gets the same module-provided activity reference that TabFileFragment receives.
      // [absent] TaskInfoTabMembersInjector.injectActivity(instance, TaskContentActivityFactory.provideTaskContentActivity(module));
      // [absent] return instance;
    // [absent] }

    // [absent] @CanIgnoreReturnValue
    // [absent] private TaskContentMenu injectMenu(TaskContentMenu instance) {
      // [absent] // The menu reads settings and the event bus from app-level providers, so it shares them with
      // [absent] // any other holder only as far as those providers are scoped.
      // [absent] TaskContentMenuInjector.injectUtils(instance, AppComponentImpl.this.settingsProvider.get());
      // [absent] TaskContentMenuInjector.injectSyncHelper(instance, AppComponentImpl.this.eventBusProvider.get());
      // [absent] // Two presenters are injected: the menu-specific one from taskMenuPresenter(), and a task
      // [absent] // content presenter from createTaskOptionsUi().
      // [absent] TaskContentMenuInjector.injectMenuPresenter(instance, taskMenuPresenter());
      // [absent] TaskContentMenuInjector.injectPresenter(instance, createTaskOptionsUi());
      // [absent] TaskContentMenuInjector.injectMenuHelper(instance, lt.telnolor.tasker.core.di.taskcontent.TaskContentModuleProvideDataNotFilledListenerFactory.provideDataNotFilledListener(module));
      // [absent] return instance;
    // [absent] }

    // [absent] @CanIgnoreReturnValue
    // [absent] private lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryScreen injectDialog(
        // [absent] lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryScreen instance) {
      // [absent] // Same injection order as the other screens: common actions first, then client, history
      // [absent] // presenter and logger.
      // [absent] PageViewHolderMembersInjector.injectSnackBarShower(instance, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      // [absent] lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryScreenMembersInjector.setLogger(instance, AppComponentImpl.this.storageLoggerProvider.get());
      // [absent] lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryScreenMembersInjector.setPresenter(instance, createTaskMenuPresenter());
      // [absent] // setSettings receives the action logger from actionLoggerProvider2. The setter name does not
      // [absent] // match the value it gets here.
      // [absent] lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryScreenMembersInjector.setAnalytics(instance, AppComponentImpl.this.actionLoggerProvider2.get());
      // [absent] return instance;
    // [absent] }

    // [absent] @CanIgnoreReturnValue
    // [absent] private lt.telnolor.tasker.core.ui.worktime.WorkTimeFragment injectPicker(lt.telnolor.tasker.core.ui.worktime.WorkTimeFragment instance) {
      // [absent] PageViewHolderMembersInjector.injectSnackBarShower(instance, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      // [absent] // workTimerPresenter() is invoked once per fragment injection.
      // [absent] WorkInputFragmentMembersInjector.setWorkDialogModel(instance, workTimerPresenter());
      // [absent] return instance;
    // [absent] }

    // [absent] @CanIgnoreReturnValue
    // [absent] private lt.telnolor.tasker.core.fragments.NotesFragment injectNotes(lt.telnolor.tasker.core.fragments.NotesFragment instance) {
      // [absent] PageViewHolderMembersInjector.injectSnackBarShower(instance, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      // [absent] // The notes fragment's "settings model" slot receives a NotesPresenter built fresh for this
      // [absent] // fragment.
      // [absent] TaskRemarksViewMembersInjector.setPresenter(instance, createNotesPresenter());
      // [absent] TaskRemarksViewMembersInjector.setLogger(instance, AppComponentImpl.this.storageLoggerProvider.get());
      // [absent] return instance;
    // [absent] }

    // [absent] @CanIgnoreReturnValue
    // [absent] private lt.telnolor.tasker.core.ui.task_content.tabs.places.PlacesTabView injectPlacesTab2(
        // [absent] lt.telnolor.tasker.core.ui.task_content.tabs.places.PlacesTabView instance) {
      // [absent] PageViewHolderMembersInjector.injectSnackBarShower(instance, TaskContentModuleProvideSnackBarShowerFactory.provideSnackBarShower(module));
      // [absent] // injectTabs receives the PlacesPresenter, while injectPresenter receives the PlaceScanner
      // [absent] // from createPlaceScanner. The member names are swapped relative to the types, so keep this
      // [absent] // pairing when editing.
      // [absent] PlacesTabViewMembersInjector.injectPresenter(instance, createPlacesPresenter());
      // [absent] PlacesTabViewMembersInjector.injectPlaceScanUseCase(instance, createPlaceScanner());
      // [absent] PlacesTabViewMembersInjector.injectLogger(instance, AppComponentImpl.this.storageLoggerProvider.get());
      // [absent] return instance;
    // [absent] }
  // [absent] }

  /*
   * Root object graph for the app. Each screen-level component below is an inner class, so it reads
   * this class's provider fields and modules directly and builds its screen objects from them.
   */
  // [absent] private Provider<PermissionChecker> permissionCheckerProvider;
  // [absent] private Provider<TaskFilterStore> taskFilterStoreProvider;
  // [absent] private Provider<EquipmentFilterStore> equipmentFilterStoreProvider;
  // [absent] private Provider<CameraHelper> cameraHelperProvider;
  // [absent] private Provider<AuthService> authServiceProvider;
  private Provider<lt.telnolor.tasker.core.repository.ObjectFileDao> objectFileDaoProvider;
  private Provider<ObjectCustomValueDao> objectCustomValueDaoProvider;
  // [absent] private Provider<StatusDao> statusDaoProvider;
  // [absent] private Provider<ObjectRepository> objectRepositoryProvider;
  // [absent] private Provider<TextResources> textResourcesProvider;
  // [absent] private Provider<ContactRepository> contactRepositoryProvider;
  // [absent] private Provider<NotificationPresenter> notificationPresenterProvider;
  private Provider<EquipmentModelRepository> equipmentModelRepositoryProvider;
  private Provider<EquipmentCustomFieldRepository> equipmentCustomFieldRepositoryProvider;
  private Provider<EquipmentCustomValueRepository> equipmentCustomValueRepositoryProvider;
  // [absent] private Provider<EventTracker> eventTrackerProvider;
  // [absent] private Provider<TaskSelectionStore> taskSelectionStoreProvider;
  // [absent] private Provider<CurrentUser> currentUserProvider;
  // [absent] private Provider<ObjectFileRepository> objectFileRepositoryProvider;
  // [absent] private Provider<TaskDraftStore> taskDraftStoreProvider;
  private Provider<ObjectResponsiblePersonRepository> objectResponsiblePersonRepositoryProvider;
  // [absent] private Provider<EventRouter> eventRouterProvider;
  // [absent] private Provider<TaskMateRepository> taskMateRepositoryProvider;
  private Provider<CustomValueRepository> customValueRepositoryProvider;
  // [absent] private Provider<Schedulers> schedulersProvider;
  private Provider<UserTaskTimeRepository> userTaskTimeRepositoryProvider;
  // [absent] private Provider<TravelRepository> travelRepositoryProvider;
  // [absent] private Provider<TaskResponsiblePersonRepository> taskResponsiblePersonRepositoryProvider;
  // [absent] private Provider<TaskRequestRepository> taskRequestRepositoryProvider;
  // [absent] private Provider<TaskRequestFileRepository> taskRequestFileRepositoryProvider;
  // [absent] private Provider<StorageManager> storageManagerProvider;
  /**
   * These modules are fixed at construction and passed into the static factory calls below, such
   * as CoreModuleFilesDirFactory.provideFilesDir(coreModule) and the AppModule config factories.
   */
  private final lt.telnolor.tasker.core.di2.CoreModule coreModule;
  // [absent] private final DatabaseModule databaseModule;

  /**
   * Graph for one task's content screens. The task id always comes from the TaskContentModule
   * passed in here, so every object built by one instance refers to the same task.
   */
  private final class TaskContentComponentImpl extends TaskContentSubcomponentFactory {
    private TaskContentComponentImpl(TaskContentModule module) { super(module); }

    /**
     * Builds a new view model on every call. The task id comes from the module, while every other
     * argument is fetched from the shared providers.
     */
    // [absent] private OverviewViewModel overviewViewModel() {
      // [absent] return new OverviewViewModel(schedulersProvider.get(),
          // [absent] currentUserProvider.get(), customValueRepositoryProvider.get(),
          // [absent] customFieldRepositoryProvider.get(), userRepositoryProvider.get(),
          // [absent] taskSelectionStoreProvider.get(), taskFilterStoreProvider.get(), taskMateRepositoryProvider.get(),
          // [absent] taskFileRepositoryProvider.get(), TaskContentModuleTaskIdFactory.provideTaskId(module),
          // [absent] cameraHelperProvider.get(), permissionCheckerProvider.get(),
          // [absent] taskRequestRepositoryProvider.get(), taskRequestFileRepositoryProvider.get(), textResourcesProvider.get(),
          // [absent] authServiceProvider.get(), placeRepositoryProvider.get(),
          // [absent] eventTrackerProvider.get());
    // [absent] }

    /**
     * syncTaskUseCase() is called fresh for each view model, so each TaskActionsViewModel gets its
     * own use case object.
     */
    // [absent] private TaskActionsViewModel taskActionsViewModel() {
      // [absent] return new TaskActionsViewModel(schedulersProvider.get(), taskSelectionStoreProvider.get(),
          // [absent] userRepositoryProvider.get(), taskStatusRepositoryProvider.get(), userTaskTimeRepositoryProvider.get(),
          // [absent] taskDraftStoreProvider.get(), taskRepositoryProvider.get(),
          // [absent] taskTypeRepositoryProvider.get(), taskResponsiblePersonRepositoryProvider.get(),
          // [absent] travelRepositoryProvider.get(), workRepositoryProvider.get(), syncTaskUseCase());
    // [absent] }

    // [absent] @Override
    // [absent] public void inject(MaterialsFragment fragment) {
      // [absent] injectMaterialsFragment(fragment);
    // [absent] }

    // Not a TaskContentComponent method; kept for callers of this class.
    public void inject(lt.telnolor.tasker.core.fragments.PlacesFragment fragment) {
      injectPlacesFragment2(fragment);
    }

    // [absent] @Override
    // [absent] public void inject(InfoTabFragment fragment) {
      // [absent] injectInfoTabFragment(fragment);
    // [absent] }

    @Override
    public void injectAddressMenu(AddressMenuBottomSheetDialogFragment fragment) {
      super.injectAddressMenu(fragment);
    }

    // [absent] @Override
    // [absent] public void inject(WorksFragment fragment) {
      // [absent] injectWorksFragment(fragment);
    // [absent] }

    // Not a TaskContentComponent method; kept for callers of this class.
    public void inject(lt.telnolor.tasker.core.fragments.NotesFragment fragment) {
      injectNotesFragment2(fragment);
    }

    @Override
    public void injectTaskContent(TaskContentActivity activity) {
      super.injectTaskContent(activity);
    }

    // [absent] @Override
    // [absent] public void inject(ActionsFragment fragment) {
      // [absent] injectActionsFragment(fragment);
    // [absent] }

    // [absent] @Override
    // [absent] public void inject(StatusDialogFragment fragment) {
      // [absent] injectStatusDialogFragment(fragment);
    // [absent] }

    // [absent] @Override
    // [absent] public void inject(TaskMenuFragment fragment) {
      // [absent] injectTaskMenuFragment(fragment);
    // [absent] }

    // [absent] @Override
    // [absent] public void inject(ChecklistFragment fragment) {
      // [absent] injectChecklistFragment(fragment);
    // [absent] }

    // [absent] @Override
    // [absent] public void inject(TaskHeaderFragment fragment) {
      // [absent] injectTaskHeaderFragment(fragment);
    // [absent] }

    // [absent] @Override
    // [absent] public void inject(PhotosFragment fragment) {
      // [absent] injectPhotosFragment(fragment);
    // [absent] }

    // [absent] @Override
    // [absent] public void inject(FilesFragment fragment) {
      // [absent] injectFilesFragment(fragment);
    // [absent] }

    // [absent] @Override
    // [absent] public void inject(SignatureFragment fragment) {
      // [absent] injectSignatureFragment(fragment);
    // [absent] }

    // [absent] private TaskContentComponentImpl(TaskContentModule module, TaskContentParams params) {
      // [absent] this.module = module;
    // [absent] }
  }

  /**
   * Graph for the object list screen. It injects only the base activity members, so
   * ObjectListActivity receives nothing specific to this screen.
   */
  private final class ObjectListComponentImpl implements app.di.info.ObjectActivitySubcomponent {
    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.ui.activity.InjectedActivity injectObjectListActivity(lt.telnolor.tasker.core.ui.activity.InjectedActivity activity) {
      BaseActivityMembersInjector.setSchedulerProvider(activity, schedulerProviderProvider.get());
      BaseActivityMembersInjector.setLogger(activity, storageLoggerProvider.get());
      BaseActivityMembersInjector.setEventBusRx2(activity, eventBusProvider2.get());
      BaseActivityMembersInjector.setAnalytics(activity, actionLoggerProvider2.get());
      BaseActivityMembersInjector.setCoreSettings(activity, settingsSingletonProvider.get());
      BaseActivityMembersInjector.setMemoryStore(activity, memoryStoreProvider.get());
      return activity;
    }

    @Override
    public void injectObjectActivity(lt.telnolor.tasker.core.ui.activity.InjectedActivity activity) {
      injectObjectListActivity(activity);
    }

    private ObjectListComponentImpl(app.di.info.ObjectActivityModule module) {}
  }

  /**
   * Graph for one object's detail screens. The object id, navigator, tabs and location resolver
   * all come from the InfoDetailsModule held here, so every fragment injected through one instance
   * sees the same object.
   */
  private final class InfoDetailsComponentImpl implements InfoDetailsComponent {

    // [absent] private final class AttachmentsComponentImpl implements AttachmentsComponent {
      // [absent] private AttachmentsComponentImpl(AttachmentsModule module) {}
    // [absent] }

    // [absent] private final InfoDetailsModule module;

    // [absent] private InfoDetailsComponentImpl(InfoDetailsModule module) {
      // [absent] this.module = module;
    // [absent] }

    /**
     * Each call gets a new InputValidator, DateFormatter and OpenFileUseCase. These helpers are
     * never shared between view models.
     */
    // [absent] private GeneralInfoViewModel generalInfoViewModel() {
      // [absent] return new GeneralInfoViewModel(schedulersProvider.get(),
          // [absent] currentUserProvider.get(), dateFormatter(), textResourcesProvider.get(),
          // [absent] customValueRepositoryProvider.get(), AppModuleMapLauncherFactory.provideMapLauncher(appModule),
          // [absent] objectFileRepositoryProvider.get(), objectHistoryRepositoryProvider.get(),
          // [absent] new InputValidator(), openFileUseCase());
    // [absent] }

    /**
     * The object id comes from the module, and locationResolver() reads the same id again. Both
     * therefore always refer to the same object.
     */
    // [absent] private EquipmentViewModel equipmentViewModel() {
      // [absent] return new EquipmentViewModel(currentUserProvider.get(), schedulersProvider.get(),
          // [absent] textResourcesProvider.get(), taskFilterStoreProvider.get(),
          // [absent] customFieldRepositoryProvider.get(), equipmentRepositoryProvider.get(),
          // [absent] equipmentFilterStoreProvider.get(), equipmentModelRepositoryProvider.get(),
          // [absent] syncStatusProvider.get(), attachmentDownloader(), fileAttachmentHandler(),
          // [absent] InfoDetailsModuleObjectIdFactory.provideObjectId(module), dateFormatter(),
          // [absent] AppModuleEquipmentConfigFactory.provideEquipmentConfig(appModule), locationResolver(),
          // [absent] storageManagerProvider.get(), uploadQueueProvider.get(), new InputValidator(),
          // [absent] equipmentCustomFieldRepositoryProvider.get(), equipmentCustomValueRepositoryProvider.get());
    // [absent] }

    /**
     * Returns a new handler on every call. In injectEquipmentFragment, the fragment gets one
     * handler directly and equipmentViewModel() builds another. The two are separate instances, so
     * neither may rely on state held by the other.
     */
    // [absent] private FileAttachmentHandler fileAttachmentHandler() {
      // [absent] return new FileAttachmentHandler(storageManagerProvider.get(),
          // [absent] schedulersProvider.get(), currentUserProvider.get(),
          // [absent] CoreModuleFilesDirFactory.provideFilesDir(coreModule), attachmentDownloader());
    // [absent] }

    /**
     * Like equipmentViewModel(), this reads the object id from the module and builds its own
     * FileAttachmentHandler, DateFormatter and OpenFileUseCase. It adds place, contact and
     * responsible-person repositories.
     */
    // [absent] private TasksViewModel tasksViewModel() {
      // [absent] return new TasksViewModel(currentUserProvider.get(),
          // [absent] schedulersProvider.get(), textResourcesProvider.get(),
          // [absent] customFieldRepositoryProvider.get(), customValueRepositoryProvider.get(),
          // [absent] placeRepositoryProvider.get(), objectRepositoryProvider.get(), objectResponsiblePersonRepositoryProvider.get(),
          // [absent] syncStatusProvider.get(), attachmentDownloader(), fileAttachmentHandler(),
          // [absent] InfoDetailsModuleObjectIdFactory.provideObjectId(module), dateFormatter(),
          // [absent] AppModuleTaskConfigFactory.provideTaskConfig(appModule), locationResolver(), contactRepositoryProvider.get(),
          // [absent] responsiblePersonRepositoryProvider.get(), new InputValidator(), openFileUseCase());
    // [absent] }

    // [absent] private HistoryViewModel historyViewModel() {
      // [absent] return new HistoryViewModel(currentUserProvider.get(), dateFormatter(),
          // [absent] textResourcesProvider.get(), customValueRepositoryProvider.get(),
          // [absent] placeRepositoryProvider.get(), schedulersProvider.get(),
          // [absent] AppModuleHistoryConfigFactory.provideHistoryConfig(appModule));
    // [absent] }

    /**
     * The resolver is built per call from the module, with the module's object id and
     * locationSettings(). Callers that need one shared resolver must keep the instance they get
     * back.
     */
    // [absent] private LocationResolver locationResolver() {
      // [absent] return InfoDetailsModuleLocationResolverFactory.provideLocationResolver(module, schedulersProvider.get(),
          // [absent] InfoDetailsModuleObjectIdFactory.provideObjectId(module), locationSettings());
    // [absent] }

    // [absent] private OpenFileUseCase openFileUseCase() {
      // [absent] return new OpenFileUseCase(storageManagerProvider.get(),
          // [absent] schedulersProvider.get(), uploadQueueProvider.get(), attachmentDownloader(),
          // [absent] syncStatusProvider.get());
    // [absent] }

    /**
     * The formatter takes only the current user. Every call builds a new formatter from whatever
     * user the provider returns at that moment.
     */
    // [absent] private DateFormatter dateFormatter() {
      // [absent] return new DateFormatter(currentUserProvider.get());
    // [absent] }

    /**
     * Base fragment members are set before the screen-specific ones. Within this method, the view
     * model is built before the navigator is set.
     */
    // [absent] @CanIgnoreReturnValue
    // [absent] private GeneralInfoFragment injectGeneralInfoFragment(GeneralInfoFragment fragment) {
      // [absent] BaseFragmentInjector.injectSchedulers(fragment, schedulersProvider.get());
      // [absent] BaseFragmentInjector.injectLocaleManager(fragment, localeManagerProvider.get());
      // [absent] GeneralInfoFragmentInjector.injectViewModel(fragment, generalInfoViewModel());
      // [absent] GeneralInfoFragmentInjector.injectNavigator(fragment, InfoDetailsModuleNavigatorFactory.provideNavigator(module));
      // [absent] return fragment;
    // [absent] }

    /**
     * The handler is set on the fragment before the view model is built. equipmentViewModel() then
     * calls fileAttachmentHandler() again, so the fragment and its view model hold different
     * handlers.
     */
    // [absent] @CanIgnoreReturnValue
    // [absent] private EquipmentFragment injectEquipmentFragment(EquipmentFragment fragment) {
      // [absent] BaseFragmentInjector.injectSchedulers(fragment, schedulersProvider.get());
      // [absent] BaseFragmentInjector.injectLocaleManager(fragment, localeManagerProvider.get());
      // [absent] EquipmentFragmentInjector.injectNavigator(fragment, InfoDetailsModuleNavigatorFactory.provideNavigator(module));
      // [absent] EquipmentFragmentInjector.injectFileAttachmentHandler(fragment, fileAttachmentHandler());
      // [absent] EquipmentFragmentInjector.injectCurrentUser(fragment, currentUserProvider.get());
      // [absent] EquipmentFragmentInjector.injectImageLoader(fragment, imageLoader());
      // [absent] EquipmentFragmentInjector.injectViewModel(fragment, equipmentViewModel());
      // [absent] return fragment;
    // [absent] }

    @CanIgnoreReturnValue
    private InfoDetailsActivity injectInfoDetailsActivity(InfoDetailsActivity activity) {
      BaseActivityMembersInjector.setSchedulerProvider(activity, schedulerProviderProvider.get());
      BaseActivityMembersInjector.setLogger(activity, storageLoggerProvider.get());
      BaseActivityMembersInjector.setEventBusRx2(activity, eventBusProvider2.get());
      BaseActivityMembersInjector.setAnalytics(activity, actionLoggerProvider2.get());
      BaseActivityMembersInjector.setCoreSettings(activity, settingsSingletonProvider.get());
      BaseActivityMembersInjector.setMemoryStore(activity, memoryStoreProvider.get());
      // [absent] InfoDetailsActivityMembersInjector.injectFileAttachmentHandler(activity, fileAttachmentHandler());
      return activity;
    }

    // [absent] @CanIgnoreReturnValue
    // [absent] private TasksFragment injectTasksFragment(TasksFragment fragment) {
      // [absent] BaseFragmentInjector.injectSchedulers(fragment, schedulersProvider.get());
      // [absent] BaseFragmentInjector.injectLocaleManager(fragment, localeManagerProvider.get());
      // [absent] TasksFragmentInjector.injectViewModel(fragment, tasksViewModel());
      // [absent] TasksFragmentInjector.injectNavigator(fragment, InfoDetailsModuleNavigatorFactory.provideNavigator(module));
      // [absent] TasksFragmentInjector.injectImageLoader(fragment, imageLoader());
      // [absent] TasksFragmentInjector.injectFileAttachmentHandler(fragment, fileAttachmentHandler());
      // [absent] TasksFragmentInjector.injectObjectResponsiblePersonRepository(fragment,
          // [absent] objectResponsiblePersonRepositoryProvider.get());
      // [absent] TasksFragmentInjector.injectCurrentUser(fragment, currentUserProvider.get());
      // [absent] // Tabs come from the module, so all TasksFragment instances injected through one component
      // [absent] // get the tabs of that module.
      // [absent] TasksFragmentInjector.injectTabs(fragment, InfoDetailsModuleTabsFactory.provideTabs(module));
      // [absent] TasksFragmentInjector.injectEventTracker(fragment, eventTrackerProvider.get());
      // [absent] return fragment;
    // [absent] }

    // [absent] @CanIgnoreReturnValue
    // [absent] private HistoryFragment injectHistoryFragment(HistoryFragment fragment) {
      // [absent] BaseFragmentInjector.injectSchedulers(fragment, schedulersProvider.get());
      // [absent] BaseFragmentInjector.injectLocaleManager(fragment, localeManagerProvider.get());
      // [absent] HistoryFragmentInjector.injectViewModel(fragment, historyViewModel());
      // [absent] HistoryFragmentInjector.injectNavigator(fragment, InfoDetailsModuleNavigatorFactory.provideNavigator(module));
      // [absent] return fragment;
    // [absent] }
  }

  /*
   * Holds the app-wide providers that every subcomponent reads through its enclosing instance.
   * Subcomponents call get() on these fields, so any scoping is decided by how each provider was
   * built.
   */
  private Provider<lt.telnolor.tasker.core.repository.UserTaskTimeDao> userTaskTimeDaoProvider;
  // [absent] private Provider<ClockService> clockServiceProvider;
  private Provider<ResponsiblePersonDao> responsiblePersonDaoProvider;
  private Provider<ObjectHistoryDao> objectHistoryDaoProvider;
  private Provider<LocationTracker> locationTrackerProvider2;
  // [absent] private Provider<TimeFormatter> timeFormatterProvider;
  private Provider<TaskRepository> taskRepoProvider;
  private Provider<TaskCustomFieldDao> taskCustomFieldDaoProvider;
  private Provider<TaskMateDao> taskMateDaoProvider;
  // [absent] private Provider<CalendarRepository> calendarRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.repository.UserDao> userDaoProvider;
  private Provider<lt.telnolor.tasker.core.repository.TaskTypeDao> taskTypeDaoProvider;
  private Provider<lt.telnolor.tasker.core.repository.ObjectDao> objectDaoProvider;
  private Provider<RouteHistoryDao> routeHistoryDaoProvider;
  private Provider<TaskCustomValueDao> taskCustomValueDaoProvider;
  // [absent] private Provider<lt.telnolor.tasker.core.events.dispatch.EventDispatcher> eventDispatcherProvider;
  private Provider<EvaluationRepository> evaluationRepositoryProvider;

  /**
   * Child graph for the info details screens. It reuses the parent's providers and keeps the
   * activity module it was created with.
   */
  private final class InfoDetailsSubcomponentImpl implements InfoDetailsSubcomponent {
    private final InfoDetailsActivityModule infoDetailsActivityModule;

    // [absent] @Override
    // [absent] public void inject(InfoFilesFragment fragment) {
      // [absent] injectInfoFilesFragment(fragment);
    // [absent] }

    // [absent] @Override
    // [absent] public void inject(InfoGeneralFragment fragment) {
      // [absent] injectInfoGeneralFragment(fragment);
    // [absent] }

    // [absent] @Override
    // [absent] public void inject(InfoTasksFragment fragment) {
      // [absent] injectInfoTasksFragment(fragment);
    // [absent] }

    @Override
    public void injectInfoDetailsActivity(InfoDetailsActivity activity) {
      new InfoDetailsComponentImpl().injectInfoDetailsActivity(activity);
      InfoDetailsActivityMembersInjector.setFileAddController(activity, createFileAddController());
    }

    // [absent] @Override
    // [absent] public void inject(InfoAddressFragment fragment) {
      // [absent] injectInfoAddressFragment(fragment);
    // [absent] }

    // [absent] @Override
    // [absent] public InfoDetailsAddressComponent addressComponent(InfoDetailsAddressModule module) {
      // [absent] // A null module fails here with NullPointerException, before any address component is built.
      // [absent] Preconditions.checkNotNull(module);
      // [absent] return new Info_details_addressComponentImpl(module);
    // [absent] }

    private InfoDetailsSubcomponentImpl(InfoDetailsActivityModule infoDetailsActivityModuleParam) {
      this.infoDetailsActivityModule = infoDetailsActivityModuleParam;
    }

    private lt.telnolor.tasker.core.utils.files.FileAddController createFileAddController() {
      return new lt.telnolor.tasker.core.utils.files.FileAddController(delegatingLoggerProvider2.get(), storageLoggerProvider.get(), schedulerProviderProvider.get(), contextProvider.get(), createStorage());
    }

    private EntitySyncPublisher createSyncPublisher() {
      return new EntitySyncPublisher(delegatingLoggerProvider2.get(), storageLoggerProvider.get(), taskerDeletableUploadTranslatorProvider.get(), createStorage(), eventBusProvider2.get());
    }

    /**
     * A new location source per call, built by the activity module with its permission wrapper.
     */
    private lt.telnolor.tasker.core.location.LocationSource createLocationSource() {
      return infoDetailsActivityModule.provideRxLocationManager(storageLoggerProvider.get(), app.di.info.RxPermissionFactory.provideRxPermission(infoDetailsActivityModule), locationTrackerProvider.get());
    }

    @Override
    public InfoDetailsComponent createInfoDetailsComponent(app.di.info.FragmentModule module) {
      Preconditions.checkNotNull(module);
      return new InfoDetailsComponentImpl();
    }

    @Override
    public void injectClientInputFragment(lt.telnolor.tasker.core.ui.info.details.client.ClientInputFragment view) {
      BaseFragmentMembersInjector.setLogger(view, storageLoggerProvider.get());
      BaseFragmentMembersInjector.setAnalytics(view, actionLoggerProvider2.get());
      lt.telnolor.tasker.core.ui.info.details.client.ClientInputFragmentMembersInjector.setPresenter(view, new lt.telnolor.tasker.core.ui.info.details.client.ClientDetailPresenter(storageLoggerProvider.get(), schedulerProviderProvider.get(), new lt.telnolor.tasker.core.ui.commons.model.DebouncedValidation(schedulerProviderProvider.get()), settingsProvider.get(), clientDaoProvider.get(), app.di.validators.ClientValidatorFactory.provideClientValidator(activityModule), clientCustomFieldDaoProvider.get(), clientCustomValueDaoProvider.get(), new CustomFieldValidator(), createSyncPublisher()));
      lt.telnolor.tasker.core.ui.info.details.client.ClientInputFragmentMembersInjector.setSnackBarShower(view, app.di.info.ActivityHostFactory.provideActivityHost(infoDetailsActivityModule));
    }

    @Override
    public void injectObjectDetailsFragment(lt.telnolor.tasker.core.ui.info.details.injectors.ObjectDetailsFragment item) {
      BaseFragmentMembersInjector.setLogger(item, storageLoggerProvider.get());
      BaseFragmentMembersInjector.setAnalytics(item, actionLoggerProvider2.get());
      lt.telnolor.tasker.core.utils.files.FileAddController fileAddController = createFileAddController();
      lt.telnolor.tasker.core.ui.info.details.injectors.ObjectDetailsFragmentMembersInjector.setConfig(item, clientConfigurationProvider.get());
      lt.telnolor.tasker.core.ui.info.details.injectors.ObjectDetailsFragmentMembersInjector.setDetailsActivity(item, app.di.info.InfoDetailsActivityFactory.provideInfoDetailsActivity(infoDetailsActivityModule));
      lt.telnolor.tasker.core.ui.info.details.injectors.ObjectDetailsFragmentMembersInjector.setFileAddController(item, fileAddController);
      lt.telnolor.tasker.core.ui.info.details.injectors.ObjectDetailsFragmentMembersInjector.setMd5Validator(item, createMd5Verifier());
      lt.telnolor.tasker.core.ui.info.details.injectors.ObjectDetailsFragmentMembersInjector.setObjectFileRepository(item, objectFileDaoProvider.get());
      lt.telnolor.tasker.core.ui.info.details.injectors.ObjectDetailsFragmentMembersInjector.setPresenter(item, new lt.telnolor.tasker.core.ui.info.details.injectors.ObjectDetailPresenter(schedulerProviderProvider.get(), storageLoggerProvider.get(), settingsProvider.get(), objectDaoProvider.get(), clientDaoProvider.get(), responsiblePersonDaoProvider.get(), objectResponsiblePersonDaoProvider.get(), objectFileDaoProvider.get(), eventBusProvider.get(), createStorage(), fileAddController, app.di.info.RxPermissionFactory.provideRxPermission(infoDetailsActivityModule), new lt.telnolor.tasker.core.ui.commons.model.DebouncedValidation(schedulerProviderProvider.get()), app.di.validators.ObjectValidatorFactory.provideObjectValidator(activityModule), createLocationSource(), objectCustomFieldDaoProvider.get(), objectCustomValueDaoProvider.get(), new CustomFieldValidator(), createSyncPublisher()));
      lt.telnolor.tasker.core.ui.info.details.injectors.ObjectDetailsFragmentMembersInjector.setScheduler(item, schedulerProviderProvider.get());
      lt.telnolor.tasker.core.ui.info.details.injectors.ObjectDetailsFragmentMembersInjector.setSnackBarShower(item, app.di.info.ActivityHostFactory.provideActivityHost(infoDetailsActivityModule));
    }

    @Override
    public void injectResponsiblePersonDetailFragment(lt.telnolor.tasker.core.ui.info.details.factory.ResponsiblePersonDetailFragment fragment) {
      BaseFragmentMembersInjector.setLogger(fragment, storageLoggerProvider.get());
      BaseFragmentMembersInjector.setAnalytics(fragment, actionLoggerProvider2.get());
      lt.telnolor.tasker.core.ui.info.details.factory.ResponsiblePersonDetailFragmentMembersInjector.injectPresenter(fragment, new lt.telnolor.tasker.core.ui.info.details.factory.ResponsiblePersonPresenter(schedulerProviderProvider.get(), new lt.telnolor.tasker.core.ui.commons.model.DebouncedValidation(schedulerProviderProvider.get()), settingsProvider.get(), clientDaoProvider.get(), responsiblePersonDaoProvider.get(), storageLoggerProvider.get(), app.di.validators.ResponsiblePersonValidatorFactory.provideResponsiblePersonValidator(activityModule)));
      lt.telnolor.tasker.core.ui.info.details.factory.ResponsiblePersonDetailFragmentMembersInjector.injectSnackBarShower(fragment, app.di.info.ActivityHostFactory.provideActivityHost(infoDetailsActivityModule));
    }

    @Override
    public void injectEquipmentInputFragment(app.di.component2.EquipmentInputFragment item) {
      BaseFragmentMembersInjector.setLogger(item, storageLoggerProvider.get());
      BaseFragmentMembersInjector.setAnalytics(item, actionLoggerProvider2.get());
      lt.telnolor.tasker.core.utils.files.FileAddController fileAddController = createFileAddController();
      app.di.component2.EquipmentInputFragmentMembersInjector.setFileAddController(item, fileAddController);
      app.di.component2.EquipmentInputFragmentMembersInjector.setMd5Validator(item, createMd5Verifier());
      app.di.component2.EquipmentInputFragmentMembersInjector.setPresenter(item, new app.di.component2.EquipmentDetailPresenter(schedulerProviderProvider.get(), storageLoggerProvider.get(), settingsProvider.get(), materialTabRepositoryProvider.get(), objectDaoProvider.get(), equipmentModelRepositoryProvider.get(), materialRepositoryProvider.get(), equipmentFileDaoProvider.get(), eventBusProvider.get(), createStorage(), fileAddController, app.di.info.RxPermissionFactory.provideRxPermission(infoDetailsActivityModule), new lt.telnolor.tasker.core.ui.commons.model.DebouncedValidation(schedulerProviderProvider.get()), app.di.validators.EquipmentValidatorFactory.provideEquipmentValidator(activityModule), createLocationSource(), delegatingLoggerProvider2.get(), taskerDeletableUploadTranslatorProvider.get(), new CustomFieldValidator(), equipmentCustomFieldDaoProvider.get(), equipmentCustomValueDaoProvider.get()));
      app.di.component2.EquipmentInputFragmentMembersInjector.setScheduler(item, schedulerProviderProvider.get());
      app.di.component2.EquipmentInputFragmentMembersInjector.setSnackBarShower(item, app.di.info.ActivityHostFactory.provideActivityHost(infoDetailsActivityModule));
    }

    // [absent] private final class Info_details_addressComponentImpl implements InfoDetailsAddressComponent {
      // [absent] private Info_details_addressComponentImpl(InfoDetailsAddressModule module) {
      // [absent] }
    // [absent] }
  }

  /**
   * Child graph for the info list screen. It is built around one InfoListModule.
   */
  private final class InfoListSubcomponentImpl implements InfoListComponent {
    private final InfoListModule infoListModule;

    private lt.telnolor.tasker.core.ui.info.list.base.ListPresenter<?> infoListPresenter() {
      // A new presenter is built on each call. Its repositories and DAOs come from the parent's
      // providers, which decide whether those objects are shared.
      return InfoListPresenterFactory.provideInfoListPresenter(infoListModule, schedulerProviderProvider.get(), storageLoggerProvider.get(),
          clientDaoProvider.get(), objectDaoProvider.get(), responsiblePersonDaoProvider.get(),
          taskTypeDaoProvider.get(), userDaoProvider.get(), stringProvider.get(),
          objectHistoryDaoProvider.get(), materialTabRepositoryProvider.get(), equipmentModelRepositoryProvider.get(),
          taskMateDaoProvider.get());
    }

    /**
     * The same instance is returned so the call can be chained; callers are free to ignore the
     * result.
     */
    @CanIgnoreReturnValue
    private InfoListActivity injectInfoListActivity(InfoListActivity instance) {
      // These six base-activity fields are injected the same way for every activity in this
      // component.
      BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      BaseActivityMembersInjector.setCoreSettings(instance, settingsSingletonProvider.get());
      BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      // Subclass fields are set after the base-activity fields, so both are filled before inject()
      // returns.
      InfoListActivityMembersInjector.injectPresenter(instance, infoListPresenter());
      InfoListActivityMembersInjector.injectConfig(instance, clientConfigurationProvider.get());
      // [no such member] InfoListActivityMembersInjector.injectLocationTracker(instance, locationTrackerProvider2.get());
      // The item factory comes straight from the module and does not go through a Provider.
      InfoListActivityMembersInjector.injectInfoRecyclerFactory(instance,
          InfoListItemFactory.provideInfoListItem(infoListModule));
      return instance;
    }

    @Override
    public void inject(InfoListActivity activity) {
      injectInfoListActivity(activity);
    }

    private InfoListSubcomponentImpl(InfoListModule infoListModuleParam) {
      infoListModule = infoListModuleParam;
    }
  }

  /**
   * Child graph for the barcode scanner screen. The NFC starter, the scanner and the service all
   * come from its module.
   */
  private final class BarcodeScannerSubcomponentImpl implements BarcodeScannerComponent {
    private final BarcodeScannerModule barcodeScannerModule;

    /**
     * Each presenter gets its own PlaceScanner, because placesTabScanner() builds a new one on
     * each call.
     */
    private BarcodeScanPresenter barcodeScanPresenter() {
      return BarcodeScanPresenterFactory.provideBarcodeScanPresenter(barcodeScannerModule, schedulerProviderProvider.get(), storageLoggerProvider.get(),
          placesTabScanner());
    }

    private lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceScanner placesTabScanner() {
      return barcodeScannerModule.providePlaceScanUseCase(storageLoggerProvider.get(), placeDaoProvider.get(),
          placeRecordDaoProvider.get(), authProviderProvider.get());
    }

    @CanIgnoreReturnValue
    private BarcodeScannerActivity injectBarcodeScannerActivity(BarcodeScannerActivity instance) {
      BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      BaseActivityMembersInjector.setCoreSettings(instance, settingsSingletonProvider.get());
      BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      // The NFC starter, scanner and service are taken from the module on each injection and are
      // not cached here.
      BarcodeScannerActivityMembersInjector.injectNfcController(instance, BarcodeScannerModuleProvideNfcControllerFactory.provideNfcController(barcodeScannerModule));
      BarcodeScannerActivityMembersInjector.injectPresenter(instance, barcodeScanPresenter());
      BarcodeScannerActivityMembersInjector.injectCodeInputDialogController(instance,
          BarcodeScannerModuleProvideManualCodeInputDialogFactory.provideManualCodeInputDialog(barcodeScannerModule));
      BarcodeScannerActivityMembersInjector.injectRxPermissionWrapper(instance,
          BarcodeScannerModuleProvideRxPermissionFactory.provideRxPermission(barcodeScannerModule));
      return instance;
    }

    @Override
    public void inject(BarcodeScannerActivity activity) {
      injectBarcodeScannerActivity(activity);
    }

    private BarcodeScannerSubcomponentImpl(BarcodeScannerModule barcodeScannerModuleParam) {
      barcodeScannerModule = barcodeScannerModuleParam;
    }
  }

  /**
   * Child graph for task creation. Unlike the other subcomponents, it keeps providers as fields so
   * that one TaskComponent can be shared.
   */
  private final class TaskCreateSubcomponentImpl implements TaskCreateComponent {
    // [absent] private Provider<SyncUseCase> syncUseCaseProvider;

    // [absent] private Provider<ProfileUseCase> profileUseCaseProvider;

    // [absent] private Provider<TaskInteractor> taskInteractorProvider;

    // [absent] private Provider<TaskComponent> actionsProvider;

    private final TaskCreateModule taskCreateModule;

    // The screen's TaskEditPresenter (TaskEditPresenter_Factory builds it) and the mates chips around it.
    private Provider<lt.telnolor.tasker.core.ui.task.TaskEditPresenter> taskEditPresenterProvider;

    private Provider<lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipHandler> taskChipHandlerProvider;

    // [absent] private ChipsPresenter chipsPresenter() {
      // [absent] // actionsProvider is the DoubleCheck-wrapped provider, so the presenter receives the same
      // [absent] // TaskComponent that injectTaskCreateActivity places on the activity.
      // [absent] return TaskChipHandlerFactory.provideTaskChipHandler(taskCreateModule, authProviderProvider.get(), actionsProvider.get());
    // [absent] }

    // Wires the screen-scoped providers; the task component is kept single per subcomponent.
    private void initialize(TaskCreateModule taskCreateModuleParam) {
      // SyncUseCase and ProfileUseCase are not wrapped in DoubleCheck, so each get() on these
      // providers builds a fresh instance.
      // [absent] syncUseCaseProvider = TaskStatusRecorderFactory.create(timeSourceProvider, taskStatusDaoProvider,
          // [absent] taskCustomFieldDaoProvider, userTaskTimeDaoProvider, taskMateDaoProvider);
      // [absent] profileUseCaseProvider = EntitySyncPublisherFactory.create(timeSourceProvider, storageLoggerProvider, taskerDeletableUploadTranslatorProvider,
          // [absent] eventDispatcherProvider, eventBusProvider2);
      // The factories keep the provider references they are given at this point.
      // syncUseCaseProvider and profileUseCaseProvider must therefore be assigned above this line;
      // moving this call earlier would hand null providers to the interactor factory.
      // [absent] taskInteractorProvider = TaskInteractorFactory.create(schedulerProviderProvider, authProviderProvider, userDaoProvider,
          // [absent] taskTypeDaoProvider, clientDaoProvider, objectDaoProvider, taskRepoProvider, fileRepositoryProvider,
          // [absent] routeHistoryDaoProvider, calendarRepositoryProvider, taskCustomValueDaoProvider, taskMateDaoProvider,
          // [absent] tabConfigurationRepositoryProvider, evaluationRepositoryProvider, syncUseCaseProvider, locationTrackerProvider2,
          // [absent] settingsSingletonProvider, profileUseCaseProvider, timeSourceProvider, applicationProvider);
      // DoubleCheck wraps the factory so the first get() builds one TaskComponent and every later
      // get() on this subcomponent returns that same object. Both the activity and the chips
      // presenter therefore share one instance. Dropping the wrapper would give each of them its
      // own copy.
      // [absent] actionsProvider = DoubleCheck.provider(TaskEditPresenter_Factory.create(schedulerProviderProvider, authProviderProvider,
          // [absent] settingsSingletonProvider, locationTrackerProvider2, clientDaoProvider, objectDaoProvider, taskTypeDaoProvider,
          // [absent] taskRepoProvider, userDaoProvider, taskMateDaoProvider, tabConfigurationRepositoryProvider,
          // [absent] evaluationRepositoryProvider, InputValidatorFactory.create(), taskInteractorProvider, storageLoggerProvider,
          // [absent] profileUseCaseProvider));
      // The presenter is @ActivityScope: DoubleCheck gives the activity and its chips one instance.
      taskEditPresenterProvider = DoubleCheck.provider(lt.telnolor.tasker.core.ui.task.TaskEditPresenter_Factory.create(
          schedulerProviderProvider, authProviderProvider, settingsSingletonProvider, clientConfigurationProvider, clientDaoProvider,
          objectDaoProvider, taskTypeDaoProvider, provideMaterialSyncRepositoryProvider, userDaoProvider,
          taskMateDaoProvider, taskCustomFieldDaoProvider, taskCustomValueDaoProvider,
          lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldValidatorFactory.create(),
          app.inject.usecase.TaskUseCase_Factory.create(schedulerProviderProvider, authProviderProvider, userDaoProvider,
              taskTypeDaoProvider, clientDaoProvider, objectDaoProvider, provideMaterialSyncRepositoryProvider,
              workDaoProvider2, evaluationRepositoryProvider, taskMaterialRepositoryProvider, routeHistoryDaoProvider,
              taskMateDaoProvider, taskCustomFieldDaoProvider, taskCustomValueDaoProvider,
              TaskStatusRecorderFactory.create(delegatingLoggerProvider2, taskStatusDaoProvider2, coordinatesDaoProvider2, userTaskTimeDaoProvider2,
                  taskMateDaoProvider),
              clientConfigurationProvider, settingsSingletonProvider,
              EntitySyncPublisherFactory.create(delegatingLoggerProvider2, storageLoggerProvider, taskerDeletableUploadTranslatorProvider, dataStorageProvider,
                  eventBusProvider2),
              delegatingLoggerProvider2, memoryStoreProvider),
          loggerProvider,
          EntitySyncPublisherFactory.create(delegatingLoggerProvider2, storageLoggerProvider, taskerDeletableUploadTranslatorProvider, dataStorageProvider,
              eventBusProvider2)));
      taskChipHandlerProvider = TaskChipHandlerFactory.create(taskCreateModuleParam, authProviderProvider, taskEditPresenterProvider);
    }

    @CanIgnoreReturnValue
    private TaskCreateActivity injectTaskCreateActivity(TaskCreateActivity instance) {
      BaseActivityMembersInjector.setLogger(instance, storageLoggerProvider.get());
      BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider2.get());
      BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider2.get());
      BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
      BaseActivityMembersInjector.setCoreSettings(instance, settingsSingletonProvider.get());
      BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
      // This is the same scoped instance the chips presenter is built with; the two calls may run
      // in either order.
      // [absent] CreateTaskActivityMembersInjector.injectAction(instance, actionsProvider.get());
      // [absent] CreateTaskActivityMembersInjector.injectPresenter(instance, chipsPresenter());
      CreateTaskActivityMembersInjector.injectViewModel(instance, taskEditPresenterProvider.get());
      CreateTaskActivityMembersInjector.injectChips(instance, taskChipHandlerProvider.get());
      return instance;
    }

    @Override
    public void inject(TaskCreateActivity activity) {
      injectTaskCreateActivity(activity);
    }

    private TaskCreateSubcomponentImpl(TaskCreateModule taskCreateModuleParam) {
      taskCreateModule = taskCreateModuleParam;
      // The providers must exist before inject() is called, so they are wired in the constructor
      // rather than on first use.
      initialize(taskCreateModuleParam);
    }
  }

  /*
   * Dagger-style component that builds and injects the application's object graph. Provider fields
   * are read lazily through get() at each injection; whether a get() returns a shared or a fresh
   * instance depends on how that provider is bound, not on this class.
   */
    // [absent] private Provider<AppFeatures> appFeaturesProvider;
    // [absent] private Provider<AndroidHelper> androidHelperProvider;
    private Provider<StringProvider> stringProviderProvider;
    // [absent] private Provider<LocalTaskStore> localTaskStoreProvider;
    // [absent] private Provider<CoreHelper> coreHelperProvider;
    // [absent] private Provider<AuthenticationRepository> provideAuthenticationRepositoryProvider;
    private Provider<FilterSettings> filterSettingsProvider;
    private Provider<MemoryStore> provideMemoryStoreProvider;
    // [absent] private Provider<FcmManager> fcmManagerProvider;
    // [absent] private Provider<LocalObjectStore> localObjectStoreProvider;
    private Provider<AppConfig> provideAppConfigProvider;
    private Provider<MaterialSyncRepository> provideMaterialSyncRepositoryProvider;
    // [absent] private Provider<LocalValueStore> localValueStoreProvider;
    // [absent] private Provider<EntityPool> entityPoolProvider;
    // [absent] private Provider<lt.telnolor.tasker.core.data.repository.TravelRepository> provideTravelRepositoryProvider;
    private Provider<SchedulerProvider> provideSchedulerProvider2;
    // [absent] private Provider<Database> databaseProvider;
    // [absent] private Provider<NameSanitizer> nameSanitizerProvider;
    private Provider<AuthInterceptor> authInterceptorProvider;
    // [absent] private Provider<ApiService> apiServiceProvider;
    // [absent] private Provider<LoggingInterceptor> loggingInterceptorProvider;
    // [absent] private Provider<StyledStringProvider> provideStyledStringProvider;
    // [absent] private Provider<ErrorResolver> errorResolverProvider;
    private Provider<TaskRepository> repositoryProvider;
    // [absent] private Provider<AppLogger> provideAppLoggerProvider;
    private final RequestModule requestModule;
    private final TrackingModule trackingModule;

    /**
     * Subcomponent for the main screen. Every binding taken from the outer component is read
     * through AppComponentImpl.this, so all main-screen objects share the application-level
     * providers. Screen-specific objects (activity, commons UI, NFC reader, menu host, android
     * store) come from the MainModule held here.
     */
    private final class MainScreenInjector implements MainComponent {
        private final MainModule injectorHolder;

        /**
         * Injection order matters only if a setter reads an earlier field. The BaseActivity
         * fields are set first, then the HomeActivity fields.
         */
        @CanIgnoreReturnValue
        private MainActivity injectMainActivity(MainActivity activity) {
            BaseActivityMembersInjector.setLogger(activity, AppComponentImpl.this.storageLoggerProvider.get());
            BaseActivityMembersInjector.setAnalytics(activity, AppComponentImpl.this.actionLoggerProvider2.get());
            BaseActivityMembersInjector.setEventBusRx2(activity, AppComponentImpl.this.eventBusProvider.get());
            BaseActivityMembersInjector.setSchedulerProvider(activity, AppComponentImpl.this.provideSchedulerProvider2.get());
            BaseActivityMembersInjector.setCoreSettings(activity, AppComponentImpl.this.settingsProvider.get());
            BaseActivityMembersInjector.setMemoryStore(activity, AppComponentImpl.this.provideMemoryStoreProvider.get());
            // [absent] HomeActivity_MembersInjector.injectFcmManager(activity, AppComponentImpl.this.fcmManagerProvider.get());
            // Settings is injected a second time here, through the HomeActivity setter; this is a
            // separate field from the one set through ComponentBase.
            // [absent] HomeActivity_MembersInjector.injectSettings(activity, AppComponentImpl.this.settingsProvider.get());
            // [absent] HomeActivity_MembersInjector.injectAppFeatures(activity, AppComponentImpl.this.appFeaturesProvider.get());
            // [absent] HomeActivity_MembersInjector.injectAccountSession(activity, AppComponentImpl.this.accountSessionProvider.get());
            lt.telnolor.tasker.core.ui.factory.SearchActivityMembersInjector.setFcmService(activity, AppComponentImpl.this.fcmRegistrarProvider.get());
            lt.telnolor.tasker.core.ui.factory.SearchActivityMembersInjector.setSettings(activity, AppComponentImpl.this.settingsProvider.get());
            lt.telnolor.tasker.core.ui.factory.SearchActivityMembersInjector.setSurveyService(activity, AppComponentImpl.this.surveyTrackerProvider.get());
            lt.telnolor.tasker.core.ui.factory.SearchActivityMembersInjector.setAccountant(activity, AppComponentImpl.this.accountSessionProvider.get());
            return activity;
        }

        @CanIgnoreReturnValue
        private SwipeRefreshLayoutController injectSwipeRefreshLayoutController(SwipeRefreshLayoutController controller) {
            // The activity and commons UI are taken from this subcomponent's MainModule. A
            // controller injected here is therefore tied to the main screen that created this
            // injector.
            SwipeRefreshLayoutControllerMembersInjector.injectActivity(controller, MainActivityFactory.provideMainActivity(injectorHolder));
            SwipeRefreshLayoutControllerMembersInjector.injectSnackBarShower(controller, ProvideActivityHostFactory.provideActivityHost(injectorHolder));
            SwipeRefreshLayoutControllerMembersInjector.injectEventBus(controller, AppComponentImpl.this.eventBusProvider.get());
            // [absent] SwipeRefreshLayoutControllerMembersInjector.injectConnectivityMonitor(controller, AppComponentImpl.this.connectivityMonitorProvider.get());
            // [absent] SwipeRefreshLayoutControllerMembersInjector.injectLogger(controller, AppComponentImpl.this.provideAppLoggerProvider.get());
            SwipeRefreshLayoutControllerMembersInjector.injectSchedulerProvider(controller, AppComponentImpl.this.provideSchedulerProvider2.get());
            return controller;
        }

        // [absent] @CanIgnoreReturnValue
        // [absent] private MainDrawerFragment injectMainDrawerFragment(MainDrawerFragment fragment) {
            // [absent] // Only the account session and the material sync repository are injected here. Other
            // [absent] // fields on the fragment are left to the fragment itself.
            // [absent] DrawerFragment_MembersInjector.injectAccountSession(fragment, AppComponentImpl.this.accountSessionProvider.get());
            // [absent] DrawerFragment_MembersInjector.injectMaterialSyncRepository(fragment, AppComponentImpl.this.provideMaterialSyncRepositoryProvider.get());
            // [absent] return fragment;
        // [absent] }

        // [absent] @CanIgnoreReturnValue
        // [absent] private TaskContentMenu injectTaskContentMenu(TaskContentMenu menu) {
            // [absent] TaskContentMenu_MembersInjector.injectSettings(menu, AppComponentImpl.this.settingsProvider.get());
            // [absent] TaskContentMenu_MembersInjector.injectEventBus(menu, AppComponentImpl.this.eventBusProvider.get());
            // [absent] // The menu actions and the presenter are built anew on every injection, so each menu
            // [absent] // gets its own instances.
            // [absent] TaskContentMenu_MembersInjector.injectMenuActions(menu, createMenuActions());
            // [absent] TaskContentMenu_MembersInjector.injectPresenter(menu, createTaskContentPresenter());
            // [absent] TaskContentMenu_MembersInjector.injectMenuHost(menu, MenuHostFactory.provideMenuHost(injectorHolder));
            // [absent] return menu;
        // [absent] }

        // [absent] @Override
        // [absent] public void injectMainDrawer(MainDrawerFragment fragment) {
            // [absent] injectMainDrawerFragment(fragment);
        // [absent] }

        @Override
        public void injectSwipeRefresh(SwipeRefreshLayoutController controller) {
            injectSwipeRefreshLayoutController(controller);
        }

        // MainMenuBottomSheet and TaskOptionMenuFragment declare no injected members. The stop-task
        // sheet does: it gets the task card's presenters (their builders read no TaskContentModule)
        // and the main screen as its DataNotFilledListener.
        @Override
        public void injectMain(lt.telnolor.tasker.client.ui.main.menu.MainMenuBottomSheet menu) {}

        @Override
        public void injectStopTaskMenu(lt.telnolor.tasker.client.ui.task_content.menu.TaskStopBottomSheetMenuDialogFragment fragment) {
            TaskContentSubcomponentFactory taskCard = new TaskContentSubcomponentFactory(null);
            lt.telnolor.tasker.client.ui.task_content.menu.TaskStopBottomSheetMenuDialogFragmentMembersInjector.injectSettings(fragment, settingsProvider.get());
            lt.telnolor.tasker.client.ui.task_content.menu.TaskStopBottomSheetMenuDialogFragmentMembersInjector.injectEventBus(fragment, eventBusProvider.get());
            lt.telnolor.tasker.client.ui.task_content.menu.TaskStopBottomSheetMenuDialogFragmentMembersInjector.injectTaskStopPresenter(fragment, taskCard.createTaskMenu());
            lt.telnolor.tasker.client.ui.task_content.menu.TaskStopBottomSheetMenuDialogFragmentMembersInjector.injectTaskContentPresenter(fragment, taskCard.createTaskContentPresenter());
            lt.telnolor.tasker.client.ui.task_content.menu.TaskStopBottomSheetMenuDialogFragmentMembersInjector.injectDataNotFilledListener(fragment, lt.telnolor.tasker.core.di.main.MainModuleProvideDataNotFilledListenerFactory.provideDataNotFilledListener(injectorHolder));
        }

        @Override
        public void injectTaskOptionMenu(lt.telnolor.tasker.client.ui.main.menu.TaskOptionMenuFragment fragment) {
            lt.telnolor.tasker.client.ui.main.menu.TaskOptionMenuFragmentMembersInjector.create(AppComponentImpl.this.accountSessionProvider,
                    AppComponentImpl.this.provideMaterialSyncRepositoryProvider).injectMembers(fragment);
        }

        /**
         * The same members the task content screen sets on this sheet: the account presenter from
         * its factory (AccountPresenterFactory), the main screen's commons UI as the snack bar shower.
         */
        @Override
        public void injectMenuWidget(NavigationBottomSheet widget) {
            NavigationBottomSheetMembersInjector.setPresenter(widget, lt.telnolor.tasker.core.ui.account.main.AccountPresenterFactory.newInstance(schedulerProviderProvider.get(), eventBusProvider.get(), authProviderProvider.get(), userDaoProvider.get()));
            NavigationBottomSheetMembersInjector.setConfig(widget, clientConfigurationProvider.get());
            NavigationBottomSheetMembersInjector.setSnackBarShower(widget, ProvideActivityHostFactory.provideActivityHost(injectorHolder));
            NavigationBottomSheetMembersInjector.setAnalytics(widget, actionLoggerProvider2.get());
            NavigationBottomSheetMembersInjector.setAccountant(widget, accountSessionProvider2.get());
            NavigationBottomSheetMembersInjector.setMemoryStore(widget, memoryStoreProvider.get());
            NavigationBottomSheetMembersInjector.setCoreSettings(widget, settingsProvider.get());
        }

        // [absent] @Override
        // [absent] public void injectDrawer(DrawerView drawerView) {
            // [absent] // injectDrawerView is not defined in this class; the call depends on it being declared
            // [absent] // elsewhere in the component.
            // [absent] injectDrawerView(drawerView);
        // [absent] }

        // [absent] @Override
        // [absent] public void injectMenu(TaskContentMenu menu) {
            // [absent] injectTaskContentMenu(menu);
        // [absent] }

        @Override
        public void injectMain(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * Builds a child injector for the task list. A null module fails fast here instead of
         * surfacing later at the first provider call.
         */
        @Override
        public TaskListSubcomponent createTaskListSubcomponent(TaskListModule taskListModule) {
            Preconditions.checkNotNull(taskListModule);
            return new TaskListFragmentInjector(taskListModule);
        }

        private MainScreenInjector(MainModule mainModule) {
            injectorHolder = mainModule;
        }

        /**
         * Nested subcomponent for the task list. It can reach the TaskListModule, the MainModule
         * of its parent, and the application providers.
         */
        private final class TaskListFragmentInjector implements TaskListSubcomponent {
            private final TaskListModule taskListModule;

            /**
             * Builds a new update controller on every call, from the MainModule plus shared
             * application bindings.
             */
            // [absent] private ApkUpdateController createUpdateManager() {
                // [absent] return ApkUpdateControllerFactory.provideApkUpdateController(MainScreenInjector.this.injectorHolder,
                        // [absent] AppComponentImpl.this.connectivityMonitorProvider.get(),
                        // [absent] AppComponentImpl.this.settingsProvider.get(),
                        // [absent] AppComponentImpl.this.coreHelperProvider.get(),
                        // [absent] AppComponentImpl.this.nameSanitizerProvider.get(), AppComponentImpl.this.eventBusProvider.get(),
                        // [absent] AppComponentImpl.this.accountSessionProvider.get(), AppComponentImpl.this.provideSchedulerProvider2.get());
            // [absent] }

            /**
             * Each call builds a new header presenter. This includes a fresh update controller,
             * travel controls and location service, so none of them are shared with the list
             * presenter.
             */
            // [absent] private TaskHeaderPresenter createTaskListHeaderPresenter() {
                // [absent] return new TaskHeaderPresenter(AppComponentImpl.this.provideSchedulerProvider2.get(),
                        // [absent] AppComponentImpl.this.provideAppLoggerProvider.get(), AppComponentImpl.this.androidHelperProvider.get(),
                        // [absent] NfcControllerFactory.provideNfcController(MainScreenInjector.this.injectorHolder), AppComponentImpl.this.filterSettingsProvider.get(),
                        // [absent] createUpdateManager(), AppComponentImpl.this.accountSessionProvider.get(), AppComponentImpl.this.provideMaterialSyncRepositoryProvider.get(), createTravelControls(),
                        // [absent] ProvideRxPermissionFactory.provideRxPermission(MainScreenInjector.this.injectorHolder), createLocationService(), AppComponentImpl.this.stringProviderProvider.get(),
                        // [absent] ProvideActivityHostFactory.provideActivityHost(MainScreenInjector.this.injectorHolder), AppComponentImpl.this.createLogger());
            // [absent] }

            /**
             * Each call returns a new location source. The header presenter, the list presenter
             * and the travel controls each end up with a separate instance.
             */
            // [absent] private LocationSource createLocationService() {
                // [absent] return ContextLocationServiceFactory.provideLocationService(MainScreenInjector.this.injectorHolder, AppComponentImpl.this.provideAppLoggerProvider.get(),
                        // [absent] lt.telnolor.tasker.core.di2.ProvideContextFactory.provideContext(AppComponentImpl.this.appModule), ProvideRxPermissionFactory.provideRxPermission(MainScreenInjector.this.injectorHolder), AppComponentImpl.this.createLocationSaver());
            // [absent] }

            /**
             * Built fresh per injected fragment. The argument order must match the
             * TaskListPresenter constructor exactly. Several arguments have the same type
             * families, so a wrong swap may still compile.
             */
            // [absent] private TaskListPresenter createTaskListPresenter() {
                // [absent] return new TaskListPresenter(AppComponentImpl.this.provideSchedulerProvider2.get(),
                        // [absent] AppComponentImpl.this.provideAppLoggerProvider.get(), AppComponentImpl.this.settingsProvider.get(),
                        // [absent] AppComponentImpl.this.provideMaterialSyncRepositoryProvider.get(), AppComponentImpl.this.repositoryProvider.get(),
                        // [absent] AppComponentImpl.this.provideAuthenticationRepositoryProvider.get(), AppComponentImpl.this.provideAppConfigProvider.get(),
                        // [absent] AppComponentImpl.this.filterSettingsProvider.get(), ProvideRxPermissionFactory.provideRxPermission(MainScreenInjector.this.injectorHolder), createLocationService(),
                        // [absent] AppComponentImpl.this.androidHelperProvider.get(),
                        // [absent] AppComponentImpl.this.androidDownloadServiceProvider.get(), AppComponentImpl.this.createTaskMenuHelper(), AppComponentImpl.this.createWorkEditPresenter(), createTravelControls(),
                        // [absent] ProvideActivityHostFactory.provideActivityHost(MainScreenInjector.this.injectorHolder), AppComponentImpl.this.stringProviderProvider.get(),
                        // [absent] AppComponentImpl.this.provideStyledStringProvider.get(),
                        // [absent] AppComponentImpl.this.provideMemoryStoreProvider.get());
            // [absent] }

            /**
             * Travel controls are produced by TravelControlsFactory using the TaskListModule. Every
             * call creates its own location source and memory cache through the helper methods.
             */
            // [absent] private TravelControls createTravelControls() {
                // [absent] return TravelControlsFactory.provideTravelControls(taskListModule, AppComponentImpl.this.connectivityMonitorProvider.get(),
                        // [absent] lt.telnolor.tasker.core.di2.ProvideContextFactory.provideContext(AppComponentImpl.this.appModule), AppComponentImpl.this.provideMaterialSyncRepositoryProvider.get(),
                        // [absent] AppComponentImpl.this.provideTravelRepositoryProvider.get(), AppComponentImpl.this.createLocationSaver(), AppComponentImpl.this.createMemoryCache(), AppComponentImpl.this.eventBusProvider.get(),
                        // [absent] AppComponentImpl.this.syncStatusProvider.get(), ProvideRxPermissionFactory.provideRxPermission(MainScreenInjector.this.injectorHolder), createLocationService());
            // [absent] }

            /**
             * Each call returns a new location source from the main module.
             */
            private lt.telnolor.tasker.core.location.LocationSource createMainLocationSource() {
                return ContextLocationServiceFactory.provideLocationService(MainScreenInjector.this.injectorHolder, AppComponentImpl.this.storageLoggerProvider.get(),
                        AppComponentImpl.this.contextProvider.get(), ProvideRxPermissionFactory.provideRxPermission(MainScreenInjector.this.injectorHolder), AppComponentImpl.this.provideLocationTracker());
            }

            /**
             * Travel controls from the task list module; each call builds its own.
             */
            private lt.telnolor.tasker.core.travel.TravelControls createMainTravelControls() {
                return TravelControlsFactory.provideTravelControls(taskListModule, AppComponentImpl.this.delegatingLoggerProvider2.get(),
                        AppComponentImpl.this.contextProvider.get(), AppComponentImpl.this.provideMaterialSyncRepositoryProvider.get(),
                        AppComponentImpl.this.travelDaoProvider2.get(), AppComponentImpl.this.provideLocationTracker(), AppComponentImpl.this.createTaskSaver(), AppComponentImpl.this.eventBusProvider.get(),
                        AppComponentImpl.this.taskerVersionedDownloadTranslatorProvider.get(), ProvideRxPermissionFactory.provideRxPermission(MainScreenInjector.this.injectorHolder), createMainLocationSource());
            }

            private EntitySyncPublisher createMainSyncPublisher() {
                return new EntitySyncPublisher(AppComponentImpl.this.delegatingLoggerProvider2.get(), AppComponentImpl.this.storageLoggerProvider.get(), AppComponentImpl.this.taskerDeletableUploadTranslatorProvider.get(), AppComponentImpl.this.createStorage(), AppComponentImpl.this.eventBusProvider2.get());
            }

            /**
             * The same task workflow the task content screen builds, from the application providers.
             */
            private TaskUseCase createMainTaskUseCase() {
                return new TaskUseCase(schedulerProviderProvider.get(), authProvider.get(), userDaoProvider2.get(), taskTypeDaoProvider2.get(), clientDaoProvider2.get(), objectDaoProvider2.get(), taskRepoProvider.get(), workDaoProvider2.get(), evaluationRepositoryProvider2.get(), taskMaterialRepositoryProvider.get(), routeHistoryDaoProvider2.get(), taskMateDaoProvider2.get(), taskCustomFieldDaoProvider2.get(), taskCustomValueDaoProvider2.get(),
                        new TaskStatusRecorder(delegatingLoggerProvider2.get(), taskStatusDaoProvider3.get(), coordinatesDaoProvider2.get(), userTaskTimeDaoProvider2.get(), taskMateDaoProvider2.get()),
                        clientConfigurationProvider.get(), settingsProvider.get(), createMainSyncPublisher(), delegatingLoggerProvider2.get(), memoryStoreProvider.get());
            }

            private lt.telnolor.tasker.core.usecase.validation.TaskTabsValidator createMainTabsValidator() {
                return new lt.telnolor.tasker.core.usecase.validation.TaskTabsValidator(storageLoggerProvider.get(), provideMaterialSyncRepositoryProvider.get(), taskTypeDaoProvider.get(), tabConfigurationRepositoryProvider.get(), workDaoProvider2.get(), taskMaterialRepositoryProvider.get(), noteDaoProvider2.get(), fileRepositoryProvider.get(), routeHistoryDaoProvider.get(), evaluationRepositoryProvider.get(), placeRecordDaoProvider.get(),
                        new lt.telnolor.tasker.core.usecase.EquipmentTaskUseCase(provideMaterialSyncRepositoryProvider.get(), materialTabRepositoryProvider.get(), materialRepositoryProvider.get(), schedulerProviderProvider.get(), createMainSyncPublisher()));
            }

            /**
             * Each call builds a new header presenter with its own update controller, travel controls
             * and location source.
             */
            private lt.telnolor.tasker.core.ui.main.task_list.header.TaskHeaderPresenter createMainHeaderPresenter() {
                return new lt.telnolor.tasker.core.ui.main.task_list.header.TaskHeaderPresenter(AppComponentImpl.this.provideSchedulerProvider2.get(),
                        AppComponentImpl.this.storageLoggerProvider.get(), AppComponentImpl.this.appModule.provideAnalyticsReporter(AppComponentImpl.this.contextProvider.get(), AppComponentImpl.this.actionLoggerProvider2.get()),
                        NfcControllerFactory.provideNfcController(MainScreenInjector.this.injectorHolder), AppComponentImpl.this.appModule.provideFilterSettingsApi(AppComponentImpl.this.contextProvider.get()),
                        ApkUpdateControllerFactory.provideApkUpdateController(MainScreenInjector.this.injectorHolder, AppComponentImpl.this.delegatingLoggerProvider2.get(), AppComponentImpl.this.settingsProvider.get(),
                                AppComponentImpl.this.appSettingsProvider.get(), AppComponentImpl.this.appVersionObserverProvider.get(), AppComponentImpl.this.eventBusProvider.get(),
                                AppComponentImpl.this.accountSessionProvider.get(), AppComponentImpl.this.provideSchedulerProvider2.get()),
                        AppComponentImpl.this.accountSessionProvider.get(), AppComponentImpl.this.provideMaterialSyncRepositoryProvider.get(), createMainTravelControls(),
                        ProvideRxPermissionFactory.provideRxPermission(MainScreenInjector.this.injectorHolder), createMainLocationSource(), AppComponentImpl.this.stringProvider.get(),
                        ProvideActivityHostFactory.provideActivityHost(MainScreenInjector.this.injectorHolder), AppComponentImpl.this.createLocationScheduler());
            }

            /**
             * Built fresh per injected fragment, in the TaskListPresenter constructor's order.
             */
            private TaskListPresenter createMainTaskListPresenter() {
                return new TaskListPresenter(AppComponentImpl.this.provideSchedulerProvider2.get(),
                        AppComponentImpl.this.storageLoggerProvider.get(), AppComponentImpl.this.settingsProvider.get(),
                        AppComponentImpl.this.provideMaterialSyncRepositoryProvider.get(), AppComponentImpl.this.objectDaoProvider.get(),
                        AppComponentImpl.this.authProviderProvider.get(), AppComponentImpl.this.clientConfigurationProvider.get(),
                        AppComponentImpl.this.appModule.provideFilterSettingsApi(AppComponentImpl.this.contextProvider.get()), ProvideRxPermissionFactory.provideRxPermission(MainScreenInjector.this.injectorHolder), createMainLocationSource(),
                        AppComponentImpl.this.appModule.provideAnalyticsReporter(AppComponentImpl.this.contextProvider.get(), AppComponentImpl.this.actionLoggerProvider2.get()),
                        AppComponentImpl.this.androidDownloadServiceProvider.get(), createMainTaskUseCase(), createMainTabsValidator(), createMainTravelControls(),
                        ProvideActivityHostFactory.provideActivityHost(MainScreenInjector.this.injectorHolder), AppComponentImpl.this.stringProvider.get(),
                        AppComponentImpl.this.responsiblePersonDaoProvider3.get(),
                        AppComponentImpl.this.memoryStoreProvider.get());
            }

            @CanIgnoreReturnValue
            private lt.telnolor.tasker.client.ui.main.task_list.TaskListFragment injectTaskListFragment2(lt.telnolor.tasker.client.ui.main.task_list.TaskListFragment fragment) {
                // The base holder fields (logger and entity pool) are set before the presenters.
                BaseFragmentMembersInjector.setLogger(fragment, AppComponentImpl.this.storageLoggerProvider.get());
                BaseFragmentMembersInjector.setAnalytics(fragment, AppComponentImpl.this.actionLoggerProvider2.get());
                TaskListFragment_MembersInjector.injectPresenter(fragment, createMainTaskListPresenter());
                TaskListFragment_MembersInjector.injectHeaderPresenter(fragment, createMainHeaderPresenter());
                // [no such member] TaskListFragment_MembersInjector.injectConfiguration(fragment, AppComponentImpl.this.provideAppConfigProvider.get());
                TaskListFragment_MembersInjector.injectSettings(fragment, AppComponentImpl.this.clientConfigurationProvider.get());
                // The activity comes from the parent MainModule, so the fragment must be injected
                // through a TaskListFragmentInjector created by that same main-screen injector.
                TaskListFragment_MembersInjector.injectMainActivity(fragment, MainActivityFactory.provideMainActivity(MainScreenInjector.this.injectorHolder));
                return fragment;
            }

            @Override
            public void injectTaskList(lt.telnolor.tasker.client.ui.main.task_list.TaskListFragment fragment) {
                injectTaskListFragment2(fragment);
            }

            private TaskListFragmentInjector(TaskListModule taskListModule) {
                this.taskListModule = taskListModule;
            }
        }
    }

    /**
     * Subcomponent for the login screen. Its android store comes from the MaterialLoginModule
     * given at creation, and everything else comes from the application providers.
     */
    private final class LoginInjector implements MaterialLoginComponent {
        private final MaterialLoginModule materialLoginModule;

        /**
         * A new LoginPresenter is built for each activity injection. createTaskRepositoryFactory
         * is called per presenter.
         */
        private LoginPresenter createLoginPresenter() {
            return new LoginPresenter(AppComponentImpl.this.provideSchedulerProvider2.get(),
                    AppComponentImpl.this.accountSessionProvider.get(), AppComponentImpl.this.appSettingsProvider.get(),
                    AppComponentImpl.this.storageLoggerProvider.get(), AppComponentImpl.this.eventBusProvider.get(), AppComponentImpl.this.createStorage(),
                    AppComponentImpl.this.dataCleanerProvider.get(), AppComponentImpl.this.settingsProvider.get(),
                    AppComponentImpl.this.provideMaterialSyncRepositoryProvider.get());
        }

        /**
         * The ComponentBase fields are filled the same way as for MainActivity, including the same
         * argument-to-setter pairing. After that come the login-specific fields.
         */
        @CanIgnoreReturnValue
        private MaterialLoginActivity injectMaterialLoginActivity(MaterialLoginActivity activity) {
            BaseActivityMembersInjector.setLogger(activity, AppComponentImpl.this.storageLoggerProvider.get());
            BaseActivityMembersInjector.setAnalytics(activity, AppComponentImpl.this.actionLoggerProvider2.get());
            BaseActivityMembersInjector.setEventBusRx2(activity, AppComponentImpl.this.eventBusProvider.get());
            BaseActivityMembersInjector.setSchedulerProvider(activity, AppComponentImpl.this.provideSchedulerProvider2.get());
            BaseActivityMembersInjector.setCoreSettings(activity, AppComponentImpl.this.settingsProvider.get());
            BaseActivityMembersInjector.setMemoryStore(activity, AppComponentImpl.this.provideMemoryStoreProvider.get());
            MaterialCoreLoginActivity_MembersInjector.injectPresenter(activity, createLoginPresenter());
            MaterialCoreLoginActivity_MembersInjector.injectAppSettings(activity, AppComponentImpl.this.appSettingsProvider.get());
            // The value passed here is the ErrorResolver, even though the setter is named
            // injectPreferences.
            MaterialCoreLoginActivity_MembersInjector.injectNetworkExceptionResolver(activity, new lt.telnolor.tasker.core.scheduling.ErrorMessageMapper(AppComponentImpl.this.contextProvider.get()));
            MaterialCoreLoginActivity_MembersInjector.injectLoginPermissionsResolver(activity, MaterialLoginModuleProvideRxPermissionFactory.provideRxPermission(materialLoginModule));
            return activity;
        }

        @Override
        public void injectMaterialLogin(MaterialLoginActivity activity) {
            injectMaterialLoginActivity(activity);
        }

        private LoginInjector(MaterialLoginModule materialLoginModule) {
            this.materialLoginModule = materialLoginModule;
        }

        @Override
        public void injectPasswordResetDialog(PasswordResetDialog passwordResetDialog) {}
    }

    @Override
    public void injectBarcodeActivity(BarcodeActivity target) {
        injectBarcodeActivity2(target);
    }

    // ObjectHistoryFragment declares no injected members, so there is nothing to set.
    @Override
    public void injectObjectHistoryHelper(lt.telnolor.tasker.core.objecthistory.ObjectHistoryFragment objectHistoryHelper) {}

    /**
     * The device info that injectFeedbackActivity2 hands out: the value deviceInfoProvider holds now.
     */
    private lt.telnolor.tasker.core.diagnostics.DeviceInfo deviceInfo() {
        return deviceInfoProvider.get();
    }

    /**
     * Collects the modules before building. Only AppModule is required; every other module left
     * unset is created with its no-argument constructor in build().
     */
    public static final class Builder {
        private AppModule appModule;
        private RequestModule requestModule;
        private RepositoryModule repositoryModule;
        private NetworkModule networkModule;
        private DaoModule daoModule;
        private ConfigModule configModule;
        private FeatureModule featureModule;
        private LoggingModule loggingModule;
        private AuthModule authModule;
        private SyncModule syncModule;
        private FcmModule fcmModule;
        private NotificationModule notificationModule;
        private EvaluationsModule evaluationsModule;
        private PrinterModule printerModule;
        private CoreModule coreModule;
        private TaskSyncModule taskSyncModule;
        private FcmModule2 fcmModule2;
        private ValidatorsModule validatorsModule;
        private lt.telnolor.tasker.core.di2.NetworkModule2 networkModule2;

        public Builder authModule(AuthModule authModule) {
            // The setters reject null immediately. To get the default module, leave the setter
            // uncalled instead of passing null.
            this.authModule = Preconditions.checkNotNull(authModule);
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder daoModule(DaoModule daoModule) {
            this.daoModule = Preconditions.checkNotNull(daoModule);
            return this;
        }

        /**
         * Throws if appModule was never set. The defaults are filled in only for fields that are
         * still null, so any module passed earlier is kept.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            if (requestModule == null) {
                requestModule = new RequestModule();
            }
            if (repositoryModule == null) {
                repositoryModule = new RepositoryModule();
            }
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (daoModule == null) {
                daoModule = new DaoModule();
            }
            if (configModule == null) {
                configModule = new ConfigModule();
            }
            if (featureModule == null) {
                featureModule = new FeatureModule();
            }
            if (loggingModule == null) {
                loggingModule = new LoggingModule();
            }
            if (authModule == null) {
                authModule = new AuthModule();
            }
            if (syncModule == null) {
                syncModule = new SyncModule();
            }
            if (fcmModule == null) {
                fcmModule = new FcmModule();
            }
            if (notificationModule == null) {
                notificationModule = new NotificationModule();
            }
            if (evaluationsModule == null) {
                evaluationsModule = new EvaluationsModule();
            }
            if (printerModule == null) {
                printerModule = new PrinterModule();
            }
            if (coreModule == null) {
                coreModule = new CoreModule();
            }
            if (taskSyncModule == null) {
                taskSyncModule = new TaskSyncModule();
            }
            if (fcmModule2 == null) {
                fcmModule2 = new FcmModule2();
            }
            if (validatorsModule == null) {
                validatorsModule = new ValidatorsModule();
            }
            if (networkModule2 == null) {
                networkModule2 = new lt.telnolor.tasker.core.di2.NetworkModule2();
            }
            // The constructor argument order must stay in step with the AppComponentImpl
            // constructor signature. Several modules are not stored as fields of the component, so
            // they are used only during construction.
            return new AppComponentImpl(appModule, networkModule, coreModule, loggingModule, networkModule2, configModule, daoModule, evaluationsModule, syncModule, notificationModule, requestModule, fcmModule, authModule, featureModule, printerModule, taskSyncModule, fcmModule2, repositoryModule, validatorsModule);
        }

        public Builder evaluationsModule(EvaluationsModule evaluationsModule) {
            this.evaluationsModule = Preconditions.checkNotNull(evaluationsModule);
            return this;
        }

        // The module is not used by this component; the argument is only checked.
        @Deprecated
        public Builder materialDataModule(MaterialDataModule materialDataModule) {
            Preconditions.checkNotNull(materialDataModule);
            return this;
        }

        // The module is not used by this component; the argument is only checked.
        // [absent] @Deprecated
        // [absent] public Builder clientCoreModule(ClientCoreModule clientCoreModule) {
            // [absent] Preconditions.checkNotNull(clientCoreModule);
            // [absent] return this;
        // [absent] }

        public Builder fcmModule(FcmModule fcmModule) {
            this.fcmModule = Preconditions.checkNotNull(fcmModule);
            return this;
        }

        public Builder featureModule(FeatureModule featureModule) {
            this.featureModule = Preconditions.checkNotNull(featureModule);
            return this;
        }

        public Builder loggingModule(LoggingModule loggingModule) {
            this.loggingModule = Preconditions.checkNotNull(loggingModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder notificationModule(NotificationModule notificationModule) {
            this.notificationModule = Preconditions.checkNotNull(notificationModule);
            return this;
        }

        public Builder fcmModule2(FcmModule2 fcmModule2) {
            this.fcmModule2 = Preconditions.checkNotNull(fcmModule2);
            return this;
        }

        public Builder printerModule(PrinterModule printerModule) {
            this.printerModule = Preconditions.checkNotNull(printerModule);
            return this;
        }

        public Builder repositoryModule(RepositoryModule repositoryModule) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }

        public Builder requestModule(RequestModule requestModule) {
            this.requestModule = Preconditions.checkNotNull(requestModule);
            return this;
        }

        public Builder syncModule(SyncModule syncModule) {
            this.syncModule = Preconditions.checkNotNull(syncModule);
            return this;
        }

        public Builder taskSyncModule(TaskSyncModule taskSyncModule) {
            this.taskSyncModule = Preconditions.checkNotNull(taskSyncModule);
            return this;
        }

        public Builder coreModule(CoreModule coreModule) {
            this.coreModule = Preconditions.checkNotNull(coreModule);
            return this;
        }

        public Builder validatorsModule(ValidatorsModule validatorsModule) {
            this.validatorsModule = Preconditions.checkNotNull(validatorsModule);
            return this;
        }

        public Builder configModule(ConfigModule configModule) {
            this.configModule = Preconditions.checkNotNull(configModule);
            return this;
        }

        public Builder networkModule2(lt.telnolor.tasker.core.di2.NetworkModule2 networkModule2) {
            this.networkModule2 = Preconditions.checkNotNull(networkModule2);
            return this;
        }

        /**
         * Private, so instances can only be obtained through the component's own factory method.
         */
        private Builder() {}
    }
}
