/*
 * Connects a choice question to SingleChoiceFragment and builds its result from the collected
 * response list. The next point is always the question's fixed nextSurveyPointId, whichever
 * options were selected.
 */
package com.talsano.surveys.singlechoice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.presentation.base.AnswerResult;
import com.talsano.surveys.presentation.base.AnswerState;
import com.talsano.surveys.presentation.base.AnswerableFragment;
import com.talsano.surveys.presentation.base.BaseStep;
import com.talsano.surveys.presentation.base.PageConfig;
import com.talsano.surveys.model.MultiTypeQuestion;
import com.talsano.surveys.model.SurveyResponse;

import java.util.List;

public class SingleChoicePage extends BaseStep<MultiTypeQuestion> {

    public SingleChoicePage(MultiTypeQuestion question, PageConfig pageConfig) {
        super(question, pageConfig);
    }

    @Override
    public AnswerState getOptions() {
        return new AnswerState(false, true, true, true);
    }

    @Override
    public AnswerableFragment createFragment() {
        return SingleChoiceFragment.newInstance(question);
    }

    @NonNull
    @Override
    protected AnswerResult buildResult(@Nullable SurveyResponse response, @Nullable List<SurveyResponse> responses) {
        // The single response parameter is not used; the list from collectAnswers is what gets
        // reported.
        return new AnswerResult(responses, question.nextSurveyPointId, question.id);
    }
}
