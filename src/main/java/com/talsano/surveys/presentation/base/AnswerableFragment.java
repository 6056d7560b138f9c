package com.talsano.surveys.presentation.base;

import androidx.annotation.Nullable;

import com.talsano.surveys.model.SurveyResponse;

import java.util.List;

/**
 * Page whose answers are collected when the user presses submit.
 */
public abstract class AnswerableFragment extends BaseStepFragment {

    @Nullable
    public abstract List<SurveyResponse> collectAnswers();

    /**
     * Default: every answer is valid; subclasses override it to check their inputs.
     */
    public boolean validate() {
        return true;
    }

    /**
     * Called by the submit button: hands the answers on only when they are valid.
     */
    public void submit() {
        if (validate()) {
            // collectAnswers may return null; it is passed on as is.
            resultCombiner.submitResponses(collectAnswers());
        }
    }
}
