/*
 * Turns an entity class and a map of request options into a Retrofit download Call on the
 * TaskerApi held inside the ApiWrapper. The method first reads the optional "page", "version" and
 * "app_version" entries, filling in defaults for any that are missing. It then checks the service
 * and the model class. Finally it walks one ordered chain of isAssignableFrom tests, and the first
 * type the model is assignable to picks the endpoint. Because the first match wins, a model that
 * extends more than one listed type gets the endpoint of the earliest branch. A model that matches
 * no branch ends in an IllegalArgumentException that names the class.
 */
package lt.telnolor.tasker.core.sync2.translators;

import com.google.common.base.Strings;

import java.util.Map;

import lt.telnolor.tasker.core.evaluations.models.EvaluationForm;
import lt.telnolor.tasker.core.evaluations.models.EvaluationQuestionWithCriteria;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.ExecutorEntity;
import lt.telnolor.tasker.core.models.ImageEntity;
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
import lt.telnolor.tasker.core.models.TaskTypeEntity;
import lt.telnolor.tasker.core.models.TravelEntity;
import lt.telnolor.tasker.core.models.UpdateInfoEntity;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.models.core.OfficeEntity;
import lt.telnolor.tasker.core.models.core.WorkUserEntity;
import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.core.models.customfields.ClientCustomFieldEntity;
import lt.telnolor.tasker.core.models.customfields.EquipmentCustomFieldEntity;
import lt.telnolor.tasker.core.models.customfields.ObjectCustomFieldEntity;
import lt.telnolor.tasker.core.models.customfields.StandardizedMaterialCustomFieldEntity;
import lt.telnolor.tasker.core.models.customfields.StandardizedWorkCustomFieldEntity;
import lt.telnolor.tasker.core.models.customfields.TaskCustomFieldEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentActionEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentFileEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentModelEntity;
import lt.telnolor.tasker.core.models.event.EventEntity;
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;

import app.network.api.NetworkEntity;
import app.network.api.Translator;
import app.network.wrap.ApiWrapper;

import retrofit2.Call;

@SuppressWarnings("ConstantConditions")
public class TaskerDownloadTranslator implements Translator<ApiWrapper, Call> {
    /**
     * Preconditions are a non-null queryParams, a service whose get() returns a TaskerApi, and a
     * non-null entityModel, and each is reported as an IllegalArgumentException. A map entry of
     * the wrong Java type fails on its cast with a ClassCastException instead. The returned Call
     * is only built here and is not executed.
     */
    @Override
    public Call translate(ApiWrapper service, Class<? extends NetworkEntity> entityModel, Map<String, Object> queryParams) throws IllegalArgumentException {
        //region check
        if (queryParams == null) {
            throw new IllegalArgumentException("queryParams == null");
        }
        // Page defaults to -1 when the key is absent. If the key is present but mapped to null,
        // page becomes null, because containsKey is true and get returns null. The value is passed
        // through untouched to every paged endpoint.
        Integer page = -1;
        if (queryParams.containsKey("page")) {
            page = (Integer) queryParams.get("page");
        }
        // The stored value must be a boxed Long. An autoboxed int such as 5 stored under "version"
        // is an Integer, so the cast throws a ClassCastException; it has to be stored as 5L. When
        // the key is absent, version starts at 0.
        Long version = 0L;
        if (queryParams.containsKey("version")) {
            version = (Long) queryParams.get("version");
        }
        // Only the UpdateInfoEntity branch reads appVersion; every other endpoint ignores it.
        String appVersion = null;
        if (queryParams.containsKey("app_version")) {
            appVersion = (String) queryParams.get("app_version");
        }
        // The service is checked only after the map is parsed. A badly typed map entry therefore
        // surfaces as a ClassCastException even when service is also null.
        if (service == null) {
            throw new IllegalArgumentException("service == null");
        } else if (!(service.get() instanceof TaskerApi)) {
            throw new IllegalArgumentException("service.get() !instanceOf TaskerApi");
        }
        TaskerApi taskerApi = (TaskerApi) service.get();
        if (entityModel == null) {
            throw new IllegalArgumentException("entityModel == null");
        }
        // This guard sits first so that update requests without a usable app version never reach
        // the update branch below. For example, app_version "" or an absent key throws here, while
        // a non-empty value falls through to downloadUpdates.
        if (UpdateInfoEntity.class.isAssignableFrom(entityModel) && Strings.isNullOrEmpty(appVersion)) {
            throw new IllegalArgumentException("appVersion == null");
        } else if (ClientEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadClients(page, version);
        } else if (UpdateInfoEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadUpdates(appVersion);
        } else if (UserEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadUsers();
        } else if (ResponsiblePersonEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadResponsiblePerson(page, version);
        } else if (ObjectEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadObjects(page, version);
        } else if (TaskTypeEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadTaskTypes(page, version);
        } else if (PlaceEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadPlaces(page, version);
        } else if (MaterialTypeEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadMaterialTypes(page, version);
        } else if (StandartizedMaterialEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadStandartizedMaterials(page, version);
        } else if (StandartizedWorkEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadStandartizedWorks(page, version);
        } else if (PlaceRecordEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadPlaceRecords(page, version);
        } else if (TaskMateEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadMates(page, version);
        } else if (MaterialEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadMaterials(page, version);
        } else if (WorkEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadWorks(page, version);
        } else if (NoteEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadNotes(page, version);
        } else if (RouteHistoryEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadRouteHistories(page, version);
        } else if (TabConfigurationEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadTabConfigurations(page, version);
        } else if (TaskEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadTasks(page, version);
        } else if (FileEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadFiles(page, version);
        } else if (WorkUserEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadWorkUsers(page, version);
        } else if (EvaluationForm.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadEvaluationForms(page, version);
        } else if (EvaluationQuestionWithCriteria.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadEvaluationQuestions(page, version);
        } else if (MessageEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadMessages(page, version);
        } else if (OfficeEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadOffices(page, version);
        } else if (ObjectResponsiblePersonEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadObjectResponsiblePerson(page, version);
        } else if (EventEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadEvents();
        } else if (TravelEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.getTravel();
        } else if (ImageEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadNoteImageList(page, version);
        } else if (ObjectFileEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadObjectsFileList(page, version);
        } else if (EquipmentModelEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadEquipmentModels(page, version);
        } else if (EquipmentEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadEquipments(page, version);
        } else if (EquipmentFileEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadEquipmentFiles(page, version);
        } else if (EquipmentActionEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.downloadEquipmentActions(page, version);
        } else if (TaskCustomFieldEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.getTaskCustomFields(page, version);
        } else if (StandardizedWorkCustomFieldEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.getStandardizedWorkCustomFields(page, version);
        } else if (StandardizedMaterialCustomFieldEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.getStandardizedMaterialCustomFields(page, version);
        } else if (ObjectCustomFieldEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.getObjectCustomFields(page, version);
        } else if (ClientCustomFieldEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.getClientCustomFields(page, version);
        } else if (EquipmentCustomFieldEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.getEquipmentCustomFields(page, version);
        } else if (ExecutorEntity.class.isAssignableFrom(entityModel)) {
            // ExecutorEntity is the last branch. Any model that reaches past it, UpdateInfoEntity
            // included once it has a valid app version, has already been handled or falls to the
            // exception below.
            return taskerApi.downloadExecutors(page, version);
        }
        //endregion

        throw new IllegalArgumentException("Can't translate network call for the entity model " + entityModel.getName());
    }
}
