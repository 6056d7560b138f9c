package com.talsano.surveys.presentation.form;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.model.FormSurveyPoint;
import com.talsano.surveys.model.SurveyResponse;
import com.talsano.surveys.presentation.base.AnswerResult;
import com.talsano.surveys.presentation.base.AnswerState;
import com.talsano.surveys.presentation.base.AnswerableFragment;
import com.talsano.surveys.presentation.base.BaseStep;
import com.talsano.surveys.presentation.base.PageConfig;

import java.util.List;

/**
 * Step for a form point: one input per field, answered together with the submit button.
 */
public class FormPointRenderer extends BaseStep<FormSurveyPoint> {

    public FormPointRenderer(FormSurveyPoint question, PageConfig pageConfig) {
        super(question, pageConfig);
    }

    @Override
    public AnswerState getOptions() {
        // Not skippable, with submit, closeable and validated: the form answers only through
        // submit after validate.
        return new AnswerState(false, true, true, true);
    }

    @Override
    protected AnswerableFragment createFragment() {
        return FormFragment.newInstance(question);
    }

    @NonNull
    @Override
    protected AnswerResult buildResult(@Nullable SurveyResponse response, @Nullable List<SurveyResponse> responses) {
        // The single response is ignored; a form answers with the list from collectAnswers. The
        // next point is fixed, not chosen by the answer.
        return new AnswerResult(responses, question.nextSurveyPointId, question.pointId);
    }
}
