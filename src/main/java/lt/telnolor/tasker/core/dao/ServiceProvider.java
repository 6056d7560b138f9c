package lt.telnolor.tasker.core.dao;

import app.task.repository.MaterialBase;
import app.task.repository.MaterialRepository;
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationNoteDao;

/**
 * Builds a DaoProvider from forty-five injected sources, one per repository or DAO. Field names do
 * not follow the type they hold (settingsProvider holds a ClientRepository), so match fields by
 * type and position, not by name.
 */
public final class ServiceProvider implements g.l.g_2<DaoProvider> {
  /**
   * Every field below is final and set once in the constructor; the order of declaration mirrors
   * the DaoProvider constructor's parameter order.
   */
  private final l.a.c<ClientRepository> settingsProvider;

  private final l.a.c<CoordinatesRepository> dataProvider;

  private final l.a.c<EventDao> databaseProvider;

  private final l.a.c<FileDao> syncProvider;

  private final l.a.c<ImageDao> networkProvider;

  private final l.a.c<EvaluationNoteDao> actionProvider;

  private final l.a.c<LocationProviderMonitorEventDao> storageProvider;

  private final l.a.c<MaterialRepository> clientProvider;

  private final l.a.c<MaterialTypeDao> cacheProvider;

  private final l.a.c<MessageDao> loggerProvider;

  private final l.a.c<NotificationDao> schedulerProvider;

  private final l.a.c<ObjectDao> taskProvider;

  private final l.a.c<ObjectFileDao> noteProvider;

  private final l.a.c<ObjectResponsiblePersonRepository> workProvider;

  private final l.a.c<OfficeRepository> userProvider;

  private final l.a.c<PlaceRepository> imageProvider;

  private final l.a.c<PlaceRecordRepository> locationProvider;

  private final l.a.c<NoteRepository> evaluationProvider;

  private final l.a.c<ResponsiblePersonRepository> signatureProvider;

  private final l.a.c<RouteHistoryDao> reminderProvider;

  private final l.a.c<StandartizedMaterialDao> attachmentProvider;

  private final l.a.c<StandartizedWorkDao> resourceProvider;

  private final l.a.c<TabConfigurationDao> tagProvider;

  private final l.a.c<MaterialBase> evaluationDataProvider;

  private final l.a.c<TaskRequestDao> notebookProvider;

  private final l.a.c<TaskRequestFileDao> pageProvider;

  private final l.a.c<TaskStatusDao> sessionProvider;

  private final l.a.c<TaskTypeDao> preferenceProvider;

  private final l.a.c<TravelDao> dateProvider;

  private final l.a.c<UserDao> clockProvider;

  private final l.a.c<UserTaskTimeDao> alarmProvider;

  private final l.a.c<WorkDao> exportProvider;

  private final l.a.c<WorkUserDao> importProvider;

  private final l.a.c<CustomFieldRepository> templateProvider;

  private final l.a.c<CustomValueRepository> historyProvider;

  private final l.a.c<ObjectCustomFieldDao> listProvider;

  private final l.a.c<ObjectCustomValueDao> routeProvider;

  private final l.a.c<TaskCustomFieldDao> contactProvider;

  private final l.a.c<TaskCustomValueDao> mapProvider;

  private final l.a.c<StandardizedMaterialCustomFieldDao> reportProvider;

  private final l.a.c<StandardizedMaterialCustomValueDao> logProvider;

  private final l.a.c<StandardizedWorkCustomFieldDao> photoProvider;

  private final l.a.c<StandardizedWorkCustomValueDao> shareProvider;

  private final l.a.c<EquipmentCustomFieldDao> equipmentFieldProvider;

  private final l.a.c<EquipmentCustomValueDao> credentialsProvider;

  /**
   * Stores each source as given, with no null checks; a null source only fails later, when get()
   * calls it.
   */
  public ServiceProvider(l.a.c<ClientRepository> settingsProvider,
      l.a.c<CoordinatesRepository> dataProvider,
      l.a.c<EventDao> databaseProvider,
      l.a.c<FileDao> syncProvider,
      l.a.c<ImageDao> networkProvider,
      l.a.c<EvaluationNoteDao> actionProvider,
      l.a.c<LocationProviderMonitorEventDao> storageProvider,
      l.a.c<MaterialRepository> clientProvider,
      l.a.c<MaterialTypeDao> cacheProvider,
      l.a.c<MessageDao> loggerProvider,
      l.a.c<NotificationDao> schedulerProvider,
      l.a.c<ObjectDao> taskProvider,
      l.a.c<ObjectFileDao> noteProvider,
      l.a.c<ObjectResponsiblePersonRepository> workProvider,
      l.a.c<OfficeRepository> userProvider,
      l.a.c<PlaceRepository> imageProvider,
      l.a.c<PlaceRecordRepository> locationProvider,
      l.a.c<NoteRepository> evaluationProvider,
      l.a.c<ResponsiblePersonRepository> signatureProvider,
      l.a.c<RouteHistoryDao> reminderProvider,
      l.a.c<StandartizedMaterialDao> attachmentProvider,
      l.a.c<StandartizedWorkDao> resourceProvider,
      l.a.c<TabConfigurationDao> tagProvider,
      l.a.c<MaterialBase> evaluationDataProvider,
      l.a.c<TaskRequestDao> notebookProvider,
      l.a.c<TaskRequestFileDao> pageProvider,
      l.a.c<TaskStatusDao> sessionProvider,
      l.a.c<TaskTypeDao> preferenceProvider,
      l.a.c<TravelDao> dateProvider,
      l.a.c<UserDao> clockProvider,
      l.a.c<UserTaskTimeDao> alarmProvider,
      l.a.c<WorkDao> exportProvider,
      l.a.c<WorkUserDao> importProvider,
      l.a.c<CustomFieldRepository> templateProvider,
      l.a.c<CustomValueRepository> historyProvider,
      l.a.c<ObjectCustomFieldDao> listProvider,
      l.a.c<ObjectCustomValueDao> routeProvider,
      l.a.c<TaskCustomFieldDao> contactProvider,
      l.a.c<TaskCustomValueDao> mapProvider,
      l.a.c<StandardizedMaterialCustomFieldDao> reportProvider,
      l.a.c<StandardizedMaterialCustomValueDao> logProvider,
      l.a.c<StandardizedWorkCustomFieldDao> photoProvider,
      l.a.c<StandardizedWorkCustomValueDao> shareProvider,
      l.a.c<EquipmentCustomFieldDao> equipmentFieldProvider,
      l.a.c<EquipmentCustomValueDao> credentialsProvider) {
    // Each assignment pairs a parameter with the field of the same name; reordering parameters
    // without reordering every call site would silently hand one source to the wrong slot where
    // types coincide.
    this.settingsProvider = settingsProvider;
    this.dataProvider = dataProvider;
    this.databaseProvider = databaseProvider;
    this.syncProvider = syncProvider;
    this.networkProvider = networkProvider;
    this.actionProvider = actionProvider;
    this.storageProvider = storageProvider;
    this.clientProvider = clientProvider;
    this.cacheProvider = cacheProvider;
    this.loggerProvider = loggerProvider;
    this.schedulerProvider = schedulerProvider;
    this.taskProvider = taskProvider;
    this.noteProvider = noteProvider;
    this.workProvider = workProvider;
    this.userProvider = userProvider;
    this.imageProvider = imageProvider;
    this.locationProvider = locationProvider;
    this.evaluationProvider = evaluationProvider;
    this.signatureProvider = signatureProvider;
    this.reminderProvider = reminderProvider;
    this.attachmentProvider = attachmentProvider;
    this.resourceProvider = resourceProvider;
    this.tagProvider = tagProvider;
    this.evaluationDataProvider = evaluationDataProvider;
    this.notebookProvider = notebookProvider;
    this.pageProvider = pageProvider;
    this.sessionProvider = sessionProvider;
    this.preferenceProvider = preferenceProvider;
    this.dateProvider = dateProvider;
    this.clockProvider = clockProvider;
    this.alarmProvider = alarmProvider;
    this.exportProvider = exportProvider;
    this.importProvider = importProvider;
    this.templateProvider = templateProvider;
    this.historyProvider = historyProvider;
    this.listProvider = listProvider;
    this.routeProvider = routeProvider;
    this.contactProvider = contactProvider;
    this.mapProvider = mapProvider;
    this.reportProvider = reportProvider;
    this.logProvider = logProvider;
    this.photoProvider = photoProvider;
    this.shareProvider = shareProvider;
    this.equipmentFieldProvider = equipmentFieldProvider;
    this.credentialsProvider = credentialsProvider;
  }

  /**
   * Static factory that only forwards to the constructor, keeping the same parameter order; when a
   * dependency is added, it must be added here, in the constructor and in get() at the same
   * position.
   */
  public static ServiceProvider create(l.a.c<ClientRepository> settingsProvider,
      l.a.c<CoordinatesRepository> dataProvider,
      l.a.c<EventDao> databaseProvider,
      l.a.c<FileDao> syncProvider,
      l.a.c<ImageDao> networkProvider,
      l.a.c<EvaluationNoteDao> actionProvider,
      l.a.c<LocationProviderMonitorEventDao> storageProvider,
      l.a.c<MaterialRepository> clientProvider,
      l.a.c<MaterialTypeDao> cacheProvider,
      l.a.c<MessageDao> loggerProvider,
      l.a.c<NotificationDao> schedulerProvider,
      l.a.c<ObjectDao> taskProvider,
      l.a.c<ObjectFileDao> noteProvider,
      l.a.c<ObjectResponsiblePersonRepository> workProvider,
      l.a.c<OfficeRepository> userProvider,
      l.a.c<PlaceRepository> imageProvider,
      l.a.c<PlaceRecordRepository> locationProvider,
      l.a.c<NoteRepository> evaluationProvider,
      l.a.c<ResponsiblePersonRepository> signatureProvider,
      l.a.c<RouteHistoryDao> reminderProvider,
      l.a.c<StandartizedMaterialDao> attachmentProvider,
      l.a.c<StandartizedWorkDao> resourceProvider,
      l.a.c<TabConfigurationDao> tagProvider,
      l.a.c<MaterialBase> evaluationDataProvider,
      l.a.c<TaskRequestDao> notebookProvider,
      l.a.c<TaskRequestFileDao> pageProvider,
      l.a.c<TaskStatusDao> sessionProvider,
      l.a.c<TaskTypeDao> preferenceProvider,
      l.a.c<TravelDao> dateProvider,
      l.a.c<UserDao> clockProvider,
      l.a.c<UserTaskTimeDao> alarmProvider,
      l.a.c<WorkDao> exportProvider,
      l.a.c<WorkUserDao> importProvider,
      l.a.c<CustomFieldRepository> templateProvider,
      l.a.c<CustomValueRepository> historyProvider,
      l.a.c<ObjectCustomFieldDao> listProvider,
      l.a.c<ObjectCustomValueDao> routeProvider,
      l.a.c<TaskCustomFieldDao> contactProvider,
      l.a.c<TaskCustomValueDao> mapProvider,
      l.a.c<StandardizedMaterialCustomFieldDao> reportProvider,
      l.a.c<StandardizedMaterialCustomValueDao> logProvider,
      l.a.c<StandardizedWorkCustomFieldDao> photoProvider,
      l.a.c<StandardizedWorkCustomValueDao> shareProvider,
      l.a.c<EquipmentCustomFieldDao> equipmentFieldProvider,
      l.a.c<EquipmentCustomValueDao> credentialsProvider) {
    // Argument order must match the constructor exactly; all parameters are distinct generic
    // types, so a swap here would normally not compile, but adding two of one type would lose that
    // guard.
    return new ServiceProvider(settingsProvider, dataProvider, databaseProvider, syncProvider, networkProvider, actionProvider, storageProvider, clientProvider, cacheProvider, loggerProvider, schedulerProvider, taskProvider, noteProvider, workProvider, userProvider, imageProvider, locationProvider, evaluationProvider, signatureProvider, reminderProvider, attachmentProvider, resourceProvider, tagProvider, evaluationDataProvider, notebookProvider, pageProvider, sessionProvider, preferenceProvider, dateProvider, clockProvider, alarmProvider, exportProvider, importProvider, templateProvider, historyProvider, listProvider, routeProvider, contactProvider, mapProvider, reportProvider, logProvider, photoProvider, shareProvider, equipmentFieldProvider, credentialsProvider);
  }

  /**
   * Builds a DaoProvider straight from already resolved instances, bypassing the stored sources;
   * useful where the objects exist without a wrapping source.
   */
  public static DaoProvider createInstance(ClientRepository clientRepository,
      CoordinatesRepository coordinatesRepository,
      EventDao eventDao,
      FileDao fileDao,
      ImageDao imageDao,
      EvaluationNoteDao evaluationNoteDao,
      LocationProviderMonitorEventDao locationProviderMonitorEventDao,
      MaterialRepository materialRepository,
      MaterialTypeDao materialTypeDao,
      MessageDao messageDao,
      NotificationDao notificationDao,
      ObjectDao objectDao,
      ObjectFileDao objectFileDao,
      ObjectResponsiblePersonRepository objectResponsiblePersonRepository,
      OfficeRepository officeRepository,
      PlaceRepository placeRepository,
      PlaceRecordRepository placeRecordRepository,
      NoteRepository noteRepository,
      ResponsiblePersonRepository responsiblePersonRepository,
      RouteHistoryDao routeHistoryDao,
      StandartizedMaterialDao standartizedMaterialDao,
      StandartizedWorkDao standartizedWorkDao,
      TabConfigurationDao tabConfigurationDao,
      MaterialBase materialBase,
      TaskRequestDao taskRequestDao,
      TaskRequestFileDao taskRequestFileDao,
      TaskStatusDao taskStatusDao,
      TaskTypeDao taskTypeDao,
      TravelDao travelDao,
      UserDao userDao,
      UserTaskTimeDao userTaskTimeDao,
      WorkDao workDao,
      WorkUserDao workUserDao,
      CustomFieldRepository customFieldRepository,
      CustomValueRepository customValueRepository,
      ObjectCustomFieldDao objectCustomFieldDao,
      ObjectCustomValueDao objectCustomValueDao,
      TaskCustomFieldDao taskCustomFieldDao,
      TaskCustomValueDao taskCustomValueDao,
      StandardizedMaterialCustomFieldDao standardizedMaterialCustomFieldDao,
      StandardizedMaterialCustomValueDao standardizedMaterialCustomValueDao,
      StandardizedWorkCustomFieldDao standardizedWorkCustomFieldDao,
      StandardizedWorkCustomValueDao standardizedWorkCustomValueDao,
      EquipmentCustomFieldDao equipmentCustomFieldDao,
      EquipmentCustomValueDao equipmentCustomValueDao) {
    // Positional arguments must follow the DaoProvider constructor order, which is the same order
    // as the fields in this class.
    return new DaoProvider(clientRepository, coordinatesRepository, eventDao, fileDao, imageDao, evaluationNoteDao, locationProviderMonitorEventDao, materialRepository, materialTypeDao, messageDao, notificationDao, objectDao, objectFileDao, objectResponsiblePersonRepository, officeRepository, placeRepository, placeRecordRepository, noteRepository, responsiblePersonRepository, routeHistoryDao, standartizedMaterialDao, standartizedWorkDao, tabConfigurationDao, materialBase, taskRequestDao, taskRequestFileDao, taskStatusDao, taskTypeDao, travelDao, userDao, userTaskTimeDao, workDao, workUserDao, customFieldRepository, customValueRepository, objectCustomFieldDao, objectCustomValueDao, taskCustomFieldDao, taskCustomValueDao, standardizedMaterialCustomFieldDao, standardizedMaterialCustomValueDao, standardizedWorkCustomFieldDao, standardizedWorkCustomValueDao, equipmentCustomFieldDao, equipmentCustomValueDao);
  }

  /**
   * Returns a new DaoProvider on every call, and calls get() on every held source each time, so
   * whether repositories are shared between DaoProviders depends only on what those sources
   * return.
   */
  @Override public DaoProvider get() {
    // Sources are read left to right in declaration order; if any get() throws, no DaoProvider is
    // built and the exception propagates.
    return new DaoProvider(settingsProvider.get(), dataProvider.get(), databaseProvider.get(), syncProvider.get(), networkProvider.get(), actionProvider.get(), storageProvider.get(), clientProvider.get(), cacheProvider.get(), loggerProvider.get(), schedulerProvider.get(), taskProvider.get(), noteProvider.get(), workProvider.get(), userProvider.get(), imageProvider.get(), locationProvider.get(), evaluationProvider.get(), signatureProvider.get(), reminderProvider.get(), attachmentProvider.get(), resourceProvider.get(), tagProvider.get(), evaluationDataProvider.get(), notebookProvider.get(), pageProvider.get(), sessionProvider.get(), preferenceProvider.get(), dateProvider.get(), clockProvider.get(), alarmProvider.get(), exportProvider.get(), importProvider.get(), templateProvider.get(), historyProvider.get(), listProvider.get(), routeProvider.get(), contactProvider.get(), mapProvider.get(), reportProvider.get(), logProvider.get(), photoProvider.get(), shareProvider.get(), equipmentFieldProvider.get(), credentialsProvider.get());
  }
}
