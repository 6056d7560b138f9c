/*
 * Stores files added through FileAddingHelper as TaskRequestFileEntity rows tied to one task
 * request. The constructor injects the DAO and fixes the task request guid. saveFile and addFile
 * each build and insert the same kind of row.
 */
package lt.telnolor.tasker.core.attachments;

import android.content.Context;

import javax.inject.Inject;

import lt.telnolor.tasker.core.dao.TaskRequestFileDao;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.TaskRequestFileEntity;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.views.RangeListener;
import org.threeten.bp.OffsetDateTime;

public class TaskFileAttachment extends FileAddingHelper {
    /**
     * Set once in the constructor and checked to be non-null, so every inserted row gets the same
     * task request guid.
     */
    private String taskRequestGuid;
    @Inject
    TaskRequestFileDao taskFileDao;

    /**
     * The superclass is built first and injection follows, so taskFileDao is set before any save.
     */
    public TaskFileAttachment(Context context, FileDialogHost dialogHost,
                              RangeListener attachmentListener, String taskRequestGuid) {
        super(context, dialogHost, attachmentListener);
        AppComponentFactory.getComponent(context).inject(this);
        Preconditions.checkNotNull(taskRequestGuid);
        this.taskRequestGuid = taskRequestGuid;
    }

    /**
     * Each call stamps created and updated with one shared timestamp and assigns a new random
     * guid.
     */
    @Override
    public void saveFile(StoredFile file) {
        TaskRequestFileEntity entity = new TaskRequestFileEntity();
        entity.setFileName(file.getName());
        OffsetDateTime now = OffsetDateTime.now();
        entity.setCreated(now);
        entity.setUpdated(now);
        entity.setFilePath(file.getAbsolutePath());
        entity.setChecksum(file.getChecksum());
        entity.setContentLength(file.getContentLength());
        entity.setDataCreated();
        entity.setTaskRequestGuid(taskRequestGuid);
        String guid = AppUtils.randomUuid();
        entity.setGuid(guid);

        taskFileDao.insert(entity);
    }

    /**
     * Builds the same row as saveFile, so passing the same file twice inserts two rows with
     * different guids.
     */
    public void addFile(StoredFile file) {
        TaskRequestFileEntity entity = new TaskRequestFileEntity();
        entity.setFileName(file.getName());
        OffsetDateTime now = OffsetDateTime.now();
        entity.setCreated(now);
        entity.setUpdated(now);
        entity.setFilePath(file.getAbsolutePath());
        entity.setChecksum(file.getChecksum());
        entity.setContentLength(file.getContentLength());
        entity.setDataCreated();
        entity.setTaskRequestGuid(taskRequestGuid);
        String guid = AppUtils.randomUuid();
        entity.setGuid(guid);

        taskFileDao.insert(entity);
    }
}
