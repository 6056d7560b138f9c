/*
 * Runs a staged save of evaluations with their answers and notes, and createJobs picks the work by
 * processor index. Stage 0 upserts the evaluation rows. Stage 1 reads back the evaluations whose
 * guid is among the held items. Stage 2 copies each matched index onto the item and its children,
 * then queries stored answers and notes by evaluation guid. Stage 3 takes over the guids of
 * matching stored answers and notes and upserts them. Stages 2 and 3 change the held items in
 * place, so the stages must run in this order.
 */
package lt.telnolor.tasker.core.sync2.evaluation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.database.StatementFactory;
import app.database.cursor.ModelListMapper;
import app.database.statement.ListQuery;
import storage.query.api.QueryAction;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.taskdays.BaseSelection;
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer;
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;
import lt.telnolor.tasker.core.evaluations.models.EvaluationNote;
import lt.telnolor.tasker.core.evaluations.models.EvaluationWithAnswers;
import lt.telnolor.tasker.core.utils.Preconditions;

/**
 * Stores evaluations with their answers and notes, reusing the guids of rows already in the database.
 */

public class EvaluationSyncJob implements JobFactory<Object> {
    public static final String TAG = "e";
    /**
     * Items to save, shared by every stage; guids written into these objects at stage 2 are what
     * stage 3 matches on.
     */
    private final List<EvaluationWithAnswers> answers;

    /**
     * Copies the varargs into a new list, so later changes to the caller's array do not reach the
     * job; null elements are added as they are.
     */
    public EvaluationSyncJob(EvaluationWithAnswers... objects) {
        Preconditions.checkNotNull(objects);

        answers = new ArrayList<>();

        for (EvaluationWithAnswers object : objects) {
            answers.add(object);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so items the caller adds or removes
     * afterwards change what later stages see.
     */
    public EvaluationSyncJob(List<EvaluationWithAnswers> objects) {
        Preconditions.checkNotNull(objects);

        this.answers = objects;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
            add(JobProcessor.class);
            add(JobProcessor.class);
            add(JobProcessor.class);
            add(JobProcessor.class);
        }};
    }

    @Override
    public List<QueryAction> createJobs(int processorIndex, Object input) throws IllegalArgumentException {
        switch (processorIndex) {
            case 0: {
                LinkedList<QueryAction> jobs = new LinkedList<>();
                // All held items go into a single unmarked upsert typed as EvaluationEntity rows.
                jobs.add(StatementFactory.upsertUnmarkedStatement(EvaluationEntity.class, answers.toArray(new EvaluationWithAnswers[answers.size()])));
                return jobs;
            }

            case 1: {
                LinkedList<QueryAction> jobs = new LinkedList<>();
                // Selects the stored evaluations whose guid equals one of the held items' indices
                // and maps each row to an EvaluationEntity.
                jobs.add(new ListQuery(EvaluationEntity.class, new GuidInClause(answers), new ModelListMapper(EvaluationEntity.class)));
                return jobs;
            }
            case 2: {
                // The input must be a List whose first element is a ListQuery with a List result;
                // any other shape throws IllegalArgumentException before any item is changed.
                if (!(input instanceof List)) {
                    throw new IllegalArgumentException("must be List");
                }

                Object queryStatement = ((List) input).get(0);

                if (!(queryStatement instanceof ListQuery)) {
                    throw new IllegalArgumentException("must be ListQueryStatement2");
                }

                Object result = ((ListQuery) queryStatement).result();

                if (!(result instanceof List)) {
                    throw new IllegalArgumentException("must be result");
                }

                List<EvaluationEntity> evaluations = (List<EvaluationEntity>) result;

                // Nested scan over items and stored rows, so 3 items and 2 rows cost 6
                // comparisons, and rows with a null index never match. When an item's index equals
                // a row's index, the item's guid and the evaluationGuid of each of its answers and
                // notes are set to that index, which ties the children to the stored evaluation.
                for (EvaluationWithAnswers answer : answers) {
                    for (EvaluationEntity evaluationEntity : evaluations) {
                        if (evaluationEntity.index() != null && evaluationEntity.index().equals(answer.index())) {
                            answer.setGuid(evaluationEntity.index());
                            for (EvaluationAnswer evaluationAnswer : answer.getEvaluationAnswers()) {
                                evaluationAnswer.setEvaluationGuid(evaluationEntity.index());
                            }

                            for (EvaluationNote evaluationNote : answer.getEvaluationNotes()) {
                                evaluationNote.setEvaluationGuid(evaluationEntity.index());
                            }
                        }
                    }
                }

                LinkedList<QueryAction> jobs = new LinkedList<>();
                // Both queries select by evaluationGuid over the rows read at stage 1 only. The
                // answers query is added first and the notes query second, and stage 3 reads them
                // back by that position.
                jobs.add(new ListQuery(EvaluationAnswer.class, new EvaluationAnswerGuidInClause(evaluations), new ModelListMapper(EvaluationAnswer.class)));
                jobs.add(new ListQuery(EvaluationNote.class, new EvaluationNoteGuidInClause(evaluations), new ModelListMapper(EvaluationNote.class)));
                return jobs;
            }
            case 3: {
                LinkedList<QueryAction> jobs = new LinkedList<>();
                if (!(input instanceof List)) {
                    throw new IllegalArgumentException("must be List");
                }

                // The first input element is taken as the answers query and the second as the
                // notes query, matching the order they were added at stage 2.
                Object queryStatementAnswers = ((List) input).get(0);

                if (!(queryStatementAnswers instanceof ListQuery)) {
                    throw new IllegalArgumentException("must be ListQueryStatement2");
                }

                Object resultAnswers = ((ListQuery) queryStatementAnswers).result();

                if (!(resultAnswers instanceof List)) {
                    throw new IllegalArgumentException("must be result");
                }

                Object queryStatementNotes = ((List) input).get(1);

                if (!(queryStatementAnswers instanceof ListQuery)) {
                    throw new IllegalArgumentException("must be ListQueryStatement2");
                }

                Object resultNotes = ((ListQuery) queryStatementNotes).result();

                if (!(resultNotes instanceof List)) {
                    throw new IllegalArgumentException("must be result");
                }
                List<EvaluationAnswer> evaluationAnswers = (List<EvaluationAnswer>) resultAnswers;
                List<EvaluationNote> evaluationNotes = (List<EvaluationNote>) resultNotes;

                for (EvaluationWithAnswers answer : answers) {
                    // reuse the guid of an already stored answer for the same evaluation and criteria
                    for (EvaluationAnswer evaluationAnswer : answer.getEvaluationAnswers()) {
                        for (EvaluationAnswer localEvaluationAnswer : evaluationAnswers) {
                            // A stored answer matches only when the new answer's evaluation guid
                            // and criteria guid are both non-null and equal to the stored ones. If
                            // several stored answers match, the last one in the list wins, because
                            // each match overwrites the guid.
                            if (evaluationAnswer.getEvaluationGuid() != null
                                    && evaluationAnswer.getEvaluationGuid().equals(localEvaluationAnswer.getEvaluationGuid())) {
                                if (evaluationAnswer.getEvaluationCriteriaGuid() != null
                                        && evaluationAnswer.getEvaluationCriteriaGuid().equals(localEvaluationAnswer.getEvaluationCriteriaGuid())) {
                                    evaluationAnswer.setGuid(localEvaluationAnswer.index());
                                }
                            }
                        }
                    }

                    // One upsert per item for its answers, after their guids are settled; answers
                    // with no stored match keep the guid they already had.
                    jobs.add(StatementFactory.upsertUnmarkedStatement(EvaluationAnswer.class, answer.getEvaluationAnswers()));

                    for (EvaluationNote evaluationNote : answer.getEvaluationNotes()) {
                        for (EvaluationNote localEvaluationNote : evaluationNotes) {
                            // Notes match on evaluation guid plus evaluation note guid, with the
                            // same non-null rule and last-match-wins result as answers.
                            if (evaluationNote.getEvaluationGuid() != null
                                    && evaluationNote.getEvaluationGuid().equals(localEvaluationNote.getEvaluationGuid())) {
                                if (evaluationNote.getEvaluationNoteGuid() != null
                                        && evaluationNote.getEvaluationNoteGuid().equals(localEvaluationNote.getEvaluationNoteGuid())) {
                                    evaluationNote.setGuid(localEvaluationNote.index());
                                }

                            }
                        }
                    }

                    // Each item adds one answer upsert followed by one note upsert, so 2 items
                    // yield 4 actions in that order.
                    jobs.add(StatementFactory.upsertUnmarkedStatement(EvaluationNote.class, answer.getEvaluationNotes()));
                }

                return jobs;
            }

            default:
                return null;
        }

    }

    /**
     * Dependency callbacks are ignored; this job takes earlier results only from the input passed
     * to createJobs.
     */
    @Override
    public void clearDependency(Class<? extends Processor> processorType) {

    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> processorType, Object result) {

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getJobType() {
        return -1;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    /**
     * Selection for stage 1: one placeholder per held item, bound to the items' indices in the
     * same order.
     */
    class GuidInClause extends BaseSelection {
        private List<EvaluationWithAnswers> answers;

        public GuidInClause(List<EvaluationWithAnswers> answers) {
            Preconditions.checkNotNull(answers);

            this.answers = answers;
        }

        @Override
        public String[] getColumns() {
            String[] columns = new String[answers.size()];
            for (int i = 0; i < answers.size(); i++) {
                // String.valueOf turns a null index into the text "null", so the number of values
                // still equals the number of placeholders.
                columns[i] = String.valueOf(answers.get(i).index());
            }
            return columns;
        }

        @Override
        public String getTableName() {
            // Builds "guid IN (...)" with placeholders for the item count, matched by position to
            // the values from getColumns.
            String clause = " IN (" + makePlaceholders(answers.size()) + ")";
            return "guid" + clause;
        }
    }

    /**
     * Selection for stored answers whose evaluationGuid is one of the indices of the evaluations
     * read at stage 1.
     */
    class EvaluationAnswerGuidInClause extends BaseSelection {
        private List<EvaluationEntity> entities;

        public EvaluationAnswerGuidInClause(List<EvaluationEntity> entities) {
            Preconditions.checkNotNull(entities);

            this.entities = entities;
        }

        @Override
        public String[] getColumns() {
            String[] columns = new String[entities.size()];
            for (int i = 0; i < entities.size(); i++) {
                columns[i] = String.valueOf(entities.get(i).index());
            }
            return columns;
        }

        @Override
        public String getTableName() {
            String clause = " IN (" + makePlaceholders(entities.size()) + ")";
            return "evaluationGuid" + clause;
        }
    }

    /**
     * Builds the same evaluationGuid clause and values as the answer selection, for use by the
     * note query.
     */
    class EvaluationNoteGuidInClause extends BaseSelection {
        private List<EvaluationEntity> entities;

        public EvaluationNoteGuidInClause(List<EvaluationEntity> entities) {
            Preconditions.checkNotNull(entities);

            this.entities = entities;
        }

        @Override
        public String[] getColumns() {
            String[] columns = new String[entities.size()];
            for (int i = 0; i < entities.size(); i++) {
                columns[i] = String.valueOf(entities.get(i).index());
            }
            return columns;
        }

        @Override
        public String getTableName() {
            String clause = " IN (" + makePlaceholders(entities.size()) + ")";
            return "evaluationGuid" + clause;
        }
    }
}
