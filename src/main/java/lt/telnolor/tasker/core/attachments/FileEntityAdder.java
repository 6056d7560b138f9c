/*
 * Concrete FileAddingHelper that records each accepted stored file as a FileEntity belonging to
 * one task. saveFile builds the entity from the stored file's name, path, checksum and length,
 * gives it a random GUID, and inserts it through FileDao. It then runs FileExistenceUpdater for
 * the task and logs a task event.
 */
package lt.telnolor.tasker.core.attachments;

import android.content.Context;

import org.threeten.bp.OffsetDateTime;

import lt.telnolor.tasker.core.domain.files.FileExistenceUpdater;
import lt.telnolor.tasker.core.dao.FileDao;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.views.RangeListener;

public class FileEntityAdder extends FileAddingHelper {

    private String taskGuid;
    @javax.inject.Inject
    FileDao fileRepository;

    public FileEntityAdder(Context context, FileDialogHost dialogHost, RangeListener progressView, String taskGuid) {
        super(context, dialogHost, progressView);
        // fileRepository is unset until this second injection runs; the base class's injection
        // only sets its own four fields.
        AppComponentFactory.getComponent(context).inject(this);

        // A null or empty task GUID is rejected. Every saved entity is tied to this value.
        Preconditions.checkNotEmpty(taskGuid, "guid is empty or null");
        this.taskGuid = taskGuid;
    }

    @Override
    public void saveFile(StoredFile file) {
        FileEntity fileEntity = new FileEntity();

        // A single timestamp is used, so created and updated are equal on a new entity.
        OffsetDateTime now = OffsetDateTime.now();
        fileEntity.setCreated(now);
        fileEntity.setUpdated(now);

        fileEntity.setFileName(file.getName());
        fileEntity.setFilePath(file.getAbsolutePath());
        fileEntity.setChecksum(file.getChecksum());
        fileEntity.setContentLength(file.getContentLength());
        fileEntity.setDataCreated();
        fileEntity.setTaskGuid(taskGuid);
        fileEntity.setGuid(AppUtils.randomUuid());

        fileRepository.insert(fileEntity);

        // Runs after the insert, so the new row already exists when the task's file existence is
        // refreshed.
        FileExistenceUpdater updater = new FileExistenceUpdater(context, taskGuid);
        updater.updateFilesExists();
        eventLogger.logTaskMessage(taskGuid, "File added: " + fileEntity.getOriginalName());
    }
}
