/*
 * Binds each data-access interface the app uses to a concrete class and builds those classes for
 * Dagger. Nearly every provider takes the same three inputs, a Logger, a Context whose
 * ContentResolver is passed on, and the unqualified Handler, and hands them straight to a
 * constructor. That Handler comes from provideResolverHandler, which wraps the looper of the named
 * HandlerThread started in provideResolverLooperThread, so all these objects receive the same
 * Handler. Every binding is @Singleton, so within one component each provider runs at most once
 * and its result is reused.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import lt.telnolor.tasker.core.dao.ClientRepository;
import lt.telnolor.tasker.core.dao.CoordinatesRepository;
import lt.telnolor.tasker.core.dao.CustomFieldRepository;
import lt.telnolor.tasker.core.dao.CustomValueRepository;
import lt.telnolor.tasker.core.dao.EquipmentCustomFieldDao;
import lt.telnolor.tasker.core.dao.EquipmentCustomValueDao;
import lt.telnolor.tasker.core.dao.EquipmentFileDao;
import lt.telnolor.tasker.core.dao.EquipmentModelDao;
import lt.telnolor.tasker.core.dao.EventDao;
import lt.telnolor.tasker.core.dao.ExecutorDao;
import lt.telnolor.tasker.core.dao.FileDao;
import lt.telnolor.tasker.core.dao.ImageDao;
import lt.telnolor.tasker.core.dao.LocationProviderMonitorEventDao;
import lt.telnolor.tasker.core.dao.MaterialTypeDao;
import lt.telnolor.tasker.core.dao.MessageDao;
import lt.telnolor.tasker.core.dao.NoteRepository;
import lt.telnolor.tasker.core.dao.NotificationDao;
import lt.telnolor.tasker.core.dao.ObjectCustomFieldDao;
import lt.telnolor.tasker.core.dao.ObjectCustomValueDao;
import lt.telnolor.tasker.core.dao.ObjectDao;
import lt.telnolor.tasker.core.dao.ObjectFileDao;
import lt.telnolor.tasker.core.dao.ObjectResponsiblePersonRepository;
import lt.telnolor.tasker.core.dao.OfficeRepository;
import lt.telnolor.tasker.core.dao.PlaceRecordRepository;
import lt.telnolor.tasker.core.dao.PlaceRepository;
import lt.telnolor.tasker.core.dao2.ResponsiblePersonDao;
import lt.telnolor.tasker.core.dao.RouteHistoryDao;
import lt.telnolor.tasker.core.dao.StandardizedMaterialCustomFieldDao;
import lt.telnolor.tasker.core.dao.StandardizedMaterialCustomValueDao;
import lt.telnolor.tasker.core.dao.StandardizedWorkCustomFieldDao;
import lt.telnolor.tasker.core.dao.StandardizedWorkCustomValueDao;
import lt.telnolor.tasker.core.dao.StandartizedMaterialDao;
import lt.telnolor.tasker.core.dao.StandartizedWorkDao;
import lt.telnolor.tasker.core.dao.TabConfigurationDao;
import lt.telnolor.tasker.core.dao.TaskCustomFieldDao;
import lt.telnolor.tasker.core.dao.TaskCustomValueDao;
import lt.telnolor.tasker.core.dao.TaskRequestDao;
import lt.telnolor.tasker.core.dao.TaskRequestFileDao;
import lt.telnolor.tasker.core.dao.TaskStatusDao;
import lt.telnolor.tasker.core.dao.TaskTypeDao;
import lt.telnolor.tasker.core.dao.TravelDao;
import lt.telnolor.tasker.core.dao.UserDao;
import lt.telnolor.tasker.core.dao.UserTaskTimeDao;
import lt.telnolor.tasker.core.dao.WorkDao;
import lt.telnolor.tasker.core.dao.WorkUserDao;
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationEntityDao;
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationFormDao;
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationNoteDao;
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationQuestionDao;
import lt.telnolor.tasker.core.data.dao.evaluation.resolver.EvaluationEntityStore;
import lt.telnolor.tasker.core.v.b.evaluation.store.EvaluationFormStore;
import lt.telnolor.tasker.core.v.b.evaluation.store.EvaluationNoteStore;
import lt.telnolor.tasker.core.v.b.evaluation.store.EvaluationQuestionStore;
import lt.telnolor.tasker.core.dao2.LocationProviderMonitorEventRepository;
import n.a.equipment.EquipmentRepository;
import app.task.repository.MateRepository;
import app.task.repository.MaterialBase;
import app.task.repository.MaterialRepository;
import app.task.repository.TaskEquipmentRepository;
import app.task.repository.TaskEquipmentStore;
import app.task.repository.impl.MateRepositoryImpl;
import app.task.repository.impl.MaterialBaseImpl;
import app.task.repository.impl.MaterialRepositoryImpl;
import app.task.repository.impl.TaskEquipmentStoreImpl;
import app.logging.Logger;

/**
 * Listing AppModule and CoreModule in includes makes their bindings part of any component that
 * installs this module. Logger and Context are not bound in this class, so the component has to
 * supply them from elsewhere, for example from those included modules; a missing binding is
 * reported when the component is built, not at run time.
 */
@Module(includes = { AppModule.class, CoreModule.class })
public class DaoModule {
    // The return type is the interface imported from the dao package, while the object built is a
    // dao2 class with the same simple name. Because the import already claims the short name, the
    // implementation has to be written fully qualified, and most providers below follow the same
    // pattern. Dagger matches only on the return type, so consumers never see the dao2 class.
    @Provides
    @Singleton
    public ObjectCustomValueDao provideObjectCustomValueDao(Logger resolver, Context context, Handler resolverHandler) {
        // context.getContentResolver() is called each time a provider runs; with @Singleton that
        // is once per component for this binding.
        return new lt.telnolor.tasker.core.dao2.ObjectCustomValueDao(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public ObjectDao provideObjectDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.ObjectDao(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public ObjectFileDao provideObjectFileDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.ObjectFileDao(resolver, context.getContentResolver(), resolverHandler);
    }
    // Like the providers around it, this one returns the dao-package type and builds the dao2
    // class of the same name with the shared Logger, ContentResolver and Handler.
    @Provides
    @Singleton
    public ObjectResponsiblePersonRepository provideObjectResponsiblePersonRepository(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.ObjectResponsiblePersonRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public OfficeRepository provideOfficeRepository(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.OfficeRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public PlaceRepository providePlaceRepository(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.PlaceRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public PlaceRecordRepository providePlaceRecordRepository(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.PlaceRecordRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    // Every provider that asks for an unqualified Handler gets this one object, tied to the looper
    // of the single named HandlerThread. Anything the DAOs post through it runs one message at a
    // time on that thread, not on the caller's thread. Because the Handler binding has no
    // qualifier, a second unqualified Handler binding in the same component would be a duplicate
    // binding.
    @Provides
    @Singleton
    public Handler provideResolverHandler(@Named("ResolverDaoLooperThread") HandlerThread handlerThread) {
        // getLooper() waits until the running thread has prepared its looper and returns null if
        // the thread is not alive, which is why the thread provider starts it before returning it.
        return new Handler(handlerThread.getLooper());
    }
    // The @Named qualifier keeps this HandlerThread apart from any other HandlerThread binding;
    // provideResolverHandler asks for it by the same string, and the two strings have to match
    // exactly or Dagger finds no binding.
    @Provides
    @Named("ResolverDaoLooperThread")
    @Singleton
    public HandlerThread provideResolverLooperThread() {
        // The thread name is the same string as the qualifier and is what appears in thread
        // listings.
        HandlerThread handlerThread = new HandlerThread("ResolverDaoLooperThread");
        // start() has to happen here, before the thread is handed out, because a Handler can only
        // be built from the looper of a running thread. Nothing in this module quits the thread,
        // so its looper keeps running.
        handlerThread.start();
        return handlerThread;
    }
    // ResponsiblePersonDao is imported from dao2, so here the return type and the built class are
    // the same dao2 class rather than a dao-package interface; injection points must ask for that
    // dao2 type.
    @Provides
    @Singleton
    public ResponsiblePersonDao provideResponsiblePersonDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.ResponsiblePersonDao(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public RouteHistoryDao provideRouteHistoryDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.RouteHistoryDao(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public StandardizedMaterialCustomFieldDao provideStandardizedMaterialCustomFieldDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.StandardizedMaterialCustomFieldDao(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public StandardizedMaterialCustomValueDao provideStandardizedMaterialCustomValueDao(Logger resolver, Context context, Handler resolverHandler) {
        // From here on several Dao-typed bindings are backed by dao2 classes named Repository;
        // callers still ask for the Dao type, and only lines like this one decide the concrete
        // class.
        return new lt.telnolor.tasker.core.dao2.StandardizedMaterialCustomValueRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    // StandardizedWorkCustomFieldRepositoryFactory takes this same DAO type from its provider, so
    // in a component that holds both modules the RepositoryModule repository receives the
    // singleton built here.
    @Provides
    @Singleton
    public StandardizedWorkCustomFieldDao provideStandardizedWorkCustomFieldDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.StandardizedWorkCustomFieldRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public StandardizedWorkCustomValueDao provideStandardizedWorkCustomValueDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.StandardizedWorkCustomValueRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public StandartizedMaterialDao provideStandartizedMaterialDao(Logger resolver, Context context, Handler resolverHandler) {
        // The interface StandartizedMaterialDao and its implementation
        // StandartizedMaterialRepository share the same spelling.
        return new lt.telnolor.tasker.core.dao2.StandartizedMaterialRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public StandartizedWorkDao provideStandartizedWorkDao(Logger resolver, Context context, Handler resolverHandler) {
        // Unlike the line above, the interface is StandartizedWorkDao but the class built is
        // StandardizedWorkRepository; a text search for one spelling will not find the other.
        return new lt.telnolor.tasker.core.dao2.StandardizedWorkRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public TabConfigurationDao provideTabConfigurationDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.TabConfigurationRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public TaskCustomFieldDao provideTaskCustomFieldDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.TaskCustomFieldRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public TaskCustomValueDao provideTaskCustomValueDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.TaskCustomValueRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    // MaterialBase and MateRepository use classes from app.task.repository.impl, which are
    // imported, so no full qualification is needed; the constructor arguments are the same three
    // as elsewhere.
    @Provides
    @Singleton
    public MaterialBase provideMaterialBase(Logger resolver, Context context, Handler resolverHandler) {
        return new MaterialBaseImpl(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public MateRepository provideMateRepository(Logger resolver, Context context, Handler resolverHandler) {
        return new MateRepositoryImpl(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public TaskRequestDao provideTaskRequestDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.TaskRequestDao(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public TaskRequestFileDao provideTaskRequestFileDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.TaskRequestFileDao(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public TaskStatusDao provideTaskStatusDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.TaskStatusDao(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public TaskTypeDao provideTaskTypeDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.TaskTypeDao(resolver, context.getContentResolver(), resolverHandler);
    }
    // This method and provideLocationMonitorEventRepository both construct
    // LocationProviderMonitorEventRepository, but they are separate bindings keyed by different
    // types. Each keeps its own singleton, so code injecting LocationProviderMonitorEventDao and
    // code injecting the dao2 class get two different objects.
    @Provides
    @Singleton
    public LocationProviderMonitorEventDao provideLocationProviderMonitorEventDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.LocationProviderMonitorEventRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public TravelDao provideTravelDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.TravelDao(resolver, context.getContentResolver(), resolverHandler);
    }
    // The CustomFieldRepository type is backed by ClientCustomFieldRepository;
    // CustomFieldRepositoryFactory calls this method for that type and rejects a null result.
    @Provides
    @Singleton
    public CustomFieldRepository provideCustomFieldRepository(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.ClientCustomFieldRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public UserDao provideUserDao(Logger resolver, Context context, Handler resolverHandler) {
        // This is the only fully qualified implementation here not taken from dao2: UserDao is
        // built as UserRepository from core.data.dao.resolver.
        return new lt.telnolor.tasker.core.data.dao.resolver.UserRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public CustomValueRepository provideCustomValueRepository(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.ClientCustomValueRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    // Dagger resolves by return type, so this method serves UserTaskTimeDao even though its name
    // says Repository; renaming it changes nothing for consumers, while a second UserTaskTimeDao
    // binding would be a duplicate.
    @Provides
    @Singleton
    public UserTaskTimeDao provideUserTaskTimeRepository(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.UserTaskTimeDao(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public ClientRepository provideClientRepository(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.ClientRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public WorkDao provideWorkDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.WorkRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public CoordinatesRepository provideCoordinatesRepository(Logger resolver, Context context, Handler resolverHandler) {
        // Here the naming runs the other way: the Repository-typed binding is built from the dao2
        // class CoordinatesDao.
        return new lt.telnolor.tasker.core.dao2.CoordinatesDao(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public WorkUserDao provideWorkUserDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.WorkUserRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public TaskEquipmentStore provideTaskEquipmentStore(Logger resolver, Context context, Handler resolverHandler) {
        // TaskEquipmentStoreImpl is the imported implementation from app.task.repository.impl.
        return new TaskEquipmentStoreImpl(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public EquipmentCustomFieldDao provideEquipmentCustomFieldDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.EquipmentCustomFieldRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public EquipmentCustomValueDao provideEquipmentCustomValueDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.EquipmentCustomValueRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public TaskEquipmentRepository provideTaskEquipmentRepository(Logger resolver, Context context, Handler resolverHandler) {
        // TaskEquipmentRepository is backed by EquipmentRepository from the imported n.a.equipment
        // package, not by a class from app.task.repository.impl like the neighbouring
        // TaskEquipmentStore.
        return new EquipmentRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public EquipmentFileDao provideEquipmentFileDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.EquipmentFileRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public EquipmentModelDao provideEquipmentModelDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.EquipmentModelRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    // The four evaluation bindings map interfaces from core.v.b.evaluation to store classes;
    // EvaluationEntityStore comes from core.data.dao.evaluation.resolver, while the form, note and
    // question stores come from core.v.b.evaluation.store.
    @Provides
    @Singleton
    public EvaluationEntityDao provideEvaluationEntityDao(Logger resolver, Context context, Handler resolverHandler) {
        return new EvaluationEntityStore(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public EvaluationFormDao provideEvaluationFormDao(Logger resolver, Context context, Handler resolverHandler) {
        return new EvaluationFormStore(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public EvaluationNoteDao provideEvaluationNoteDao(Logger resolver, Context context, Handler resolverHandler) {
        return new EvaluationNoteStore(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public EvaluationQuestionDao provideEvaluationQuestionDao(Logger resolver, Context context, Handler resolverHandler) {
        return new EvaluationQuestionStore(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public EventDao provideEventDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.EventRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public ExecutorDao provideExecutorDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.ExecutorRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public FileDao provideFileDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.FileRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    // The ImageDao built here is also the instance passed to NoteDao by provideNoteRepository, so
    // notes and every other ImageDao consumer in the component share one object.
    @Provides
    @Singleton
    public ImageDao provideImageDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.ImageRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public LocationProviderMonitorEventRepository provideLocationMonitorEventRepository(Logger resolver, Context context, Handler resolverHandler) {
        // Returns the dao2 class itself, imported by name, as its own binding type;
        // provideLocationProviderMonitorEventDao builds a second, separate instance of the same
        // class.
        return new lt.telnolor.tasker.core.dao2.LocationProviderMonitorEventRepository(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public MaterialRepository provideMaterialRepository(Logger resolver, Context context, Handler resolverHandler) {
        return new MaterialRepositoryImpl(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public MaterialTypeDao provideMaterialTypeDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.MaterialTypeDao(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public MessageDao provideMessageDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.MessageDao(resolver, context.getContentResolver(), resolverHandler);
    }
    // This is the only DAO provider with a fourth dependency: Dagger builds or reuses the ImageDao
    // singleton before calling it, so provideImageDao runs first the first time a NoteRepository
    // is needed.
    @Provides
    @Singleton
    public NoteRepository provideNoteRepository(Logger resolver, Context context, Handler resolverHandler, ImageDao imageDao) {
        // NoteDao's constructor takes the ImageDao before the Handler, unlike the three-argument
        // constructors above; since the two types differ, swapping them would not compile.
        return new lt.telnolor.tasker.core.dao2.NoteDao(resolver, context.getContentResolver(), imageDao, resolverHandler);
    }
    @Provides
    @Singleton
    public NotificationDao provideNotificationDao(Logger resolver, Context context, Handler resolverHandler) {
        return new lt.telnolor.tasker.core.dao2.NotificationDao(resolver, context.getContentResolver(), resolverHandler);
    }
    @Provides
    @Singleton
    public ObjectCustomFieldDao provideObjectCustomFieldDao(Logger resolver, Context context, Handler resolverHandler) {
        // ObjectCustomFieldDaoFactory is the factory that calls this method and checks its result
        // for null.
        return new lt.telnolor.tasker.core.dao2.ObjectCustomFieldDao(resolver, context.getContentResolver(), resolverHandler);
    }
}
