/*
 * Declares the sync server's HTTP endpoints as a Retrofit service interface. Retrofit builds the
 * implementation at runtime, and each method returns an unexecuted Call that the caller runs once
 * with execute() or enqueue(). Most reference-data reads are paged GETs that take a page number
 * and a version value and return a PageableEntity wrapper. Creates POST a NetworkEntity, or a
 * MultipartBody for files, and updates PUT to the record's guid path. Every fixed path starts with
 * a slash, so Retrofit resolves it against the host root of the base URL and drops any path
 * segment the base URL carries.
 */
package lt.telnolor.tasker.core.sync2.services;

import java.util.List;

import lt.telnolor.network.entities.generic.PageableEntity;
import lt.telnolor.network.response_converter.entities.EmptyNetworkEntity;
import lt.telnolor.tasker.core.evaluations.models.EvaluationForm;
import lt.telnolor.tasker.core.evaluations.models.EvaluationQuestionWithCriteria;
import lt.telnolor.tasker.core.evaluations.models.EvaluationWithAnswers;
import lt.telnolor.tasker.core.evaluations.models.FirstDataEvaluation;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.ExecutorEntity;
import lt.telnolor.tasker.core.models.FirstDataEntity;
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
import lt.telnolor.tasker.core.models.ServerTaskEntity;
import lt.telnolor.tasker.core.models.StandartizedMaterialEntity;
import lt.telnolor.tasker.core.models.StandartizedWorkEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskMateEntity;
import lt.telnolor.tasker.core.models.TaskRequestEntity;
import lt.telnolor.tasker.core.models.TaskRequestFileEntity;
import lt.telnolor.tasker.core.models.TaskTypeEntity;
import lt.telnolor.tasker.core.models.TravelEntity;
import lt.telnolor.tasker.core.models.UnassignedTaskEntity;
import lt.telnolor.tasker.core.models.UpdateInfoEntity;
import lt.telnolor.tasker.core.models.UserDataEntity;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.models.core.CoordinatesEntity;
import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.models.core.OfficeEntity;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.models.core.SettingsEntity;
import lt.telnolor.tasker.core.models.core.UserTaskTimeEntity;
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
import lt.telnolor.tasker.core.models.file.ServerFileEntity;
import lt.telnolor.tasker.core.objecthistory.ObjectHistoryEntity;
import lt.telnolor.tasker.core.unassigned.detail.TaskRequestJob;

import app.network.api.NetworkEntity;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface TaskerApi {

    /**
     * A single settings object is returned with no paging or version parameters, unlike the list
     * endpoints below.
     */
    @GET("/api/v1/setting")
    Call<SettingsEntity> downloadSettings();

    /**
     * Both query values are boxed, and Retrofit leaves out any query parameter whose value is
     * null. A call with (1, 5L) requests /api/v1/tabs?page=1&version=5, while (1, null) requests
     * /api/v1/tabs?page=1 only.
     */
    @GET("/api/v1/tabs")
    Call<PageableEntity<TabConfigurationEntity>> downloadTabConfigurations(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v1/materialtypes")
    Call<PageableEntity<MaterialTypeEntity>> downloadMaterialTypes(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v1/standartizedmaterials")
    Call<PageableEntity<StandartizedMaterialEntity>> downloadStandartizedMaterials(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v1/standartizedworks")
    Call<PageableEntity<StandartizedWorkEntity>> downloadStandartizedWorks(@Query("page") Integer page, @Query("version") Long time);

    /**
     * The response is one FirstDataEvaluation object rather than a page wrapper, so no page or
     * version is sent.
     */
    @GET("/api/v1/evaluation/first/data")
    Call<FirstDataEvaluation> downloadFirstDataEvaluation();

    @GET("/api/v1/routehistories")
    Call<PageableEntity<RouteHistoryEntity>> downloadRouteHistories(@Query("page") Integer page, @Query("version") Long time);

    /**
     * Mates are read and created on the v2 path, but putMate below targets v3. Each endpoint must
     * keep the version it declares.
     */
    @GET("/api/v2/mates")
    Call<PageableEntity<TaskMateEntity>> downloadMates(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v1/evaluation/forms")
    Call<PageableEntity<EvaluationForm>> downloadEvaluationForms(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v1/evaluations")
    Call<PageableEntity<EvaluationWithAnswers>> downloadEvaluations(@Query("page") Integer page, @Query("version") Long time);

    /**
     * The POST response is parsed with the same PageableEntity type as downloadEvaluations, not as
     * a single evaluation.
     */
    @POST("/api/v1/evaluations")
    Call<PageableEntity<EvaluationWithAnswers>> postEvaluationWithAnswers(@Body NetworkEntity entity);

    @GET("/api/v1/objectresponsiblepeople")
    Call<PageableEntity<ObjectResponsiblePersonEntity>> downloadObjectResponsiblePerson(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v1/evaluation/questions")
    Call<PageableEntity<EvaluationQuestionWithCriteria>> downloadEvaluationQuestions(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v1/equipmentactions")
    Call<PageableEntity<EquipmentActionEntity>> downloadEquipmentActions(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v1/equipmentmodels")
    Call<PageableEntity<EquipmentModelEntity>> downloadEquipmentModels(@Query("page") Integer page, @Query("version") Long time);

    /**
     * The app version string goes out as the app_version query parameter; a null value omits it.
     */
    @GET("/api/v1/first/data")
    Call<FirstDataEntity> downloadFirstData(@Query("app_version") String version);

    /**
     * The converter must accept a bare JSON list here, because the result is a plain List and not
     * a PageableEntity.
     */
    @GET("/api/v1/updates")
    Call<List<UpdateInfoEntity>> downloadUpdates(@Query("app_version") String version);

    @GET("/api/v2/objects")
    Call<PageableEntity<ObjectEntity>> downloadObjects(@Query("page") Integer page, @Query("version") Long time);

    /**
     * The guid is put into the path and URL-encoded by Retrofit by default. No page or version is
     * sent, so one call returns only what that single wrapper holds.
     */
    @GET("/api/v2/task/objecthistory/{guid}")
    Call<PageableEntity<ObjectHistoryEntity>> downloadObjectHistory(@Path("guid") String objectGuid);

    @GET("/api/v2/clients")
    Call<PageableEntity<ClientEntity>> downloadClients(@Query("page") Integer page, @Query("version") Long time);

    /**
     * The configured converter serializes the NetworkEntity body, and the server's reply is parsed
     * back as a ClientEntity.
     */
    @POST("/api/v2/clients")
    Call<ClientEntity> postClient(@Body NetworkEntity clientEntity);

    @GET("/api/v1/responsiblepeople")
    Call<PageableEntity<ResponsiblePersonEntity>> downloadResponsiblePerson(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v1/placerecords")
    Call<PageableEntity<PlaceRecordEntity>> downloadPlaceRecords(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v1/places")
    Call<PageableEntity<PlaceEntity>> downloadPlaces(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v1/notes")
    Call<PageableEntity<NoteEntity>> downloadNotes(@Query("page") Integer page, @Query("version") Long time);

    @POST("/api/v1/notes")
    Call<NoteEntity> postNote(@Body NetworkEntity noteEntity);

    /**
     * This lists object files across all objects with paging, while the guid-based variant below
     * lists one object's files without paging.
     */
    @GET("/api/v1/object/files/list")
    Call<PageableEntity<ObjectFileEntity>> downloadObjectsFileList(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v1/objects/{guid}/files")
    Call<PageableEntity<ObjectFileEntity>> downloadObjectsFileListByObject(@Path("guid") String objectGuid);

    @GET("/api/v1/file/list")
    Call<PageableEntity<ServerFileEntity>> downloadFiles(@Query("page") Integer page, @Query("version") Long time);

    /**
     * It shares its path with the GET above, which lists files, while this POST uploads them. The
     * caller builds the whole MultipartBody, including its parts and boundary.
     */
    @POST("/api/v1/objects/{guid}/files")
    Call<ObjectFileEntity> postObjectsFileListByObject(@Path("guid") String objectGuid, @Body MultipartBody body);

    @POST("/api/v1/objectresponsiblepeople")
    Call<ObjectResponsiblePersonEntity> postObjectResponsiblePerson(@Body NetworkEntity entity);

    @POST("/api/v1/routehistories")
    Call<RouteHistoryEntity> postRouteHistory(@Body NetworkEntity entity);

    @GET("/api/v1/messages")
    Call<PageableEntity<MessageEntity>> downloadMessages(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v3/executors")
    Call<PageableEntity<ExecutorEntity>> downloadExecutors(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v1/materials")
    Call<PageableEntity<MaterialEntity>> downloadMaterials(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v1/works")
    Call<PageableEntity<WorkEntity>> downloadWorks(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v1/works/users")
    Call<PageableEntity<WorkUserEntity>> downloadWorkUsers(@Query("page") Integer page, @Query("version") Long time);

    @POST("/api/v1/works/users")
    Call<WorkUserEntity> postWorksUsers(@Body NetworkEntity entity);

    @GET("/api/v1/offices")
    Call<PageableEntity<OfficeEntity>> downloadOffices(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v1/equipments")
    Call<PageableEntity<EquipmentEntity>> downloadEquipments(@Query("page") Integer page, @Query("version") Long time);

    /**
     * Users come back as a plain list, with no page or version arguments.
     */
    @GET("/api/v1/users")
    Call<List<UserEntity>> downloadUsers();

    /**
     * Retrofit buffers a non-streaming ResponseBody in memory, and the caller still has to close
     * it to release the connection.
     */
    @GET("/api/v1/logout")
    Call<ResponseBody> logout();

    @PUT("/api/v1/user/password/reset")
    Call<ResponseBody> passwordReset(@Body NetworkEntity entity);

    @GET("/api/v1/files/{guid}")
    @Streaming
    Call<ResponseBody> downloadFile(@Path("guid") String fileName);

    @GET("/api/v3/tasks/{guid}/summary")
    @Streaming
    Call<ResponseBody> downloadTaskSummaryPDF(@Path("guid") String taskGUID);

    @GET("/api/v3/tasks/{guid}/signature")
    @Streaming
    Call<ResponseBody> downloadTaskSignature(@Path("guid") String taskGUID);

    @POST("/api/v3/tasks/{guid}/signatures")
    Call<ResponseBody> postTaskSignature(@Path("guid") String taskGUID, @Body MultipartBody body);

    @GET("/api/v2/pictures")
    Call<PageableEntity<ImageEntity>> downloadNoteImageList(@Query("page") Integer page, @Query("version") Long time);

    /**
     * The whole request URL comes from the argument, whatever its name says. A relative value is
     * resolved against the base URL, and an absolute one is used as given.
     */
    @GET
    @Streaming
    Call<ResponseBody> getNoteImageStream(@Url String guid);

    @POST("/api/v1/tasks/{guid}/files")
    Call<FileEntity> postFile(@Path("guid") String taskGuid,
                              @Body MultipartBody body);

    /**
     * The DELETE response is parsed as EmptyNetworkEntity, so success is judged from the status
     * and not from any returned fields.
     */
    @DELETE("/api/v2/pictures/{guid}")
    Call<EmptyNetworkEntity> deleteNoteImage(@Path("guid") String guid);

    @POST("/api/v2/tasks/requests")
    Call<TaskRequestEntity> postTaskRequest(@Body NetworkEntity noteEntity);

    @POST("/api/v1/users/tasks/times")
    Call<UserTaskTimeEntity> postUsersTaskTimes(@Body NetworkEntity noteEntity);

    @POST("/api/v1/travels")
    Call<TravelEntity> postTravel(@Body NetworkEntity noteEntity);

    @PUT("/api/v1/user/coordinates")
    Call<CoordinatesEntity> putCoordinates(@Body NetworkEntity noteEntity);

    @Streaming
    @GET("/api/v1/apk")
    Call<ResponseBody> getApkFile();

    @POST("/api/v1/errors")
    Call<ResponseBody> postBugReport(@Body MultipartBody messageBody);

    @PUT("/api/v1/user/online")
    Call<ResponseBody> putOnline();

    /**
     * The same path answers GET for the check and PUT for reporting success.
     */
    @GET("/api/v1/user/gcm")
    Call<ResponseBody> getGcmCheck();

    @PUT("/api/v1/user/gcm")
    Call<ResponseBody> putCheckGcmSuccess();

    @GET("/api/v1/user")
    Call<OwnerEntity> downloadUserInfo();

    @Streaming
    @GET()
    Call<ResponseBody> getFileFromDynamicUrl(@Url String url);

    /**
     * The whole body is read into memory before the Call completes, so it suits small payloads.
     */
    @GET()
    Call<ResponseBody> getDataFromDynamicUrl(@Url String url);

    @PUT("/api/v1/onlinerequest/confirm/{guid}")
    Call<ResponseBody> putConfirm(@Path("guid") String confirmGuid);

    /**
     * The custom-field lists for clients, objects, equipment, tasks, standardized materials and
     * works are paged the same way, each on the API version its path declares.
     */
    @GET("/api/v2/clients/customfields")
    Call<PageableEntity<ClientCustomFieldEntity>> getClientCustomFields(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v2/objects/customfields")
    Call<PageableEntity<ObjectCustomFieldEntity>> getObjectCustomFields(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v1/equipments/customfields")
    Call<PageableEntity<EquipmentCustomFieldEntity>> getEquipmentCustomFields(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v3/tasks/customfields")
    Call<PageableEntity<TaskCustomFieldEntity>> getTaskCustomFields(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v2/standartizedmaterials/customfields")
    Call<PageableEntity<StandardizedMaterialCustomFieldEntity>> getStandardizedMaterialCustomFields(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v2/standartizedworks/customfields")
    Call<PageableEntity<StandardizedWorkCustomFieldEntity>> getStandardizedWorkCustomFields(@Query("page") Integer page, @Query("version") Long time);

    @GET("/api/v1/tasktypes")
    Call<PageableEntity<TaskTypeEntity>> downloadTaskTypes(@Query("page") Integer page, @Query("version") Long time);

    @PUT("/api/v1/confirms/{confirm_guid}/event/log")
    Call<ResponseBody> putEventConfirmed(@Path("confirm_guid") String confirmGuid);

    /**
     * The upload needs the request's guid, so the task request it belongs to comes first in the
     * call sequence.
     */
    @POST("/api/v2/tasks/requests/{request_guid}/files")
    Call<TaskRequestFileEntity> postTaskRequestFile(@Path("request_guid") String requestGuid, @Body MultipartBody body);

    /**
     * The body is typed as UserDataEntity directly instead of the NetworkEntity used by the other
     * writes.
     */
    @PUT("/api/v1/user/data")
    Call<ResponseBody> putUserData(@Body UserDataEntity entity);

    /**
     * Events come back as a plain list with no paging arguments.
     */
    @GET("/api/v1/event/log")
    Call<List<EventEntity>> downloadEvents();

    @GET("/api/v1/equipment/files/list")
    Call<PageableEntity<EquipmentFileEntity>> downloadEquipmentFiles(@Query("page") Integer page, @Query("version") Long time);

    /**
     * The path segment is singular "file" here, while uploads for the same guid go to "files"
     * below.
     */
    @GET("/api/v1/equipment/{guid}/file")
    @Streaming
    Call<ResponseBody> getEquipmentFile(@Path("guid") String guid);

    @POST("/api/v1/equipment/{guid}/files")
    Call<EquipmentFileEntity> postEquipmentsFile(@Path("guid") String guid, @Body MultipartBody body);

    @POST("/api/v1/equipments")
    Call<EquipmentEntity> postEquipments(@Body NetworkEntity entity);

    @PUT("/api/v1/equipments/{guid}")
    Call<EquipmentEntity> putEquipments(@Path("guid") String guid, @Body NetworkEntity entity);

    /**
     * The response of both equipment-action writes is parsed as EquipmentEntity, not
     * EquipmentActionEntity.
     */
    @POST("/api/v1/equipmentactions")
    Call<EquipmentEntity> postEquipmentAction(@Body NetworkEntity entity);

    @PUT("/api/v1/equipmentactions/{guid}")
    Call<EquipmentEntity> putEquipmentAction(@Path("guid") String guid, @Body NetworkEntity entity);

    @POST("/api/v1/materials")
    Call<MaterialEntity> postMaterial(@Body NetworkEntity entity);

    /**
     * Unlike postFile, no guid is in the path, so anything linking the picture to a note must
     * travel inside the multipart parts.
     */
    @POST("/api/v2/notes/pictures")
    Call<ImageEntity> postNoteImage(@Body MultipartBody imageBody);

    /**
     * This reads travels from the singular "travel" path as a plain list, while writes use the
     * plural "travels".
     */
    @GET("/api/v1/travel")
    Call<List<TravelEntity>> getTravel();

    @POST("/api/v1/works")
    Call<WorkEntity> postWork(@Body NetworkEntity noteEntity);

    @POST("/api/v2/mates")
    Call<TaskMateEntity> postMate(@Body NetworkEntity entity);

    /**
     * The guid in the path picks the task to update, and the body carries the new field values.
     */
    @PUT("/api/v3/tasks/{guid}")
    Call<TaskEntity> putTask(@Path("guid") String guid, @Body NetworkEntity entity);

    @POST("/api/v3/tasks")
    Call<TaskEntity> postTask(@Body NetworkEntity entity);

    /**
     * The second query value is named version here, but it is sent exactly as the time argument of
     * the other paged reads.
     */
    @GET("/api/v3/tasks")
    Call<PageableEntity<ServerTaskEntity>> downloadTasks(@Query("page") Integer page, @Query("version") Long version);

    @POST("/api/v1/responsiblepeople")
    Call<ResponsiblePersonEntity> postResponsiblePerson(@Body NetworkEntity entity);

    @PUT("/api/v1/placerecords/{guid}")
    Call<PlaceRecordEntity> putPlaceRecord(@Path("guid") String guid, @Body NetworkEntity placeRecord);

    @PUT("/api/v1/objectresponsiblepeople/{guid}")
    Call<ObjectResponsiblePersonEntity> putObjectResponsiblePerson(@Path("guid") String guid, @Body NetworkEntity entity);

    /**
     * Log files and database uploads go out as multipart bodies that the caller builds, and any
     * reply is read only as a raw ResponseBody.
     */
    @POST("/api/v1/logs")
    Call<ResponseBody> postLogFile(@Body MultipartBody messageBody);

    @POST("/api/v2/databases")
    Call<ResponseBody> postDatabase(@Body MultipartBody body);

    /**
     * The DELETE reply is parsed as a RouteHistoryEntity.
     */
    @DELETE("/api/v1/routehistories/{guid}")
    Call<RouteHistoryEntity> deleteRouteHistory(@Path("guid") String guid);

    @PUT("/api/v1/user/registration/id")
    Call<ResponseBody> putRegistrationId(@Body NetworkEntity entity);

    @POST("/api/v1/signatures")
    Call<ResponseBody> postUserSignature(@Body MultipartBody body);

    /**
     * The reply is parsed as the updated TaskEntity.
     */
    @POST("/api/v3/tasks/{guid}/remotes/signs")
    Call<TaskEntity> postTaskClientSignatureRequest(@Path("guid") String guid,
                                                          @Body NetworkEntity body);

    @PUT("/api/v3/tasks/{task_guid}/histories")
    Call<ResponseBody> putTaskStatus(@Path("task_guid") String guid, @Body NetworkEntity body);


    @PUT("/api/v1/works/{guid}")
    Call<WorkEntity> putWork(@Path("guid") String guid, @Body NetworkEntity noteEntity);

    /**
     * Only the message guid is sent, with an empty PUT body.
     */
    @PUT("/api/v1/messages/{guid}")
    Call<ResponseBody> putMessage(@Path("guid") String id);

    @PUT("/api/v1/notes/{guid}")
    Call<NoteEntity> putNote(@Path("guid") String noteGuid, @Body NetworkEntity noteEntity);

    @PUT("/api/v1/materials/{guid}")
    Call<MaterialEntity> putMaterial(@Path("guid") String materialGUID, @Body NetworkEntity materialEntity);

    @PUT("/api/v1/responsiblepeople/{guid}")
    Call<ResponsiblePersonEntity> putResponsiblePerson(@Path("guid") String guid, @Body NetworkEntity personEntity);

    @PUT("/api/v2/clients/{guid}")
    Call<ClientEntity> putClient(@Path("guid") String guid, @Body NetworkEntity clientEntity);

    @POST("/api/v1/placerecords")
    Call<PlaceRecordEntity> postPlaceRecord(@Body NetworkEntity placeRecord);

    /**
     * Mate updates use the v3 path, while downloadMates and postMate use v2.
     */
    @PUT("/api/v3/mates/{guid}")
    Call<ResponseBody> putMate(@Path("guid") String guid, @Body NetworkEntity entity);

    @PUT("/api/v1/travels/{guid}")
    Call<ResponseBody> putTravel(@Path("guid") String travelGuid, @Body NetworkEntity entity);

    /**
     * No guid is in the path, so the body alone identifies the task and the assignee.
     */
    @PUT("/api/v2/task/assignee")
    Call<ResponseBody> putTaskAssignee(@Body NetworkEntity body);

    /**
     * The reply is parsed into the nested ResponseEntity type of TaskRequestJob, and the PUT
     * itself carries an empty body.
     */
    @PUT("/api/v3/tasks/{guid}/unassigned")
    Call<TaskRequestJob.ResponseEntity> requestTask(@Path("guid") String guid);

    @POST("/api/v2/objects")
    Call<ObjectEntity> postObject(@Body NetworkEntity entity);

    /**
     * Object creates and updates both use v2, while object file endpoints stay on v1.
     */
    @PUT("/api/v2/objects/{guid}")
    Call<ObjectEntity> putObject(@Path("guid") String guid, @Body NetworkEntity entity);

    @GET("/api/v1/objects/{guid}/file")
    @Streaming
    Call<ResponseBody> getObjectFile(@Path("guid") String guid);

    /**
     * The guid of the task request is put into the path, and the PUT sends an empty body.
     */
    @PUT("/api/v2/tasks/requests/{guid}/synced")
    Call<ResponseBody> putTaskRequestSynced(@Path("guid") String tasksRequestGuid);

    /**
     * Unassigned tasks come back as a plain list with no page or version, so each call returns the
     * server's full answer at once.
     */
    @GET("/api/v2/task/unassigned")
    Call<List<UnassignedTaskEntity>> unassignedTasks();
}
