/*
 * Builds the nested map sent when a task's evaluations are uploaded. getMap walks the evaluation
 * list and skips deleted entries. For each remaining evaluation it attaches the answers and the
 * note guid whose evaluation guid equals that evaluation's index(). The constructor rejects a null
 * or empty task guid, but it stores the three lists as given, so all of them must be non-null
 * before getMap runs.
 */
package lt.telnolor.tasker.core.evaluations.models;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lt.telnolor.tasker.core.models.BaseEntity;
import lt.telnolor.tasker.core.utils.Preconditions;

import app.network.api.NetworkEntity;

public class EvaluationWithAnswersUpload
        implements NetworkEntity, BaseEntity {
    private static final String TASK = "task";
    private static final String EVALUATIONS = "evaluations";
    private static final String EVALUATIONOTE = "evaluationNote";
    private static final String EVALUATIONANSWERS = "evaluationAnswers";
    private String taskGuid;
    private List<EvaluationEntity> evaluations;
    private List<EvaluationAnswer> answers;
    private List<EvaluationNote> evaluationNotes;

    public EvaluationWithAnswersUpload(String taskGuid,
                                       List<EvaluationEntity> evaluations,
                                       List<EvaluationAnswer> answers,
                                       List<EvaluationNote> evaluationNotes) {
        Preconditions.checkNotEmpty(taskGuid, "taskGuid is empty or null");
        this.taskGuid = taskGuid;
        this.evaluations = evaluations;
        this.answers = answers;
        this.evaluationNotes = evaluationNotes;
    }

    /**
     * Example: take evaluation A (not deleted), evaluation B (deleted) and one answer that points
     * at A. The map then holds "task" plus "evaluations" with a single entry for A, whose
     * evaluationAnswers list contains that answer. If every evaluation is deleted, or the list is
     * empty, the "evaluations" key is left out entirely rather than mapped to an empty list.
     */
    @Override
    public Map<String, Object> getMap() {
        HashMap<String, Object> schema = new HashMap<>(2);
        schema.put(TASK, taskGuid);
        ArrayList<Map> evals = new ArrayList<>(this.evaluations.size());
        for (EvaluationEntity eval : evaluations) {
            if (!eval.getDeleted()) {
                HashMap<String, Object> evalMap = new HashMap<>(4);
                evalMap.put("evaluationQuestionGuid", eval.getEvaluationQuestionGuid());
                evalMap.put("note", eval.getNote());
                evalMap.put("guid", eval.getGuid());
                evalMap.put(EVALUATIONANSWERS, getAnswers(eval.index()));
                evalMap.put(EVALUATIONOTE, getNoteGuid(eval.index()));
                evals.add(evalMap);
            }
        }
        if (!evals.isEmpty()) {
            schema.put(EVALUATIONS, evals);
        }
        return schema;
    }

    /**
     * Scans every answer once per evaluation. It returns an empty list, never null, when nothing
     * matches, and it throws NullPointerException if an answer has a null evaluation guid.
     */
    private ArrayList<Map<String, Object>> getAnswers(String guid) {
        ArrayList<Map<String, Object>> answerList = new ArrayList<>(0);
        for (EvaluationAnswer answer : answers) {
            if (answer.getEvaluationGuid().equals(guid)) {
                Map<String, Object> schema = new HashMap<>();
                schema.put("evaluationCriteriaGuid", answer.getEvaluationCriteriaGuid());
                schema.put("customAnswer", answer.getCustomAnswer());
                answerList.add(schema);
            }
        }
        return answerList;
    }

    /**
     * The loop runs to the end, so if several notes share one evaluation, the last match wins. It
     * returns null when no note matches.
     */
    @Nullable
    private String getNoteGuid(String guid) {
        String noteGuid = null;
        for (EvaluationNote note : evaluationNotes) {
            if (note.getEvaluationGuid().equals(guid)) {
                noteGuid = note.getEvaluationNoteGuid();
            }
        }
        return noteGuid;
    }

    public List<EvaluationNote> getEvaluationNotes() {
        return evaluationNotes;
    }

    public List<EvaluationEntity> getEvaluations() {
        return evaluations;
    }

    public List<EvaluationAnswer> getAnswers() {
        return answers;
    }
}
