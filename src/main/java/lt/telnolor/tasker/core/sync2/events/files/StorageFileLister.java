/*
 * The backup directory is read afresh on each call, so files added or removed between calls change
 * the result. No entry is filtered out (subdirectories included), and the order follows whatever
 * File.listFiles returns, which is unspecified.
 */
package lt.telnolor.tasker.core.sync2.events.files;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFileImpl;
import lt.telnolor.tasker.core.sync2.upload.DatabaseUploadJob;
import lt.telnolor.tasker.core.utils.Preconditions;

import app.logging.Logger;

/**
 * Turns every file currently in the backup directory into a database upload job.
 */
public class StorageFileLister implements ItemSource<Job> {

    private final Storage storage;
    private final Logger repository;

    /**
     * Only storage is checked at runtime. The repository relies on its annotation and is passed
     * unchanged to every job created.
     */
    public StorageFileLister(@NonNull Logger repository, @NonNull Storage storage) {
        Preconditions.checkNotNull(storage, "storage is null");

        this.storage = storage;
        this.repository = repository;
    }

    @Override
    public List<Job> getItems() {
        // File.listFiles returns null when the path is not a directory or an I/O error occurs.
        File[] files = storage.getBackupDirectory().listFiles();
        // A missing directory and an empty one both yield null rather than an empty list, so
        // callers must check for null before iterating.
        if (files == null || files.length == 0) {
            return null;
        }

        List<Job> list = new ArrayList<>();
        for (File file : files) {
            list.add(new DatabaseUploadJob(repository, new StoredFileImpl(file)));
        }

        return list;
    }
}
