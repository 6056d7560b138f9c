/*
 * Connects a smiley question to the step flow. createFragment supplies the SmileyFragment.
 * buildResult wraps the single submitted response with the id of the next survey point and the
 * question id.
 */
package com.talsano.surveys.ui.smiley;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.model.MultiTypeQuestion;
import com.talsano.surveys.model.SurveyResponse;
import com.talsano.surveys.presentation.base.AnswerState;
import com.talsano.surveys.presentation.base.AnswerResult;
import com.talsano.surveys.presentation.base.BaseStep;
import com.talsano.surveys.presentation.base.BaseStepFragment;
import com.talsano.surveys.presentation.base.PageConfig;

import java.util.List;

public class SmileyStep extends BaseStep<MultiTypeQuestion> {
    
    public SmileyStep(MultiTypeQuestion question, PageConfig config) {
        super(question, config);
    }
    
    @Nullable
    private Long resolveAnswerId(SurveyResponse answer) {
        // The next point comes from the chosen answer id; if the question has no mapping for that
        // id, the question-level nextSurveyPointId is used instead.
        Long pointId = question.getNextSurveyPointId(answer.surveyQuestionAnswerId);
        // in case we don't have a corresponding option, fallback to the single point
        return pointId == null ? question.nextSurveyPointId : pointId;
    }
    
    @Override
    public AnswerState getOptions() {
        // The four flags differ from SingleChoiceStep's, which passes false, true, true, true.
        return new AnswerState(false, false, true, false);
    }
    
    @Override
    protected BaseStepFragment createFragment() {
        return SmileyFragment.newInstance(question);
    }
    
    @NonNull
    @Override
    protected AnswerResult buildResult(@Nullable SurveyResponse response, @Nullable List<SurveyResponse> allAnswers) {
        // Unlike the single-choice step, this passes the one submitted response, not the
        // allAnswers list, and routes on its answer id.
        return new AnswerResult(response, resolveAnswerId(response), question.id);
    }
}
