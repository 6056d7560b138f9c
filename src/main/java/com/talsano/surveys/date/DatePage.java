/*
 * Plugs a date question into the survey flow by creating its DateFragment and turning the
 * fragment's responses into a result. The result carries the response list, the question's fixed
 * next point id and the question's own id. The chosen date never changes which point comes next.
 */
package com.talsano.surveys.date;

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

public class DatePage extends BaseStep<MultiTypeQuestion> {

    public DatePage(MultiTypeQuestion question, PageConfig pageConfig) {
        super(question, pageConfig);
    }

    @Override
    public AnswerState getOptions() {
        return new AnswerState(false, true, true, true);
    }

    @Override
    public AnswerableFragment createFragment() {
        return DateFragment.newInstance(question);
    }

    @NonNull
    @Override
    protected AnswerResult buildResult(@Nullable SurveyResponse response, @Nullable List<SurveyResponse> responses) {
        // Only the list argument is reported; the single response parameter is not used.
        return new AnswerResult(responses, question.nextSurveyPointId, question.id);
    }
}
