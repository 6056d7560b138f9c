/*
 * Finds the images attached to a task's notes and schedules one upload job per image. createJobs
 * queries them through a cursor on the notes-images URI, and setDependencyOutput stores the mapped
 * list in the inherited items field. getFollowUpJobs then turns each item's index into an
 * ImageUploadJob, so it only produces jobs once the dependency output has been set.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.ArrayList;
import java.util.List;

import app.database.cursor.ModelListMapper;
import app.database.statement.CursorQuery;
import storage.query.api.IndexProvider;
import storage.query.api.QueryAction;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.taskdays.NoteImageSelection;
import lt.telnolor.tasker.core.models.ImageEntity;
import lt.telnolor.tasker.core.models.core.AllTaskNotesImages;
import lt.telnolor.tasker.core.sync2.jobs.ImageUploadJob;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class ImageSyncSource extends ListQuerySync {
    private final String taskGuid;
    private final DelegatingLogger logger;

    public ImageSyncSource(DelegatingLogger logger, TaskerDeletableUploadTranslator syncConfig, String taskGuid) {
        // Java requires the super call to come first, so the base class receives the guid and its
        // selection before the checks below run.
        super(logger, syncConfig, ImageEntity.class, new NoteImageSelection(taskGuid));
        Preconditions.checkNotEmpty(taskGuid, "taskGuid must be not empty");
        Preconditions.checkNotNull(logger, "logger is null");

        this.taskGuid = taskGuid;
        this.logger = logger;
    }

    @Override
    public String getName() {
        return ImageSyncSource.class.getSimpleName();
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> aClass, Object result) {

        // Expects the executed statements with a CursorQuery first. Any other shape throws
        // IllegalArgumentException.
        if (!(result instanceof List)) throw new IllegalArgumentException("should be list of IDBStatement");
        QueryAction statement = ((List<QueryAction>) result).get(0);
        if (!(statement instanceof CursorQuery)) {
            throw new IllegalArgumentException("should be statement of ListQueryStatement2");
        }

        // The result is stored into the inherited items field through a raw cast.
        items = (List) ((CursorQuery<List<ImageEntity>>) statement).result();
    }

    @Override
    public List<QueryAction> createJobs(int i, Object o) throws IllegalArgumentException {
        // The step and input are ignored, so every call returns the same single cursor query.
        return new ArrayList<QueryAction>() {{
            add(new CursorQuery(AllTaskNotesImages.URI, new NoteImageSelection(taskGuid)
                    , new ModelListMapper<>(ImageEntity.class)));
        }};
    }

    @Override
    public List<Job> getFollowUpJobs() {
        List<Job> jobs = new ArrayList<>();

        // With no stored items this returns an empty list rather than null.
        if (items == null) return jobs;

        for (IndexProvider<String> image : items) {
            jobs.add(new ImageUploadJob(logger, image.index()));
        }

        return jobs;
    }
}
