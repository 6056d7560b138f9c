/*
 * Assembles one DaoProvider from forty-five data access objects and repositories, covering
 * clients, events, files, materials, objects, places, tasks, users, works, custom fields and
 * values, and equipment. create stores a source for each one, get resolves all of them on every
 * call and passes them positionally to the DaoProvider constructor, and createInstance does the
 * same with values already in hand. The field list, the three parameter lists and the two argument
 * lists all share one order, and that order is the only link between a source and its constructor
 * slot. Only EvaluationNoteDao, MaterialRepository and MaterialBase come from other packages;
 * every other type is named without an import and belongs to this package.
 */
package lt.telnolor.tasker.core.dao;

import app.task.repository.MaterialBase;
import app.task.repository.MaterialRepository;
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationNoteDao;

/**
 * Builds a DaoProvider from forty-five injected sources, one per repository or DAO. Field names do
 * not follow the type they hold (settingsProvider holds a ClientRepository), so match fields by
 * type and position, not by name.
 */
public final class DaoProviderFactory implements dagger.internal.Factory<DaoProvider> {
  /**
   * Every field below is final and set once in the constructor; the order of declaration mirrors
   * the DaoProvider constructor's parameter order.
   */
  private final javax.inject.Provider<ClientRepository> settingsProvider;

  /**
   * Slot 2 of the DaoProvider constructor: the CoordinatesRepository, stored under dataProvider.
   */
  private final javax.inject.Provider<CoordinatesRepository> dataProvider;

  /**
   * Slot 3: the EventDao, held in databaseProvider.
   */
  private final javax.inject.Provider<EventDao> databaseProvider;

  /**
   * Slot 4: the FileDao, held in syncProvider.
   */
  private final javax.inject.Provider<FileDao> syncProvider;

  /**
   * Slot 5: the ImageDao, held in networkProvider.
   */
  private final javax.inject.Provider<ImageDao> networkProvider;

  /**
   * Slot 6: the EvaluationNoteDao, the one type here imported from
   * lt.telnolor.tasker.core.v.b.evaluation.
   */
  private final javax.inject.Provider<EvaluationNoteDao> actionProvider;

  /**
   * Slot 7: the LocationProviderMonitorEventDao, held in storageProvider.
   */
  private final javax.inject.Provider<LocationProviderMonitorEventDao> storageProvider;

  /**
   * Slot 8: the MaterialRepository from app.task.repository, held in clientProvider; MaterialBase
   * from the same package comes much later, at slot 24.
   */
  private final javax.inject.Provider<MaterialRepository> clientProvider;

  /**
   * Slot 9: the MaterialTypeDao, held in cacheProvider.
   */
  private final javax.inject.Provider<MaterialTypeDao> cacheProvider;

  /**
   * Slot 10: the MessageDao, held in loggerProvider.
   */
  private final javax.inject.Provider<MessageDao> loggerProvider;

  /**
   * Slot 11: the NotificationDao, held in schedulerProvider.
   */
  private final javax.inject.Provider<NotificationDao> schedulerProvider;

  /**
   * Slot 12: the ObjectDao, the same type that TaskMenuPresenterFactory passes to its presenter.
   */
  private final javax.inject.Provider<ObjectDao> taskProvider;

  /**
   * Slot 13: the ObjectFileDao, held in noteProvider.
   */
  private final javax.inject.Provider<ObjectFileDao> noteProvider;

  /**
   * Slot 14: the ObjectResponsiblePersonRepository, held in workProvider; the plain
   * ResponsiblePersonRepository is at slot 19.
   */
  private final javax.inject.Provider<ObjectResponsiblePersonRepository> workProvider;

  /**
   * Slot 15: the OfficeRepository, held in userProvider.
   */
  private final javax.inject.Provider<OfficeRepository> userProvider;

  /**
   * Slot 16: the PlaceRepository; slot 17, just below, holds the PlaceRecordRepository.
   */
  private final javax.inject.Provider<PlaceRepository> imageProvider;

  private final javax.inject.Provider<PlaceRecordRepository> locationProvider;

  /**
   * Slot 18: the NoteRepository, held in evaluationProvider; the EvaluationNoteDao is a separate
   * source at slot 6.
   */
  private final javax.inject.Provider<NoteRepository> evaluationProvider;

  /**
   * Slot 19: the ResponsiblePersonRepository, held in signatureProvider.
   */
  private final javax.inject.Provider<ResponsiblePersonRepository> signatureProvider;

  /**
   * Slot 20: the RouteHistoryDao, held in reminderProvider.
   */
  private final javax.inject.Provider<RouteHistoryDao> reminderProvider;

  /**
   * Slot 21: the StandartizedMaterialDao; slot 22 holds the StandartizedWorkDao, and the custom
   * field and value DAOs for these two sit at slots 40 to 43.
   */
  private final javax.inject.Provider<StandartizedMaterialDao> attachmentProvider;

  private final javax.inject.Provider<StandartizedWorkDao> resourceProvider;

  /**
   * Slot 23: the TabConfigurationDao, held in tagProvider.
   */
  private final javax.inject.Provider<TabConfigurationDao> tagProvider;

  /**
   * Slot 24: the MaterialBase, the same type that AllTasksActivity and PdfDownloadPresenter
   * receive.
   */
  private final javax.inject.Provider<MaterialBase> evaluationDataProvider;

  /**
   * Slot 25: the TaskRequestDao; slot 26 holds the TaskRequestFileDao.
   */
  private final javax.inject.Provider<TaskRequestDao> notebookProvider;

  private final javax.inject.Provider<TaskRequestFileDao> pageProvider;

  /**
   * Slot 27: the TaskStatusDao, held in sessionProvider.
   */
  private final javax.inject.Provider<TaskStatusDao> sessionProvider;

  /**
   * Slot 28: the TaskTypeDao, held in preferenceProvider.
   */
  private final javax.inject.Provider<TaskTypeDao> preferenceProvider;

  /**
   * Slot 29: the TravelDao, held in dateProvider.
   */
  private final javax.inject.Provider<TravelDao> dateProvider;

  /**
   * Slot 30: the UserDao, held in clockProvider.
   */
  private final javax.inject.Provider<UserDao> clockProvider;

  /**
   * Slot 31: the UserTaskTimeDao, held in alarmProvider.
   */
  private final javax.inject.Provider<UserTaskTimeDao> alarmProvider;

  /**
   * Slot 32: the WorkDao; slot 33 holds the WorkUserDao.
   */
  private final javax.inject.Provider<WorkDao> exportProvider;

  private final javax.inject.Provider<WorkUserDao> importProvider;

  /**
   * Slots 34 to 45 come in field and value pairs, with the field DAO first: generic, object, task,
   * standardized material, standardized work, then equipment. This pair is the generic
   * CustomFieldRepository and CustomValueRepository.
   */
  private final javax.inject.Provider<CustomFieldRepository> templateProvider;

  private final javax.inject.Provider<CustomValueRepository> historyProvider;

  /**
   * Slots 36 and 37: object custom fields and their values.
   */
  private final javax.inject.Provider<ObjectCustomFieldDao> listProvider;

  private final javax.inject.Provider<ObjectCustomValueDao> routeProvider;

  /**
   * Slots 38 and 39: task custom fields and their values.
   */
  private final javax.inject.Provider<TaskCustomFieldDao> contactProvider;

  private final javax.inject.Provider<TaskCustomValueDao> mapProvider;

  /**
   * Slots 40 and 41: standardized material custom fields and their values.
   */
  private final javax.inject.Provider<StandardizedMaterialCustomFieldDao> reportProvider;

  private final javax.inject.Provider<StandardizedMaterialCustomValueDao> logProvider;

  /**
   * Slots 42 and 43: standardized work custom fields and their values.
   */
  private final javax.inject.Provider<StandardizedWorkCustomFieldDao> photoProvider;

  private final javax.inject.Provider<StandardizedWorkCustomValueDao> shareProvider;

  /**
   * Slot 44: equipment custom fields; the last slot, 45, holds their values in
   * credentialsProvider.
   */
  private final javax.inject.Provider<EquipmentCustomFieldDao> equipmentFieldProvider;

  private final javax.inject.Provider<EquipmentCustomValueDao> credentialsProvider;

  /**
   * Stores each source as given, with no null checks; a null source only fails later, when get()
   * calls it.
   */
  public DaoProviderFactory(javax.inject.Provider<ClientRepository> settingsProvider,
      javax.inject.Provider<CoordinatesRepository> dataProvider,
      javax.inject.Provider<EventDao> databaseProvider,
      javax.inject.Provider<FileDao> syncProvider,
      javax.inject.Provider<ImageDao> networkProvider,
      javax.inject.Provider<EvaluationNoteDao> actionProvider,
      javax.inject.Provider<LocationProviderMonitorEventDao> storageProvider,
      javax.inject.Provider<MaterialRepository> clientProvider,
      javax.inject.Provider<MaterialTypeDao> cacheProvider,
      javax.inject.Provider<MessageDao> loggerProvider,
      javax.inject.Provider<NotificationDao> schedulerProvider,
      javax.inject.Provider<ObjectDao> taskProvider,
      javax.inject.Provider<ObjectFileDao> noteProvider,
      javax.inject.Provider<ObjectResponsiblePersonRepository> workProvider,
      javax.inject.Provider<OfficeRepository> userProvider,
      javax.inject.Provider<PlaceRepository> imageProvider,
      javax.inject.Provider<PlaceRecordRepository> locationProvider,
      javax.inject.Provider<NoteRepository> evaluationProvider,
      javax.inject.Provider<ResponsiblePersonRepository> signatureProvider,
      javax.inject.Provider<RouteHistoryDao> reminderProvider,
      javax.inject.Provider<StandartizedMaterialDao> attachmentProvider,
      javax.inject.Provider<StandartizedWorkDao> resourceProvider,
      javax.inject.Provider<TabConfigurationDao> tagProvider,
      javax.inject.Provider<MaterialBase> evaluationDataProvider,
      javax.inject.Provider<TaskRequestDao> notebookProvider,
      javax.inject.Provider<TaskRequestFileDao> pageProvider,
      javax.inject.Provider<TaskStatusDao> sessionProvider,
      javax.inject.Provider<TaskTypeDao> preferenceProvider,
      javax.inject.Provider<TravelDao> dateProvider,
      javax.inject.Provider<UserDao> clockProvider,
      javax.inject.Provider<UserTaskTimeDao> alarmProvider,
      javax.inject.Provider<WorkDao> exportProvider,
      javax.inject.Provider<WorkUserDao> importProvider,
      javax.inject.Provider<CustomFieldRepository> templateProvider,
      javax.inject.Provider<CustomValueRepository> historyProvider,
      javax.inject.Provider<ObjectCustomFieldDao> listProvider,
      javax.inject.Provider<ObjectCustomValueDao> routeProvider,
      javax.inject.Provider<TaskCustomFieldDao> contactProvider,
      javax.inject.Provider<TaskCustomValueDao> mapProvider,
      javax.inject.Provider<StandardizedMaterialCustomFieldDao> reportProvider,
      javax.inject.Provider<StandardizedMaterialCustomValueDao> logProvider,
      javax.inject.Provider<StandardizedWorkCustomFieldDao> photoProvider,
      javax.inject.Provider<StandardizedWorkCustomValueDao> shareProvider,
      javax.inject.Provider<EquipmentCustomFieldDao> equipmentFieldProvider,
      javax.inject.Provider<EquipmentCustomValueDao> credentialsProvider) {
    // Each assignment pairs a parameter with the field of the same name; reordering parameters
    // without reordering every call site would silently hand one source to the wrong slot where
    // types coincide.
    this.settingsProvider = settingsProvider;
    // Every field is final and has its own parameterized type, so a missing or crossed assignment
    // fails to compile.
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
    // All fields are final, so the factory never changes after this point.
    this.credentialsProvider = credentialsProvider;
  }

  /**
   * Static factory that only forwards to the constructor, keeping the same parameter order; when a
   * dependency is added, it must be added here, in the constructor and in get() at the same
   * position.
   */
  public static DaoProviderFactory create(javax.inject.Provider<ClientRepository> settingsProvider,
      javax.inject.Provider<CoordinatesRepository> dataProvider,
      javax.inject.Provider<EventDao> databaseProvider,
      javax.inject.Provider<FileDao> syncProvider,
      javax.inject.Provider<ImageDao> networkProvider,
      javax.inject.Provider<EvaluationNoteDao> actionProvider,
      javax.inject.Provider<LocationProviderMonitorEventDao> storageProvider,
      javax.inject.Provider<MaterialRepository> clientProvider,
      javax.inject.Provider<MaterialTypeDao> cacheProvider,
      javax.inject.Provider<MessageDao> loggerProvider,
      javax.inject.Provider<NotificationDao> schedulerProvider,
      javax.inject.Provider<ObjectDao> taskProvider,
      javax.inject.Provider<ObjectFileDao> noteProvider,
      javax.inject.Provider<ObjectResponsiblePersonRepository> workProvider,
      javax.inject.Provider<OfficeRepository> userProvider,
      javax.inject.Provider<PlaceRepository> imageProvider,
      javax.inject.Provider<PlaceRecordRepository> locationProvider,
      javax.inject.Provider<NoteRepository> evaluationProvider,
      javax.inject.Provider<ResponsiblePersonRepository> signatureProvider,
      javax.inject.Provider<RouteHistoryDao> reminderProvider,
      javax.inject.Provider<StandartizedMaterialDao> attachmentProvider,
      javax.inject.Provider<StandartizedWorkDao> resourceProvider,
      javax.inject.Provider<TabConfigurationDao> tagProvider,
      javax.inject.Provider<MaterialBase> evaluationDataProvider,
      javax.inject.Provider<TaskRequestDao> notebookProvider,
      javax.inject.Provider<TaskRequestFileDao> pageProvider,
      javax.inject.Provider<TaskStatusDao> sessionProvider,
      javax.inject.Provider<TaskTypeDao> preferenceProvider,
      javax.inject.Provider<TravelDao> dateProvider,
      javax.inject.Provider<UserDao> clockProvider,
      javax.inject.Provider<UserTaskTimeDao> alarmProvider,
      javax.inject.Provider<WorkDao> exportProvider,
      javax.inject.Provider<WorkUserDao> importProvider,
      javax.inject.Provider<CustomFieldRepository> templateProvider,
      javax.inject.Provider<CustomValueRepository> historyProvider,
      javax.inject.Provider<ObjectCustomFieldDao> listProvider,
      javax.inject.Provider<ObjectCustomValueDao> routeProvider,
      javax.inject.Provider<TaskCustomFieldDao> contactProvider,
      javax.inject.Provider<TaskCustomValueDao> mapProvider,
      javax.inject.Provider<StandardizedMaterialCustomFieldDao> reportProvider,
      javax.inject.Provider<StandardizedMaterialCustomValueDao> logProvider,
      javax.inject.Provider<StandardizedWorkCustomFieldDao> photoProvider,
      javax.inject.Provider<StandardizedWorkCustomValueDao> shareProvider,
      javax.inject.Provider<EquipmentCustomFieldDao> equipmentFieldProvider,
      javax.inject.Provider<EquipmentCustomValueDao> credentialsProvider) {
    // Argument order must match the constructor exactly; all parameters are distinct generic
    // types, so a swap here would normally not compile, but adding two of one type would lose that
    // guard.
    return new DaoProviderFactory(settingsProvider, dataProvider, databaseProvider, syncProvider, networkProvider, actionProvider, storageProvider, clientProvider, cacheProvider, loggerProvider, schedulerProvider, taskProvider, noteProvider, workProvider, userProvider, imageProvider, locationProvider, evaluationProvider, signatureProvider, reminderProvider, attachmentProvider, resourceProvider, tagProvider, evaluationDataProvider, notebookProvider, pageProvider, sessionProvider, preferenceProvider, dateProvider, clockProvider, alarmProvider, exportProvider, importProvider, templateProvider, historyProvider, listProvider, routeProvider, contactProvider, mapProvider, reportProvider, logProvider, photoProvider, shareProvider, equipmentFieldProvider, credentialsProvider);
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
