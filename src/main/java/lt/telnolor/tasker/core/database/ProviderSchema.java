/*
 * Keeps one process-wide EntityRegistry that maps database entity classes, SQL join view classes
 * and one extra path to content URIs, integer type codes, column arrays, table descriptors, labels
 * and validators for a content provider. The static initializer fills the registry through
 * registerAll before any static method can run, and then caches the TaskEntity column array. Most
 * public methods pass a single call through to the shared registry. getAllUris loops over it,
 * while getBaseUri and getUriForPath build URIs from a fixed authority string. Callers therefore
 * see a fully populated registry on first use and need no setup call of their own.
 */
package lt.telnolor.tasker.core.database;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.core.evaluations.models.AllEvalByForm;
import lt.telnolor.tasker.core.evaluations.models.AllEvalCreateJoin;
import lt.telnolor.tasker.core.evaluations.models.AllEvalFormFilled;
import lt.telnolor.tasker.core.evaluations.models.AllEvalWithAnswersJoin;
import lt.telnolor.tasker.core.evaluations.models.AllReportEvaluations;
import lt.telnolor.tasker.core.evaluations.models.AllTabAnswersJoin;
import lt.telnolor.tasker.core.evaluations.models.AllTabEvaluationsJoin;
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer;
import lt.telnolor.tasker.core.evaluations.models.EvaluationCriteria;
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;
import lt.telnolor.tasker.core.evaluations.models.EvaluationForm;
import lt.telnolor.tasker.core.evaluations.models.EvaluationNote;
import lt.telnolor.tasker.core.evaluations.models.EvaluationQuestion;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.ExecutorEntity;
import lt.telnolor.tasker.core.models.ImageEntity;
import lt.telnolor.tasker.core.models.LocationProviderMonitorEventEntity;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.core.models.MaterialTypeEntity;
import lt.telnolor.tasker.core.models.NoteEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.ObjectFileEntity;
import lt.telnolor.tasker.core.models.ObjectResponsiblePersonEntity;
import lt.telnolor.tasker.core.models.PlaceEntity;
import lt.telnolor.tasker.core.models.PlaceRecordEntity;
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity;
import lt.telnolor.tasker.core.models.RouteHistoryEntity;
import lt.telnolor.tasker.core.models.StandartizedMaterialEntity;
import lt.telnolor.tasker.core.models.StandartizedWorkEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskMateEntity;
import lt.telnolor.tasker.core.models.TaskRequestEntity;
import lt.telnolor.tasker.core.models.TaskRequestFileEntity;
import lt.telnolor.tasker.core.models.TaskStatusEntity;
import lt.telnolor.tasker.core.models.TaskTypeEntity;
import lt.telnolor.tasker.core.models.TravelEntity;
import lt.telnolor.tasker.core.models.UpdateInfoEntity;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.models.core.AllFinishTaskNotesImages;
import lt.telnolor.tasker.core.models.core.AllMaterials;
import lt.telnolor.tasker.core.models.core.AllMates;
import lt.telnolor.tasker.core.models.core.AllPlaces;
import lt.telnolor.tasker.core.models.core.AllTaskNotesImages;
import lt.telnolor.tasker.core.models.core.AllTaskWorkUsers;
import lt.telnolor.tasker.core.models.core.AllTasks;
import lt.telnolor.tasker.core.models.core.AllWorks;
import lt.telnolor.tasker.core.models.core.CoordinatesEntity;
import lt.telnolor.tasker.core.models.core.MateTaskJoin;
import lt.telnolor.tasker.core.models.core.MaterialsTaskJoin;
import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.models.core.NotesTaskJoin;
import lt.telnolor.tasker.core.models.core.NotificationTaskJoin;
import lt.telnolor.tasker.core.models.core.ObjectClientJoinEntity;
import lt.telnolor.tasker.core.models.core.OfficeEntity;
import lt.telnolor.tasker.core.models.core.PlaceRecordTaskJoin;
import lt.telnolor.tasker.core.models.core.RoutesTaskJoin;
import lt.telnolor.tasker.core.models.core.TaskLastTaskStatusJoin;
import lt.telnolor.tasker.core.models.core.TaskStatusJoinMapping;
import lt.telnolor.tasker.core.models.core.UserTaskTimeEntity;
import lt.telnolor.tasker.core.models.core.UserTaskTimeJoinMapping;
import lt.telnolor.tasker.core.models.core.WorkUserEntity;
import lt.telnolor.tasker.core.models.core.WorkUserJoinMapping;
import lt.telnolor.tasker.core.models.core.WorksTaskJoin;
import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.core.models.customfields.ClientCustomFieldEntity;
import lt.telnolor.tasker.core.models.customfields.ClientCustomValueEntity;
import lt.telnolor.tasker.core.models.customfields.EquipmentCustomFieldEntity;
import lt.telnolor.tasker.core.models.customfields.EquipmentCustomValueEntity;
import lt.telnolor.tasker.core.models.customfields.ObjectCustomFieldEntity;
import lt.telnolor.tasker.core.models.customfields.ObjectCustomValueEntity;
import lt.telnolor.tasker.core.models.customfields.StandardizedMaterialCustomFieldEntity;
import lt.telnolor.tasker.core.models.customfields.StandardizedMaterialCustomValueEntity;
import lt.telnolor.tasker.core.models.customfields.StandardizedWorkCustomFieldEntity;
import lt.telnolor.tasker.core.models.customfields.StandardizedWorkCustomValueEntity;
import lt.telnolor.tasker.core.models.customfields.TaskCustomFieldEntity;
import lt.telnolor.tasker.core.models.customfields.TaskCustomValueEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentActionEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentFileEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentModelEntity;
import lt.telnolor.tasker.core.models.event.EventEntity;
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.models.joins.AllMatesJoin;
import lt.telnolor.tasker.core.models.joins.AllObjectsJoin;
import lt.telnolor.tasker.core.models.joins.EquipmentModelActionJoin;
import lt.telnolor.tasker.core.models.joins.EquipmentModelJoin;
import lt.telnolor.tasker.core.models.joins.EvalQuestionFormJoin;
import lt.telnolor.tasker.core.models.joins.EvaluationQuestionFormAnswerCriteriaJoin;
import lt.telnolor.tasker.core.models.joins.EvaluationQuestionFormJoin;
import lt.telnolor.tasker.core.models.joins.EvaluationQuestionImageJoin;
import lt.telnolor.tasker.core.models.joins.NoteAndEvaluationNoteJoin;
import lt.telnolor.tasker.core.models.joins.ObjectResponsiblePersonJoin;
import lt.telnolor.tasker.core.models.joins.PlacesTaskPlaceRecordsJoin;
import lt.telnolor.tasker.core.models.joins.ResponsiblePersonClientObjectJoin;
import lt.telnolor.tasker.core.models.joins.TaskActionEquipmentEquipmentModelObjectJoin;
import lt.telnolor.tasker.core.models.joins.TaskRemarkImageValidationJoin;
import lt.telnolor.tasker.core.models.joins.TaskTaskStatusJoin;
import lt.telnolor.tasker.core.models.joins.UsersAndMatesJoin;
import lt.telnolor.tasker.core.notifications.NotificationEntity;
import lt.telnolor.tasker.core.validators.Validator;

public class ProviderSchema {

    /**
     * Shared by every static method here. Static initializers run in textual order, so this field
     * is assigned before the static block below; that is what lets registerAll find a non-null
     * registry.
     */
    static final EntityRegistry registry = new EntityRegistry();

    /**
     * Column names of TaskEntity, looked up once when the class loads and then reused, so callers
     * avoid a registry lookup for the most common table.
     */
    public static final String[] taskColumns;

    static {
        // Must come before the assignment of taskColumns: getColumns reads the registry, which
        // stays empty until registerAll fills it, so swapping these two lines would cache a lookup
        // made against an empty registry.
        registerAll();
        taskColumns = getColumns(TaskEntity.class);
    }


    /**
     * Lookup by class; the class has to be one of those registered in registerAll for the registry
     * to hold columns for it.
     */
    public static String[] getColumns(Class<? extends BaseDbEntity> entityClass) {
        return registry.getColumns(entityClass);
    }

    /**
     * Builds a new list on each call by walking registry indices from 0 up to getHolderCount() - 1
     * and taking the URI at each index, so the result follows the registry's own index order. For
     * example, with three holders it calls getUriAt(0), getUriAt(1) and getUriAt(2). An empty
     * registry gives an empty list.
     */
    public static List<Uri> getAllUris() {
        List<Uri> collected = new ArrayList<>();

        for (int i = 0; i < registry.getHolderCount(); i++) {
            collected.add(registry.getUriAt(i));
        }

        return collected;
    }

    /**
     * Parses a new Uri on every call. Its authority is the same literal that getUriForPath uses as
     * its prefix, so a change to one must be matched in the other, or URIs built by the two
     * methods will stop agreeing.
     */
    public static Uri getBaseUri() {
        return Uri.parse("content://lt.telnolor.tasker.demo.contentprovider");
    }

    /**
     * Reverse lookup from a URI back to the entity class; it pairs with getContentUri, which goes
     * from class to URI.
     */
    public static Class<? extends BaseDbEntity> getEntityClass(Uri uri) {
        return registry.getEntityClassForUri(uri);
    }

    /**
     * Returns the registry's holder for the class, typed as a TableDescriptor.
     */
    public static TableDescriptor getTableInfo(Class<? extends BaseDbEntity> entityClass) {
        return registry.getHolder(entityClass);
    }

    /**
     * Content URI the registry assigned to the class when it was registered.
     */
    public static Uri getContentUri(Class<? extends BaseDbEntity> entityClass) {
        return registry.getUri(entityClass);
    }

    /**
     * Appends the path after the authority and a slash without encoding it, so Uri.parse splits on
     * any slash inside it. For example, a path of "a/b" gives a URI with the two path segments "a"
     * and "b".
     */
    public static Uri getUriForPath(String path) {
        return Uri.parse("content://lt.telnolor.tasker.demo.contentprovider/" + path);
    }

    /**
     * Integer code the registry holds for the class, as opposed to getMatchCode, which looks up by
     * path string.
     */
    public static int getTypeCode(Class<? extends BaseDbEntity> entityClass) {
        return registry.getUriType(entityClass);
    }

    /**
     * Looks up by path string and not by class. This is how the code reserved by registerMockUri,
     * such as the one for "report_manager_uri", is reached, since that path has no entity class to
     * look up by.
     */
    public static int getMatchCode(String path) {
        return registry.getMockUriType(path);
    }

    /**
     * Keyed by the table and column names as strings, so callers that only have names, and no
     * entity class, can still get the validator list.
     */
    public static List<Validator> getValidators(String tableName, String columnName) {
        return registry.getValidatorsForTable(tableName, columnName);
    }

    /**
     * Asks the registry for the table label that belongs to the given name.
     */
    public static String resolveName(String name) {
        return registry.getTableLabel(name);
    }


    /**
     * Registers each plain table with registerEntity and each join view with
     * registerSqlJoinEntity. The holder-count check turns a second call into a no-op once anything
     * has been registered, so the static initializer and any other caller in the package can both
     * invoke it without duplicates. The check only tests for zero, so it does not notice a
     * registry that is partly filled.
     */
    static void registerAll() {
        // Local alias of the static field; every call below acts on the same shared registry.
        EntityRegistry registry2 = registry;
        if (registry2.getHolderCount() == 0) {
            // A new entity class needs its own call in this block. Without one, getColumns,
            // getContentUri, getTypeCode and getEntityClass have no entry for it, and getAllUris
            // leaves its URI out.
            registry2.registerEntity(PlaceRecordEntity.class);
            registry2.registerEntity(PlaceEntity.class);
            registry2.registerEntity(TaskEntity.class);

            registry2.registerEntity(TaskCustomFieldEntity.class);
            registry2.registerEntity(TaskCustomValueEntity.class);

            registry2.registerEntity(ClientEntity.class);
            registry2.registerEntity(ClientCustomFieldEntity.class);
            registry2.registerEntity(ClientCustomValueEntity.class);

            registry2.registerEntity(MaterialEntity.class);
            registry2.registerEntity(MaterialTypeEntity.class);
            registry2.registerEntity(NoteEntity.class);
            registry2.registerEntity(ImageEntity.class);
            registry2.registerEntity(ObjectEntity.class);
            registry2.registerEntity(ObjectCustomFieldEntity.class);
            registry2.registerEntity(ObjectCustomValueEntity.class);
            registry2.registerEntity(RouteHistoryEntity.class);

            registry2.registerEntity(StandartizedMaterialEntity.class);
            registry2.registerEntity(StandardizedMaterialCustomFieldEntity.class);
            registry2.registerEntity(StandardizedMaterialCustomValueEntity.class);
            registry2.registerEntity(StandartizedWorkEntity.class);
            registry2.registerEntity(StandardizedWorkCustomFieldEntity.class);
            registry2.registerEntity(StandardizedWorkCustomValueEntity.class);
            registry2.registerEntity(EquipmentCustomFieldEntity.class);
            registry2.registerEntity(EquipmentCustomValueEntity.class);
            registry2.registerEntity(TaskTypeEntity.class);

            registry2.registerEntity(WorkEntity.class);
            registry2.registerEntity(ResponsiblePersonEntity.class);

            registry2.registerEntity(UserEntity.class);

            registry2.registerEntity(TaskMateEntity.class);

            registry2.registerEntity(FileEntity.class);
            registry2.registerEntity(EventEntity.class);
            registry2.registerEntity(TabConfigurationEntity.class);
            registry2.registerEntity(UpdateInfoEntity.class);
            registry2.registerEntity(CoordinatesEntity.class);

            registry2.registerEntity(WorkUserEntity.class);
            registry2.registerEntity(UserTaskTimeEntity.class);
            registry2.registerEntity(TaskStatusEntity.class);
            registry2.registerEntity(MessageEntity.class);
            registry2.registerEntity(NotificationEntity.class);
            registry2.registerEntity(OfficeEntity.class);

            registry2.registerEntity(TravelEntity.class);
            registry2.registerEntity(LocationProviderMonitorEventEntity.class);
            registry2.registerEntity(ObjectResponsiblePersonEntity.class);
            registry2.registerEntity(TaskRequestEntity.class);
            registry2.registerEntity(TaskRequestFileEntity.class);
            registry2.registerEntity(ObjectFileEntity.class);
            registry2.registerEntity(ExecutorEntity.class);


            registry2.registerEntity(EquipmentModelEntity.class);
            registry2.registerEntity(EquipmentEntity.class);

            registry2.registerEntity(EquipmentActionEntity.class);

            registry2.registerEntity(EquipmentFileEntity.class);

            // From here on, classes that combine several tables are registered as SQL join
            // entities, so the registry handles them as join views rather than as plain tables. A
            // class has to go through the method that matches its kind.
            registry2.registerSqlJoinEntity(AllTasks.class);
            registry2.registerSqlJoinEntity(AllWorks.class);
            registry2.registerSqlJoinEntity(AllMaterials.class);
            registry2.registerSqlJoinEntity(AllPlaces.class);
            registry2.registerSqlJoinEntity(AllMates.class);
            registry2.registerSqlJoinEntity(UsersAndMatesJoin.class);
            registry2.registerSqlJoinEntity(AllTaskWorkUsers.class);
            registry2.registerSqlJoinEntity(ObjectClientJoinEntity.class);
            registry2.registerSqlJoinEntity(ResponsiblePersonClientObjectJoin.class);
            registry2.registerSqlJoinEntity(TaskTaskStatusJoin.class);
            registry2.registerSqlJoinEntity(WorksTaskJoin.class);
            registry2.registerSqlJoinEntity(MaterialsTaskJoin.class);
            registry2.registerSqlJoinEntity(NotesTaskJoin.class);

            registry2.registerSqlJoinEntity(TaskRemarkImageValidationJoin.class);
            registry2.registerSqlJoinEntity(RoutesTaskJoin.class);
            registry2.registerSqlJoinEntity(PlaceRecordTaskJoin.class);
            registry2.registerSqlJoinEntity(MateTaskJoin.class);
            registry2.registerSqlJoinEntity(NotificationTaskJoin.class);

            registry2.registerSqlJoinEntity(EquipmentModelJoin.class);
            registry2.registerSqlJoinEntity(EquipmentModelActionJoin.class);

            registry2.registerSqlJoinEntity(TaskActionEquipmentEquipmentModelObjectJoin.class);

            // The evaluation tables are plain registrations placed after a run of join views.
            // Because the count check guards the whole block, this mixed order has no effect on
            // the no-op behaviour of repeat calls.
            registry2.registerEntity(EvaluationEntity.class);
            registry2.registerEntity(EvaluationAnswer.class);
            registry2.registerEntity(EvaluationCriteria.class);
            registry2.registerEntity(EvaluationForm.class);
            registry2.registerEntity(EvaluationQuestion.class);
            registry2.registerEntity(EvaluationNote.class);
            registry2.registerSqlJoinEntity(AllTabEvaluationsJoin.class);
            registry2.registerSqlJoinEntity(AllTabAnswersJoin.class);
            registry2.registerSqlJoinEntity(AllEvalFormFilled.class);
            registry2.registerSqlJoinEntity(AllEvalCreateJoin.class);
            registry2.registerSqlJoinEntity(AllEvalByForm.class);
            registry2.registerSqlJoinEntity(AllReportEvaluations.class);
            registry2.registerSqlJoinEntity(AllEvalWithAnswersJoin.class);

            registry2.registerSqlJoinEntity(TaskLastTaskStatusJoin.class);
            registry2.registerSqlJoinEntity(WorkUserJoinMapping.class);
            registry2.registerSqlJoinEntity(UserTaskTimeJoinMapping.class);
            registry2.registerSqlJoinEntity(TaskStatusJoinMapping.class);

            registry2.registerSqlJoinEntity(AllTaskNotesImages.class);
            registry2.registerSqlJoinEntity(AllFinishTaskNotesImages.class);

            registry2.registerSqlJoinEntity(AllObjectsJoin.class);
            registry2.registerSqlJoinEntity(PlacesTaskPlaceRecordsJoin.class);
            registry2.registerSqlJoinEntity(ObjectResponsiblePersonJoin.class);
            // The only registration without an entity class: it reserves a path string whose code
            // is read back through getMatchCode. Nothing here maps it to a class, so only
            // path-based lookups reach it.
            registry2.registerMockUri("report_manager_uri");

            // The evaluation question joins are registered after the mock path, in the same
            // guarded block, so they are added on the first call only, like every other entry.
            registry2.registerSqlJoinEntity(EvaluationQuestionFormJoin.class);
            registry2.registerSqlJoinEntity(EvalQuestionFormJoin.class);
            registry2.registerSqlJoinEntity(EvaluationQuestionFormAnswerCriteriaJoin.class);
            registry2.registerSqlJoinEntity(EvaluationQuestionImageJoin.class);

            registry2.registerSqlJoinEntity(NoteAndEvaluationNoteJoin.class);
            // Last registration in the block; a class added after it still runs only on the first
            // call, as long as it stays inside the count check.
            registry2.registerSqlJoinEntity(AllMatesJoin.class);


        }
    }
}
