package com.talsano.surveys.presentation.simple;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.model.SimpleSurveyPoint;
import com.talsano.surveys.model.SurveyResponse;
import com.talsano.surveys.presentation.base.AnswerResult;
import com.talsano.surveys.presentation.base.AnswerState;
import com.talsano.surveys.presentation.base.BaseStep;
import com.talsano.surveys.presentation.base.BaseStepFragment;
import com.talsano.surveys.presentation.base.PageConfig;

import java.util.List;

/**
 * Step for a point without choices (a call to action): its button answers it.
 */
public class SimplePointRenderer extends BaseStep<SimpleSurveyPoint> {

    public SimplePointRenderer(SimpleSurveyPoint question, PageConfig pageConfig) {
        super(question, pageConfig);
    }

    @Override
    public AnswerState getOptions() {
        // No submit button and nothing to validate: the button tap alone answers the page.
        return new AnswerState(false, false, true, false);
    }

    @Override
    protected BaseStepFragment createFragment() {
        return SimplePointFragment.newInstance(question);
    }

    @NonNull
    @Override
    protected AnswerResult buildResult(@Nullable SurveyResponse response, @Nullable List<SurveyResponse> responses) {
        // Takes the single response and ignores the list. The next point comes from
        // getNextSurveyPointId, not read from the field as forms do.
        return new AnswerResult(response, question.getNextSurveyPointId(), question.pointId);
    }
}
