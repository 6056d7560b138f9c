/*
 * Builds the jobs that upload pending report files named in app settings. A bug report job is
 * added when settings flag a bug report file. A database upload job is added when a stored
 * database file exists. A DirectoryFilesProcessor for the storage upload directory is added last,
 * and only if one of the first two was added. The returned order is bug report, database,
 * directory.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.logging.Logger;
import lt.telnolor.sync_abs.core.jobs.contract.GeneratorJob;
import lt.telnolor.sync_abs.core.processors.EnqueueProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.sync2.jobs.BugReportJob;
import lt.telnolor.tasker.core.sync2.upload.DatabaseUploadCleanupJob;
import lt.telnolor.tasker.core.sync2.upload.DirectoryFilesProcessor;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

public class SyncStepGenerator implements GeneratorJob<Object> {
    Logger logger;
    Storage repository;
    AppSettings settings;

    public SyncStepGenerator(Logger logger, Storage repository, AppSettings settings) {
        this.logger = logger;
        this.repository = repository;
        this.settings = settings;
    }

    @Override
    public String getName() {
        return SyncStepGenerator.class.getCanonicalName();
    }

    @Override
    public List<Job> generate(int stepId, Object source) {
        ArrayList<Job> list = new ArrayList<>();
        boolean createFiles = false;
        // If settings claim a bug report file but return none, generate returns null. That also
        // drops the database check below, so nothing is queued in this step.
        if (settings.hasBugReportFile()) {
            StoredFile file = settings.getBugReportFile();
            if (file == null) {
                return null;
            }
            // The extra key-value map from settings is passed unchanged to the bug report job
            // together with the file.
            HashMap<String, String> extra = settings.getBugReportHashMap();
            list.add(new BugReportJob(
                    logger,
                    file,
                    extra,
                    settings
            ));
            createFiles = true;
        }


        StoredFile databaseFile = settings.getBugReportDatabase();
        // The database file must be both non-null and present on disk. A path that no longer
        // exists adds no job and leaves createFiles unchanged.
        if (databaseFile != null && databaseFile.exists()) {
            list.add(new DatabaseUploadCleanupJob(
                    logger,
                    databaseFile,
                    settings
            ));
            createFiles = true;
        }
        // the upload directory is only processed when a report job was queued above
        if (createFiles) {
            // Being added last, this job follows the report jobs in the returned list.
            list.add(new DirectoryFilesProcessor(
                    logger,
                    repository.getUploadDirectory()
            ));
        }
        return list;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(EnqueueProcessor.class);
        }};
    }

    @Override
    public void clearDependency(Class<? extends Processor> processor) {

    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> processor, Object result) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public int getJobType() {
        return 8001;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
