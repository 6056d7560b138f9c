/*
 * Builds a fixed batch of three jobs from the values given at construction: a DatabaseUploadJob
 * over the source file, a UserDataUploadJob over the user data entity, and a
 * DirectoryFilesProcessor over the data file. The first and third share the same logger.
 */
package lt.telnolor.tasker.core.sync2.events.files;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.models.UserDataEntity;
import lt.telnolor.tasker.core.sync2.jobs.UserDataUploadJob;
import lt.telnolor.tasker.core.sync2.upload.DatabaseUploadJob;
import lt.telnolor.tasker.core.sync2.upload.DirectoryFilesProcessor;
import lt.telnolor.tasker.core.utils.Preconditions;

import app.logging.Logger;

public class FileSyncEventList implements ItemSource<Job> {

    private StoredFile source;
    private File dataFile;
    private final UserDataEntity userData;
    private Logger repository;

    /**
     * Only source and dataFile are checked for null at runtime. The repository relies on its
     * annotation alone, and userData is not checked, so a null one is passed straight to
     * UserDataUploadJob.
     */
    public FileSyncEventList(@org.jetbrains.annotations.NotNull Logger repository, StoredFile source, File dataFile, UserDataEntity userData) {
        Preconditions.checkNotNull(source);
        Preconditions.checkNotNull(dataFile);

        this.source = source;
        this.dataFile = dataFile;
        this.repository = repository;
        this.userData = userData;
    }

    @Override
    public List<Job> getItems() {
        // The list is an anonymous ArrayList subclass filled in its instance initializer. Each
        // call builds a fresh list holding new job objects, so repeated calls never share jobs.
        return new ArrayList<Job>() {{
            add(new DatabaseUploadJob(repository, source));
            add(new UserDataUploadJob(userData));
            add(new DirectoryFilesProcessor(repository, dataFile));
        }};
    }
}
