/*
 * Gathers a task's evaluations together with their answers and notes through a chain of local
 * queries, then hands all of them to one upload job. createJobs builds the queries for steps 0, 1
 * and 3, and adapt reads the results for steps 2 and 4. The fields evaluations, answers and notes
 * are filled in that order and are read together by getFollowUpJobs. The dependency list has five
 * entries, which line up with steps 0 to 4 in the two switches.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.database.cursor.ModelListMapper;
import app.db.selection.GuidSelection;
import app.database.statement.ListQuery;
import app.database.statement.MapQuery;
import app.database.statement.SelectionQuery;
import app.logging.Logger;
import storage.query.api.QueryAction;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.AdapterJob;
import lt.telnolor.sync_abs.core.processors.AdapterProcessor;
import lt.telnolor.tasker.core.taskdays.TaskGuidSelection;
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer;
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;
import lt.telnolor.tasker.core.evaluations.models.EvaluationNote;
import lt.telnolor.tasker.core.evaluations.models.EvaluationWithAnswersUpload;
import lt.telnolor.tasker.core.evaluations.selections.EvaluationAnswersSelection;
import lt.telnolor.tasker.core.evaluations.selections.EvaluationNotesSelection;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.utils.Preconditions;

public class EvaluationSyncSource implements JobFactory<Object>, AdapterJob<List<QueryAction>, Object> {

    /**
     * Checked in the constructor. It feeds the step 0 queries, the step 1 branch test and the
     * upload payload.
     */
    private String taskGuid;
    /**
     * Set in step 1 from the evaluation query result. Steps 1 and 3 use it as the input for their
     * answer and note selections, so those steps need step 1 to have run first.
     */
    private List<EvaluationEntity> evaluations;
    /**
     * Filled by adapt at step 2. It stays null until then and goes into the upload payload as it
     * is.
     */
    private List<EvaluationAnswer> answers;

    /**
     * Filled by adapt at step 4. It is null until then.
     */
    private List<EvaluationNote> notes;

    private Logger session;

    /**
     * Fixed name shared by every instance and returned by getName.
     */
    private final static String syncName;

    static{
        syncName = "v";
    }

    public EvaluationSyncSource(Logger session, String taskGuid) {
        // The guid is validated before any field is assigned.
        Preconditions.checkNotEmpty(taskGuid, "taskGuid is empty");
        this.taskGuid = taskGuid;
        this.session = session;
    }

    @Override
    public String getName() {
        return syncName;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        // JobProcessor sits at positions 0, 1 and 3, the steps where createJobs returns queries.
        // AdapterProcessor sits at positions 2 and 4, the steps where createJobs returns null and
        // adapt stores the results.
        return new LinkedList<Class<? extends Processor>>(){{
            add(JobProcessor.class);
            add(JobProcessor.class);
            add(AdapterProcessor.class);
            add(JobProcessor.class);
            add(AdapterProcessor.class);
        }};
    }

    @Override
    public List<QueryAction> createJobs(int step, Object o) throws IllegalArgumentException {
        switch (step){
            case 0:
                // Step 0 returns two queries: the task's evaluations mapped to a list, and the
                // task row's guid column as a map. Step 1 reads them back by position, 0 and then
                // 1.
                return new ArrayList<QueryAction>() {{
                    add(new ListQuery<>(EvaluationEntity.class, new TaskGuidSelection(taskGuid)
                            , new ModelListMapper<>(EvaluationEntity.class)));
                    add(new MapQuery(TaskEntity.class, new GuidSelection(taskGuid)
                            , new String[]{"guid"}));
                }};
            case 1:
                // Step 1 expects the executed step 0 statements. Any other shape, or a first
                // statement that is not a ListQuery, throws IllegalArgumentException.
                if(!(o instanceof List))
                    throw new IllegalArgumentException("input must be a list of IDBStatement");

                List<QueryAction> jobs = (List<QueryAction>)o;
                Object evaluationStatement = jobs.get(0);

                if(!(evaluationStatement instanceof ListQuery))
                    throw new IllegalArgumentException("evaluationStatement must be ListQueryStatement2");

                Object result = ((ListQuery)evaluationStatement).result();

                if(!(result instanceof List))
                    throw new IllegalArgumentException("resultList must be a list of Evaluation");

                // This is an unchecked cast: only the list type is checked, not the types of its
                // elements.
                evaluations = (List<EvaluationEntity>)result;

                Object taskRequestStatement = jobs.get(1);
                if(!(taskRequestStatement instanceof SelectionQuery)) {
                    throw new IllegalArgumentException("taskStatement must be AbsQueryStatement2");
                }

                // The task query must yield a Map, otherwise step 1 fails before the answers query
                // is built.
                Object taskResult = ((SelectionQuery)taskRequestStatement).result();
                if(!(taskResult instanceof Map))
                    throw new IllegalArgumentException("taskResult must be Map");

                // The answers query selects by the evaluations just stored. If the guid is empty,
                // the break leads to a null return.
                if(!Strings.isNullOrEmpty(taskGuid)){
                    return new ArrayList<QueryAction>() {{
                        add(new ListQuery<>(EvaluationAnswer.class, new EvaluationAnswersSelection(evaluations)
                                , new ModelListMapper<>(EvaluationAnswer.class)));
                    }};
                }
                break;

            case 2:
                //see adapt
                break;

            case 3:
                // Step 3 selects notes by the evaluations list stored in step 1.
                return new ArrayList<QueryAction>() {{
                    add(new ListQuery<>(EvaluationNote.class, new EvaluationNotesSelection(evaluations)
                            , new ModelListMapper<>(EvaluationNote.class)));
                }};

            case 4:
                //see adapt
                break;
        }

        // Reached for steps 2 and 4, for step 1 with an empty guid, and for any unknown step
        // number.
        return null;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // The payload takes the lists exactly as they stand. If adapt never ran for step 2 or step
        // 4, answers or notes is still null.
        if(!Strings.isNullOrEmpty(taskGuid)){
            return new ArrayList<Job>(){{
                add(new EvaluationUploadJob(session, new EvaluationWithAnswersUpload(taskGuid, evaluations, answers, notes)));
            }};
        }

        return null;
    }

    @Override
    public int getJobType() {
        return 3600;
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
    public Object adapt(int i, List<QueryAction> objects) {
        // Only the first statement is read. It must be a ListQuery whose result is a List, or
        // IllegalArgumentException is thrown.
        Object result = objects.get(0);

        if(!(result instanceof ListQuery))
            throw new IllegalArgumentException("must be ListQueryStatement2");

        Object answersObj = ((ListQuery)result).result();

        if(!(answersObj instanceof List))
            throw new IllegalArgumentException("must be List of EvaluationAnswers");

        // Step 2 stores the list as answers and step 4 stores it as notes. Other step numbers are
        // validated but nothing is stored.
        switch (i){
            case 2:
                this.answers = (List<EvaluationAnswer>)answersObj;
                break;
            case 4:
                this.notes = (List<EvaluationNote>)answersObj;
                break;
        }

        return new Object();
    }
}
