/*
 * Finds the file on disk for one stored equipment file record and, if it is found, passes it to an
 * upload job. createJobs runs in two steps. Step 0 returns a query for the record by guid. Step 1
 * takes the executed query list, reads the entity, and tries four locations in turn: the stored
 * path, its absolute form, its canonical form, and the storage directory joined with the original
 * name. The entity, the chosen file and the exists flag are kept in fields, so getFollowUpJobs
 * only gives a useful answer after step 1. If no file is found, the record is reported, its data
 * status is reset and it is upserted instead of uploaded.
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
import lt.telnolor.tasker.core.models.equipments.EquipmentFileEntity;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.Preconditions;
import org.jetbrains.annotations.NotNull;

public class EquipmentFileSyncTask implements JobFactory<Object> {
    private static final String TAG = "f";
    /**
     * Set during step 1 to the last location tried, then handed to the upload job.
     */
    private File file;
    private EquipmentFileEntity entity;

    /**
     * Written by step 1 for the file finally chosen. It stays false until then, so getFollowUpJobs
     * returns null if it is called before step 1.
     */
    private boolean exists = false;
    private String fileGuid;

    private Storage wrapper;
    private Logger logger;


    /**
     * Preconditions checks wrapper for null and fileGuid for emptiness. The logger is stored as
     * given.
     */
    public EquipmentFileSyncTask(@NotNull Logger logger, @NotNull Storage wrapper, String fileGuid) {
        Preconditions.checkNotNull(wrapper);
        Preconditions.checkNotEmpty(fileGuid, "fileGuid can not be empty");
        this.fileGuid = fileGuid;
        this.wrapper = wrapper;
        this.logger = logger;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        // Two entries, both JobProcessor, in this order.
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
            add(JobProcessor.class);
        }};
    }

    @Override
    public List<QueryAction> createJobs(int step, Object o) throws IllegalArgumentException {
        switch (step) {
            case 0:
                // Step 0 returns one query that selects the equipment file row by guid and maps it
                // to a single EquipmentFileEntity. Step 1 reads that result from element 0 of the
                // list it receives.
                return new LinkedList<QueryAction>() {
                    {
                        add(new SingleQuery(EquipmentFileEntity.class,
                                new GuidSelection(fileGuid), new SingleModelMapper(EquipmentFileEntity.class)));
                    }
                };
            case 1:
                // Null and any type other than List are rejected before any cast.
                if (!(o instanceof List)) throw new IllegalArgumentException("o should be a list");

                List<QueryAction> actions = (List<QueryAction>) o;

                if (actions.size() == 0)
                    throw new IllegalArgumentException("missing entity in database by provided _id. _id: " + fileGuid);

                // Element 0 must be a SingleQuery or the cast throws ClassCastException. Any later
                // elements are ignored.
                SingleQuery query = (SingleQuery) actions.get(0);
                // A guid with no matching row is reported the same way as a missing step 0 result.
                entity = (EquipmentFileEntity) query.result();
                if (entity == null)
                    throw new IllegalArgumentException("missing entity in database by provided _id. _id: " + fileGuid);

                file = new File(entity.getFilePath());

                // fall back to the absolute path, then the canonical path, then the storage directory
                if (!(exists = file.exists())) {
                    logger.debug(TAG, "trying to get absolute file by _id: " + fileGuid);
                    // A relative stored path is resolved against the working directory, so
                    // "files/a.jpg" becomes "<working dir>/files/a.jpg".
                    file = new File(entity.getFilePath()).getAbsoluteFile();
                    if (!(exists = file.exists())) {
                        try {
                            logger.debug(TAG, "trying to get canonical file by _id: " + fileGuid);
                            // An IOException from getCanonicalFile, or a missing canonical file,
                            // leads to the storage directory and original name lookup.
                            file = new File(entity.getFilePath()).getCanonicalFile();
                            // At this point file holds the canonical form, which drops "." and
                            // ".." segments, so "files/../a.jpg" becomes "<working dir>/a.jpg".
                            // exists is not set in this branch because the check below recomputes
                            // it.
                            if (!file.exists())
                                file = new File(wrapper.getDirectory(), entity.getOriginalName());
                        } catch (IOException e) {
                            logger.error(TAG, "failed getting canonical file representation. " +
                                    "Trying by name and directory by _id: " + fileGuid);
                            file = new File(wrapper.getDirectory(), entity.getOriginalName());
                        }
                    }
                }
                // Recomputes exists for whichever location file now holds, including the
                // directory-and-name fallback, which the branches above did not check.
                // getFollowUpJobs reads this value.
                if (!(exists = file.exists())) {

                    // The message holds entity.index(), the absolute path of the last location
                    // tried and the guid. It goes both to the debug log and to CrashReporter.
                    final String message = "task request:" + entity.index() + " task request file does not exists" +
                            " file name: " + file.getAbsolutePath() + " _id: " + fileGuid;
                    logger.debug(TAG, message);
                    CrashReporter.sendMessage(message);
                    // file is missing: reset the data status and store the entity
                    entity.resetDataStatus();
                    // Returns a single upsert of the reset entity in place of the query list, so
                    // this record gets no upload.
                    return new LinkedList<QueryAction>() {{
                        add(StatementFactory.upsertStatement(
                                EquipmentFileEntity.class,
                                entity
                        ));
                    }};
                }
                // When the file is found, the step 0 list is returned unchanged and the upload
                // comes from getFollowUpJobs.
                return actions;
            default:
                // Any step other than 0 or 1 produces no actions.
                return null;
        }

    }

    @Override
    public List<Job> getFollowUpJobs() {
        // The upload job receives the entity and the resolved file, not the raw stored path.
        if (exists)
            return Collections.singletonList((Job) new EquipmentFileUploadRequest(logger, entity, file));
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
        // The same constant FileSyncTask returns; the upload requests return 0.
        return 8001;
    }
}
