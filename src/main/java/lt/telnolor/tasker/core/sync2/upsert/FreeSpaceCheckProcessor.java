/*
 * Processor that copies a streamed network response into the file of a SyncTask job. It first
 * checks that the file's filesystem has room for the declared content length. isInputValid
 * requires a non-null response, a SyncTask job and a StreamBody entity. process assumes those
 * checks passed. The response itself is returned so later steps can inspect it.
 */
package lt.telnolor.tasker.core.sync2.upsert;

import android.os.Build;
import android.os.StatFs;

import java.io.IOException;

import app.logging.Logger;
import app.network.api.NetworkResponse;
import app.network.api.StreamBody;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.stream.ProgressCopier;
import lt.telnolor.tasker.core.stream.ProgressListener;
import lt.telnolor.tasker.core.sync2.contract.SyncTask;

/**
 * Writes the streamed body of a {@link NetworkResponse} to the task's file, if there is enough free space.
 */
public class FreeSpaceCheckProcessor implements Processor<NetworkResponse, NetworkResponse> {
    /**
     * Despite its name, this Logger is only handed to each ProgressCopier.
     */
    private final Logger taskStore;
    private ProgressListener storageSettings;

    public FreeSpaceCheckProcessor(Logger taskStore, ProgressListener storageSettings) {
        this.storageSettings = storageSettings;
        this.taskStore = taskStore;
    }

    @Override
    public Class<? extends Processor> getProcessorClass() {
        return FreeSpaceCheckProcessor.class;
    }

    @Override
    public Class<NetworkResponse> getInputClass() {
        return NetworkResponse.class;
    }

    /**
     * Queries the filesystem holding the task file; 1000 free blocks of 4096 bytes give 4,096,000
     * available bytes.
     */
    public long getAvailableBytes(StoredFile file) {
        StatFs stat = new StatFs(file.getFile().getPath());
        long availableBlocks;
        long blockSize;

        // API 18 and up use the long getters. Older versions widen int results into the long
        // locals, so the multiplication is done in long.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            availableBlocks = stat.getAvailableBlocksLong();
            blockSize = stat.getBlockSizeLong();
        } else {
            availableBlocks = stat.getAvailableBlocks();
            blockSize = stat.getBlockSize();
        }
        return availableBlocks * blockSize;
    }

    public boolean hasEnoughSpace(StoredFile file, long contentLength) {
        // The comparison is strict and done in float: a length equal to the free space fails, and
        // any negative length passes.
        return (float) contentLength < getAvailableBytes(file);
    }

    @Override
    public boolean isInputValid(Job job, NetworkResponse response) {
        if (response == null) {
            return false;
        }

        if (!(job instanceof SyncTask)) {
            return false;
        }

        if (!(response.entity() instanceof StreamBody)) {
            return false;
        }

        return true;
    }

    @Override
    public NetworkResponse process(int progress, Job job, NetworkResponse response) throws ProcessorException {
        SyncTask task = ((SyncTask) job);
        try {
            StreamBody body = (StreamBody) response.entity();
            StoredFile taskFile = task.getTask();
            // Writes only after the space check, using the response's own content length both for
            // the check and for progress reporting.
            if (hasEnoughSpace(taskFile, body.getContentLength())) {
                taskFile.write(
                        new ProgressCopier(
                                taskStore, storageSettings, body.getStream(), body.getContentLength()));
            } else {
                // A shortage and an IOException both leave as ProcessorException; the IOException
                // keeps only its message.
                throw new ProcessorException("not enough space");
            }
        } catch (IOException e) {
            throw new ProcessorException(e.getMessage());
        }
        return response;
    }

}
