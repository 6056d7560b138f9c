/*
 * Decides whether one task can be marked as synced by checking that every count query over its
 * related records returns zero, then writes the flag and queues an upload job. createJobs is
 * driven in three steps. Step 0 loads the task with its works and notes, step 1 turns those
 * results into COUNT(*) queries over related tables, and step 2 reads the counts, marks the task
 * and returns an update statement. The loaded task is kept in a field between steps, and
 * getFollowUpJobs reads its synced flag, so it must run only after step 2.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.threeten.bp.OffsetDateTime;

import app.database.cursor.ModelListMapper;
import app.database.cursor.SingleModelMapper;
import app.db.selection.GuidSelection;
import app.database.statement.ListQuery;
import app.database.statement.MapQuery;
import storage.query.api.ResultHolder;
import app.database.statement.SingleQuery;
import app.database.statement.UpdateJob;
import storage.query.api.QueryAction;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;
import lt.telnolor.tasker.core.models.ImageEntity;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.core.models.NoteEntity;
import lt.telnolor.tasker.core.models.PlaceRecordEntity;
import lt.telnolor.tasker.core.models.RouteHistoryEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskMateEntity;
import lt.telnolor.tasker.core.models.TaskStatusEntity;
import lt.telnolor.tasker.core.models.TravelEntity;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.models.core.UserTaskTimeEntity;
import lt.telnolor.tasker.core.models.core.WorkUserEntity;
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.taskdays.GuidUpdatedBeforeSelection;
import lt.telnolor.tasker.core.taskdays.NoteGuidsSelection;
import lt.telnolor.tasker.core.taskdays.TaskGuidCountSelection;
import lt.telnolor.tasker.core.taskdays.TaskGuidSelection;
import lt.telnolor.tasker.core.taskdays.WorkGuidsSelection;
import lt.telnolor.tasker.core.sync2.jobs.EntityJob;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.SignatureUtils;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class TaskSync implements JobFactory<Object> {

    private static final String TAG = "d";
    protected final DelegatingLogger logger;
    protected final TaskerDeletableUploadTranslator syncSource;
    /**
     * Set in step 1 from the step 0 query result. Step 2 sets its flags and getFollowUpJobs reads
     * them, so it stays null until step 1 has run.
     */
    protected TaskEntity task;
    /**
     * Checked non-empty in the constructor. The step 0 queries, most step 1 count queries and the
     * follow-up job are all keyed on it.
     */
    protected String taskGuid;

    /**
     * Only logger and taskGuid are checked. syncSource is stored as given and is used only when
     * building the follow-up job.
     */
    public TaskSync(DelegatingLogger logger, TaskerDeletableUploadTranslator syncSource, String taskGuid) {
        Preconditions.checkNotNull(logger, "logger is null");
        Preconditions.checkNotEmpty(taskGuid, "taskGuid is null or empty");
        this.taskGuid = taskGuid;
        this.logger = logger;
        this.syncSource = syncSource;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getJobType() {
        return 3500;
    }

    @NonNull
    protected OffsetDateTime getSyncDate() {
        return null;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> processor, Object o) {

    }

    @Override
    public void clearDependency(Class<? extends Processor> processor) {

    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
            add(JobProcessor.class);
            add(JobProcessor.class);
        }};
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Returns the statements for the given step, where o carries the executed statements of the
     * previous step. Steps other than 0, 1 and 2 return null, and so do the early exits of step 2.
     */
    @Override
    public List<QueryAction> createJobs(int step, Object o) throws IllegalArgumentException {
        // Step 0 returns three queries in a fixed order: the task, its works, then its notes. Step
        // 1 reads them back by positions 0, 1 and 2, so inserting or reordering one breaks every
        // cast there.
        if (step == 0) {
            return new ArrayList<QueryAction>() {{
                add(new SingleQuery(TaskEntity.class, new GuidSelection(taskGuid), new SingleModelMapper(TaskEntity.class)));

                add(new ListQuery(WorkEntity.class, new TaskGuidSelection(taskGuid), new ModelListMapper(WorkEntity.class)));

                add(new ListQuery(NoteEntity.class, new TaskGuidSelection(taskGuid), new ModelListMapper(NoteEntity.class)));

            }};
        }
        if (step == 1) {
            // o must be the list of step 0 queries, now holding their results.
            if (!(o instanceof List)) {
                throw new IllegalArgumentException("must be a List");
            }
            List data = (List) o;
            SingleQuery selectionTaskResultsHolder2 = (SingleQuery) data.get(0);
            // Keeping the task in the field lets step 2 and getFollowUpJobs use it without another
            // query.
            task = (TaskEntity) selectionTaskResultsHolder2.result();
            ListQuery selectionWorkResultsHolder2 = (ListQuery) data.get(1);
            List workEntities = (List) selectionWorkResultsHolder2.result();
            ListQuery selectionNoteResultsHolder2 = (ListQuery) data.get(2);
            List notes = (List) selectionNoteResultsHolder2.result();

            // one COUNT(*) query per related entity type
            List<QueryAction> countStatements = new LinkedList<>();


            // The work-user count selection is built from the loaded work list itself. With no
            // works this query is left out, so no count is checked for it.
            if (workEntities.size() >= 1) {
                WorkGuidsSelection selectionWorkUserEntity = new WorkGuidsSelection(workEntities);
                String[] countWork = new String[]{"COUNT(*)"};
                QueryAction workUserSum = new MapQuery(WorkUserEntity.class, selectionWorkUserEntity, countWork);
                countStatements.add(workUserSum);
            }


            // Eleven counts keyed directly on the task guid follow, one per class argument. Each
            // is a MapQuery with the single projection COUNT(*), and isCountZero later looks it up
            // by that same key.
            TaskGuidCountSelection selectionTaskPlaceRecord = new TaskGuidCountSelection(taskGuid);
            String[] countWork = new String[]{"COUNT(*)"};
            QueryAction selectTaskPlaceRecord = new MapQuery(PlaceRecordEntity.class, selectionTaskPlaceRecord, countWork);
            countStatements.add(selectTaskPlaceRecord);

            TaskGuidCountSelection selectionTaskHistoryRecord = new TaskGuidCountSelection(taskGuid);
            String[] countHistoryRecord = new String[]{"COUNT(*)"};
            QueryAction selectTaskHistoryRecord = new MapQuery(RouteHistoryEntity.class, selectionTaskHistoryRecord, countHistoryRecord);
            countStatements.add(selectTaskHistoryRecord);

            TaskGuidCountSelection selectionTaskMaterial = new TaskGuidCountSelection(taskGuid);
            String[] countTaskMaterial = new String[]{"COUNT(*)"};
            QueryAction selectTaskMaterial = new MapQuery(MaterialEntity.class, selectionTaskMaterial, countTaskMaterial);
            countStatements.add(selectTaskMaterial);

            TaskGuidCountSelection selectionTaskWork = new TaskGuidCountSelection(taskGuid);
            String[] countTaskWork = new String[]{"COUNT(*)"};
            QueryAction selectTaskWork = new MapQuery(WorkEntity.class, selectionTaskWork, countTaskWork);
            countStatements.add(selectTaskWork);

            TaskGuidCountSelection selectionTaskStatusEntity = new TaskGuidCountSelection(taskGuid);
            String[] countTaskStatusEntity = new String[]{"COUNT(*)"};
            QueryAction selectTaskStatusEntity = new MapQuery(TaskMateEntity.class, selectionTaskStatusEntity, countTaskStatusEntity);
            countStatements.add(selectTaskStatusEntity);

            TaskGuidCountSelection selectionTaskMateEntity = new TaskGuidCountSelection(taskGuid);
            String[] countTaskMateEntity = new String[]{"COUNT(*)"};
            QueryAction selectTaskMateEntity = new MapQuery(NoteEntity.class, selectionTaskMateEntity, countTaskMateEntity);
            countStatements.add(selectTaskMateEntity);

            TaskGuidCountSelection selectionNoteEntity = new TaskGuidCountSelection(taskGuid);
            String[] countNoteEntity = new String[]{"COUNT(*)"};
            QueryAction selectNoteEntity = new MapQuery(EvaluationEntity.class, selectionNoteEntity, countNoteEntity);
            countStatements.add(selectNoteEntity);

            TaskGuidCountSelection selectionEvaluationEntity = new TaskGuidCountSelection(taskGuid);
            String[] countEvaluationEntity = new String[]{"COUNT(*)"};
            QueryAction selectEvaluationEntity = new MapQuery(FileEntity.class, selectionEvaluationEntity, countEvaluationEntity);
            countStatements.add(selectEvaluationEntity);


            TaskGuidCountSelection selectionTaskFileEntity = new TaskGuidCountSelection(taskGuid);
            String[] countTaskFileEntity = new String[]{"COUNT(*)"};
            QueryAction selectTaskFileEntity = new MapQuery(UserTaskTimeEntity.class, selectionTaskFileEntity, countTaskFileEntity);
            countStatements.add(selectTaskFileEntity);

            TaskGuidCountSelection selectionUserTaskTimeEntity = new TaskGuidCountSelection(taskGuid);
            String[] countUserTaskTimeEntity = new String[]{"COUNT(*)"};
            QueryAction selectUserTaskTimeEntity = new MapQuery(TaskStatusEntity.class, selectionUserTaskTimeEntity, countUserTaskTimeEntity);
            countStatements.add(selectUserTaskTimeEntity);

            TaskGuidCountSelection selectionTaskTaskStatusEntity = new TaskGuidCountSelection(taskGuid);
            String[] countTaskTaskStatusEntity = new String[]{"COUNT(*)"};
            QueryAction selectTaskTaskStatusEntity = new MapQuery(TravelEntity.class, selectionTaskTaskStatusEntity, countTaskTaskStatusEntity);
            countStatements.add(selectTaskTaskStatusEntity);


            //add Select for images
            if (notes.size() >= 1) {
                NoteGuidsSelection selectionImageEntity = new NoteGuidsSelection(notes);
                String[] countNote = new String[]{"COUNT(*)"};
                QueryAction noteSum = new MapQuery(ImageEntity.class, selectionImageEntity, countNote);
                countStatements.add(noteSum);
            }


            return countStatements;
        }

        if (step == 2) {
            // A task whose signature is not uploaded is marked unsynced at once and no statements
            // are returned. This check runs before o is validated, and since nothing is returned,
            // the flag change is not written to the database here.
            if (!SignatureUtils.isSignatureUploaded(task)) {
                task.setSynced(false);
                return null;
            }

            if (!(o instanceof List)) {
                throw new IllegalArgumentException("must be a List");
            }

            List<ResultHolder> resultsHolder2List = (List<ResultHolder>) o;
            // every related entity count must be zero before the task counts as synced
            for (ResultHolder resultsHolder2 : resultsHolder2List) {
                // The first non-zero count stops the loop. The unsynced flag is set only on the
                // in-memory task, because null is returned and no update is issued.
                if (!isCountZero(resultsHolder2)) {
                    task.setSynced(false);
                    return null;
                }
            }

            // All counts were zero, so the task is marked modified and synced before the update is
            // built, and the written entity carries both.
            task.setDataModified();
            task.setSynced(true);

            // A missing or zero last start time is only logged; the update still goes ahead.
            Long lastStartTime = task.getLastStartTime();
            if (lastStartTime == null || lastStartTime == 0) {
                logger.debug(TAG, "updating task in database with lastStartTime: " + lastStartTime + " is bad taskGuid: " + task.getGuid());
            }

            return new ArrayList<QueryAction>() {{
                // The update is restricted by a selection built from the task's index and its
                // updated value, read after setDataModified has run.
                add(new UpdateJob(TaskEntity.class, task,
                        new GuidUpdatedBeforeSelection(task.index(), task.getUpdated())));
            }};
        }
        return null;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // Only a task that step 2 marked synced gets a follow-up: an EntityJob for TaskEntity with
        // the same guid and translator. Otherwise the method returns null, not an empty list. The
        // task must already be loaded, so this needs step 1 to have run.
        if (task.isSynced()) {
            return new ArrayList<Job>() {{
                add(new EntityJob(logger, syncSource, TaskEntity.class, taskGuid));
            }};
        }
        return null;
    }

    /**
     * Reads the COUNT(*) entry of a query result. A result that is not a Map is rejected with
     * IllegalArgumentException, and the boxed count is unboxed for the comparison with zero.
     */
    protected boolean isCountZero(ResultHolder resultsHolder2) {
        Object o = resultsHolder2.result();
        if (!(o instanceof Map)) {
            throw new IllegalArgumentException("must be Map");
        }
        Map<String, Long> map = (Map) o;
        Long count = map.get("COUNT(*)");
        boolean countIsZero = count == 0;
        if (!countIsZero) {
            if (resultsHolder2 instanceof MapQuery) {
                MapQuery b = (MapQuery) resultsHolder2;
            }
        }
        return countIsZero;
    }

}
