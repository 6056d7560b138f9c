/*
 * Finds the local file behind one task request file record and, if it exists, hands it to a
 * TaskRequestFileUploadRequest. Step 0 loads the record by guid. Step 1 receives that query and
 * tries several path forms to locate the file. If the file is found, step 1 passes the list
 * through unchanged; if not, it reports the miss, resets the record's data status and returns an
 * upsert of the record. fileExists, set in step 1, is what getFollowUpJobs uses to decide whether
 * an upload follows.
 */
package lt.telnolor.tasker.core.sync2.upload;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.tasker.core.models.TaskRequestFileEntity;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.storage.local.Storage;
import app.database.StatementFactory;
import app.database.cursor.SingleModelMapper;
import app.db.selection.GuidSelection;
import app.database.statement.SingleQuery;
import storage.query.api.QueryAction;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import app.logging.Logger;

import org.jetbrains.annotations.NotNull;

public class TaskRequestFileSync implements JobFactory<Object> {
    private static final String TAG = "v";
    /**
     * These three fields are filled in during step 1 and stay null and false until then, so
     * getFollowUpJobs returns null if it is called earlier.
     */
    private File file;
    private TaskRequestFileEntity taskRequestFile;
    private boolean fileExists = false;
    private Logger logger;
    private String fileGuid;
    private Storage fileStorage;
    /**
     * Storage and guid are both checked up front: storage supplies the fallback root directory,
     * and the guid selects the record.
     */
    public TaskRequestFileSync(@NotNull Logger logger, @NotNull Storage fileStorage, String fileGuid) {
        Preconditions.checkNotNull(fileStorage);
        Preconditions.checkNotEmpty(fileGuid, "fileGuid can not be empty");
        this.fileGuid = fileGuid;
        this.fileStorage = fileStorage;
        this.logger = logger;
    }
    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
            // JobProcessor is listed twice, matching the two steps, 0 and 1, handled in
            // createJobs.
            add(JobProcessor.class);
        }};
    }
    @Override
    public void clearDependency(Class<? extends Processor> processorClass) {

    }
    @Override
    public void setDependencyOutput(Class<? extends Processor> processorClass, Object o) {

    }
    @Override
    public List<QueryAction> createJobs(int i, Object o) throws IllegalArgumentException {
        switch (i) {
            case 0:
                return new LinkedList<QueryAction>() {{
                    add(new SingleQuery(TaskRequestFileEntity.class, new GuidSelection(fileGuid), new SingleModelMapper(TaskRequestFileEntity.class)));
                }};
            case 1:
                if (!(o instanceof List)) {
                    throw new IllegalArgumentException("o should be a list");
                }

                List list = (List)o;

                // An empty list or a null query result means no record matches fileGuid, which is
                // reported as IllegalArgumentException.
                if (list.size() == 0 || ((SingleQuery)list.get(0)).result() == null) {
                    throw new IllegalArgumentException("missing entity in database by provided _id. _id: " + fileGuid);
                }
                this.taskRequestFile = (TaskRequestFileEntity)((SingleQuery)list.get(0)).result();

                //trying relative path
                file = new File(taskRequestFile.getFilePath());
                // Paths are tried in order: as stored, absolute, then canonical, and finally the
                // original name under the storage root if canonicalisation throws or finds nothing.
                fileExists = file.exists();
                if (!fileExists) {
                    logger.debug(TAG, "trying to get absolute file by _id: " + fileGuid);
                    //trying absolute path
                    file = new File(taskRequestFile.getFilePath()).getAbsoluteFile();
                    fileExists = file.exists();
                    if (!fileExists) {
                        try {
                            logger.debug(TAG, "trying to get canonical file by _id: " + fileGuid);
                            file = new File(taskRequestFile.getFilePath()).getCanonicalFile();
                            // A missing canonical file falls back to the original name under
                            // the storage root as well.
                            if (!file.exists()) {
                                file = new File(fileStorage.getRootDir(), taskRequestFile.getOriginalName());
                            }
                        } catch (IOException e) {
                            logger.error(TAG, "failed getting canonical file representation. Trying by name and directory by _id: " + fileGuid);
                            file = new File(fileStorage.getRootDir(), taskRequestFile.getOriginalName());
                        }
                    }
                }
                // Checked again because the canonical and name-based fallbacks do not set
                // fileExists themselves. A stored path found as is skips both fallbacks and stays
                // true.
                fileExists = file.exists();
                if (fileExists) {
                    // When the file is found, the incoming list is returned as is rather than a
                    // new statement.
                    return list;
                }

                final String message = String.format("task request:%s task request file does not exists file name: %s _id: %s",
                    taskRequestFile.getTaskRequestGuid(), file.getAbsolutePath(), fileGuid);

                logger.debug(TAG, message);
                // The missing file is logged and also sent to the crash reporter with the task
                // request guid, the resolved absolute path and the file guid.
                CrashReporter.sendMessage(message);

                // The record's data status is reset and stored through an upsert; fileExists is
                // false here, so no upload follows.
                taskRequestFile.resetDataStatus();
                return new LinkedList<QueryAction>() {{
                    add(StatementFactory.upsertStatement(TaskRequestFileEntity.class, taskRequestFile));
                }};
        }
        // Any step other than 0 or 1 produces no jobs.
        return null;
    }
    @Override
    public List<Job> getFollowUpJobs() {
        return fileExists ? Collections.<Job>singletonList(new TaskRequestFileUploadRequest(logger, taskRequestFile, file)) : null;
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
    public String getName() {
        return null;
    }
}
