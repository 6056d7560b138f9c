package app.di.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;

import app.annotations.Provider;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import lt.telnolor.tasker.core.activities.FeedbackActivity;
import lt.telnolor.tasker.core.data.dao.FormFieldDao;
import lt.telnolor.tasker.core.data.dao.InvoiceDao;
import lt.telnolor.tasker.core.data.dao.MessageDao;
import lt.telnolor.tasker.core.data.dao.PaymentDao;
import lt.telnolor.tasker.core.data.dao.PhotoDao;
import lt.telnolor.tasker.core.repository.PlaceRecordDao;
import lt.telnolor.tasker.core.data.dao.RouteDao;
import lt.telnolor.tasker.core.data.dao.SignatureDao;
import lt.telnolor.tasker.core.dao.TaskDao;
import lt.telnolor.tasker.core.data.dao.TaskStatusDao;
import lt.telnolor.tasker.core.data.dao.VehicleDao;
import lt.telnolor.tasker.core.data.repository.CategoryRepository;
import lt.telnolor.tasker.core.dao.ClientRepository;
import lt.telnolor.tasker.core.data.repository.DocumentRepository;
import lt.telnolor.tasker.core.data.repository.EquipmentRepository;
import lt.telnolor.tasker.core.data.repository.EventRepository;
import lt.telnolor.tasker.core.repository.FileRepository;
import lt.telnolor.tasker.core.data.repository.InvoiceRepository;
import lt.telnolor.tasker.core.data.repository.MaterialRepository;
import lt.telnolor.tasker.core.data.repository.MessageRepository;
import lt.telnolor.tasker.core.dao.NoteRepository;
import lt.telnolor.tasker.core.data.repository.PaymentRepository;
import lt.telnolor.tasker.core.dao.PlaceRepository;
import lt.telnolor.tasker.core.data.repository.PriorityRepository;
import lt.telnolor.tasker.core.data.repository.ProductRepository;
import lt.telnolor.tasker.core.data.repository.SettingRepository;
import lt.telnolor.tasker.core.data.repository.ShiftRepository;
import lt.telnolor.tasker.core.data.repository.SignatureRepository;
import lt.telnolor.tasker.core.data.repository.TagRepository;
import lt.telnolor.tasker.core.repository.TaskRepository;
import lt.telnolor.tasker.core.data.repository.TemplateRepository;
import lt.telnolor.tasker.core.data.repository.VehicleRepository;
import lt.telnolor.tasker.core.data.repository.WarehouseRepository;
import lt.telnolor.tasker.core.data.repository.WorkTimeRepository;
import lt.telnolor.tasker.core.di2.AppModule;
import lt.telnolor.tasker.core.di2.ConfigModule;
import lt.telnolor.tasker.core.di2.FeatureModule;
import lt.telnolor.tasker.core.di2.NetworkModule;
import lt.telnolor.tasker.core.di.module.TaskModule;
import lt.telnolor.tasker.core.di2.TaskPresenterFactory;
import lt.telnolor.tasker.core.di2.TrustConfig;
import lt.telnolor.tasker.core.fcm.FcmRegistrationIntentService;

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
  private Provider<lt.telnolor.tasker.core.data.dao.sync.SyncStateDao> syncStateDaoProvider;
  private Provider<ClientRepository> clientRepositoryProvider;
  private Provider<TaskDao> taskDaoProvider;
  private Provider<lt.telnolor.tasker.core.android.download.AndroidDownloadService> androidDownloadServiceProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.AddressRepository> addressRepositoryProvider;
  private Provider<ObjectMapper> objectMapperProvider;
  private Provider<lt.telnolor.tasker.core.SurveyTracker> surveyTrackerProvider;
  private Provider<EquipmentRepository> equipmentRepositoryProvider;
  private Provider<JacksonConverterFactory> jacksonConverterFactoryProvider;
  private Provider<lt.telnolor.tasker.core.auth2.DataCleaner> dataCleanerProvider;
  private Provider<app.data.local.LocalDatabase> localDatabaseProvider;
  private Provider<lt.telnolor.sync_abs.client.http.ApiClient> apiClientProvider;
  private Provider<lt.telnolor.tasker.core.fcm.FcmTokenStore> fcmTokenStoreProvider;
  private Provider<app.data.remote.RemoteApi> remoteApiProvider;
  private Provider<TrustConfig> trustConfigProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.query.MaterialQuery> materialQueryProvider;
  private Provider<app.data.local.DatabaseHelper> databaseHelperProvider;
  private Provider<SSLSocketFactory> sslSocketFactoryProvider;
  private Provider<lt.telnolor.tasker.core.repository.ClientDao> clientDaoProvider;
  private Provider<app.data.remote.RemoteConfig> remoteConfigProvider;
  private Provider<X509TrustManager> trustManagerProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.ClientContactDao> clientContactDaoProvider;
  private Provider<lt.telnolor.tasker.core.android.AndroidDeviceInfo> androidDeviceInfoProvider;
  private Provider<lt.telnolor.tasker.core.sync2.service.SyncService> syncServiceProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.AddressDao> addressDaoProvider;
  private Provider<lt.telnolor.tasker.core.media.MediaStorage> mediaStorageProvider;
  private Provider<lt.telnolor.tasker.core.sync2.SyncManager> syncManagerProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.EquipmentDao> equipmentDaoProvider;
  private Provider<MaterialRepository> materialRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.MaterialDao> materialDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.ProductDao> productDaoProvider;
  private Provider<ProductRepository> productRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.utils.connectivity.ConnectivityMonitor> connectivityMonitorProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.WarehouseDao> warehouseDaoProvider;
  private Provider<lt.telnolor.tasker.core.sync2.queue.SyncQueue> syncQueueProvider;
  private Provider<lt.telnolor.tasker.core.auth2.AccountSession> accountSessionProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.StockDao> stockDaoProvider;
  private Provider<WarehouseRepository> warehouseRepositoryProvider;
  private Provider<lt.telnolor.sync_abs.config.SyncConfig> syncConfigProvider;
  private Provider<InvoiceDao> invoiceDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.InvoiceLineDao> invoiceLineDaoProvider;
  private Provider<lt.telnolor.tasker.core.utils.location.tracking.LocationTracker> locationTrackerProvider;
  private Provider<PaymentDao> paymentDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.StockRepository> stockRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.application.AppLifecycle> appLifecycleProvider;
  private Provider<SignatureDao> signatureDaoProvider;
  private Provider<InvoiceRepository> invoiceRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.utils.location.LocationHelper> locationHelperProvider;
  private Provider<PhotoDao> photoDaoProvider;
  private Provider<PaymentRepository> paymentRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.notifications.NotificationHandler> notificationHandlerProvider;
  private Provider<lt.telnolor.tasker.core.dao.CustomFieldRepository> customFieldRepositoryProvider;
  private Provider<SignatureRepository> signatureRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.fcm.FcmTokenManager> fcmTokenManagerProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.CustomFieldValueDao> customFieldValueDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.AttachmentDao> attachmentDaoProvider;
  private Provider<lt.telnolor.tasker.core.sync2.upload.UploadQueue> uploadQueueProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.CommentDao> commentDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.PhotoRepository> photoRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.ChecklistDao> checklistDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.ChecklistItemDao> checklistItemDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.AttachmentRepository> attachmentRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.utils.image.ImageLoader> imageLoaderProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.FormDao> formDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.CommentRepository> commentRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.session.SessionManager> sessionManagerProvider;
  private Provider<FormFieldDao> formFieldDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.query.TaskQuery> taskQueryProvider;
  private Provider<lt.telnolor.tasker.core.utils.preferences.UserPreferences> userPreferencesProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.FormAnswerDao> formAnswerDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.ChecklistRepository> checklistRepositoryProvider;
  private Provider<app.data.local.LocalCache> localCacheProvider;
  private Provider<RouteDao> routeDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.FormRepository> formRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.utils.preferences.DevicePreferences> devicePreferencesProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.RoutePointDao> routePointDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.RouteRepository> routeRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.repository.PlaceDao> placeDaoProvider;
  private Provider<PlaceRecordDao> placeRecordDaoProvider;
  private Provider<PlaceRepository> placeRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.UserDao> userDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.UserTaskTimeDao> userTaskTimeDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.UserRepository> userRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.TeamRepository> teamRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.WorkTimeDao> workTimeDaoProvider;
  private Provider<WorkTimeRepository> workTimeRepositoryProvider;
  private Provider<app.data.remote.RemoteSync> remoteSyncProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.ExpenseDao> expenseDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.ExpenseRepository> expenseRepositoryProvider;
  private Provider<VehicleDao> vehicleDaoProvider;
  private Provider<lt.telnolor.tasker.core.export.pdf.PdfExporter> pdfExporterProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.query.ClientQuery> clientQueryProvider;
  private Provider<VehicleRepository> vehicleRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.TeamDao> teamDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.ProjectRepository> projectRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.localization.LocaleManager> localeManagerProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.TaskTypeDao> taskTypeDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.ContractRepository> contractRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.sync2.download.DownloadScheduler> downloadSchedulerProvider;
  private Provider<Application> applicationProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.ServiceItemRepository> serviceItemRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.evaluations.logic.EvaluationCalculator> evaluationCalculatorProvider;
  private Provider<DocumentRepository> documentRepositoryProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<TaskStatusDao> taskStatusDaoProvider;
  private Provider<TemplateRepository> templateRepositoryProvider;
  private Provider<MessageRepository> messageRepositoryProvider;
  private Provider<app.sync.SyncEngine> syncEngineProvider;
  private Provider<lt.telnolor.tasker.core.sync2.upload.UploadManager> uploadManagerProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.ScheduleRepository> scheduleRepositoryProvider;
  private Provider<ShiftRepository> shiftRepositoryProvider;
  private Provider<app.base.BuildInfo> buildInfoProvider;
  private Provider<lt.telnolor.tasker.core.utils.location.LocationStore> locationStoreProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.AbsenceRepository> absenceRepositoryProvider;
  private Provider<app.sync.queue.QueueStore> queueStoreProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.TagDao> tagDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.ReportRepository> reportRepositoryProvider;
  private Provider<app.sync.auth.AuthTokenStore> authTokenStoreProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.ProjectDao> projectDaoProvider;
  private Provider<app.data.remote.RemoteSession> remoteSessionProvider;
  private Provider<app.sync.SyncClient> syncClientProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.ContractDao> contractDaoProvider;
  private Provider<TagRepository> tagRepositoryProvider;
  private Provider<app.sync.queue.QueueProcessor> queueProcessorProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.ServiceItemDao> serviceItemDaoProvider;
  private Provider<lt.telnolor.tasker.core.localization.LocaleStore> localeStoreProvider;
  private Provider<app.sync.SyncListener> syncListenerProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.DocumentDao> documentDaoProvider;
  private Provider<EventRepository> eventRepositoryProvider;
  private Provider<app.sync.SyncStatus> syncStatusProvider;
  private Provider<app.data.local.MigrationRunner> migrationRunnerProvider;
  private Provider<NoteRepository> noteRepositoryProvider;
  private Provider<app.rx.WorkScheduler> computationSchedulerProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.TemplateDao> templateDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.TaskTypeRepository> taskTypeRepositoryProvider;
  private Provider<app.rx.WorkScheduler> mainSchedulerProvider;
  private Provider<MessageDao> messageDaoProvider;
  private Provider<lt.telnolor.tasker.core.data.repository.TaskStatusRepository> taskStatusRepositoryProvider;
  private Provider<app.rx.WorkScheduler> ioSchedulerProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.ScheduleDao> scheduleDaoProvider;
  private Provider<FileRepository> fileRepositoryProvider;
  private Provider<Context> contextProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.ShiftDao> shiftDaoProvider;
  private Provider<lt.telnolor.tasker.core.repository.TabConfigurationRepository> tabConfigurationRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.device.info.DeviceInfoSource> deviceInfoSourceProvider;
  private Provider<app.data.local.DatabaseCleaner> databaseCleanerProvider;
  private Provider<lt.telnolor.tasker.core.dao2.LocationMonitorEventRepository> locationMonitorEventRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.device.info.DeviceInfo> deviceInfoProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.AbsenceDao> absenceDaoProvider;
  private Provider<PriorityRepository> priorityRepositoryProvider;
  private Provider<app.rx.WorkScheduler> singleSchedulerProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.query.ProductQuery> productQueryProvider;
  private Provider<CategoryRepository> categoryRepositoryProvider;
  private Provider<lt.telnolor.tasker.core.utils.preferences.AppPreferences> appPreferencesProvider;
  private Provider<lt.telnolor.tasker.core.data.dao.ReportDao> reportDaoProvider;
  private Provider<SettingRepository> settingRepositoryProvider;
  /**
   * The module instances are final and passed to the static provide calls below, so each binding's
   * module configuration is fixed for the life of this component.
   */
  private final AppModule appModule;
  private final TaskModule taskModule;
  private final NetworkModule networkModule;
  private final ConfigModule configModule;
  private final FeatureModule featureModule;
  private final app.di.module.ApplicationModule applicationModule;

  /**
   * Builds a new SelectionMapper on every call instead of caching it. Callers that need one shared
   * mapper must keep the returned instance themselves.
   */
  private lt.telnolor.tasker.core.models.selection.SelectionMapper selectionMapper() {
    // The task type DAO must come before the task status DAO, because that is the argument order
    // provideSelectionMapper takes. Both types are DAOs, so a swap would still compile as long as
    // their declared types match the parameters.
    return TaskPresenterFactory.provideSelectionMapper(taskModule, taskTypeDaoProvider.get(),
        taskStatusDaoProvider.get());
  }

  /**
   * The service is changed in place and also returned, so callers may ignore the return value.
   * Each call takes a fresh value from the provider, so whether repeated injections share one
   * token manager depends on how that provider is scoped.
   */
  @CanIgnoreReturnValue
  private FcmRegistrationIntentService injectFcmRegistrationIntentService(FcmRegistrationIntentService service) {
    // The token manager is injected before the scheduler. Neither call depends on the other, so
    // this order carries no meaning.
    lt.telnolor.tasker.core.fcm.FcmRegistrationServiceInjector.injectTokenManager(service, fcmTokenManagerProvider.get());
    // Uses the IO scheduler, not the main, computation or single scheduler. All four share the
    // WorkScheduler type, so picking the wrong provider would still compile.
    lt.telnolor.tasker.core.fcm.FcmRegistrationServiceInjector.injectScheduler(service, ioSchedulerProvider.get());
    return service;
  }

  /**
   * Fills in the scheduler and image loader of an existing RouteLoader. The instance is created
   * elsewhere, and this method does not replace it.
   */
  @CanIgnoreReturnValue
  private lt.telnolor.tasker.core.models.route.RouteLoader injectRouteLoader(
      lt.telnolor.tasker.core.models.route.RouteLoader routeLoader) {
    // The IO scheduler is chosen by field name only, because every scheduler field has the same
    // type.
    lt.telnolor.tasker.core.models.route.RouteLoaderInjector.injectScheduler(routeLoader, ioSchedulerProvider.get());
    lt.telnolor.tasker.core.models.route.RouteLoaderInjector.injectImageLoader(routeLoader, imageLoaderProvider.get());
    return routeLoader;
  }

  /**
   * Builds a new NotificationHandler on each call, even though a notificationHandlerProvider field
   * also exists. Objects created here and objects obtained through that provider are not
   * guaranteed to be the same instance.
   */
  private lt.telnolor.tasker.core.notifications.NotificationHandler notificationHandler() {
    // The context comes straight from appModule through ProvideContextFactory, not from
    // contextProvider. Constructor arguments are positional, so the scheduler, preferences,
    // session, location helper and object mapper must stay in this order.
    return new lt.telnolor.tasker.core.notifications.NotificationHandler(
        lt.telnolor.tasker.core.di2.ProvideContextFactory.provideContext(appModule),
        ioSchedulerProvider.get(), appPreferencesProvider.get(), accountSessionProvider.get(),
        locationHelperProvider.get(), objectMapperProvider.get());
  }

  /**
   * Sets seven dependencies on the activity through its members injector. It is meant to run
   * before the activity uses any of them, because fields left unset stay at their default value.
   */
  @CanIgnoreReturnValue
  private FeedbackActivity injectFeedbackActivity(FeedbackActivity activity) {
    lt.telnolor.tasker.core.activities.FeedbackActivityMembersInjector.injectScheduler(activity, ioSchedulerProvider.get());
    // Device info comes from a deviceInfo() method, not from deviceInfoProvider. It therefore
    // follows whatever caching that method applies, not the provider's scoping.
    lt.telnolor.tasker.core.activities.FeedbackActivityMembersInjector.injectDeviceInfo(activity, deviceInfo());
    lt.telnolor.tasker.core.activities.FeedbackActivityMembersInjector.injectTokenManager(activity, fcmTokenManagerProvider.get());
    lt.telnolor.tasker.core.activities.FeedbackActivityMembersInjector.injectUserPreferences(activity, userPreferencesProvider.get());
    // The API client is taken from the sync library's http client binding, not from
    // remoteApiProvider.
    lt.telnolor.tasker.core.activities.FeedbackActivityMembersInjector.injectApiClient(activity, apiClientProvider.get());
    lt.telnolor.tasker.core.activities.FeedbackActivityMembersInjector.injectAccountSession(activity, accountSessionProvider.get());
    lt.telnolor.tasker.core.activities.FeedbackActivityMembersInjector.injectConnectivityMonitor(activity, connectivityMonitorProvider.get());
    return activity;
  }

  /**
   * Only the location helper is injected here, so any other fields the fragment relies on must be
   * set by other code.
   */
  @CanIgnoreReturnValue
  private lt.telnolor.tasker.core.routeplan.RouteListFragment injectRouteListFragment(
      lt.telnolor.tasker.core.routeplan.RouteListFragment fragment) {
    // The injector class is in the ui.routeplan package, while the fragment type is in routeplan.
    // These are two different packages, and the code uses each name as written.
    lt.telnolor.tasker.core.ui.routeplan.RouteListFragmentInjector.injectLocationHelper(fragment, locationHelperProvider.get());
    return fragment;
  }
}
