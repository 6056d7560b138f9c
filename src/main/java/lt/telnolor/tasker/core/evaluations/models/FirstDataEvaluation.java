/*
 * Receives the initial evaluation data from JSON. Jackson calls the three setters for the keys
 * "EvaluationForm", "EvaluationQuestion" and "Evaluation". Each setter resets every element's
 * version to 0 before keeping the array, so the stored entities never carry the version that came
 * in the payload.
 */
package lt.telnolor.tasker.core.evaluations.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import lt.telnolor.tasker.core.models.BaseDbEntity;

import app.network.api.NetworkEntity;

public class FirstDataEvaluation implements NetworkEntity {
    private EvaluationWithAnswers[] evaluationsWithAnswers;
    private EvaluationForm[] evaluationsForms;
    private EvaluationQuestionWithCriteria[] evaluationsQuestions;

    /**
     * A null array is skipped. A null element inside a non-null array would throw
     * NullPointerException here, before the setter stores anything.
     */
    private void removeVersionField(BaseDbEntity[] entities) {
        if (entities == null) return;
        for (BaseDbEntity e : entities) {
            e.setVersion(0L);
        }
    }

    public EvaluationWithAnswers[] getEvaluationWithAnswer() {
        return evaluationsWithAnswers;
    }

    public EvaluationForm[] getEvaluationsForms() {
        return evaluationsForms;
    }

    public EvaluationQuestionWithCriteria[] getEvaluationsQuestions() {
        return evaluationsQuestions;
    }

    @JsonProperty("EvaluationForm")
    public void setEvaluationsForms(EvaluationForm[] evaluationsForms) {
        removeVersionField(evaluationsForms);
        this.evaluationsForms = evaluationsForms;
    }

    @JsonProperty("EvaluationQuestion")
    public void setEvaluationsQuestions(EvaluationQuestionWithCriteria[] evaluationsQuestions) {
        removeVersionField(evaluationsQuestions);

        this.evaluationsQuestions = evaluationsQuestions;
    }

    @JsonProperty("Evaluation")
    public void setEvaluationsWithAnswers(EvaluationWithAnswers[] evaluationsWithAnswers) {
        removeVersionField(evaluationsWithAnswers);

        this.evaluationsWithAnswers = evaluationsWithAnswers;
    }
}
