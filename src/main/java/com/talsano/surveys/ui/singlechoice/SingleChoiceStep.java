/*
 * Connects a single-choice question to the step flow. createFragment supplies the
 * SingleChoiceFragment that collects answers, and buildResult packages those answers with the id
 * of the next survey point and the question id. The next point comes from the first answer's id,
 * or from the question's default when no mapping exists.
 */
package com.talsano.surveys.ui.singlechoice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.model.MultiTypeQuestion;
import com.talsano.surveys.model.SurveyResponse;
import com.talsano.surveys.presentation.base.AnswerableFragment;
import com.talsano.surveys.presentation.base.AnswerResult;
import com.talsano.surveys.presentation.base.AnswerState;
import com.talsano.surveys.presentation.base.BaseStep;
import com.talsano.surveys.presentation.base.PageConfig;

import java.util.List;

public class SingleChoiceStep extends BaseStep<MultiTypeQuestion> {
    
    public SingleChoiceStep(MultiTypeQuestion question, PageConfig config) {
        super(question, config);
    }
    
    @Nullable
    private Long resolveOptionId(List<SurveyResponse> surveyResponse) {
        // Only the first response is used. If answer id 7 maps to point 12, this returns 12; with
        // no mapping, or with a null or empty list, it returns question.nextSurveyPointId.
        Long nextPointId = null;
        if (surveyResponse != null && !surveyResponse.isEmpty()) {
            nextPointId = question.getNextSurveyPointId(surveyResponse.get(0).surveyQuestionAnswerId);
        }
        // in case we don't have a corresponding option, fallback to the single point
        return nextPointId == null ? question.nextSurveyPointId : nextPointId;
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
    protected AnswerResult buildResult(@Nullable SurveyResponse response, @Nullable List<SurveyResponse> allAnswers) {
        // The single response argument is ignored; the full list from collectAnswers is passed on
        // and also drives the choice of the next point.
        return new AnswerResult(allAnswers, resolveOptionId(allAnswers), question.id);
    }
}
