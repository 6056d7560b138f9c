/*
 * Finds the file on disk for one stored task file record and, if it is found, queues a
 * FileUploadRequest for it. Step 0 of createJobs returns a guid query. Step 1 reads the entity
 * from that query and tries four locations in turn: the stored path, its absolute form, its
 * canonical form, and the storage directory joined with the original name. The entity, the chosen
 * file and the exists flag are held in fields between calls, so getFollowUpJobs depends on step 1
 * having run. If the file is not found, the record is reported, its data status is reset and it is
 * saved again instead of uploaded.
 */
package lt.telnolor.tasker.core.sync2.upload;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.database.StatementFactory;
import app.database.cursor.SingleModelMapper;
import app.db.selection.GuidSelection;
import app.database.statement.SingleQuery;
import app.logging.Logger;
import storage.query.api.QueryAction;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.Preconditions;
import org.jetbrains.annotations.NotNull;

public class FileSyncTask implements JobFactory<Object> {
    private static final String TAG = "l";
    /**
     * Holds the last location tried in step 1. It becomes the upload job's file.
     */
    private File file;
    private FileEntity entity;

    /**
     * False until step 1 sets it from the final location, so getFollowUpJobs gives null before
     * step 1.
     */
    private boolean exists = false;
    private String fileGuid;

    private Storage wrapper;
    private Logger logger;


    /**
     * Only null is rejected for fileGuid, so an empty guid is accepted. wrapper must be non-null,
     * and the logger is stored as given.
     */
    public FileSyncTask(@NotNull Logger logger, @NotNull Storage wrapper, String fileGuid) {
        Preconditions.checkNotNull(wrapper);
        Preconditions.checkNotNull(fileGuid, "id can not be negative");
        this.fileGuid = fileGuid;
        this.wrapper = wrapper;
        this.logger = logger;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        // Two entries, both JobProcessor, in order.
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
            add(JobProcessor.class);
        }};
    }

    @Override
    public List<QueryAction> createJobs(int step, Object o) throws IllegalArgumentException {
        switch (step) {
            case 0:
                // Step 0 returns a single query selecting the FileEntity row whose guid matches
                // fileGuid. Step 1 expects that query back as element 0 of its list.
                return new LinkedList<QueryAction>() {
                    {
                        add(new SingleQuery(FileEntity.class,
                                new GuidSelection(fileGuid), new SingleModelMapper(FileEntity.class)));
                    }
                };
            case 1:
                // Null and any type other than List throw here.
                if (!(o instanceof List)) throw new IllegalArgumentException("o should be a list");

                List<QueryAction> actions = (List<QueryAction>) o;

                if (actions.size() == 0)
                    throw new IllegalArgumentException("missing entity in database by provided _id. _id: " + fileGuid);

                // A non-SingleQuery in element 0 fails the cast with ClassCastException. Extra
                // elements are not read.
                SingleQuery query = (SingleQuery) actions.get(0);
                // A guid with no matching row is reported the same way as a missing step 0 result.
                entity = (FileEntity) query.result();
                if (entity == null)
                    throw new IllegalArgumentException("missing entity in database by provided _id. _id: " + fileGuid);

                file = new File(entity.getFilePath());

                // fall back to the absolute path, then the canonical path, then the storage directory
                if (!(exists = file.exists())) {
                    logger.debug(TAG, "trying to get absolute file by _id: " + fileGuid);
                    // A relative path is resolved against the working directory, so "files/a.jpg"
                    // becomes "<working dir>/files/a.jpg".
                    file = new File(entity.getFilePath()).getAbsoluteFile();
                    if (!(exists = file.exists())) {
                        try {
                            logger.debug(TAG, "trying to get canonical file by _id: " + fileGuid);
                            // An IOException from getCanonicalFile, or a missing canonical file,
                            // leads to the storage directory and original name lookup.
                            file = new File(entity.getFilePath()).getCanonicalFile();
                            // file now holds the canonical form, with "." and ".." removed, so
                            // "files/../a.jpg" becomes "<working dir>/a.jpg". exists is left for
                            // the check below to set.
                            if (!file.exists())
                                file = new File(wrapper.getDirectory(), entity.getOriginalName());
                        } catch (IOException e) {
                            logger.error(TAG, "failed getting canonical file representation. " +
                                    "Trying by name and directory by _id: " + fileGuid);
                            file = new File(wrapper.getDirectory(), entity.getOriginalName());
                        }
                    }
                }
                // exists is set from the file that was finally chosen, which may be the
                // directory-and-name fallback that the branches above never tested.
                if (!(exists = file.exists())) {

                    // The report includes the task guid, the absolute path of the last location
                    // tried and the file guid.
                    final String message = "task:" + entity.getTaskGuid() + " file does not exists" +
                            " file name: " + file.getAbsolutePath() + " _id: " + fileGuid;
                    logger.debug(TAG, message);

                    CrashReporter.sendMessage(message);
                    // file is missing: reset the data status and store the entity
                    entity.resetDataStatus();
                    // The single upsert replaces the query list, so no upload follows for this
                    // record.
                    return new LinkedList<QueryAction>() {{
                        add(StatementFactory.upsertStatement(
                                FileEntity.class,
                                entity
                        ));
                    }};
                }
                // The file was found: the step 0 list goes back unchanged and the upload is
                // created by getFollowUpJobs.
                return actions;
            default:
                // Steps other than 0 and 1 give no actions.
                return null;
        }

    }

    @Override
    public List<Job> getFollowUpJobs() {
        // Passes the resolved file, not the stored path, to the upload job.
        if (exists)
            return Collections.singletonList((Job) new FileUploadRequest(logger, entity, file));
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> processor) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> processor, Object e) {

    }

    @Override
    public int getJobType() {
        // Matches EquipmentFileSyncTask's value. Upload requests return 0.
        return 8001;
    }
}
