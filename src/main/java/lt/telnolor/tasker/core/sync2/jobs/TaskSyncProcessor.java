/*
 * Loads the tasks picked by TaskMaxDaysLimit for one task id and expands them into the jobs that
 * sync each task's children. createJobs step 0 queries the tasks, and step 1 stores them in tasks
 * and queries each task's works. generate, called with previousStep 2, turns every work into a
 * WorkUserEntity selection and every stored task into file, evaluation and child-table jobs. The
 * tasks field is the state shared between step 1 and generate, so the steps must run in that
 * order.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import android.database.Cursor;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.database.cursor.ModelListMapper;
import app.database.statement.ListQuery;
import app.sync.contracts.JobFactory;
import app.sync.jobs.ChildIndexJob;
import app.sync.jobs.ChildSelectionJob;
import n.a.i.jobs.JobProcessor;
import lt.telnolor.sync_abs.core.jobs.contract.GeneratorJob;
import lt.telnolor.sync_abs.core.processors.EnqueueProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;
import lt.telnolor.tasker.core.media.FileSourceFactory;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.core.models.NoteEntity;
import lt.telnolor.tasker.core.models.RouteHistoryEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.models.core.UserTaskTimeEntity;
import lt.telnolor.tasker.core.models.core.WorkUserEntity;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.sync2.evaluation.EvaluationEntityJob;
import lt.telnolor.tasker.core.sync2.upload.FileSelectorProcessor;
import lt.telnolor.tasker.core.sync2.upload.WrapperCleanupTask;
import lt.telnolor.tasker.core.taskdays.TaskGuidSelection;
import lt.telnolor.tasker.core.taskdays.TaskMaxDaysLimit;
import lt.telnolor.tasker.core.utils.Preconditions;
import storage.query.api.QueryAction;
import storage.query.api.Unpacker;
import app.db.selection.CompoundSelection;

public class TaskSyncProcessor implements JobFactory<Object>,
        GeneratorJob<List<ListQuery<Unpacker<Cursor>>>> {

    /**
     * Storage handed to each FileSelectorProcessor built in generate.
     */
    private final Storage context;
    private final Integer taskId;
    /**
     * Null until createJobs step 1 runs; generate iterates it directly.
     */
    private List<TaskEntity> tasks;

    public TaskSyncProcessor(Storage context, Integer taskId) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(taskId);

        this.context = context;
        this.taskId = taskId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Job> generate(int previousStep, List<ListQuery<Unpacker<Cursor>>> input) {
        // Only the pass after step 2 produces jobs; any other step yields null.
        if (previousStep != 2) {
            return null;
        }

        List<Job> r = new ArrayList<>();
        // input holds the work queries of step 1; each work gets its users selected
        if (input.size() > 0) {
            for (int i = 0; i < input.size(); i++) {
                List<Unpacker<Cursor>> result = input.get(i).result();

                // A query with no result contributes no work-user jobs.
                if (result == null) {
                    continue;
                }

                for (Unpacker<Cursor> entity : result) {

                    // Anything but a WorkEntity is reported through CrashReporter and then aborts
                    // generation with IllegalArgumentException, dropping the jobs collected so
                    // far.
                    if (!(entity instanceof WorkEntity)) {
                        String msg = "list must contain only WorkEntity. Class: "
                                + entity.getClass()
                                + " and data "
                                + entity.toString();

                        CrashReporter.sendMessage(msg);
                        throw new IllegalArgumentException(msg);
                    }

                    Class target = WorkUserEntity.class;
                    String workGuid = ((WorkEntity) entity).index();

                    // Filters WorkUserEntity rows by the clause workGuid=? bound to the work's
                    // index, so each work yields exactly one ChildSelectionJob.
                    CompoundSelection selection = new CompoundSelection(
                            null,
                            String.format("%s=?", "workGuid"),
                            new String[] { workGuid },
                            null);

                    r.add(new ChildSelectionJob(target, selection));
                }
            }
        }

        // Throws NullPointerException if createJobs step 1 has not set tasks. Each task adds nine
        // jobs, plus a WrapperCleanupTask when its signature file name is set and the file exists.
        // For example, two tasks with three works in total and one existing signature give 3 + 10
        // + 9 = 22 jobs.
        for (TaskEntity task : tasks) {
            TaskGuidSelection eq = new TaskGuidSelection(task.index());

            // Both checks are needed: an empty name skips the file lookup, and a named file that
            // is absent adds no cleanup.
            if (!Strings.isNullOrEmpty(task.get_signatureFile())) {
                StoredFile signatureFile = FileSourceFactory.forSignature(task);
                if (signatureFile.exists()) {
                    r.add(new WrapperCleanupTask(signatureFile));
                }
            }

            r.add(new FileSelectorProcessor(context, eq));
            r.add(new EvaluationEntityJob(eq));
            r.add(new ChildSelectionJob(WorkEntity.class, eq));
            r.add(new ChildSelectionJob(MaterialEntity.class, eq));
            r.add(new ChildSelectionJob(NoteEntity.class, eq));
            r.add(new ChildSelectionJob(EvaluationEntity.class, eq));
            r.add(new ChildSelectionJob(RouteHistoryEntity.class, eq));
            r.add(new ChildSelectionJob(UserTaskTimeEntity.class, eq));
            // Added last for each task, after all of its child jobs.
            r.add(new ChildIndexJob(TaskEntity.class, task));
        }

        return r;
    }

    @Override public List<QueryAction> createJobs(int step, Object previousInput) throws IllegalArgumentException {
        if (step == 0) {
            // step 0: load the tasks
            List<QueryAction> r = new LinkedList<>();

            r.add(new ListQuery<>(
                    TaskEntity.class,
                    new TaskMaxDaysLimit(this.taskId),
                    new ModelListMapper<>(TaskEntity.class)));

            return r;

        } else if (step == 1) {
            // step 1: load the works of every loaded task
            if (!(previousInput instanceof List)) {
                throw new IllegalArgumentException("provided object was not ListQueryStatement2");
            }
            // Takes only the first query of the step-0 list, the single task ListQuery, and keeps
            // its result for generate; an empty list makes get(0) throw IndexOutOfBoundsException.
            this.tasks = (List) ((ListQuery) ((List) previousInput).get(0)).result();

            List<QueryAction> r = new LinkedList<>();

            // One works query per task, in task order; no tasks means an empty list.
            for (final TaskEntity task : this.tasks) {
                r.add(new ListQuery<>(
                        WorkEntity.class,
                        new TaskGuidSelection(task.index()),
                        new ModelListMapper<>(WorkEntity.class)));
            }

            return r;
        }
        // Steps other than 0 and 1 create no queries.
        return null;
    }

    @Override public void clearDependency(Class<? extends Processor> dependencyType) {

    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        // A LinkedList keeps the repeated JobProcessor entry and the order of all three
        // dependencies.
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
            add(JobProcessor.class);
            add(EnqueueProcessor.class);
        }};
    }

    @Override public void setDependencyOutput(Class<? extends Processor> previousProcessor, Object input) {

    }

    @Override public int getJobType() {
        return 100000;
    }

    @Override public List<Job> getFollowUpJobs() {
        return null;
    }

    @Override public String getName() {
        return null;
    }

    @Override public boolean isValid() {
        return true;
    }
}
