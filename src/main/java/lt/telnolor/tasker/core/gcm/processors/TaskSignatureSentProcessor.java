/*
 * Applies a push notice that a task's signature has been uploaded. process requires a guid and
 * then marks the task and its linked rows through the content provider. It also registers an
 * entity sync for the task when the task can be loaded. The content resolver updates run first, so
 * the sync sees the new column values. The injected fields come from the app component when the
 * constructor runs.
 */
package lt.telnolor.tasker.core.gcm.processors;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import javax.inject.Inject;

import app.logging.Logger;
import app.sync.events.SyncEventBus;
import app.task.repository.MaterialBase;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.dao.ImageDao;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.core.models.NoteEntity;
import lt.telnolor.tasker.core.models.PlaceRecordEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.sync2.events.EntitySyncProvider;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class TaskSignatureSentProcessor implements GcmProcessor {
    /**
     * These fields are null until the constructor's injection call finishes. Only logger,
     * syncClient, syncRepository, userSession, eventBus and taskDao are read in this class.
     */
    @Inject Logger syncClient;
    @Inject DelegatingLogger logger;
    @Inject Storage userSession;
    @Inject EventBus eventBus;
    @Inject TaskerDeletableUploadTranslator syncRepository;
    @Inject MaterialBase taskDao;
    @Inject ImageDao dataRepository;

    private final Context context;

    /**
     * The context is stored before injection because updateTable and updateTask take their
     * resolver from it.
     */
    public TaskSignatureSentProcessor(Context context) {
        Preconditions.checkNotNull(context, "context can not be null");

        this.context = context;

        AppComponentFactory.getComponent(context).injectTaskSignatureSentProcessor(this);
    }

    @Override
    public void process(EventData data) throws IllegalArgumentException {
        // A missing event or guid is rejected here, so the helpers below always receive a non-null
        // guid.
        if (data == null || data.getProvidedGuid() == null) {
            throw new IllegalArgumentException("notificationEntity or notificationEntity.getProvidedGuid() can con be null");
        }

        markTaskSynced(data);
    }

    /**
     * Order matters: the task row is updated, then its child tables, and only then is the task
     * loaded to build the sync provider. The provider therefore starts from the state just
     * written.
     */
    void markTaskSynced(EventData data) {
        final String taskGuid = data.getProvidedGuid();

        // update task status
        ContentValues values = new ContentValues();
        // The task row gets _dataStatus 1, _signatureUploaded 1, synced 0 and the DONE status
        // value. It is matched by its guid column.
        values.put("_dataStatus", 1);
        values.put("_signatureUploaded", 1);
        values.put("synced", 0);
        values.put("status", TaskStatus.DONE.getValue());
        updateTask(values, taskGuid);

        markChildrenSynced(taskGuid); // flag the task's linked records as well

        // The task is loaded through taskDao rather than the resolver. If no row has that guid,
        // the updates still stand and no sync is registered.
        BaseDbEntity task = findTask(taskGuid);
        if (task != null) {
            // The task's index() is passed to the provider together with the injected logger, sync
            // client, upload translator and storage.
            final EntitySyncProvider provider = new EntitySyncProvider(logger, syncClient, syncRepository, userSession, task.index());
            eventBus.post(SyncEventBus.COMMAND_REGISTER, provider);
        }
    }

    /**
     * Returns null for a null guid without querying. Otherwise it returns whatever
     * taskDao.getByGuid gives for that guid.
     */
    TaskEntity findTask(String taskGuid) {
        if (taskGuid == null) return null;
        return taskDao.getByGuid(taskGuid);
    }

    /**
     * The same values (_dataStatus 1) go to each of the five child tables, with rows matched by
     * their taskGuid column. The update calls run one after another and are not grouped into a
     * transaction.
     */
    void markChildrenSynced(String taskGuid) {
        ContentValues values = new ContentValues();
        values.put("_dataStatus", 1);

        updateTable(WorkEntity.class, values, "taskGuid = ? ", new String[]{taskGuid});
        updateTable(MaterialEntity.class, values, "taskGuid = ? ", new String[]{taskGuid});
        updateTable(NoteEntity.class, values, "taskGuid = ? ", new String[]{taskGuid});
        updateTable(FileEntity.class, values, "taskGuid = ? ", new String[]{taskGuid});
        updateTable(PlaceRecordEntity.class, values, "taskGuid = ? ", new String[]{taskGuid});
    }

    /**
     * The content URI is looked up per entity class through ProviderSchema. The number of rows
     * changed is ignored, so a table with no matching rows is not an error.
     */
    void updateTable(Class<? extends BaseDbEntity> entity, ContentValues values, String where, String[] args) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = ProviderSchema.getContentUri(entity);
        resolver.update(uri, values, where, args);
    }

    /**
     * Same as updateTable, but fixed to TaskEntity and matching on guid instead of taskGuid.
     */
    void updateTask(ContentValues values, String taskGuid) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = ProviderSchema.getContentUri(TaskEntity.class);
        resolver.update(uri, values, "guid = ? ", new String[]{taskGuid});
    }
}
