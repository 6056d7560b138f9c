/*
 * Builds the step for a free-text question. It creates a TextQuestionFragment for the question and
 * turns the answers that fragment collects into a result that points to the question's next survey
 * point.
 */
package com.talsano.surveys.question2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.model.MultiTypeQuestion;
import com.talsano.surveys.model.SurveyResponse;
import com.talsano.surveys.presentation.base.AnswerState;
import com.talsano.surveys.presentation.base.AnswerResult;
import com.talsano.surveys.presentation.base.AnswerableFragment;
import com.talsano.surveys.presentation.base.BaseStep;
import com.talsano.surveys.presentation.base.PageConfig;

import java.util.List;

public class TextQuestionFactory extends BaseStep<MultiTypeQuestion> {

    public TextQuestionFactory(MultiTypeQuestion question, PageConfig pageConfig) {
        super(question, pageConfig);
    }

    @Override
    public AnswerState getOptions() {
        return new AnswerState(false, true, true, true);
    }

    @Override
    protected AnswerableFragment createFragment() {
        return TextQuestionFragment.newInstance(question);
    }

    @NonNull
    @Override
    protected AnswerResult buildResult(@Nullable SurveyResponse surveyResponse, @Nullable List<SurveyResponse> responses) {
        // Only the list of responses is used and the single surveyResponse argument is ignored.
        // The result carries the question's own id and its nextSurveyPointId, so the step after a
        // text answer does not depend on what was typed.
        return new AnswerResult(responses, question.nextSurveyPointId, question.id);
    }
}
