/*
 * Loads one ObjectFileEntity by guid, finds its file on disk and, when it is found, hands both to
 * an ObjectFileUploadRequest follow-up job. With num 0, createJobs returns the lookup query; with
 * num 1, it reads the loaded entity and tries several paths until one exists. The entity, the
 * resolved file and the found flag are kept in fields, so getFollowUpJobs returns a job only after
 * a num 1 call that found the file. If no path works, the entity's data status is reset and an
 * upsert is returned instead of the query list.
 */
package lt.telnolor.tasker.core.sync2.upload;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.database.StatementFactory;
import app.database.cursor.SingleModelMapper;
import app.database.statement.SingleQuery;
import app.db.selection.GuidSelection;
import app.sync.contracts.JobFactory;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.models.ObjectFileEntity;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.utils.Preconditions;
import n.a.i.jobs.JobProcessor;
import app.logging.Logger;
import storage.query.api.QueryAction;

public class ObjectFileLoadProcessor implements JobFactory<Object> {
    private static final String TAG = "t";
    /**
     * Written only by createJobs with num 1, then read by getFollowUpJobs together with entity and
     * fileExists.
     */
    private File resolvedFile;
    private ObjectFileEntity entity;
    /**
     * Starts false, so getFollowUpJobs returns null until a num 1 call has found the file.
     */
    private boolean fileExists = false;

    private String fileGuid;
    private Storage storage;

    private Logger logger;

    public ObjectFileLoadProcessor(@org.jetbrains.annotations.NotNull Logger logger,
                                   @org.jetbrains.annotations.NotNull Storage storage,
                                   String fileGuid) {
        Preconditions.checkNotNull(storage);
        // The guid must be non-empty as well as non-null, because it is the only key the num 0
        // query selects by.
        Preconditions.checkNotEmpty(fileGuid, "fileGuid can not be empty");

        this.fileGuid = fileGuid;
        this.storage = storage;
        this.logger = logger;
    }


    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
            add(JobProcessor.class);
        }};
    }

    @Override
    public List<QueryAction> createJobs(int num, Object o) throws IllegalArgumentException {

        if (num == 0) {
            // get task request with specifies file
            final SingleQuery<ObjectFileEntity> fileByGuidSingleQuery = new SingleQuery(ObjectFileEntity.class,
                    new GuidSelection(fileGuid),
                    new SingleModelMapper<>(ObjectFileEntity.class));

            return new LinkedList<QueryAction>() {{
                add(fileByGuidSingleQuery);
            }};
        }


        if (num == 1) {

            if (!(o instanceof List)) {
                throw new IllegalArgumentException("o should be a list");
            }

            List joba = (List) o;

            if (joba.size() == 0) {
                throw new IllegalArgumentException("missing entity in database by provided _id. _id: " + fileGuid);
            }

            // The first element is taken to be the executed guid query from step 0; its result is
            // the mapped entity, or null when no row matched.
            SingleQuery<ObjectFileEntity> fileEntityIJob = (SingleQuery<ObjectFileEntity>) joba.get(0);

            entity = fileEntityIJob.result();
            if (entity == null) {
                throw new IllegalArgumentException("missing entity in database by provided _id. _id: " + fileGuid);
            }

            // as task request object exists now lets try to find file
            fileExists = (resolvedFile = new File(entity.getFilePath())).exists();
            if (!fileExists) {

                // fall back to the absolute path
                logger.debug(TAG, "trying to get absolute file by _id: " + fileGuid);
                // For a relative path this resolves against the process's working directory; an
                // absolute path gives the same file again.
                fileExists = (resolvedFile = (new File(entity.getFilePath()).getAbsoluteFile())).exists();
            }


            // The canonical form is tried next. If canonicalising throws, or the canonical file
            // does not exist, the original name inside the storage directory is tried instead.
            if (!fileExists) {
                try {
                    logger.debug(TAG, "trying to get canonical file by _id: " + fileGuid);
                    resolvedFile = new File(entity.getFilePath()).getCanonicalFile();
                    if (!resolvedFile.exists()) {
                        // Last resort: the entity's original name inside the storage directory. It
                        // is reached both when the canonical file is missing and when
                        // canonicalising fails.
                        resolvedFile = new File(storage.getDirectory(), entity.getOriginalName());
                    }
                } catch (IOException e) {
                    logger.error(TAG, "failed getting canonical file representation. Trying by name and directory by _id: " + fileGuid);
                    resolvedFile = new File(storage.getDirectory(), entity.getOriginalName());
                }
            }

            // returned file does not exists as well
            if (!(fileExists = resolvedFile.exists())) {

                String s = "task request:" + entity.index() + " task request file does not exists file name: " + resolvedFile.getAbsolutePath() + " _id: " + fileGuid;

                logger.debug(TAG, s);
                CrashReporter.sendMessage(s);

                // Resetting the data status and upserting records that the file is gone; with
                // fileExists false, no upload follow-up is produced.
                entity.resetDataStatus();

                return new LinkedList<QueryAction>() {{
                    add(StatementFactory.upsertStatement(ObjectFileEntity.class, entity));
                }};
            }

            // On success the incoming query list is returned as it is, and the upload happens
            // through getFollowUpJobs.
            return joba;
        }

        // Any num other than 0 or 1 returns null rather than throwing.
        return null;
    }

    @Override
    public List<Job> getFollowUpJobs() {

        if (fileExists) {
            return Collections.singletonList(new ObjectFileUploadRequest(logger, entity, resolvedFile));
        }

        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> aClass) {
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> aClass, Object o) {
    }

    @Override
    public int getJobType() {
        return 8001;
    }
}
