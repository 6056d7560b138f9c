/*
 * Uploads the database file exactly as the parent job does, then reacts to the network stage's
 * output: only a successful NetworkResponse triggers deleteBugReportDatabase on the stored
 * settings object.
 */
package lt.telnolor.tasker.core.sync2.upload;

import app.logging.Logger;
import app.network.api.NetworkResponse;
import androidx.annotation.NonNull;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

public class DatabaseUploadCleanupJob extends DatabaseUploadJob {
    private static final String CLEANUP_TAG = "a";

    private AppSettings fileCleaner;

    public DatabaseUploadCleanupJob(@NonNull Logger logger, StoredFile file, AppSettings fileCleaner) {
        super(logger, file);
        Preconditions.checkNotNull(file);
        this.fileCleaner = fileCleaner;
    }

    /**
     * Any other result, including an unsuccessful response or a non-response object, does nothing.
     */
    @Override
    public void setDependencyOutput(Class<? extends Processor> processorType, Object result) {
        if (result instanceof NetworkResponse) {
            NetworkResponse response = (NetworkResponse) result;
            if (response.isSuccessful()) {
                fileCleaner.deleteBugReportDatabase();
            }
        }
    }
}
